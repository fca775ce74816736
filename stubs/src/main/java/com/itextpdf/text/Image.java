// Stand-in for iText's Image (iText is AGPL, not used): hands on to OpenPDF's com.lowagie.text.Image.
package com.itextpdf.text;

import java.io.IOException;

/**
 * Unlike iText's Image, which extends Rectangle, this stub is no Rectangle and only forwards these
 * calls to an OpenPDF image.
 */
public class Image {
    final com.lowagie.text.Image image;

    private Image(com.lowagie.text.Image image) {
        this.image = image;
    }

    public static Image getInstance(byte[] data) throws DocumentException, IOException {
        try {
            return new Image(com.lowagie.text.Image.getInstance(data));
        } catch (com.lowagie.text.DocumentException e) {
            throw new DocumentException(e);
        }
    }

    public void setAlignment(int alignment) {
        image.setAlignment(alignment);
    }

    public float getPlainWidth() {
        return image.getPlainWidth();
    }

    public float getPlainHeight() {
        return image.getPlainHeight();
    }

    public void scaleToFit(Rectangle box) {
        image.scaleToFit(box.getWidth(), box.getHeight());
    }

    public void setAbsolutePosition(float x, float y) {
        image.setAbsolutePosition(x, y);
    }

    public void scaleAbsoluteWidth(float width) {
        image.scaleAbsoluteWidth(width);
    }

    public void scaleAbsoluteHeight(float height) {
        image.scaleAbsoluteHeight(height);
    }
}
