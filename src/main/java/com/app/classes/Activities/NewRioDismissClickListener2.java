/*
 * Click handler that dismisses the owning NewRioActivity's loadingDialog and does nothing else.
 */
package com.app.classes.Activities;

import android.view.View;

class NewRioDismissClickListener2 implements View.OnClickListener {
    final NewRioActivity owner;

    NewRioDismissClickListener2(NewRioActivity newRioActivity) {
        this.owner = newRioActivity;
    }

    @Override
    public void onClick(View view) {
        this.owner.loadingDialog.dismiss();
    }
}
