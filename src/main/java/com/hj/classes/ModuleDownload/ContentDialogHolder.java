package com.hj.classes.ModuleDownload;

import android.view.View;

import com.hj.classes.Models.DownloadTask;

// A row's delete prompt as its yes-listeners see it: the adapter, the row, its holder and its download.
abstract class ContentDialogHolder implements View.OnClickListener {
    final ModuleDownloadAdapter adapter;
    final ModuleDownloadAdapter controller;
    final int position;
    final DownloadItemViewHolder entry;
    final DownloadItemViewHolder viewHolder;
    final DownloadTask book;
    final DownloadTask downloadItem;

    ContentDialogHolder(ModuleDownloadAdapter adapter, int position, DownloadItemViewHolder holder, DownloadTask item) {
        this.adapter = controller = adapter;
        this.position = position;
        entry = viewHolder = holder;
        book = downloadItem = item;
    }
}
