/*
 * Handles the Submit button of MainActivity's coupon dialog. When the device is online and the
 * field in confirmPasswordInput is not empty, it hides actionButton, calls submitCoupon and
 * dismisses alertDialog. An empty field keeps the dialog open and shows a prompt through
 * showMessageDialog2. When offline, the tap does nothing.
 */
package com.app.classes.Activities;

import android.view.View;

import com.hj.classes.R;

/**
 * Onclick for "Submit" button in the coupon dialog.
 */
class CouponSubmitClickListener implements View.OnClickListener {
    final MainActivity host;

    @Override
    public void onClick(View v) {
        try {
            if (this.host.hasInternetConnection()) {
                // Coupon code field is not empty
                if (!this.host.confirmPasswordInput.getText().toString().matches("")) {
                    if (this.host.hasInternetConnection()) {
                        this.host.actionButton.setVisibility(View.GONE);
                        // Submit the coupon
                        this.host.submitCoupon();
                    }
                    // Dismissal comes after submitCoupon returns, and only for a non-empty code.
                    this.host.alertDialog.dismiss();
                } else {
                    // Empty coupon code → show alert
                    this.host.showMessageDialog2(
                            this.host.resources.getString(
                                    R.string.activate_serial_key_dialog_Enter_Coupon_Code
                            )
                    );
                }
            }
        } catch (Exception e) {
            // Exceptions from any host call are printed and swallowed, so a failed submit leaves
            // the dialog as it was at that point.
            e.printStackTrace();
        }
    }

    CouponSubmitClickListener(MainActivity host) {
        this.host = host;
    }
}
