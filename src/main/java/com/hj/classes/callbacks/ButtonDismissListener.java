/*
 * Click handler that closes the dialog held by the list adapter passed in at construction.
 */
package com.hj.classes.callbacks;

import android.view.View;

class ButtonDismissListener implements View.OnClickListener{
    final ContentListAdapter host;
    ButtonDismissListener(ContentListAdapter _host){
        host=_host;
    }

    @Override
    public void onClick(View view) {
        host.dialog.dismiss();
    }
}
