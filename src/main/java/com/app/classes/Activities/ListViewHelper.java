/*
 * Static configure hook for a ListView whose body does nothing with the list it receives.
 */
package com.app.classes.Activities;

import android.widget.ListView;

public class ListViewHelper {

    public static void configure(ListView listView) {
    }
}
