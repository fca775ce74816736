/*
 * Click handler that dismisses MyAccountPageOld's otpDialog, which must already exist when the
 * click arrives.
 */
package com.app.classes.Activities;

import android.view.View;

class MyAccountPageOldDismissListener implements View.OnClickListener
{
    final MyAccountPageOld page;
    MyAccountPageOldDismissListener(MyAccountPageOld page)
    {
        this.page = page;
    }

    @Override
    public void onClick(View v) {
        page.otpDialog.dismiss();
    }
}
