// Stand-in for iText's PdfWriter (iText is AGPL, not used): hands on to OpenPDF's com.lowagie.text.pdf.PdfWriter.
package com.itextpdf.text.pdf;

import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;

import java.io.OutputStream;

public class PdfWriter {
    private final com.lowagie.text.pdf.PdfWriter writer;

    /**
     * Private, so getInstance is the only way to build one; iText's PdfWriter constructors are
     * protected.
     */
    private PdfWriter(com.lowagie.text.pdf.PdfWriter writer) {
        this.writer = writer;
    }

    public static PdfWriter getInstance(Document document, OutputStream os) throws DocumentException {
        try {
            return new PdfWriter(com.lowagie.text.pdf.PdfWriter.getInstance(document.document, os));
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    public void setEncryption(byte[] userPassword, byte[] ownerPassword, int permissions, int encryptionType)
            throws DocumentException {
        try {
            writer.setEncryption(userPassword, ownerPassword, permissions, encryptionType);
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }
}
