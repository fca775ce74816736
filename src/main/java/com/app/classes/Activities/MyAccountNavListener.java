/*
 * Handles bottom navigation on the account page. Each of four items reads stored preferences to
 * choose between the sign-in screen, a direct action, or a token request through generateToken.
 * Before a token request, pendingAction is set to 2, 1 or 5 depending on the item. A token request
 * happens only when the stored long is zero and a network is available; otherwise nothing happens.
 * Each case catches and prints its own exceptions, and the method returns true for any item.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hj.classes.R;

class MyAccountNavListener implements BottomNavigationView.OnNavigationItemSelectedListener {

    /**
     * Page whose prefs, editor, webView and dialog methods the cases use.
     */
    final MyAccountPage activity;

    MyAccountNavListener(MyAccountPage activity) {
        this.activity = activity;
    }

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            switch (item.getItemId()) {
                case R.id.navigation_wishlist:
                    try {
                        int playCounter = activity.prefs.getInt(com.hj.classes.TheoryPapers.TouchUtils.DeveloperOptionKeys.key(""), 0);
                        // Zero, also the default when nothing is stored, routes to the sign-in
                        // screen.
                        if (playCounter == 0) {
                            Intent activityChangeIntent = new Intent(activity.getApplicationContext(),
                                    com.app.classes.Activities.SignInActivityNopCommercePassword.class);
                            activityChangeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(activityChangeIntent);
                        } else {
                            long id = activity.prefs.getLong(com.hj.classes.TheoryPapers.filelist.FileInfo.key(""), 0);
                            // A non-zero stored long shows the serial key dialog; zero falls
                            // through to a token request.
                            if (id != 0) {
                                activity.showSerialKeyDialog();
                            } else {
                                // Without a network the tap has no visible effect.
                                if (activity.isNetworkAvailable()) {
                                    // Set before generateToken so the value is already in place
                                    // when it runs; 2 is used by this item, 1 by My_Learning and 5
                                    // by navigation_account.
                                    activity.pendingAction = 2;
                                    activity.generateToken();
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;

                case R.id.notification11:
                    try {
                        String token = activity.prefs.getString(com.hj.classes.TheoryPapers.filelist.FileInfo.key(""), null);
                        // A stored non-null string shows a no-notification toast; null, the
                        // default, opens sign-in instead.
                        if (token != null) {
                            Toast.makeText(activity.getApplicationContext(), activity.resources.getString(R.string.MainActivity_No_Notification), Toast.LENGTH_LONG).show();
                        } else {
                            Intent activityChangeIntent = new Intent(activity.getApplicationContext(),
                                    com.app.classes.Activities.SignInActivityNopCommercePassword.class);
                            activityChangeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(activityChangeIntent);
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                    break;

                case R.id.My_Learning:
                    try {
                        int playCounter = activity.prefs.getInt(com.hj.classes.TheoryPapers.TouchUtils.DeveloperOptionKeys.key(""), 0);
                        if (playCounter == 0) {
                            Intent activityChangeIntent = new Intent(activity.getApplicationContext(),
                                    com.app.classes.Activities.SignInActivityNopCommercePassword.class);
                            activityChangeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(activityChangeIntent);
                        } else {
                            long id1 = activity.prefs.getLong(com.hj.classes.TheoryPapers.filelist.FileInfo.key(""), 0);
                            if (id1 != 0) {
                                // Remember the current page URL
                                activity.prefsEditor.putString(com.hj.classes.TheoryPapers.TouchUtils.DeveloperOptionKeys.key(""), activity.webView.getUrl());
                                // apply writes the edit in the background, so starting the next
                                // activity does not wait for the disk write.
                                activity.prefsEditor.apply();
                                Intent activityChangeIntent = new Intent(activity.getApplicationContext(),
                                        com.app.classes.Activities.MainActivity.class);
                                // CLEAR_TOP removes any activities above an existing MainActivity
                                // instance.
                                activityChangeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                activity.startActivity(activityChangeIntent);
                            } else {
                                if (activity.isNetworkAvailable()) {
                                    activity.pendingAction = 1;
                                    activity.generateToken();
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;

                case R.id.navigation_account:
                    try {
                        // Unlike the two cases above, this one reads the int through FileInfo.key
                        // and the long through DeveloperOptionKeys.key.
                        int playCounter = activity.prefs.getInt(com.hj.classes.TheoryPapers.filelist.FileInfo.key(""), 0);
                        if (playCounter == 0) {
                            Intent activityChangeIntent = new Intent(activity.getApplicationContext(),
                                    com.app.classes.Activities.SignInActivityNopCommercePassword.class);
                            activityChangeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            activity.startActivity(activityChangeIntent);
                        } else {
                            long id = activity.prefs.getLong(com.hj.classes.TheoryPapers.TouchUtils.DeveloperOptionKeys.key(""), 0);
                            if (id != 0) {
                                // A non-zero stored long opens the profile dialog directly.
                                activity.showProfileDialog();
                            } else {
                                if (activity.isNetworkAvailable()) {
                                    activity.pendingAction = 5;
                                    activity.generateToken();
                                }
                            }
                        }
                    }catch (Exception e){
                        e.printStackTrace();
                    }

            }
            return true;
        }


}
