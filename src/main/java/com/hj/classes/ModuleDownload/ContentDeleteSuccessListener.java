/*
 * Result listener for a delete action from the downloadmanagerplus library, bound to one
 * DownloadTask and its ActiveDownloadViewHolder row in a ContentAdapter. On success it resets the
 * task's percent to 0 and pushes that value into both progress bars and the percent label, hides
 * the loading bar, and shows the deleted text in the row and in a toast. On failure it only toasts
 * the string form of the error.
 */
package com.hj.classes.ModuleDownload;

import android.view.View;
import android.widget.Toast;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.util.actions.ConfigText;

import ir.siaray.downloadmanagerplus.enums.Errors;
import ir.siaray.downloadmanagerplus.interfaces.ActionListener;

class ContentDeleteSuccessListener implements ActionListener {

    /**
     * Delete callback.
     */
    @Override
    public void onSuccess() {

        task.setPercent(0);
        // A task with status 11 has its download layout hidden; every other status shows it again.
        if (task.getStatus() == 11) holder.downloadLayout.setVisibility(View.GONE);
        else holder.downloadLayout.setVisibility(View.VISIBLE);
        progressBar.setProgress(task.getPercent());
        Toast.makeText(adapter.activity,
                adapter.resources.getString(R.string.Content_Adapter_Deleted),
                Toast.LENGTH_SHORT).show();
        holder.roundProgressBar.setProgress(task.getPercent());
        holder.loadingBar.setVisibility(View.GONE);
        // With the percent reset, the label reads 0 followed by the suffix from
        // ConfigText.getPercentSuffix.
        holder.percentText.setText(task.getPercent() + ConfigText.getPercentSuffix(""));
        holder.sizeText.setText(adapter.resources.getString(R.string.Content_Adapter_Deleted));
    }

    final ContentAdapter adapter;
    final DownloadTask task;
    final ActiveDownloadViewHolder holder;
    final RoundCornerProgressBar progressBar;

    ContentDeleteSuccessListener(ContentAdapter adapter, DownloadTask task, ActiveDownloadViewHolder holder, RoundCornerProgressBar progressBar) {
        this.adapter = adapter;
        this.task = task;
        this.holder = holder;
        this.progressBar = progressBar;
    }

    /**
     * Delete callback.
     */
    @Override
    public void onFailure(Errors errors) {
        Toast.makeText(adapter.activity,
                "" + errors,
                Toast.LENGTH_SHORT).show();
    }
}
