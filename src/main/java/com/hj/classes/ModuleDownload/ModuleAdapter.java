/*
 * Binds ContentInfo rows into ClickableItemViewHolder views, using the same row layout as
 * ContentListAdapter, and shows the name plus an optional subtitle. items and clickListener are
 * static, so constructing any ModuleAdapter replaces them for every existing instance, and all
 * instances read the list last passed in. Each bind also opens the MyStudent preferences and logs
 * the item title.
 */
package com.hj.classes.ModuleDownload;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.classes.Models.ContentInfo;
import com.hj.classes.Network.NetworkStrings;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingUiStrings;

import java.util.List;

public class ModuleAdapter extends RecyclerView.Adapter<ClickableItemViewHolder> {
        SharedPreferences.Editor editor;
        /**
         * Name of the private SharedPreferences file opened again on every bind.
         */
        public static final String PREFERENCES_NAME = "MyStudent";
        static List<ContentInfo> items;
        Context context;
        SharedPreferences preferences;
        static DownloadResultListener clickListener;


        public ModuleAdapter(Context context, List<ContentInfo> items, DownloadResultListener clickListener) {
                // This assigns the static field through this, so it overwrites the list seen by
                // all ModuleAdapter instances.
                this.items = items;
                this.context = context;
                this.clickListener = clickListener;
        }

        @Override
        public ClickableItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                        View view = LayoutInflater.from(parent.getContext())
                                .inflate(R.layout.new_module_adapter_layout, parent, false);

                return new ClickableItemViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ClickableItemViewHolder holder, int position) {
                // Any failure during bind, such as a bad position or a null context, is printed
                // and swallowed, leaving the holder showing whatever it showed before.
                try {
                        // Logs the item's title at error level, while the row below displays its
                        // name.
                        Log.e(NetworkStrings.getLogTag(""), MeetingUiStrings.getPrefix("") + items.get(position).getTitle());
                        editor = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE).edit();
                        preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);

                        holder.titleText.setText(items.get(position).getName());
                        // The same rule as in ContentListAdapter applies: null, empty or the
                        // literal "null" hides the subtitle, and GONE also removes its space.
                        if (items.get(position).getSubtitle() != null && !items.get(position).getSubtitle().isEmpty() && !items.get(position).getSubtitle().matches("null")){
                                holder.subtitleText.setVisibility(View.VISIBLE);
                                holder.subtitleText.setText(items.get(position).getSubtitle());
                        } else {
                                holder.subtitleText.setVisibility(View.GONE);
                        }
                }catch (Exception e){
                        e.printStackTrace();
                }


        }

        @Override
        public int getItemCount() {
                // Reads the shared static list, which must be non-null.
                return items.size();
        }
}
