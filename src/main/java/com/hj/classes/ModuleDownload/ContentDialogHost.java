package com.hj.classes.ModuleDownload;

// Something that opens a content dialog and hands it to the listener that closes it.
interface ContentDialogHost {
}
