/*
 * Click handler in the web screen that requests a status session only when online, printing any
 * exception rather than letting it crash the click.
 */
package com.app.classes.Activities;

import android.view.View;

class WebActivityClickListener implements View.OnClickListener {
    final WebActivity owner;

    WebActivityClickListener(WebActivity webActivity) {
        owner = webActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            if (owner.isOnline()) {
                owner.requestStatusSession();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
