/*
 * List adapter that shows one title per row for a list of ContentInfo objects. The constructor
 * takes the caller's list and the inflater from the activity; getView reuses a recycled row when
 * one is given, or inflates a new one, and sets the title text from the item at that position. The
 * row count follows the list's current size.
 */
package com.hj.classes.callbacks;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hj.classes.Models.ContentInfo;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

import java.util.ArrayList;

public class ProductAdapter extends BaseAdapter {

    /**
     * The constructor replaces this with the caller's list, so later changes to that list show up
     * on the next refresh.
     */
    private ArrayList<ContentInfo> items = new ArrayList<>();

    /**
     * Static, so each new adapter overwrites the inflater that every instance uses.
     */
    private static LayoutInflater inflater = null;

    /**
     * Overwritten on each getView call, so it only ever refers to the most recently bound row's
     * title view.
     */
    TextView titleView;


    public ProductAdapter(Activity activity, ArrayList<ContentInfo> courses) {
        this.items = courses;
        inflater = (LayoutInflater) activity.getSystemService(AndroidUtils.decode(""));
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as an Integer rather than the ContentInfo at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View vi, ViewGroup parent) {
        // A null convertView means no recycled row is available; inflating with a null parent
        // means the row's layout parameters are not taken from the list.
        if (vi == null)
            vi = inflater.inflate(R.layout.product_row1, null);

        titleView = (TextView) vi.findViewById(R.id.title);

        ContentInfo info = items.get(position);

        // Setting all values in listview
        String title = info.getTitle();
        titleView.setText(title);

        return vi;
    }
}
