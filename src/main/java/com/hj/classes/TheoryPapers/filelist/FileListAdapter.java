/*
 * RecyclerView adapter that shows File rows with name, formatted date, readable size and a fixed
 * icon, and keeps a multi-selection as a sparse set of positions. toggleSelection, selectAll and
 * clearSelection change that set and request rebinds, and onBindViewHolder paints each row's
 * background from it. Click and long-click handlers are built on each bind with the file and its
 * position, and the position and action listeners are set through setters.
 */
package com.hj.classes.TheoryPapers.filelist;

import android.content.Context;
import android.graphics.Color;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.hj.classes.ModuleDownload.DownloadStore2;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.AndroidUtils;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class FileListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    // Files shown in the list
    public List<File> files = new ArrayList<File>();

    PositionListener animListener;
    FileActionListener fileItemListener;

    /**
     * Holds only selected positions; deselecting deletes the key, so size() equals the number
     * selected.
     */
    private SparseBooleanArray selectedItems;
    /**
     * -1 means no row has focus; toggleSelection sets it, and binding that row resets it.
     */
    private int focusedPosition = -1;

    private void clearFocus() {
        focusedPosition = -1;
    }

    public int getSelectedCount() {
        return selectedItems.size();
    }

    public List<Integer> getSelectedPositions() {
        // Positions come out in ascending order because SparseBooleanArray keeps its keys sorted.
        List<Integer> items = new ArrayList<>(selectedItems.size());
        for (int u = 0; u<selectedItems.size(); u++) {
            items.add(selectedItems.keyAt(u));
        }
        return items;
    }

    public void selectAll(){
        // Marks every index and notifies each row one at a time so each repaints its background.
        for (int u = 0; u<files.size(); u++) {
            selectedItems.put(u, true);
            notifyItemChanged(u);
        }
    }

    public void removeItem(int position) {
        // Only the list and the focus change here; selection keys keep their old numbers and no
        // notify call is made.
        files.remove(position);
        clearFocus();
    }

    public FileListAdapter(Context context, List<File> files) {
        this.files = files;
        this.context = context;
        this.selectedItems = new SparseBooleanArray();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Create a new view
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_file, parent, false);
        return new FileViewHolder(this, v);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        File file = files.get(position);
        if (holder instanceof FileViewHolder) {
            FileViewHolder viewHolder = (FileViewHolder) holder;
            viewHolder.fileName.setText(file.getName());
            Date date = new Date(file.lastModified());
            // Defined Date format
            SimpleDateFormat dateFormat = new SimpleDateFormat(AndroidUtils.decode(""));
            String strdateFormat = dateFormat.format(date);
            viewHolder.dateText.setText(strdateFormat);
            viewHolder.sizeText.setText(formatSize(file.length()));
            // The handlers capture this file and position at bind time; a rebind replaces them.
            viewHolder.itemLayout.setOnClickListener(new ItemClickListener2(this, file, position));
            viewHolder.itemLayout.setOnLongClickListener(new ItemLongClickListener2(this, file, position));
            updateItemBackground(holder, position);

            viewHolder.fileImage.setImageResource(R.drawable.ic_iconfinder_24_2133056);
        }
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    public void toggleSelection(int position) {
        focusedPosition = position;
        // Toggles membership: a selected position is removed, and any other is added as true.
        if (selectedItems.get(position, false)) {
            selectedItems.delete(position);
        } else {
            selectedItems.put(position, true);
        }
        // Rebinds the row so updateItemBackground shows the new state.
        notifyItemChanged(position);
    }

    public void clearSelection() {
        selectedItems.clear();
        // Every row is rebound because any of them may have been selected.
        notifyDataSetChanged();
    }

    private void updateItemBackground(RecyclerView.ViewHolder holder, int position) {
        FileViewHolder viewHolder = (FileViewHolder) holder;
        // Both branches drop focus once the focused row has been repainted.
        if (selectedItems.get(position, false)) {
            viewHolder.itemLayout.setBackgroundColor(
                    Color.parseColor(DownloadStore2.decode("")));  // selected item background

            if (focusedPosition == position) clearFocus();

        } else {

            viewHolder.itemLayout.setBackgroundColor(
                    Color.parseColor(AndroidUtils.decode(""))); // regular item
            if (focusedPosition == position) clearFocus();
        }
    }

    /**
     * Divides by 1024 until the value is under 1024 and uses the suffix at that step. For example,
     * 1,536,000 becomes 1500 and then about 1.46, using suffix index 2.
     */
    public String formatSize(long size) {
        String suffix = null;
        String[] suffixArray = new String[]{DownloadStore2.decode(""), AndroidUtils.decode(""), DownloadStore2.decode(""), AndroidUtils.decode(""), DownloadStore2.decode(""), AndroidUtils.decode(""), DownloadStore2.decode(""), AndroidUtils.decode(""), DownloadStore2.decode("")};
        double floatSize = size;
        DecimalFormat df = new DecimalFormat(AndroidUtils.decode(""));
        // For any long the loop stops by index 6, since Long.MAX_VALUE divided by 1024 six times
        // is about 8.
        for (int i = 0; i < 9; i++) {
            if (floatSize < 1024) {
                suffix = suffixArray[i];
                break;
            }
            floatSize = floatSize / 1024.0; // divide by 1024
        }
        // The result is the formatted number, a separator string and the suffix.
        return df.format(floatSize).concat(DownloadStore2.decode("")) + suffix;
    }

    public void setPositionListener(PositionListener positionListener) {
        this.animListener = positionListener;
    }

    public void setActionListener(FileActionListener listener) {
        fileItemListener = listener;
    }
}
