/*
 * On click, starts an activity for an implicit intent whose action string comes from
 * ItemMeta.decode, then dismisses the given dialog. If startActivity throws, for example
 * ActivityNotFoundException when nothing handles the action, the dialog stays open and the
 * exception is only logged.
 */
package com.hj.classes.ModuleDownload;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.hj.classes.Models.ItemMeta;

class OpenActionClickListener implements View.OnClickListener {
    final ContentAdapter adapter;
    final Dialog dialog;

    @Override
    public void onClick(View view) {
        try {
            Intent intent = new Intent();
            intent.setAction(ItemMeta.decode(""));
            adapter.activity.startActivity(intent);
            dialog.dismiss();
        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }

    OpenActionClickListener(ContentAdapter adapter, Dialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }
}
