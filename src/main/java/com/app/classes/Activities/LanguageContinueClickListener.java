/*
 * Handles the continue button on the language screen. It applies the chosen language, then sends
 * the user either to sign-in or to the account page, depending on saved preferences, and finishes
 * the language screen.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

import com.hj.classes.Models.Account;
import com.hj.classes.ZoomRio.common.config.ConfigText;

class LanguageContinueClickListener implements View.OnClickListener {
    final LangaugeSettingActivity owner;

    LanguageContinueClickListener(LangaugeSettingActivity targetActivity) {
        this.owner = targetActivity;
    }

    @Override
    public void onClick(View view) {
        LangaugeSettingActivity langaugeSettingActivity = this.owner;
        // The context from applyLanguage must be stored before resources is read from it on the
        // next line, or the old language's resources would be used.
        langaugeSettingActivity.context = langaugeSettingActivity.applyLanguage(langaugeSettingActivity, "");
        LangaugeSettingActivity langaugeSettingActivity2 = this.owner;
        langaugeSettingActivity2.resources = langaugeSettingActivity2.context.getResources();
        // A missing preference reads as the default 0, so a first run with nothing saved goes to
        // sign-in.
        if (this.owner.prefs.getInt(ConfigText.decode(""), 0) == 0) {
            Intent intent = new Intent(this.owner.getApplicationContext(), SignInActivity.class);
            // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so any copy of the target already on the
            // back stack is brought forward with the activities above it cleared.
            intent.setFlags(67108864);
            this.owner.startActivity(intent);
            this.owner.finish();
            return;
        }
        String string = this.owner.prefs.getString(Account.decodeKey(""), null);
        // The account page is opened only for a stored string that is non-null and non-empty.
        // Otherwise control falls through to sign-in below.
        if (string != null && !string.isEmpty()) {
            Intent intent2 = new Intent(this.owner.getApplicationContext(), MyAccountPage.class);
            intent2.setFlags(67108864);
            this.owner.startActivity(intent2);
            this.owner.finish();
            return;
        }
        Intent intent3 = new Intent(this.owner.getApplicationContext(), SignInActivity.class);
        intent3.setFlags(67108864);
        this.owner.startActivity(intent3);
        this.owner.finish();
    }
}
