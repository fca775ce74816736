/*
 * Click handler that dismisses the fragment's popupDialog, catching and logging any exception the
 * dismiss call throws.
 */
package com.hj.classes.callbacks;

import android.view.View;

class PopupDismissListener implements View.OnClickListener{

    final ContentFragment fragment;
    @Override
    public void onClick(View view) {
        try {
            fragment.popupDialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    PopupDismissListener(ContentFragment _fragment){
        fragment=_fragment;
    }
}
