// Stand-in for iText's PdfContentByte (iText is AGPL, not used): hands on to OpenPDF's com.lowagie.text.pdf.PdfContentByte.
package com.itextpdf.text.pdf;

public class PdfContentByte {
    public static final int TEXT_RENDER_MODE_INVISIBLE = com.lowagie.text.pdf.PdfContentByte.TEXT_RENDER_MODE_INVISIBLE;
    private final com.lowagie.text.pdf.PdfContentByte content;

    /**
     * Package-private and built only by PdfStamper.getOverContent, whereas iText's public
     * constructor takes a PdfWriter.
     */
    PdfContentByte(com.lowagie.text.pdf.PdfContentByte content) {
        this.content = content;
    }

    public void beginText() {
        content.beginText();
    }

    public void setFontAndSize(BaseFont font, float size) {
        content.setFontAndSize(font.font, size);
    }

    public void setTextRenderingMode(int mode) {
        content.setTextRenderingMode(mode);
    }

    public void setTextMatrix(float x, float y) {
        content.setTextMatrix(x, y);
    }

    public void showText(String text) {
        content.showText(text);
    }

    public void endText() {
        content.endText();
    }
}
