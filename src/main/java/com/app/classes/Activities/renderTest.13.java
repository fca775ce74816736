package com.app.classes.Activities;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.hj.classes.Models.ProfileRecord;
import com.hj.classes.Models.ResumeContent;
import com.hj.classes.Models.SettingsRecord;
import com.hj.classes.R;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class renderTest extends AppCompatActivity {

    private static final String EMPTY = "";
    public static final String EMPTY2 = "";
    Dialog dialog;
    Dialog confirmDialog;
    Dialog dialog2;
    Button actionButton1;
    WebView questionWebView;
    WebView explanationWebView;
    int currentOption = 0;
    public SettingsRecord[] entries;
    int bestScore = 0;
    int currentStep = 0;
    int correctCount = 0;
    Resources appResources;
    public ProfileRecord[] items;
    GridView questionGrid;
    ArrayList<HashMap<String, String>> listData;

    SharedPreferences.Editor editor;

    public Locale currentLocale;
    public Context createLocaleContext(Context context, String languageCode) {
        // Create a new locale based on the language code
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        // Get the existing configuration and update it with the new locale
        Configuration configuration = context.getResources().getConfiguration();
        configuration.setLocale(locale);

        // Handle layout direction for RTL languages
        configuration.setLayoutDirection(locale);

        // Create a new context with the updated configuration
        return context.createConfigurationContext(configuration);
    }

    public Context saveAndApplyLocale(Context context, String languageCode) {
        // Store the selected language in SharedPreferences
        editor.putString(ResumeContent.decode(EMPTY), languageCode);
        editor.apply();

        // Apply the new locale
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(context, languageCode);
        } else {
            return updateLocaleLegacy(context, languageCode);
        }
    }

    public Context updateLocaleLegacy(Context context, String languageCode) {
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);

        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLayoutDirection(locale);
        }

        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }

    public void setAppLocale(String localeCode) {
        try {
            Resources resources = getResources();
            currentLocale = new Locale(localeCode);
            editor.putString(com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder.decode(EMPTY), localeCode);
            editor.apply();
            Configuration configuration = resources.getConfiguration();
            configuration.setLocale(currentLocale);
            getBaseContext().getResources().updateConfiguration(configuration, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showMessageDialog(String msg){
        try{
            dialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.message_dialog_for_all);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            TextView alertMsg = dialog.findViewById(R.id.text_msg);
            alertMsg.setText(msg);
            Button cancelBtn = (Button) dialog.findViewById(R.id.resend_ok_btn);
            cancelBtn.setOnClickListener(new MessageDialogOkListener(this));
            dialog.show();
        }catch (Exception exc){
            exc.printStackTrace();
        }
    }

    public void showEndExamDialog(){
        try{
            confirmDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            confirmDialog.setCancelable(false);
            confirmDialog.setContentView(R.layout.for_comment_entered1);
            confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            Button at = (Button) confirmDialog.findViewById(R.id.yes_btn);
            Button af = (Button) confirmDialog.findViewById(R.id.no_btn);
            TextView alertMsg = confirmDialog.findViewById(R.id.display_test_end_msg);
            alertMsg.setText(appResources.getString(R.string.particulartestActivity_end_exam));
            at.setOnClickListener(new EndExamYesListener(this));
            af.setOnClickListener(new EndExamNoListener(this));
            confirmDialog.show();
        }catch (Exception exc){
            exc.printStackTrace();
        }
    }

    public void showEndSectionDialog(){
        try{
            confirmDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            confirmDialog.setCancelable(false);
            confirmDialog.setContentView(R.layout.for_comment_entered1);
            confirmDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            Button at = (Button) confirmDialog.findViewById(R.id.yes_btn);
            Button af = (Button) confirmDialog.findViewById(R.id.no_btn);
            TextView alertMsg = confirmDialog.findViewById(R.id.display_test_end_msg);
            alertMsg.setText(appResources.getString(R.string.particulartestActivity_end_section));
            at.setOnClickListener(new EndSectionYesListener(this));
            af.setOnClickListener(new EndSectionNoListener(this));
            confirmDialog.show();
        }catch (Exception exc){
            exc.printStackTrace();
        }
    }

    public void populateList() {
        try {
            if (listData.size() > 0) {
                listData.clear();
            }

            for (int i = 0; i < entries.length; i++) {
                HashMap<String, String> storageHash = new HashMap<String, String>();
                storageHash.put(ResumeContent.decode(EMPTY), entries[i].getNumber() + "");
                storageHash.put(com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder.decode(EMPTY), entries[i].getNumber() + "");
                storageHash.put(ResumeContent.decode(EMPTY), entries[i].getStatus() + "");
                storageHash.put(com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder.decode(EMPTY), entries[i].getMarkState() + "");
                listData.add(storageHash);
            }

            QuestionGridAdapter adapter = new QuestionGridAdapter(this, listData);
            questionGrid.setAdapter(adapter);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
