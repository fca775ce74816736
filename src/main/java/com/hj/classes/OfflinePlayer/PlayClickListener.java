/*
 * Click handler that opens the ask-query dialog of the DisplayHTMLContent_Local screen only when
 * isNetworkAvailable reports a connection.
 */
package com.hj.classes.OfflinePlayer;

import android.view.View;

class PlayClickListener implements View.OnClickListener {

    PlayClickListener(DisplayHTMLContent_Local outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(View view) {
        if (outer.isNetworkAvailable()) {
            outer.openAskQueryDialog();
        }
    }

    final DisplayHTMLContent_Local outer;
}
