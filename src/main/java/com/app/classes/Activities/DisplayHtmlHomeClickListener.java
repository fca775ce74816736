package com.app.classes.Activities;

import android.content.Intent;
import android.view.View;

// Home button of the HTML viewer: stores the viewing time and returns to the home screen.
class DisplayHtmlHomeClickListener implements View.OnClickListener {
    final DisplayHTMLContent activity;

    DisplayHtmlHomeClickListener(DisplayHTMLContent activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        try {
            activity.stopTimers();
            activity.saveTotals();
            Intent intent = new Intent(activity.getApplicationContext(), MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
