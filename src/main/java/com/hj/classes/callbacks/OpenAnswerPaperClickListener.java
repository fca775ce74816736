/*
 * Click handler that opens a saved answer paper. It reads a stored path from the adapter's
 * preferences, builds a URI by prefixing it with an AnswerPaper string, and starts an activity
 * with an intent whose action and type come from DocumentIntent. When no path is stored it shows a
 * long toast saying the model answer paper is unavailable.
 */
package com.hj.classes.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.hj.classes.Models.AnswerPaper;
import com.hj.classes.Models.DocumentIntent;
import com.hj.classes.R;

class OpenAnswerPaperClickListener implements View.OnClickListener {
    final ExamAttemptsAdapter adapter;
    OpenAnswerPaperClickListener(ExamAttemptsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        try {
            String path = adapter.preferences.getString(AnswerPaper.decode(""), null);
            // The null default covers a missing preference, and an empty stored value also leads
            // to the toast.
            if (path != null && !path.isEmpty() && !path.matches("")){
                Intent intent = new Intent(DocumentIntent.decode(""));
                intent.setDataAndType(Uri.parse(AnswerPaper.decode("") + path), DocumentIntent.decode(""));
                adapter.activity.startActivity(intent);
            } else {
                Toast.makeText(adapter.activity, adapter.res.getString(R.string.TheoryExamsDisplayAdapter_Model_Answer_Paper_Not_Available),
                        Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            // Failures such as ActivityNotFoundException, when no app handles the intent, are
            // logged and nothing is shown.
            e.printStackTrace();
        }
    }
}
