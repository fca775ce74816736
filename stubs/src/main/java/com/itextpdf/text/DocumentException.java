// Stand-in for iText's DocumentException (iText is AGPL, not used): checked wrapper of OpenPDF's document errors.
package com.itextpdf.text;

public class DocumentException extends Exception {
    public DocumentException(Exception cause) {
        super(cause.getMessage(), cause);
    }
}
