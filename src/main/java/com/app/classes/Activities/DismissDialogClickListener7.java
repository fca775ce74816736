/*
 * Click handler that closes the text document screen's query dialog, which must already exist
 * since it is dismissed without a null check.
 */
package com.app.classes.Activities;

import android.view.View;

    class DismissDialogClickListener7 implements View.OnClickListener {
        
        final DisplayTextDocuments documents;

        DismissDialogClickListener7(final DisplayTextDocuments documents) {
            this.documents = documents;
        }

        @Override
        public void onClick(View v) {
            documents.queryDialog.dismiss();
        }
    }
