package com.hj.classes.callbacks;

import android.view.View;

    /**
     * Click listener that closes the fragment's dialog; any exception from dismiss, such as a null
     * dialog field, is printed and ignored.
     */
    class DismissClickListener4 implements View.OnClickListener {
        final ContentFragment fragment;

        DismissClickListener4(ContentFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onClick(View view) {
            try {
                fragment.dialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
