/*
 * Dialog button handler that starts an activity whose intent action and URI prefix come from
 * decoded strings, with this app's package name appended to the URI. The dialog is then dismissed.
 */
package com.hj.classes.OfflinePlayer;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.hj.classes.Models.UriStringDecoder;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.RawDataStringDecoder;

class OpenAppDetailsListener implements DialogInterface.OnClickListener{

        @Override
        public void onClick(DialogInterface dialogInterface, int i) {
            try {
                // The URI is built by putting the decoded prefix before the package name, so the
                // target depends on the running app's own package.
                owner.context.startActivity(new Intent(RawDataStringDecoder.decode(""), Uri.parse(new StringBuilder().insert(0, UriStringDecoder.decodeText("")).append(owner.context.getPackageName()).toString())));
                // Dismissal only runs after startActivity returns without throwing.
                dialogInterface.dismiss();
            } catch (ActivityNotFoundException ignored) {
                owner.context.startActivity(new Intent(RawDataStringDecoder.decode(""), Uri.parse(new StringBuilder().insert(0, UriStringDecoder.decodeText("")).append(owner.context.getPackageName()).toString())));
                dialogInterface.dismiss();
            }
        }
        final NewRioActivity_Audio_Local owner;

        OpenAppDetailsListener(NewRioActivity_Audio_Local owner) {
            this.owner = owner;
        }
    }
