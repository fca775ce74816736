/*
 * Click listener bound to one list position. A click asks the fragment to show product info for
 * that position, and any exception is printed instead of reaching the click dispatcher.
 */
package com.hj.classes.callbacks;

import android.view.View;

class InfoClickListener implements View.OnClickListener {
    final ContentFragment fragment;
    final int position;

    InfoClickListener(ContentFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        try {
            fragment.showProductInfo(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
