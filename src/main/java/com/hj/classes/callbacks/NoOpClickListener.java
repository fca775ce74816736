/*
 * Click listener whose onClick has no body, so a tap on a view using it has no effect.
 */
package com.hj.classes.callbacks;

import android.view.View;

class NoOpClickListener implements View.OnClickListener {
    final ContentFragment fragment;

    NoOpClickListener(ContentFragment fragment1) {
        fragment = fragment1;
    }

    @Override
    public void onClick(View view1) {
    }
}
