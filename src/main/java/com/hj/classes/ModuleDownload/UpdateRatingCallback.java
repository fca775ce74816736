package com.hj.classes.ModuleDownload;

// Answer to a changed content rating, handled as a new one is.
class UpdateRatingCallback extends CreateRatingCallback {
    UpdateRatingCallback(ModuleDownloadAdapter adapter) {
        super(adapter);
    }
}
