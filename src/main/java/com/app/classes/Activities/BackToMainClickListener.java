/*
 * Click handler that opens MainActivity with FLAG_ACTIVITY_CLEAR_TOP, so activities above an
 * existing MainActivity are removed, and then finishes the PDF screen.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

    class BackToMainClickListener implements View.OnClickListener {
        
        final DisplayPDF pdf;

        BackToMainClickListener(final DisplayPDF pdf) {
            this.pdf = pdf;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(pdf.getApplicationContext(), MainActivity.class);
            intent.setFlags(0x4000000);
            pdf.startActivity(intent);
            pdf.finish();
        }
    }
