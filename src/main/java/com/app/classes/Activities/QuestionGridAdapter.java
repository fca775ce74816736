/*
 * Grid adapter that shows one numbered cell per question from a list of string maps and tints each
 * cell by its status. Each position gets its own view type and a freshly inflated layout, so views
 * are not recycled; an empty list still reports one cell.
 */
package com.app.classes.Activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.hj.classes.Models.SessionInfo;
import com.hj.classes.Models.TrackList;
import com.hj.classes.R;

import java.util.ArrayList;
import java.util.HashMap;

public class QuestionGridAdapter extends BaseAdapter {
    private AppCompatActivity activity;
    private ArrayList<HashMap<String, String>> items;

    private LayoutInflater inflater = null;

    public QuestionGridAdapter(AppCompatActivity activity, ArrayList<HashMap<String, String>> items) {
        this.activity = activity;
        this.items = items;
        this.inflater = (LayoutInflater) activity.getSystemService(TrackList.decode(""));
    }

    @Override
    public int getCount() {
        // With an empty list one cell is reported; getView then throws on items.get(0), the
        // exception is caught, and the blank inflated cell is returned.
        if (this.items.size() <= 0) return 1;
        else return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type needs getViewTypeCount to exceed every position,
        // which holds because it equals getCount: the item count, or 1 for the single empty cell.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        if (this.items.size() > 0) return this.items.size();
        else return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View gridItem = inflater.inflate(R.layout.for_question_no_display, null);
        TextView myTextView = gridItem.findViewById(R.id.grid_text);
        HashMap<String, String> item = new HashMap<String, String>();
        try {
            item = this.items.get(position);
            myTextView.setText(item.get(SessionInfo.decodeValue("")));
            String status = item.get(TrackList.decode(""));
            // A null or empty status leaves the layout's default background; otherwise a match
            // against the decoded pattern picks option_not_selected and any other value picks
            // option_selected.
            if (status != null && !status.isEmpty()) {
                if (status.matches(SessionInfo.decodeValue(""))) myTextView.setBackgroundColor(ContextCompat.getColor(activity, R.color.option_not_selected));
                else myTextView.setBackgroundColor(ContextCompat.getColor(activity, R.color.option_selected));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return gridItem;
    }

}
