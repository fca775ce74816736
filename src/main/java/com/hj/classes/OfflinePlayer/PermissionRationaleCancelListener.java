package com.hj.classes.OfflinePlayer;

// Answer to an updated query: handled like the answer to a new one.
class PermissionRationaleCancelListener extends TextResponseCallback {
    PermissionRationaleCancelListener(DisplayTextDocuments_Local owner) {
        super(owner);
    }
}
