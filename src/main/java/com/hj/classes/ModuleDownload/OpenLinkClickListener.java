/*
 * Opens the activity's contentDate as a URI when it contains at least one of two decoded markers
 * and the network is available. When it contains both markers, the text is run through Jsoup to
 * drop markup first. The plain text is written back to the field, so later clicks use it. Offline,
 * nothing happens and no message is shown.
 */
package com.hj.classes.ModuleDownload;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.TheoryPapers.Utils.ViewAnimator;

import org.jsoup.Jsoup;

/**
 * Listener to open the content link
 */
class OpenLinkClickListener implements View.OnClickListener {

    final ContentListActivity1 outer;


    @Override
    public void onClick(View v) {
        try {

            if (outer.contentDate != null && !outer.contentDate.isEmpty() &&
                    (outer.contentDate.contains(MetricsRecord.decode("")) ||
                            outer.contentDate.contains(ViewAnimator.decode("")))) {

                // Only text holding both markers is parsed; text with just one is used as-is for
                // the URI.
                if (outer.contentDate.contains(MetricsRecord.decode("")) &&
                        outer.contentDate.contains(ViewAnimator.decode(""))) {

                    // Parse HTML content
                    outer.contentDate = Jsoup.parse(outer.contentDate).text();
                }

                // If internet is available
                if(outer.isNetworkAvailable()) {

                    // The intent action is the same decoded value used as the first marker above.
                    Intent intent =
                            new Intent(
                                    MetricsRecord.decode(""));
                    intent.setData(Uri.parse(outer.contentDate));
                    outer.startActivity(intent);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    OpenLinkClickListener(ContentListActivity1 outer) {
        this.outer = outer;
    }
}
