/*
 * Binds a title row whose whole layout is clickable; a click looks up the item at this holder's
 * current adapter position in ModuleAdapter's static items list and hands that item's database id
 * and name to ModuleAdapter's static click listener.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.classes.R;

public class ClickableItemViewHolder extends RecyclerView.ViewHolder
    implements View.OnClickListener{
    TextView titleText, subtitleText;
    LinearLayout itemLayout;

    public ClickableItemViewHolder(View itemView) {
        super(itemView);

        titleText=(TextView)itemView.findViewById(R.id.itemTv);
        subtitleText=(TextView)itemView.findViewById(R.id.shorts_desc);
        itemLayout = (LinearLayout) itemView.findViewById(R.id.linear_layout);
        itemLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The position is read at click time so the item matches the row even after the list
        // shifts; while a layout update is pending it is NO_POSITION (-1), and get(-1) throws.
        ModuleAdapter.clickListener.onDownloadResult(ModuleAdapter.items.get(getAdapterPosition()).getDbId(),ModuleAdapter.items.get(getAdapterPosition()).getName());
    }
}
