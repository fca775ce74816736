package com.app.classes.Activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatActivity;
import com.hj.classes.Models.ResumeContent;
import com.hj.classes.Models.ProfileRecord;
import com.hj.classes.Models.OrderDetails;
import com.hj.classes.TheoryPapers.PDFCreater.StringCipher;
import com.hj.classes.database.DatabaseHelper;

// checkSessionState compares the saved session values with the database and, depending on the
// result, saves progress and opens the report screen or just closes this screen.
public class renderTest extends AppCompatActivity {

    public ProfileRecord[] items;
    DatabaseHelper database;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    long sessionId;
    ProgressDialog progressDialog;
    public OrderDetails[] questions;
    int currentIndex = 0;
    public void checkSessionState() {

        try {
        long exeIdFromSession = preferences.getLong(ResumeContent.decryptString(""), 0);
        long userId = preferences.getLong(StringCipher.decryptString(""), 0);
        long editIdFromSession = preferences.getLong(ResumeContent.decryptString(""), 0);
        int checkVal = database.findIntValue(editIdFromSession, sessionId, exeIdFromSession, userId);
        if (checkVal == 0) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            long testIdFromSession = preferences.getLong(StringCipher.decryptString(""), 0);
            long userIdFromSession = preferences.getLong(ResumeContent.decryptString(""), 0);
            editor.putInt(StringCipher.decryptString(""), questions[0].getBufferSize());
            editor.putLong(ResumeContent.decryptString(""), testIdFromSession);
            editor.putLong(StringCipher.decryptString(""), userIdFromSession);
            editor.putInt(ResumeContent.decryptString(""), currentIndex);
            editor.apply();
            Intent intent = new Intent(getApplicationContext(), MCQExamDetailReport.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        if (checkVal == 1) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            long testIdFromSession = preferences.getLong(StringCipher.decryptString(""), 0);
            long userIdFromSession = preferences.getLong(ResumeContent.decryptString(""), 0);
            editor.putInt(StringCipher.decryptString(""), questions[0].getBufferSize());
            editor.putLong(ResumeContent.decryptString(""), testIdFromSession);
            editor.putLong(StringCipher.decryptString(""), userIdFromSession);
            editor.putInt(ResumeContent.decryptString(""), currentIndex);
            editor.apply();
            Intent intent = new Intent(getApplicationContext(), MCQExamDetailReport.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            finish();
        }
        if (checkVal == 2) {
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            finish();
        }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
