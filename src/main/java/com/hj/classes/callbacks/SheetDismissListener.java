/*
 * Click handler that dismisses the fragment's confirmDialog; an exception from the dismiss, such
 * as one from a null dialog, is caught and logged.
 */
package com.hj.classes.callbacks;

import android.view.View;

class SheetDismissListener implements View.OnClickListener{

    final ContentFragment fragment;
    @Override
    public void onClick(View view) {
        try {
            fragment.confirmDialog.dismiss();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    SheetDismissListener(ContentFragment _fragment){
        fragment=_fragment;
    }
}
