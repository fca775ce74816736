/*
 * ListView adapter that shows the title of each ContentInfo in a row layout, reusing a recycled
 * row view when one is passed in.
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
import com.hj.classes.ZoomRio.core.ServiceKeys;

import java.util.ArrayList;

public class ItemAdapter extends BaseAdapter {
    TextView titleView;
    /**
     * Replaced by the list given to the constructor; later changes to that list show once
     * notifyDataSetChanged is called.
     */
    private ArrayList<ContentInfo> items = new ArrayList<ContentInfo>();
    /**
     * Static, so every instance shares the inflater set by the most recent constructor call.
     */
    private static LayoutInflater inflater = null;

    @Override
    public int getCount() {
        return items.size();
    }


    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed as an Integer, rather than the ContentInfo.
        return position;
    }

    public ItemAdapter(Activity activity, ArrayList<ContentInfo> items) {
        super();
        this.items= items;
        // The inflater is fetched as a system service of the activity, under the name returned by
        // ServiceKeys.decode.
        inflater = (LayoutInflater) activity.getSystemService(ServiceKeys.decode(""));

    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;

        // A null convertView means there is no recycled row, so a new one is inflated without a
        // parent.
        if (convertView == null)
            view = inflater.inflate(R.layout.product_row1, null);


        // Overwritten on every getView call, so it refers only to the most recently bound row.
        titleView = (TextView) view.findViewById(R.id.title);

        String title = items.get(position).getTitle();

        titleView.setText(title);

        return view;
    }

    @Override
    public long getItemId(int position) {
        // The item id is simply the position.
        return position;
    }
}
