/*
 * Confirm handler for renaming: moves the source file to the typed name inside a folder under the
 * app's files directory, then closes the dialog and refreshes MainActivityPdf's list.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.content.DialogInterface;
import android.widget.EditText;

import com.hj.classes.ZoomRio.ui.UiStrings;

import java.io.File;

class RenameFileListener implements DialogInterface.OnClickListener {
    RenameFileListener(MainActivityPdf mainActivity, EditText editText, File file){
        this.activity = mainActivity;
        this.input = editText;
        this.source = file;
    }
    final MainActivityPdf activity;
    final File source;
    final EditText input;
    @Override
    public void onClick(DialogInterface dialog, int which) {
        File renamedFile = new File(activity.getFilesDir()+ UiStrings.get("") , input.getText().toString());

        source.renameTo(renamedFile);
        dialog.dismiss();
        activity.loadFiles();
        // loadFiles runs first so the notified index, files.size()-1, refers to the refreshed
        // list.
        activity.adapter.notifyItemInserted(activity.files.size()-1);
    }
}
