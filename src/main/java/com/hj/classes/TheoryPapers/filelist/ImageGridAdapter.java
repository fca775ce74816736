/*
 * Adapter for a grid of image thumbnails with multi-select and drag reordering. Items live in a
 * list of FileInfo. Selection is a sparse map from list position to true, so it is keyed by
 * position and must be remapped whenever items move. Each bind loads the thumbnail and attaches
 * new click, long-click, touch, crop and delete listeners, which route events for that cell back
 * to this adapter. Reorders arrive through onItemMove, which swaps list entries, remaps the
 * selection and only then notifies the view.
 */
package com.hj.classes.TheoryPapers.filelist;

import android.content.Context;
import android.net.Uri;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.Utils.ProgressListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ProgressListener {

    public ArrayList<FileInfo> items = new ArrayList<>();
    Context context;
    /**
     * Last position passed to toggleSelection, or -1 for none. It is reset when that row is
     * rebound or an item is removed.
     */
    private int selectedPosition = -1;
    /**
     * Stores only selected positions: deselecting deletes the key instead of storing false, so
     * size() is the selected count.
     */
    SparseBooleanArray selectedItems;
    FileItemListener itemListener;
    /**
     * Receives drag-start events from DragTouchListener; while null, drag starts are not reported.
     */
    SwipeListener touchStartListener = null;

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void selectAll()
    {
        // Marks each index selected and asks for that row to be redrawn. Rows already selected are
        // simply overwritten.
        for(int index=0; index < items.size(); index++)
        {
            selectedItems.put(index, true);
            this.notifyItemChanged(index);
        }
    }

    private void updateItemState(ImageViewHolder holder, int index)
    {
        // Selected rows get the accent colour as a tint and unselected rows lose any tint. Both
        // branches clear selectedPosition when it matches this row, so the value lasts only until
        // the toggled row is rebound.
        if(selectedItems.get(index, false))
        {
            holder.image.setColorFilter(ContextCompat.getColor(context, R.color.colorAccent));
            if(this.selectedPosition == index)
            {
                resetSelectedPosition();
            }
        }
        else
        {
            holder.image.setColorFilter(null);
            if(this.selectedPosition == index)
            {
                resetSelectedPosition();
            }
        }
    }

    public void toggleSelection(final int index)
    {
        // Recorded before notifyItemChanged; the resulting rebind goes through updateItemState,
        // which clears it again.
        selectedPosition = index;
        // Flips membership. For example, toggling 3 on an empty map adds key 3, and toggling 3
        // again removes it.
        if(selectedItems.get(index, false))
        {
            selectedItems.delete(index);
        }
        else
        {
            selectedItems.put(index, true);
        }

        notifyItemChanged(index);
    }

    public ImageGridAdapter(Context context, ArrayList<FileInfo> items)
    {
        this.items = items;
        this.context = context;
        selectedItems = new SparseBooleanArray();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int i) {
        if(holder instanceof ImageViewHolder) {
            ImageViewHolder viewHolder = (ImageViewHolder)holder;

            loadThumbnail(context,viewHolder.image, items.get(i).getUri());

            // New listeners are built on every bind so the click, long-click and crop handlers
            // capture the current index i. The drag and delete handlers get only the holder.
            viewHolder.parentLayout.setOnClickListener(new ItemClickListener(this, i, holder));
            viewHolder.parentLayout.setOnLongClickListener(new ItemLongClickListener(this,i, holder));
            viewHolder.selectorButton.setOnTouchListener(new DragTouchListener(this, holder));
            viewHolder.cropButton.setOnClickListener(new FileItemClickListener(this, i, holder));
            viewHolder.deleteButton.setOnClickListener(new ItemRemoveClickListener(this, holder));

            // Runs on every bind because a recycled holder still carries the colour filter of the
            // row it showed before.
            updateItemState(viewHolder, i);
        }
    }

    public void removeItem(int position)
    {
        // Removes the entry and clears selectedPosition. No notify call or selection shift is made
        // here.
        items.remove(position);
        resetSelectedPosition();
    }

    public List<Integer> getSelectedPositions()
    {
        // Keys come out in ascending order because SparseBooleanArray keeps its keys sorted.
        List<Integer> positions = new ArrayList<>(selectedItems.size());
        for (int i = 0; i < selectedItems.size(); i++)
        {
            positions.add(selectedItems.keyAt(i));
        }
        return positions;
    }

    public int getSelectedCount()
    {
        return selectedItems.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grid_image, viewGroup, false);
        return new ImageViewHolder(this, view);
    }

    public void clearSelection()
    {
        selectedItems.clear();
        // A full refresh, so every visible row rebinds and drops its tint.
        notifyDataSetChanged();
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Moves the item with adjacent swaps, which shifts everything in between by one. For
        // example, moving 1 to 3 on [A,B,C,D] swaps (1,2) and then (2,3), giving [A,C,D,B].
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(items, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(items, i, i - 1);
            }
        }
        // The selection is remapped before notifying, because the rebind reads selectedItems by
        // position.
        moveSelection(fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    private void moveSelection(int from, int to)
    {
        // Builds a new map instead of rekeying in place, since changing keys during iteration
        // would reorder the sorted array. The moved key goes to `to`, and keys in between step one
        // place toward `from`. For example, in a move from 1 to 3 with 2 selected, key 2 becomes
        // 1.
        SparseBooleanArray moved = new SparseBooleanArray();
        for (int k = 0; k < selectedItems.size(); k++)
        {
            int p = selectedItems.keyAt(k);
            if (p == from) p = to;
            else if (from < to && p > from && p <= to) p--;
            else if (from > to && p >= to && p < from) p++;
            moved.put(p, selectedItems.valueAt(k));
        }
        selectedItems = moved;
    }

    /**
     * Swipes are accepted but change neither the list nor the selection.
     */
    @Override
    public void onItemSwiped(int position) {

    }

    private void resetSelectedPosition()
    {
        selectedPosition = -1;
    }

    public static void loadThumbnail(Context context, ImageView view, Uri uri)
    {
        try {
            // Disk caching is disabled, so each bind reads the image again from its Uri. Any
            // exception thrown while starting the load is caught and ignored.
            Glide.with(context)
                    .load(uri)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .thumbnail()
                    .into(view);
        }
        catch(Exception e) { }
    }

    public void setFileItemListener(FileItemListener listener)
    {
        this.itemListener = listener;
    }

    public void setTouchStartListener(SwipeListener listener)
    {
        this.touchStartListener = listener;
    }

    /**
     * An index outside the list throws IndexOutOfBoundsException, as ArrayList.get does.
     */
    public FileInfo getItem(int index)
    {
        return items.get(index);
    }
}
