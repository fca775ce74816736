// Stand-in for iText's PdfStamper (iText is AGPL, not used): hands on to OpenPDF's com.lowagie.text.pdf.PdfStamper.
package com.itextpdf.text.pdf;

import com.itextpdf.text.DocumentException;

import java.io.IOException;
import java.io.OutputStream;

public class PdfStamper {
    private final com.lowagie.text.pdf.PdfStamper stamper;

    public PdfStamper(PdfReader reader, OutputStream os) throws DocumentException, IOException {
        try {
            stamper = new com.lowagie.text.pdf.PdfStamper(reader.reader, os);
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    public PdfContentByte getOverContent(int pageNum) {
        // Always returns a new wrapper, even for an out-of-range page, where iText returns null.
        return new PdfContentByte(stamper.getOverContent(pageNum));
    }

    public void close() throws DocumentException, IOException {
        try {
            stamper.close();
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }
}
