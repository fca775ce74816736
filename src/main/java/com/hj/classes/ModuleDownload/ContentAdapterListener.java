package com.hj.classes.ModuleDownload;

// The exam-section row's link back to the content adapter that opened the section list.
class ContentAdapterListener {
    final ContentAdapter adapter;

    ContentAdapterListener(ContentAdapter adapter) {
        this.adapter = adapter;
    }
}
