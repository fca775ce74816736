/*
 * Handles taps on the bottom navigation bar of ContentListActivity1. Home returns to MainActivity
 * and closes this screen. Discussion builds a forum address from the first record the database
 * returns and from stored preferences, then opens it in the activity's web dialog. Information
 * passes stored product values to the product info dialog, and refresh shows the loading bar and
 * fetches again when the network is up. Exceptions in the last three branches are printed and not
 * rethrown, so a failure stays inside the tap handler.
 */
package com.hj.classes.ModuleDownload;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.app.classes.Activities.MainActivity;
import com.hj.classes.Models.HiddenStrings;
import com.hj.classes.Models.SecretStrings;
import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;

class NavigationItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    final ContentListActivity1 activity;

    NavigationItemListener(ContentListActivity1 activity) {
        this .activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(final MenuItem item) {
        // An item id that matches no case skips the switch and still reaches the final return
        // true.
        switch (item.getItemId()) {
            case R.id.navigation_home : {
                Intent intent = new Intent(activity, MainActivity.class);
                // With FLAG_ACTIVITY_CLEAR_TOP, an existing MainActivity in the task has the
                // activities above it cleared; finish() then removes this screen as well.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
                activity.finish();
                break;
            }
            case R.id.navigation_discussion :
                try {
                    // Without a network connection the tap does nothing and shows no message.
                    if (!activity.isNetworkAvailable()) {
                        break;
                    }
                    DatabaseHelper db = new DatabaseHelper(activity);

                    long contentId = activity.prefs.getLong(SecretStrings.decode(""), 0);
                    long contentDuration = activity.prefs.getLong(HiddenStrings.decode(""), 0);
                    long contentIdZk = activity.prefs.getLong(SecretStrings.decode(""), 0);

                    // The result is kept on activity.liveSettings; an empty array shows an info
                    // dialog and stops, and only element 0 is used afterwards.
                    activity.liveSettings = db.queryTracksInRange(contentId, contentDuration, contentIdZk);
                    if (activity.liveSettings.length == 0) {
                        activity.showInfoDialog(HiddenStrings.decode(""));
                        break;
                    }
                    String forumUrl = activity.liveSettings[0].getForumWebUrl();
                    if (forumUrl == null || forumUrl.isEmpty()) {
                        activity.showInfoDialog(SecretStrings.decode(""));
                        break;
                    }
                    if (forumUrl.matches("")) {
                        activity.showInfoDialog(HiddenStrings.decode(""));
                        break;
                    }
                    String userName= activity.prefs.getString(SecretStrings.decode(""),null);
                    String userId= activity.prefs.getString(HiddenStrings.decode(""),null);
                    String JWTToken= activity.prefs.getString(SecretStrings.decode(""),null);
                    long expiredTime = activity.prefs.getLong(HiddenStrings.decode(""),0);
                    String role= activity.prefs.getString(SecretStrings.decode(""),null);
                    // The address joins the forum base, decoded separators, the stored role,
                    // expiry time, user id, token, content id, duration and user name; Java string
                    // concatenation turns any null preference into the text "null".
                    String webUrl = forumUrl + HiddenStrings.decode("") +
                        role + SecretStrings.decode("") + expiredTime + HiddenStrings.decode("") +
                            userId + SecretStrings.decode("") + JWTToken + HiddenStrings.decode("") + contentIdZk + SecretStrings.decode("") +
                            contentDuration + HiddenStrings.decode("") + userName;

                    activity.showWebDialog(webUrl);
                } catch (Exception ignored) {
                    ignored.printStackTrace();
                }
                break;
            case R.id.information_ : {
                try{
                    String selectedLang= activity.prefs.getString(SecretStrings.decode(""),null);
                    int statusCode= activity.prefs.getInt(HiddenStrings.decode(""),0);
                    String contentTypeId= activity.prefs.getString(SecretStrings.decode(""),null);
                    long ContentId= activity.prefs.getLong(HiddenStrings.decode(""),0);
                    String contentPrice= activity.prefs.getString(SecretStrings.decode(""),null);
                    String statusTitle= activity.prefs.getString(HiddenStrings.decode(""),null);
                    String accountPayStatus= activity.prefs.getString(SecretStrings.decode(""),null);
                    String purchasedUntil= activity.prefs.getString(HiddenStrings.decode(""),null);
                    String msisdnNumber= activity.prefs.getString(SecretStrings.decode(""),null);
                    // The content date is also kept on the activity field before being passed
                    // along.
                    activity.contentDate = activity.prefs.getString(HiddenStrings.decode(""),null);
                    activity.showProductInfoDialog(ContentId,contentTypeId,contentPrice,statusTitle,accountPayStatus,purchasedUntil,msisdnNumber,activity.contentDate,selectedLang,statusCode);
                }catch(Exception ignored){
                    ignored.printStackTrace();
                }
                break;
            }
            case R.id.navigation_refresh : {
                try{
                    // The loading bar is made visible before checkNetworkAndFetch runs, and only
                    // when the network check passes.
                    if (activity.isNetworkAvailable() ) {
                        activity.loadingBar.setVisibility(View.VISIBLE);
                        activity.checkNetworkAndFetch();
                    }
                }catch(Exception ignored){
                    ignored.printStackTrace();
                }
                break;
            }
        }

        // Returning true for every item tells BottomNavigationView to show the tapped item as
        // selected, even when a branch stopped early.
        return true;
    }
}
