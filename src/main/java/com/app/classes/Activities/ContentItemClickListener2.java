/*
 * Handles a tap on an entry of NewContentListActivity's content list. It records the tapped item's
 * subtitle and cache key on the activity, hides the list, and shows a back button and status text.
 * It then reloads items filtered for the stored user and channel. All state lives in fields of the
 * host activity, which this listener writes directly; any exception is only printed.
 */
package com.app.classes.Activities;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.hj.classes.Models.ContentItem;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

class ContentItemClickListener2 implements AdapterView.OnItemClickListener {
    final NewContentListActivity host;

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int pos, long id) {
        try {
            host.contentList2.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 0f));

            host.filterMode = host.items.get(pos).getSubtitle();
            host.cacheKey = host.items.get(pos).getCacheKey();
            host.statusText.setVisibility(View.VISIBLE);
            host.statusText.setText(host.cacheKey);

            host.contentList2.setVisibility(View.GONE);
            host.backButton2.setVisibility(View.VISIBLE);

            // Both ids default to 0 when no preference is stored, and the filter query then runs
            // with 0.
            long userId = host.prefs.getLong(ContentItem.decode(""), 0);
            long savedChannelId = host.prefs.getLong(AndroidUtils.decode(""), 0);
            host.courseFilter = host.database.getFilteredItems(userId, savedChannelId, host.filterMode);
            // The saved list and the action button appear only when the filtered query returns
            // items; loadItems runs either way.
            if (host.courseFilter.size() != 0) {
                host.loadSavedList();
                host.actionButton.setVisibility(View.VISIBLE);
            }
            host.loadItems();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    ContentItemClickListener2(NewContentListActivity activity) {
        host = activity;
    }


}
