// Stand-in for iText's Rectangle (iText is AGPL, not used): hands on to OpenPDF's com.lowagie.text.Rectangle.
package com.itextpdf.text;

public class Rectangle {
    final com.lowagie.text.Rectangle rect;

    Rectangle(com.lowagie.text.Rectangle rect) {
        this.rect = rect;
    }

    public Rectangle(float llx, float lly, float urx, float ury) {
        this(new com.lowagie.text.Rectangle(llx, lly, urx, ury));
    }

    public float getWidth() {
        return rect.getWidth();
    }

    public float getHeight() {
        return rect.getHeight();
    }

    public Rectangle rotate() {
        return new Rectangle(rect.rotate());
    }
}
