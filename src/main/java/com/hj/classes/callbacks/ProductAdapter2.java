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

import com.hj.classes.Models.OrderDetails;
import com.hj.classes.ZoomRio.common.strings.ConfigStrings;

    /**
     * BaseAdapter that shows one row per map in the given list. Each row inflates product_row and
     * sets its title TextView to the map's value for a fixed key.
     */
    public class ProductAdapter2 extends BaseAdapter {

        private Activity activity;
        private ArrayList<HashMap<String, String>> data;
        /**
         * Static, so all instances share the inflater from the most recently constructed adapter.
         */
        private static LayoutInflater inflater=null;
        TextView titleView;

        public ProductAdapter2(Activity a, ArrayList<HashMap<String, String>> d) {
            activity = a;
            data=d;
            inflater = (LayoutInflater)activity.getSystemService(ConfigStrings.getText(""));
        }

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself, not the row map; callers needing row contents must read
            // data.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View vi = convertView;
            // A recycled view is reused as is and only its title text is rebound, so any other
            // field added to the row must also be set here.
            if(convertView==null){
                vi = inflater.inflate(R.layout.product_row, null);
            }
            titleView = (TextView)vi.findViewById(R.id.title);
            // The new map is immediately replaced by the row from data; the row map itself is
            // read, not copied.
            HashMap<String, String> product = new HashMap<String, String>();
            product = data.get(position);
            titleView.setText(product.get(OrderDetails.getText("")));
            return vi;
        }
    }
