/*
 * Adapts a list of strings to rows of a list widget. getCount reports the list size, and getView
 * fills one row layout with the string at the given position. The LayoutInflater lives in a static
 * field that every constructor call overwrites, so all instances use the inflater from the most
 * recent construction.
 */
package com.hj.classes.callbacks;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.hj.classes.Models.SettingsRecord;
import com.hj.classes.R;

import java.util.List;

public class BrowseAdapter extends BaseAdapter {
    public Activity activity;
    public List<String> items;
    public static LayoutInflater inflater = null;

    public BrowseAdapter(Activity a, List<String> coursePojoArraylist) {
        this.activity = a;
        this.items = coursePojoArraylist;

        // Overwrites the shared static inflater that getView depends on, so an adapter must be
        // constructed before any row is drawn.
        inflater = (LayoutInflater) activity.getSystemService(SettingsRecord.decrypt(""));

    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        // Returns the boxed position, not the list element; the text itself is only reachable
        // through items.
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {

        try {
            // Only a fresh row is inflated; a recycled convertView is reused and just gets its
            // text replaced.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.browse_adaptor, null);
            }

            TextView category = convertView.findViewById(R.id.txtProgressDownload);
            ImageView subCatImg=convertView.findViewById(R.id.courseThumbnail);
            category.setText(items.get(position));

        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
