/*
 * Shows each ContentInfo as a row whose header toggles an expandable section. The expanded flag is
 * stored on the ContentInfo itself, so it survives rebinding and view recycling. Every bind builds
 * a fresh DownloadAdapter over the activity's shared discussionItems list, stores it in the
 * activity's discussionAdapter field and attaches it to that row's nested RecyclerView. The
 * adapter the activity holds is therefore always the one from the most recently bound row.
 */
package com.hj.classes.ModuleDownload;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hj.classes.Models.ContentInfo;
import com.hj.classes.R;

import java.util.List;

public class ContentListAdapter extends RecyclerView.Adapter<ExpandableViewHolder> {
    final  ContentListActivity1 activity;
    public List<ContentInfo> items;
    DownloadResultListener clickListener;


    /**
     * The list parameter is raw but stored as List<ContentInfo>, so callers must pass only
     * ContentInfo elements or onBindViewHolder fails with a ClassCastException.
     */
    public ContentListAdapter(ContentListActivity1 context, List items, DownloadResultListener clickListener) {
        super();
        activity = context;
        this.items = items;
        this.clickListener = clickListener;
    }

    @Override
    public ExpandableViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.new_module_adapter_layout, parent, false);

        return new ExpandableViewHolder(this, view);
    }

    @Override
    public void onBindViewHolder(final ExpandableViewHolder holder, int position) {
        final ContentInfo contentInfo = items.get(position);
        // A subtitle counts as missing when it is null, empty or the literal text "null";
        // setText(null) clears any text a recycled row still shows.
        if (contentInfo.getSubtitle() != null && !contentInfo.getSubtitle().isEmpty() && !contentInfo.getSubtitle().matches("null")) {
            holder.shortDesc.setText(contentInfo.getSubtitle());
        } else {
            holder.shortDesc.setText(null);
        }
        holder.itemText.setText(contentInfo.getName());

        // Show/hide expandable content
        boolean isExpanded = contentInfo.isExpanded();
        holder.expandableLayout.setVisibility(isExpanded ? View.VISIBLE : View.GONE);

        if (isExpanded) {
            holder.arrowImage.setImageResource(R.drawable.baseline_expand_less_24);
            holder.below.setVisibility(View.VISIBLE);
        } else {
            holder.arrowImage.setImageResource(R.drawable.baseline_expand_more_24);
            holder.below.setVisibility(View.GONE);
        }

        // Every row gets an adapter over the same discussionItems list, so all expanded rows list
        // the same children.
        activity.discussionAdapter = new DownloadAdapter(activity, activity.discussionItems, holder.childRecycler);
        holder.childRecycler.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
        holder.childRecycler.setHasFixedSize(true);
        holder.childRecycler.setAdapter(activity.discussionAdapter);


        // Handle click on the parent row
        holder.headerLayout.setOnClickListener(v -> {

            // Flipping the flag alone changes nothing on screen; notifyItemChanged makes
            // RecyclerView rebind this row, which reapplies the visibility and arrow icon from the
            // new flag.
            contentInfo.setExpanded(!contentInfo.isExpanded());
            notifyItemChanged(position);

        });
    }

    @Override
    public int getItemCount() {
        // items must be non-null, or the RecyclerView's first count query throws.
        return items.size();
    }
}
