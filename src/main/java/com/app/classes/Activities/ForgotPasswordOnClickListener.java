/*
 * Click handler for the forgot-password screen that checks the radio group before going on: when
 * no option is checked, it shows a short validation toast.
 */
package com.app.classes.Activities;

import android.view.View;
import android.widget.Toast;

import com.hj.classes.R;

class ForgotPasswordOnClickListener implements View.OnClickListener {
    final ForgotPasswordActivity activity;

    ForgotPasswordOnClickListener(ForgotPasswordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        try {
            // getCheckedRadioButtonId returns -1 when no button in the group is checked; any other
            // id passes without a message.
            int selectedOption = activity.radioGroup.getCheckedRadioButtonId();
            if (selectedOption == -1) Toast.makeText(activity, activity.resources.getString(R.string.forgot_validation_msg), Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
