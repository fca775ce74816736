/*
 * Dialog button handler that dismisses the dialog and starts an implicit Intent whose action and
 * category come from decrypt calls. It then finishes NewRioActivity_Audio.
 */
package com.app.classes.Activities;

import android.content.DialogInterface;
import android.content.Intent;

import com.hj.classes.Models.ResumeContent;

class NewRioAudioDialogListener implements DialogInterface.OnClickListener {
    final NewRioActivity_Audio newRioActivity_audio;

    NewRioAudioDialogListener(NewRioActivity_Audio newRioActivity_audio) {
        this.newRioActivity_audio = newRioActivity_audio;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        Intent intent = new Intent(ResumeContent.decrypt(""));
        intent.addCategory(com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.html.HtmlSnippets.decrypt(""));
        // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP; finish() then removes the audio screen as
        // well.
        intent.setFlags(67108864);
        newRioActivity_audio.startActivity(intent);
        newRioActivity_audio.finish();
    }
}
