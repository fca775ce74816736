package com.hj.classes.ModuleDownload;

import android.view.View;
import android.widget.AdapterView;

// Exam sections start from their own buttons; a tap on the row itself only keeps it selected.
class SectionItemClickListener implements AdapterView.OnItemClickListener {
    final DownloadController2 controller;

    SectionItemClickListener(DownloadController2 controller) {
        this.controller = controller;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        controller.sectionIndex = position;
    }
}
