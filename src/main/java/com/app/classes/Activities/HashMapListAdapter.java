/*
 * Turns a list of string maps into list or grid cells, inflating a fresh text cell for each map.
 * The constructor keeps the activity and the caller's list and fetches the inflater. getView then
 * sets the cell's label from one key of the row's map and colours its background by testing a
 * second key's value against a pattern. Both counts fall back to one when the list is empty.
 */
package com.app.classes.Activities;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.hj.classes.Models.Account;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.filelist.FileInfo;

import java.util.ArrayList;
import java.util.HashMap;

public class HashMapListAdapter extends BaseAdapter {
    private AppCompatActivity activity;
    private ArrayList<HashMap<String, String>> entries;
    private LayoutInflater inflater = null;

    @Override
    public int getViewTypeCount() {
        // Each position gets its own view type, so rows never share recycled views. An empty list
        // still reports one type because the framework needs at least one.
        return this.entries.size()>0?this.entries.size():1;
    }

    @Override
    public int getItemViewType(int i) {
        return i;
    }

    public int getCount() {
        // With an empty list this still reports one row. getView then fails on get(0), the catch
        // prints the error, and the bare inflated cell is shown.
        return this.entries.size()>0?this.entries.size():1;
    }

    public Object getItem(int position) {
        return Integer.valueOf(position);
    }

    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup parent) {
        // convertView is ignored, so a new cell is inflated on every call.
        View vi = this.inflater.inflate(R.layout.for_question_no_display, null);
        TextView text = (TextView) vi.findViewById(R.id.grid_text);

        HashMap<String, String> item = new HashMap<String, String>();

        try {
            item = this.entries.get(i);
            text.setText((String) item.get(Account.resolveText("")));
            String choices = item.get(FileInfo.resolve(""));
            // A null or empty value keeps the layout's default background. Otherwise a
            // non-matching value selects option_selected and a matching one selects
            // option_not_selected.
            if (choices != null && !choices.isEmpty()) {
                if (!choices.matches(Account.resolveText(""))) {
                    text.setBackgroundColor(ContextCompat.getColor(activity, R.color.option_selected));
                } else {
                    text.setBackgroundColor(ContextCompat.getColor(activity, R.color.option_not_selected));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return vi;
    }

    public HashMapListAdapter(AppCompatActivity activity, ArrayList<HashMap<String, String>> list) {
        this.activity = activity;
        this.entries = list;
        // The service name comes from a resolved key, and the cast expects that service to be a
        // LayoutInflater.
        this.inflater = (LayoutInflater) activity.getSystemService(FileInfo.resolve(""));
    }
}
