// Stand-in for iText's PdfReader (iText is AGPL, not used): hands on to OpenPDF's com.lowagie.text.pdf.PdfReader.
package com.itextpdf.text.pdf;

import java.io.IOException;
import java.io.InputStream;

public class PdfReader {
    final com.lowagie.text.pdf.PdfReader reader;

    public PdfReader(InputStream is) throws IOException {
        reader = new com.lowagie.text.pdf.PdfReader(is);
    }

    public void close() {
        reader.close();
    }
}
