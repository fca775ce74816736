/*
 * Applies a language to LangaugeSettingActivity and then picks the next screen. applyLanguage
 * returns a Context that replaces the activity's context field, and resources is re-read from it.
 * The next screen is SignInActivity when a prefs int is 0 or a stored token string is missing or
 * empty, and MyAccountPage otherwise. Each path starts its screen with FLAG_ACTIVITY_CLEAR_TOP and
 * finishes this activity.
 */
package com.app.classes.Activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.hj.classes.Models.Book;
import com.hj.classes.Models.ResumeContent;

class StartupRouteClickListener implements View.OnClickListener {
    final LangaugeSettingActivity languageActivity;

    StartupRouteClickListener(LangaugeSettingActivity langaugeSettingActivity) {
        this.languageActivity = langaugeSettingActivity;
    }

    @Override
    public void onClick(View view) {
        LangaugeSettingActivity localContext = languageActivity;
        LangaugeSettingActivity context = localContext;
        Context context2 = context.applyLanguage(localContext, Book.decode(""));
        context.context = context2;
        LangaugeSettingActivity settingActivity = languageActivity;
        // resources has to be refreshed after context changes; otherwise it keeps the previous
        // Context's resources for later string lookups.
        settingActivity.resources = settingActivity.context.getResources();

        // A missing key reads as 0 and takes the sign-in path.
        if (languageActivity.prefs.getInt(ResumeContent.decode(""), 0) == 0) {
            Intent intent = new Intent(languageActivity.getApplicationContext(), SignInActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            languageActivity.startActivity(intent);
            languageActivity.finish();
        } else {
            String token = languageActivity.prefs.getString(Book.decode(""), null);
            // A null default covers an absent key, so both an absent and an empty token lead to
            // sign-in.
            if (token == null || token.isEmpty()) {
                Intent intent = new Intent(languageActivity.getApplicationContext(), SignInActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                languageActivity.startActivity(intent);
                languageActivity.finish();
            } else {
                Intent intent = new Intent(languageActivity.getApplicationContext(), MyAccountPage.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                languageActivity.startActivity(intent);
                languageActivity.finish();
            }
        }
    }
}
