package com.hj.classes.OfflinePlayer;

// Closes the screen-cast dialog by leaving the document.
class ReturnToMainPdfListener extends PdfReturnToMainClickListener {
    ReturnToMainPdfListener(DisplayPDF_Local owner) {
        super(owner);
    }
}
