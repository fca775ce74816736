package com.hj.classes.callbacks;

import android.view.View;

    /**
     * Click listener that closes the adapter's info dialog; any exception from dismiss, including
     * a null dialog, is printed and otherwise ignored.
     */
    class DismissListener implements View.OnClickListener {
        final ContentListAdapter adapter;

        DismissListener(ContentListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onClick(View view) {
            try {
                adapter.infoDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
