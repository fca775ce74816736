/*
 * Dialog button handler that dismisses the dialog, opens MainActivity and finishes
 * DisplayTextDocuments. whichButton is ignored, so every button on the dialog does the same.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;
import android.content.Intent;

class ExitToMainDialogListener
        implements DialogInterface.OnClickListener {
    final DisplayTextDocuments documents;

    public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        Intent intent = new Intent(this.documents.getApplicationContext(), MainActivity.class);
        intent.setFlags(67108864);
        this.documents.startActivity(intent);
        this.documents.finish();
    }

    ExitToMainDialogListener(DisplayTextDocuments documents) {
        this.documents = documents;
    }
}
