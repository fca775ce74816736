/*
 * Routes bottom navigation selections in MainActivity. The coupon item opens the coupon dialog
 * when online. Two items swap visibility between mainLayout and accountLayout inside the same
 * activity. Two others replace MainActivity with ProfileActivity or NotificationActivity; the
 * notification item only does so when dataStore reports a non-zero count and otherwise shows a
 * toast. Each branch catches its own exceptions, so a failing action still lets the selection be
 * accepted.
 */
package com.app.classes.Activities;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.hj.classes.R;

/**
 * Listener for the bottom navigation bar items (coupon, account, courses,
 * wishlist, notifications).
 */
class MainNavigationItemListener implements BottomNavigationView.OnNavigationItemSelectedListener {
    final MainActivity host;

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The item id picks the action; ids not listed fall to default and do nothing.
        switch (item.getItemId()) {
            case R.id.coupon_code1:
                try {
                    if (this.host.hasInternetConnection()) {
                        // When offline the tap is ignored, with no message shown.
                        this.host.showCouponDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // The account and wishlist items mirror each other. Each shows one of mainLayout and
            // accountLayout and hides the other, without leaving MainActivity.
            case R.id.navigation_account:
                try {
                    // “Account” tab → hide account layout, show main layout
                    this.host.accountLayout.setVisibility(View.GONE);
                    this.host.mainLayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.navigation_course:
                try {
                    // Open the profile screen
                    Intent intent = new Intent(this.host, ProfileActivity.class);
                    // CLEAR_TOP removes any activities above an existing ProfileActivity in the
                    // task, and finish() then drops MainActivity so Back does not return to it.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    this.host.startActivity(intent);
                    this.host.finish();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.navigation_wishlist:
                try {
                    // Wishlist tab → hide main layout, show account layout
                    this.host.mainLayout.setVisibility(View.GONE);
                    this.host.accountLayout.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // NotificationActivity opens only when dataStore.getCount() is non-zero. A count of 0
            // shows a long toast and keeps MainActivity on screen.
            case R.id.sacn_and_play:
                try {
                    // “Scan & Play” → NotificationActivity
                    if (this.host.dataStore.getCount() != 0L) {
                        Intent intent = new Intent(
                                this.host.getApplicationContext(),
                                NotificationActivity.class
                        );
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        this.host.startActivity(intent);
                        this.host.finish();
                    } else {
                        Toast.makeText(
                                this.host.getApplicationContext(),
                                this.host.resources.getString(R.string.MainActivity_No_Notification),
                                Toast.LENGTH_LONG
                        ).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }

        // Returning true for every id, including unmatched ones and actions that threw, makes the
        // bar show the tapped item as selected.
        return true;
    }

    MainNavigationItemListener(MainActivity host) {
        this.host = host;
    }
}
