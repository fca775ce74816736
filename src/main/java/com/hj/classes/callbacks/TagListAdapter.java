/*
 * Adapter that binds each HashMap row to a tag_adapter_row view with four text fields, read by
 * keys from CryptoUtils.label and PrefKeys.label. The inflater comes from the activity's system
 * services in the constructor and is kept in a static field, so every instance shares it. Items
 * are identified only by position.
 */
package com.hj.classes.callbacks;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.hj.classes.R;

import java.util.ArrayList;
import java.util.HashMap;

public class TagListAdapter extends BaseAdapter {

    public Activity activity;
    public ArrayList<HashMap<String, String>> rows;
    public static LayoutInflater inflater = null;
    public TagListAdapter(Activity act, ArrayList<HashMap<String, String>> data)
    {
        activity = act;
        rows = data;
        inflater = (LayoutInflater)act
                .getSystemService(com.hj.classes.OvanMediaEngineOnline.PrefKeys.label(""));
    }

    @Override
    public int getCount() {
        return rows.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the row map.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    TextView label;
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        View vi=view;


        // Only the inflate depends on view being null; the four lookups run for a new row and for
        // a recycled one alike.
        if(view == null)
            vi = inflater.inflate(R.layout.tag_adapter_row, null);
        TextView productName = (TextView)vi.findViewById(R.id.Product_name);
        TextView videoName = (TextView)vi.findViewById(R.id.Video_name);
        TextView tagName = (TextView)vi.findViewById(R.id.tag_name);
        TextView tagTime = (TextView)vi.findViewById(R.id.tag_time);

        HashMap<String, String> SingleRow = new HashMap<String, String>();
        // The new map is discarded at once; SingleRow is the list's own entry, and a missing key
        // gives null.
        SingleRow = rows.get(position);
        productName.setText(SingleRow.get(com.hj.classes.storage.CryptoUtils.label("")));
        videoName.setText(SingleRow.get(com.hj.classes.OvanMediaEngineOnline.PrefKeys.label("")));
        tagName.setText(SingleRow.get(com.hj.classes.storage.CryptoUtils.label("")));
        tagTime.setText(SingleRow.get(com.hj.classes.OvanMediaEngineOnline.PrefKeys.label("")));

        return vi;
    }
}
