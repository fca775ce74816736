/*
 * Click handler for one exam attempt row that opens its paper in an external viewer. It reads a
 * path from the row's map, prefixes it with a fixed string to form a URI, and starts an activity
 * with a typed intent. A missing or empty path shows a long paper-not-available toast instead.
 */
package com.hj.classes.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.hj.classes.R;
import com.hj.classes.TheoryPapers.TouchUtils.TouchStrings;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.widget.ViewStrings;

class OpenPaperClickListener2 implements View.OnClickListener {
    final ExamAttemptsAdapter screen;
    final int position;

    OpenPaperClickListener2(ExamAttemptsAdapter adapter, int pos) {
        this.screen = adapter;
        this.position = pos;
    }

    public void onClick(View view) {
        try {
            String pdfPath = screen.list.get(position).get(TouchStrings.get(""));
            if ((pdfPath != null) && (!pdfPath.isEmpty()) && (!pdfPath.matches(""))) {
                Intent intent = new Intent(ViewStrings.get(""));
                Uri pdfUri = Uri.parse(TouchStrings.get("") + pdfPath);
                intent.setDataAndType(pdfUri, ViewStrings.get(""));
                // startActivity throws when no app handles the intent. The catch only prints it,
                // so the user sees no toast in that case.
                screen.activity.startActivity(intent);
                return;
            }
            Toast.makeText(screen.activity, screen.res.getString(R.string.TheoryExamsDisplayAdapter_Paper_Not_Available), 1).show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
