/*
 * Listens to download callbacks for one list row and keeps the row's DownloadTask model and the
 * views in its ContentHolder in step with them. Every callback records the new status on the
 * shared model. Apart from onFail hiding the loading bar, the holder's views change only while
 * owner.isValidPosition(position) still accepts the index. onComplete also finds the finished file
 * through owner.updateItemView, measures it on disk and writes a full record through
 * DatabaseHelper.updateFull.
 */
package com.hj.classes.ModuleDownload;

import android.net.Uri;
import android.view.View;

import com.hj.classes.Models.DownloadTask;
import com.hj.classes.Models.StringDecoder;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.ui.TextDecoder;
import com.hj.classes.database.DatabaseHelper;

import ir.siaray.downloadmanagerplus.enums.DownloadReason;
import ir.siaray.downloadmanagerplus.enums.DownloadStatus;
import ir.siaray.downloadmanagerplus.interfaces.DownloadListener;
import ir.siaray.downloadmanagerplus.model.DownloadItem;
import ir.siaray.downloadmanagerplus.utils.Utils;

import java.io.File;

/**
 * All four fields are fixed when the listener is built, so position is the row index at that
 * moment; each callback checks it again because the dataset can shrink afterwards.
 */
class ExternalDisplayRunnable implements DownloadListener {
    final ContentAdapter owner;

    final int position;

    final DownloadTask downloadModel;

    final ContentHolder holder;

    ExternalDisplayRunnable(final ContentAdapter owner, final int position, final DownloadTask downloadModel, final ContentHolder holder) {
        this .owner = owner;
        this .position = position;
        this .downloadModel = downloadModel;
        this .holder = holder;
    }

    @Override
    public void onPending(final int percent, final int total, final int downloaded,
                          final DownloadItem item) {
        ir.siaray.downloadmanagerplus.utils.Log.print(TextDecoder.decode("") + position + StringDecoder.decode("")
                + owner.isValidPosition(position));

        if (!owner.isValidPosition(position)) {
            // Item is removed from dataset
            downloadModel.setDownloadStatus(DownloadStatus.PENDING);
            return;
        }

        // Repeated pending callbacks return here without redrawing, because the first onPending
        // already drew the pending state before setting PENDING at its end; only a change from
        // another status falls through to the view updates.
        if (downloadModel.getDownloadStatus() == DownloadStatus.PENDING) {
          downloadModel.setDownloadStatus(DownloadStatus.PENDING);
          return;
        }
        holder.successImage.setVisibility(View.GONE);
        holder.cancelButton.setVisibility(View.VISIBLE);
        holder.deleteImage.setVisibility(View.GONE);
        holder.percentText.setVisibility(View.VISIBLE);
        holder.roundProgressBar.setVisibility(View.VISIBLE);
        // The ring takes the percent passed to this callback, while the text below shows the
        // percent last stored on the model by another callback.
        holder.roundProgressBar.setProgress(percent);
        holder.loadingBar.setVisibility(View.VISIBLE);
        holder.percentText.setText(downloadModel.getPercent() + TextDecoder.decode(""));
        holder.sizeText.setVisibility(View.VISIBLE);
        // The size line is the downloaded byte count and the total, each made readable by
        // Utils.readableFileSize, joined by decoded text.
        holder.sizeText.setText(Utils.readableFileSize(downloaded) + StringDecoder.decode("") + Utils.readableFileSize(total)
                + TextDecoder.decode(""));

        downloadModel.setDownloadStatus(DownloadStatus.PENDING);
    }

    @Override
    public void onRunning(final int percent, final int total, final int downloaded,
                          final float speed,
                          final DownloadItem item) {
        ir.siaray.downloadmanagerplus.utils.Log.print(StringDecoder.decode("") + position);
        // Status and percent are stored before the validity check, so the model stays current even
        // after the row leaves the dataset.
        downloadModel.setDownloadStatus(DownloadStatus.RUNNING);
        downloadModel.setPercent(percent);

        if (!owner.isValidPosition(position)) {
            // Item is removed from dataset
            return;
        }

        holder.successImage.setVisibility(View.GONE);
        holder.downloadLayout.setVisibility(View.GONE);
        holder.cancelButton.setVisibility(View.VISIBLE);
        holder.percentText.setVisibility(View.VISIBLE);
        holder.deleteImage.setVisibility(View.GONE);
        holder.roundProgressBar.setVisibility(View.VISIBLE);
        holder.roundProgressBar.setProgress(downloadModel.getPercent());
        // The loading bar is hidden while bytes are arriving; onPending and onPause show it
        // instead.
        holder.loadingBar.setVisibility(View.GONE);
        holder.percentText.setText(downloadModel.getPercent() + TextDecoder.decode(""));
        holder.sizeText.setVisibility(View.VISIBLE);
        // A negative total or downloaded count is shown as the localized loading string instead of
        // being passed to readableFileSize.
        if (total < 0 || downloaded < 0) {
            holder.sizeText.setText(owner.resources
                    .getString(R.string.Content_Adapter_Loading));
        } else
        holder.sizeText.setText(Utils.readableFileSize(downloaded) + StringDecoder.decode("") + Utils.readableFileSize(total));
        // The float speed is rounded to the nearest whole number, so 12.6 shows as 13 and 12.4 as
        // 12.
        holder.speedText.setText(Math.round(speed) + TextDecoder.decode(""));
    }

    @Override
    public void onPause(final int percent, final DownloadReason reason, final int total, final int downloaded,
                        final DownloadItem item) {
        ir.siaray.downloadmanagerplus.utils.Log.print(TextDecoder.decode("") + position);
        // As in onPending, a pause callback that arrives while the model is already PAUSED skips
        // the redraw; the status is still written in both exits.
        if (!owner.isValidPosition(position) || downloadModel.getDownloadStatus() == DownloadStatus.PAUSED) {
            // Item is removed from dataset or already paused
            downloadModel.setDownloadStatus(DownloadStatus.PAUSED);
            return;
        }

        holder.successImage.setVisibility(View.GONE);
        holder.downloadLayout.setVisibility(View.GONE);
        holder.cancelButton.setVisibility(View.VISIBLE);
        holder.deleteImage.setVisibility(View.GONE);
        holder.percentText.setVisibility(View.VISIBLE);
        holder.roundProgressBar.setVisibility(View.VISIBLE);
        holder.sizeText.setVisibility(View.VISIBLE);
        holder.roundProgressBar.setProgress(percent);
        holder.loadingBar.setVisibility(View.VISIBLE);
        holder.percentText.setText(downloadModel.getPercent() + StringDecoder.decode(""));
        holder.sizeText.setText(Utils.readableFileSize(downloaded) + TextDecoder.decode("")
                + Utils.readableFileSize(total) + StringDecoder.decode(""));

        downloadModel.setDownloadStatus(DownloadStatus.PAUSED);
    }

    @Override
    public void onFail(final int percent, final DownloadReason reason, final int total, final int downloaded,
                       final DownloadItem item) {
        ir.siaray.downloadmanagerplus.utils.Log.print(StringDecoder.decode("") + position);

        // The percent is reset to 0 before the validity check, so the ring and text redraw at 0
        // for a row that is still shown.
        downloadModel.setDownloadStatus(DownloadStatus.FAILED);
        downloadModel.setPercent( 0);
        if (!owner.isValidPosition(position)) {
            // Item is removed from dataset
            holder.loadingBar.setVisibility(View.GONE);
            return;
        }

        holder.successImage.setVisibility(View.GONE);
        // Status code 11 keeps the download layout hidden; any other code makes it visible again.
        if (downloadModel.getStatusCode() == 11) {
            holder.downloadLayout.setVisibility(View.GONE);
        } else {
            holder.downloadLayout.setVisibility(View.VISIBLE);
        }
        holder.roundProgressBar.setProgress(downloadModel.getPercent());
        holder.loadingBar.setVisibility(View.GONE);
        holder.percentText.setText(downloadModel.getPercent() + TextDecoder.decode(""));
        holder.sizeText.setText(
                Utils.readableFileSize(downloaded) + StringDecoder.decode("") + Utils.readableFileSize(total) + TextDecoder.decode("")
                );


        holder.loadingBar.setVisibility(View.GONE);
    }

    @Override
    public void onCancel(final int total, final int downloaded,
                         final DownloadItem item) {

        ir.siaray.downloadmanagerplus.utils.Log.print(StringDecoder.decode("") + position);
        downloadModel.setDownloadStatus(DownloadStatus.CANCELED);
        downloadModel.setPercent( 0);
        if (!owner.isValidPosition(position)) {
            // Item is removed from dataset
            return;
        }

        holder.successImage.setVisibility(View.GONE);
        if (downloadModel.getStatusCode() == 11) {
            holder.downloadLayout.setVisibility(View.GONE);
        } else {
            holder.downloadLayout.setVisibility(View.VISIBLE);
        }
        holder.roundProgressBar.setProgress(downloadModel.getPercent());
        holder.loadingBar.setVisibility(View.GONE);
        holder.percentText.setText(downloadModel.getPercent() + TextDecoder.decode(""));
        holder.sizeText.setText(Utils.readableFileSize(downloaded) + StringDecoder.decode("")
                + Utils.readableFileSize(total) + TextDecoder.decode(""));
    }


    @Override
    public void onComplete(final int total, final DownloadItem item) {


        ir.siaray.downloadmanagerplus.utils.Log.print(TextDecoder.decode("") + position);
        // The model is marked SUCCESSFUL at 100 percent even when the row is gone, so a later
        // rebind reads the finished state.
        downloadModel.setDownloadStatus(DownloadStatus.SUCCESSFUL);
        downloadModel.setPercent(100);
        if (!owner.isValidPosition(position)) {
            // Item is removed from dataset
            return;
        }
        holder.downloadLayout.setVisibility(View.GONE);
        holder.cancelButton.setVisibility(View.GONE);
        holder.roundProgressBar.setProgress( 100);
        holder.loadingBar.setVisibility(View.GONE);
        holder.percentText.setText(StringDecoder.decode(""));
        holder.sizeText.setVisibility(View.GONE);
        holder.percentText.setVisibility(View.GONE);
        holder.roundProgressBar.setVisibility(View.GONE);

        // The file location comes from the object that owner.updateItemView returns, looked up by
        // the model's token; it is parsed as a Uri and only its path part is used for the File.
        Uri fileUri = Uri.parse(owner.updateItemView(holder, downloadModel).getDownloadedFilePath(downloadModel.getToken()));
        final String path = fileUri.getPath();
        File file = new File(path);

        long totalSize = 0;
        // If no file exists at that path, the record is written with 0 downloaded bytes.
        if (file.exists()){
            totalSize = file.length();
        }

        owner.prefs.getLong(TextDecoder.decode(""), 0);
        owner.prefs.getString(StringDecoder.decode(""), null);

        DatabaseHelper db;

        // A new DatabaseHelper is opened on each completion, using the owner's activity as its
        // context.
        db = new DatabaseHelper(owner.activity);

        // A fresh record carries the URL, measured size, local path and title, plus status 2 and
        // type 1, and is written with updateFull.
        DownloadTask downloadTask = new DownloadTask();

        downloadTask.setUrl(downloadModel.getUrl());
        downloadTask.setDownloadedBytes(totalSize);
        downloadTask.setStatus(2);
        downloadTask.setType(1);
        downloadTask.setFilePath(path);
        downloadTask.setFileName(downloadModel.getTitle());
        db.updateFull(downloadTask);


        // The in-memory model receives the same status value 2 that was just written to the
        // database.
        downloadModel.setStatus(2);
        holder.deleteImage.setVisibility(View.VISIBLE);

    }
}
