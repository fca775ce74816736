// Stand-in for iText's PageSize (iText is AGPL, not used): OpenPDF's page sizes.
package com.itextpdf.text;

public class PageSize {
    public static final Rectangle A4 = new Rectangle(com.lowagie.text.PageSize.A4);
    public static final Rectangle LETTER = new Rectangle(com.lowagie.text.PageSize.LETTER);
}
