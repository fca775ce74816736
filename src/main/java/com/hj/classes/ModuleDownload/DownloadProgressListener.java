/*
 * Download-manager callbacks for one row of the adapter's list. Each callback records the new
 * DownloadStatus, and in most cases the percent, on the shared DownloadTask. Only while that row's
 * position is visible does it also set the row's views to match: progress and size while running,
 * pending or paused; a delete icon after completion; and an image that depends on the error code
 * after failure or cancel. Completion also measures the downloaded file and inserts a record
 * through DatabaseHelper.
 */
package com.hj.classes.ModuleDownload;

import android.net.Uri;
import android.view.View;

import com.hj.classes.Models.BookingItem;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.ui.UiTextDecoder;
import com.hj.classes.database.DatabaseHelper;

import ir.siaray.downloadmanagerplus.enums.DownloadReason;
import ir.siaray.downloadmanagerplus.enums.DownloadStatus;
import ir.siaray.downloadmanagerplus.interfaces.DownloadListener;
import ir.siaray.downloadmanagerplus.model.DownloadItem;
import ir.siaray.downloadmanagerplus.utils.Log;
import ir.siaray.downloadmanagerplus.utils.Utils;

import java.io.File;

class DownloadProgressListener implements DownloadListener {

    /**
     * Adapter giving visibility checks, resources, preferences, the activity and the download item
     * lookup.
     */
    final ModuleDownloadAdapter owner;
    final int position;
    /**
     * Row model shared with the adapter; the status and percent set here are kept on it whether or
     * not the row is shown.
     */
    final DownloadTask task;
    /**
     * Holder captured when the listener was made; most writes to it are guarded by
     * isItemVisible(position).
     */
    final DownloadItemViewHolder viewHolder;

    @Override
    public void onRunning(int totalPercent, int downloadedBytes, int totalBytes, float speed, DownloadItem item) {
        Log.print(UiTextDecoder.decode("") + position);

        task.setDownloadStatus(DownloadStatus.RUNNING);
        task.setPercent(totalPercent);
        // The task is updated before the visibility check, so progress is kept even while the row
        // is off screen.
        if (owner.isItemVisible(position)) {
            viewHolder.optionsView.setVisibility(View.GONE);
            viewHolder.image.setVisibility(View.GONE);
            viewHolder.cancelButton.setVisibility(View.VISIBLE);
            viewHolder.percentText.setVisibility(View.VISIBLE);
            viewHolder.deleteImage.setVisibility(View.GONE);
            viewHolder.roundProgressBar.setVisibility(View.VISIBLE);
            viewHolder.roundProgressBar.setProgress(task.getPercent());
            viewHolder.loadingBar.setVisibility(View.GONE);
            viewHolder.percentText.setText(task.getPercent() + BookingItem.decode(""));
            viewHolder.sizeText.setVisibility(View.VISIBLE);
            // Negative byte counts are treated as unknown sizes and replaced by the loading text.
            if (downloadedBytes >= 0 && totalBytes >= 0) {
                viewHolder.sizeText.setText(Utils.readableFileSize(totalBytes) + UiTextDecoder.decode("") + Utils.readableFileSize(downloadedBytes));
            } else {
                viewHolder.sizeText.setText(owner.resources.getString(R.string.Content_Adapter_Loading));
            }
            // Speed is rounded to a whole number before the suffix, so 12.6 is shown as 13.
            viewHolder.speedText.setText(Math.round(speed) + BookingItem.decode(""));
        }
    }

    @Override
    public void onComplete(int percent, DownloadItem item) {
        Log.print(BookingItem.decode("") + position);

        task.setDownloadStatus(DownloadStatus.SUCCESSFUL);
        task.setPercent(100);
        if (owner.isItemVisible(position)) {
            viewHolder.image.setVisibility(View.GONE);
            viewHolder.cancelButton.setVisibility(View.GONE);
            viewHolder.roundProgressBar.setProgress(100);
            viewHolder.loadingBar.setVisibility(View.GONE);
            viewHolder.percentText.setText(UiTextDecoder.decode(""));
            viewHolder.sizeText.setVisibility(View.GONE);
            viewHolder.percentText.setVisibility(View.GONE);
            viewHolder.roundProgressBar.setVisibility(View.GONE);
        }
        // The path comes from the download item's URI for this task's token. A missing file gives
        // size 0 rather than an exception.
        String filePath = Uri.parse(owner.getDownloadItem(viewHolder, task).getDownloadedFilePath(task.getToken())).getPath();
        File file = new File(filePath);
        long downloadedFileSize = file.exists() ? file.length() : 0;
        long eId = owner.prefs.getLong(BookingItem.decode(""), 0);
        String subjectName = owner.prefs.getString(UiTextDecoder.decode(""), null);
        // Record the finished download locally
        DatabaseHelper dbHelper = new DatabaseHelper(owner.activity);
        // A fresh DownloadTask carries only the fields the database entry needs: id, measured
        // size, status 2, type 1, path, and the task URL as the file name.
        DownloadTask t = new DownloadTask();
        t.setId(task.getId());
        t.setDownloadedBytes(downloadedFileSize);
        t.setStatus(2);
        t.setType(1);
        t.setFilePath(filePath);
        t.setFileName(task.getUrl());
        dbHelper.insertEntry(t);
        // The live task gets the same status 2, so the in-memory row agrees with the stored entry.
        task.setStatus(2);
        if (owner.isItemVisible(position)) {
            viewHolder.deleteImage.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPause(int percent, DownloadReason reason, int downloadedBytes, int totalBytes, DownloadItem item) {
        Log.print(BookingItem.decode("") + position);

        // Redrawing is skipped when the task is already PAUSED, so repeated pause callbacks draw
        // the row once. The status is set only after this check, so the first call still draws.
        if (owner.isItemVisible(position) && task.getDownloadStatus() != DownloadStatus.PAUSED) {
            viewHolder.optionsView.setVisibility(View.GONE);
            viewHolder.image.setVisibility(View.GONE);
            viewHolder.cancelButton.setVisibility(View.VISIBLE);
            viewHolder.deleteImage.setVisibility(View.GONE);
            viewHolder.percentText.setVisibility(View.VISIBLE);
            viewHolder.roundProgressBar.setVisibility(View.VISIBLE);
            viewHolder.sizeText.setVisibility(View.VISIBLE);
            viewHolder.roundProgressBar.setProgress(percent);
            viewHolder.loadingBar.setVisibility(View.VISIBLE);
            viewHolder.percentText.setText(task.getPercent() + UiTextDecoder.decode(""));
            viewHolder.sizeText.setText(Utils.readableFileSize(totalBytes) + BookingItem.decode("") + Utils.readableFileSize(downloadedBytes) + UiTextDecoder.decode(""));
        }
        task.setDownloadStatus(DownloadStatus.PAUSED);
    }

    @Override
    public void onFail(int percent, DownloadReason reason, int downloadedBytes, int totalBytes, DownloadItem item) {
        Log.print(UiTextDecoder.decode("") + position);

        task.setDownloadStatus(DownloadStatus.FAILED);
        task.setPercent(0);
        if (owner.isItemVisible(position)) {
            viewHolder.optionsView.setVisibility(View.GONE);
            // Error code 11 hides the image; every other code shows it.
            if (task.getErrorCode() == 11) {
                viewHolder.image.setVisibility(View.GONE);
            } else {
                viewHolder.image.setVisibility(View.VISIBLE);
            }
            viewHolder.roundProgressBar.setProgress(task.getPercent());
            viewHolder.loadingBar.setVisibility(View.GONE);
            viewHolder.percentText.setText(task.getPercent() + BookingItem.decode(""));
            viewHolder.sizeText.setText(Utils.readableFileSize(totalBytes) + UiTextDecoder.decode("") + Utils.readableFileSize(downloadedBytes) + BookingItem.decode(""));
        }
        viewHolder.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onPending(int percent, int downloadedBytes, int totalBytes, DownloadItem item) {
        Log.print(BookingItem.decode("") + position + UiTextDecoder.decode("") + owner.isItemVisible(position));

        // Same pattern as pause: draw only when the task is not yet PENDING, then mark it PENDING
        // afterwards.
        if (owner.isItemVisible(position) && task.getDownloadStatus() != DownloadStatus.PENDING) {
            viewHolder.optionsView.setVisibility(View.GONE);
            viewHolder.cancelButton.setVisibility(View.VISIBLE);
            viewHolder.deleteImage.setVisibility(View.GONE);
            viewHolder.percentText.setVisibility(View.VISIBLE);
            viewHolder.roundProgressBar.setVisibility(View.VISIBLE);
            viewHolder.roundProgressBar.setProgress(percent);
            viewHolder.loadingBar.setVisibility(View.VISIBLE);
            viewHolder.percentText.setText(task.getPercent() + BookingItem.decode(""));
            viewHolder.sizeText.setVisibility(View.VISIBLE);
            viewHolder.sizeText.setText(Utils.readableFileSize(totalBytes) + UiTextDecoder.decode("") + Utils.readableFileSize(downloadedBytes) + BookingItem.decode(""));
        }

        task.setDownloadStatus(DownloadStatus.PENDING);

    }

    @Override
    public void onCancel(int downloadedBytes, int totalBytes, DownloadItem item) {
        Log.print(UiTextDecoder.decode("") + position);

        // Cancel resets the percent to 0, like a failure, and uses the same error-code rule for
        // the image.
        task.setDownloadStatus(DownloadStatus.CANCELED);
        task.setPercent(0);
        if (owner.isItemVisible(position)) {
            viewHolder.optionsView.setVisibility(View.GONE);
            if (task.getErrorCode() == 11) {
                viewHolder.image.setVisibility(View.GONE);
            } else {
                viewHolder.image.setVisibility(View.VISIBLE);
            }
            viewHolder.roundProgressBar.setProgress(task.getPercent());
            viewHolder.loadingBar.setVisibility(View.GONE);
            viewHolder.percentText.setText(task.getPercent() + BookingItem.decode(""));
            viewHolder.sizeText.setText(Utils.readableFileSize(totalBytes) + UiTextDecoder.decode("") + Utils.readableFileSize(downloadedBytes) + BookingItem.decode(""));
        }
    }

    DownloadProgressListener(ModuleDownloadAdapter outer, int position, DownloadTask task, DownloadItemViewHolder viewHolder) {
        this.owner = outer;
        this.position = position;
        this.task = task;
        this.viewHolder = viewHolder;
    }

}
