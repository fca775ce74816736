/*
 * Click handler that dismisses the fragment's popupDialog; any exception from the dismiss, such as
 * a null dialog, is caught and logged.
 */
package com.hj.classes.callbacks;

import android.view.View;

class DialogCloseListener implements View.OnClickListener{

    final ContentFragment fragment;
    @Override
    public void onClick(View view) {
        try {
            fragment.popupDialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    DialogCloseListener(ContentFragment _fragment){
        fragment=_fragment;
    }
}
