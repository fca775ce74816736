// Stand-in for iText's Document (iText is AGPL, not used): hands on to OpenPDF's com.lowagie.text.Document.
package com.itextpdf.text;

public class Document {
    public final com.lowagie.text.Document document = new com.lowagie.text.Document();

    public boolean setPageSize(Rectangle pageSize) {
        return document.setPageSize(pageSize.rect);
    }

    public Rectangle getPageSize() {
        return new Rectangle(document.getPageSize());
    }

    public boolean setMargins(float left, float right, float top, float bottom) {
        return document.setMargins(left, right, top, bottom);
    }

    public float topMargin() {
        return document.topMargin();
    }

    public float leftMargin() {
        return document.leftMargin();
    }

    public void open() {
        document.open();
    }

    public boolean newPage() {
        return document.newPage();
    }

    /**
     * Only images can be added here; iText's add accepts any Element, such as a paragraph or
     * table.
     */
    public boolean add(Image image) throws DocumentException {
        try {
            return document.add(image.image);
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    public void close() {
        document.close();
    }
}
