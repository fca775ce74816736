/*
 * RecyclerView row holder for an expandable list entry. Its constructor looks up the header
 * layout, expandable body, item and short-description text, arrow image, nested child RecyclerView
 * and the view with id below11 once, so binding code can set them without calling findViewById
 * again. It also keeps the owning ContentListAdapter.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.classes.R;

public class ExpandableViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout headerLayout;
    public RelativeLayout expandableLayout;
    public TextView itemText;
    public ImageView arrowImage;
    public RecyclerView childRecycler;
    public TextView shortDesc;
    public View below;
    final ContentListAdapter adapter;

    public ExpandableViewHolder(ContentListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        headerLayout = itemView.findViewById(R.id.linear_layout);
        expandableLayout = itemView.findViewById(R.id.expandable_layout);
        itemText = itemView.findViewById(R.id.itemTv);
        arrowImage = itemView.findViewById(R.id.arro_imageview);
        childRecycler = itemView.findViewById(R.id.child_rv);
        shortDesc = itemView.findViewById(R.id.shorts_desc);
        below = itemView.findViewById(R.id.below11);

    }
}
