/*
 * Extends the content adapter with more row actions. Binding adds thumbnail and play-button
 * listeners, and the options popup gets report, copy and cancel handlers. Settings and
 * instructions prompts are built from the shared message dialog. Live items send a background
 * request to a stream server while a progress dialog stays up, and the player activity starts
 * afterwards. Construction also gives the activity a separate ModuleDownloadAdapter over the same
 * list and recycler view.
 */
package com.hj.classes.ModuleDownload;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.text.Html;
import android.widget.TextView;

import com.app.classes.Activities.HttpRequestHelper;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.Models.Slot;
import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;
import com.hj.classes.storage.AesCipher;
import com.hj.classes.vod.AntMediaLiveVideoPlayerActivity;

import java.util.List;

// The module list screen's content rows: the content adapter's rows plus an item's actions menu
// (exam, sections, instructions, copy), settings prompts, and live items played from the stream server.
public class DownloadAdapter extends ContentAdapter {
    /**
     * Authorization value read from preferences in selectItem and sent with the stream-server
     * request.
     */
    String authHash;
    String instructionsHtml;
    Dialog confirmDialog;
    Dialog downloadDialog;
    ProgressDialog loadingDialog;
    /**
     * Slots that showSectionList installs as the modules shown by the section dialog.
     */
    Slot[] contentItems;

    public DownloadAdapter(ContentListActivity1 activity, List<DownloadTask> items, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(activity, items, recyclerView);
        // The activity's second adapter is built from the same list and recycler view references
        // passed to this one.
        activity.downloadTask = new ModuleDownloadAdapter(activity, items, recyclerView);
    }

    @Override
    public void onBindViewHolder(ContentHolder holder, int position) {
        // The base binding runs first, so the listeners set below replace any it put on the
        // thumbnail or play image, because a view keeps only one click listener.
        super.onBindViewHolder(holder, position);
        holder.thumbnail.setOnClickListener(new DeveloperOptionsClickListener(this, position));
        holder.playImage.setOnClickListener(new AutoUpdateClickListener(this, position));
    }

    @Override
    public void popupMenu1(ContentHolder holder, DownloadTask item) {
        super.popupMenu1(holder, item);
        // indexOf matches by equals and gives -1 when the item is no longer in the list; the
        // listeners below receive that position as is.
        int position = items.indexOf(item);
        instructionsHtml = item.getDescription();
        // These lookups read loadingDialog2, so they rely on super.popupMenu1 having run just
        // before.
        loadingDialog2.findViewById(R.id.report_).setOnClickListener(new ItemActionClickListener(this, position, new DatabaseHelper(activity)));
        loadingDialog2.findViewById(R.id.copy_content_).setOnClickListener(new CopyTextClickListener2(this, position));
        loadingDialog2.findViewById(R.id.cancel1_btnc).setOnClickListener(new DismissOptionsClickListener(this));
    }

    @Override
    public void showConfirmDialog(String message) {
        // The date-time settings prompt uses its own layout with the shared message dialog. Cancel
        // closes it, and yes goes to the settings listener.
        confirmDialog = messageDialog(R.layout.auto_date_time_setting_dialog, message);
        confirmDialog.findViewById(R.id.cancel_btn).setOnClickListener(new CancelDialogClickListener(this));
        confirmDialog.findViewById(R.id.yes_btn).setOnClickListener(new OpenSettingsClickListener(this));
        confirmDialog.show();
    }

    public void showExamInstructions(String html) {
        // The dialog is made with an empty message, and the text view is then filled with
        // Html.fromHtml output, so tags show as formatting rather than raw markup.
        downloadDialog = messageDialog(R.layout.message_dialog_for_all, "");
        ((TextView) downloadDialog.findViewById(R.id.text_msg)).setText(Html.fromHtml(html));
        downloadDialog.findViewById(R.id.resend_ok_btn).setOnClickListener(new ReportCancelListener(this));
        downloadDialog.show();
    }

    // Opens the row as a tap on it would.
    public void openItem(int position) {
        // findViewHolderForAdapterPosition returns null when the row is not laid out, so an
        // off-screen position is ignored rather than opened.
        ContentHolder holder = (ContentHolder) recyclerView.findViewHolderForAdapterPosition(position);
        if (holder != null) {
            new ContentOpenListener(this, position, holder, items.get(position)).onClick(holder.itemView);
        }
    }

    // A live item: the stream server is asked first, and the player opens only when it answers.
    public void selectItem(int position) {
        // The auth value and the server URL both come from preferences and are null when never
        // stored.
        authHash = prefs.getString(AesCipher.decode(""), null);
        String url = prefs.getString(AesCipher.decode(""), null);
        loadingDialog = new ProgressDialog(activity);
        loadingDialog.setMessage(resources.getString(R.string.please_wait));
        // The dialog can't be cancelled by the user, so it stays up until code dismisses it after
        // the request.
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        // The request runs off the main thread, where Android forbids network calls. Its return
        // value is discarded here, and the runnable posted to the UI thread decides what happens
        // next.
        new Thread(() -> {
            HttpRequestHelper.getWithHeader(url, authHash);
            activity.runOnUiThread(new ActivityStatusRunnable(this));
        }).start();
    }

    public void playAntMediaStream(String hash) {
        // The check lets this run when the dialog is already closed, but loadingDialog must
        // already have been created by selectItem.
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        prefsEditor.putString(AesCipher.decode(""), hash);
        prefsEditor.apply();
        Intent intent = new Intent(activity, AntMediaLiveVideoPlayerActivity.class);
        // FLAG_ACTIVITY_CLEAR_TOP reuses a player already in the task and closes the activities
        // above it, instead of stacking a second player.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
    }

    public void downloadContent() {
        loadQuestions();
    }

    public void showSectionList() {
        // The section dialog reads modules, so contentItems is assigned to it before the dialog is
        // shown.
        modules = contentItems;
        showSectionDialog();
    }

    /**
     * The response text isn't read; every refresh simply rebinds all rows.
     */
    public void refreshItems(String response) {
        notifyDataSetChanged();
    }
}
