/*
 * Result listener for a delete action from the downloadmanagerplus library, bound to one
 * DownloadTask and its DownloadItemViewHolder row in a ModuleDownloadAdapter. On success it sets
 * the task's percent to 0, updates both progress bars and the percent label from it, hides the
 * loading bar, and shows the deleted text in the row and in a toast. On failure it only toasts the
 * error's string form.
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

class DeleteProgressActionListener implements ActionListener {

    /**
     * Delete callback.
     */
    @Override
    public void onSuccess() {

        task.setPercent(0);
        // Status 11 hides the row's image; any other status makes it visible again.
        if (task.getStatus() == 11) holder.image.setVisibility(View.GONE);
        else holder.image.setVisibility(View.VISIBLE);
        progressBar.setProgress(task.getPercent());
        Toast.makeText(fragment.activity,
                fragment.resources.getString(R.string.Content_Adapter_Deleted),
                Toast.LENGTH_SHORT).show();
        holder.roundProgressBar.setProgress(task.getPercent());
        holder.loadingBar.setVisibility(View.GONE);
        // After the reset this label is 0 plus the suffix from ConfigText.getPercentSuffix.
        holder.percentText.setText(task.getPercent() + ConfigText.getPercentSuffix(""));
        holder.sizeText.setText(fragment.resources.getString(R.string.Content_Adapter_Deleted));
    }

    final ModuleDownloadAdapter fragment;
    final DownloadTask task;
    final DownloadItemViewHolder holder;
    final RoundCornerProgressBar progressBar;

    DeleteProgressActionListener(ModuleDownloadAdapter fragment, DownloadTask task, DownloadItemViewHolder holder, RoundCornerProgressBar progressBar) {
        this.fragment = fragment;
        this.task = task;
        this.holder = holder;
        this.progressBar = progressBar;
    }

    /**
     * Delete callback.
     */
    @Override
    public void onFailure(Errors errors) {
        Toast.makeText(fragment.activity,
                "" + errors,
                Toast.LENGTH_SHORT).show();
    }
}
