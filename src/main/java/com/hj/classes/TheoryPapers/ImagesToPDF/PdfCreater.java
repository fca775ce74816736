/*
 * Activity where the user picks a collage layout and then names and saves the output. onCreate
 * inflates the screen, wires each layout option in initViews to a listener that retunes the shared
 * CollageBuilder and rebuilds its pages, then creates that builder and builds once. selectedLayout
 * tracks the highlighted option so selectLayout can move the highlight. The save menu item opens a
 * naming dialog; long work reports through showProgress, updateProgress and onFinished, and a
 * successful finish returns RESULT_OK to the caller.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.hj.classes.AppConstants;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.PDFCreater.CollageBuilder;
import com.hj.classes.TheoryPapers.filelist.FileInfo;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.rawdata.DisplayNameStrings;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.util.ArrayList;

public class PdfCreater extends AppCompatActivity {

    /**
     * Non-cancelable progress dialog built once in initProgressDialog and reused for every
     * showProgress and onFinished cycle.
     */
    private Dialog progressDialog;
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;
    ArrayList<ArrayList<FileInfo>> imageRows;
    CollageBuilder collageHelper;
    LinearLayout listParentView,collageOptionView,oneImageView,twoByOneView,oneByTwoView,twoByTwoView,twoByThreeView,threeByTwoView,threeByThreeView,eightByOneView ;
    /**
     * Preferences file name used for both prefs and prefsEditor in onCreate, in private mode.
     */
    public static final String EMPTY = "";

    private CircularProgressBar progressBar;
    /**
     * Option that currently carries the collage_state tint; starts as oneImageView and is changed
     * only by selectLayout.
     */
    LinearLayout selectedLayout;
    private TextView progressPercentage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_creater);
        prefsEditor = getSharedPreferences(EMPTY, MODE_PRIVATE).edit();
        prefs = getSharedPreferences(EMPTY, MODE_PRIVATE);
        // Shows the up arrow; onSupportNavigateUp turns a tap on it into a back press.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        listParentView = findViewById(R.id.listParentView);
        collageOptionView = findViewById(R.id.collageOption);

        // initViews runs before the builder exists; the option listeners read collageHelper only
        // when tapped, so taps after onCreate find it set.
        initViews();
        collageHelper = new CollageBuilder(this);
        // The first build uses whatever settings the builder starts with, before any option has
        // been tapped.
        collageHelper.buildPages();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_pdfcreater, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Only the save item is handled here; any other item falls through to the superclass.
        if (id == R.id.savepdf_menu) {

            Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View dialogView = getLayoutInflater().inflate(R.layout.collagesave, null);
            dialog.setContentView(dialogView);
            dialog.setCancelable(true);
            // Copies the dialog window's current attributes, then widens to full width with
            // wrapped height; these are applied once the dialog is showing.
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            lp.copyFrom(dialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            dialog.show();

            dialog.getWindow().setAttributes(lp);

            EditText editnote = dialogView.findViewById(R.id.editText2);

            ImageButton closeButton = dialog.findViewById(R.id.bt_close);
            closeButton.setOnClickListener(new CloseDialogListener(this,dialog));

            Button yesButton = dialog.findViewById(R.id.bt_save);
            // The save button's listener receives the name field and the dialog, while the close
            // button only dismisses.
            yesButton.setOnClickListener(new RenameDialogConfirmClickListener(this,editnote,dialog));

            // Returning true marks the menu item as consumed.
            return  true;
        }

        return super.onOptionsItemSelected(item);
    }
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }
    private void initProgressDialog() {
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.progressdialog);
        // Not cancelable, so back presses or outside taps cannot hide it while work runs;
        // onFinished is what dismisses it.
        progressDialog.setCancelable(false);
        // A transparent window background leaves only the progress layout's own content visible.
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(progressDialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        // These views are looked up on the dialog because they live in its layout, not in the
        // activity's.
        progressBar = progressDialog.findViewById(R.id.circularProgressBar);
        progressPercentage = progressDialog.findViewById(R.id.progressPercentage);

        progressDialog.getWindow().setAttributes(lp);


    }
    final void requestPermission()
    {
        // Nothing happens when the permission is already granted; otherwise it either shows an
        // explanation dialog or requests the permission directly.
        if (ContextCompat.checkSelfPermission(PdfCreater.this, AppConstants.get("")) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(PdfCreater.this, DisplayNameStrings.get(""))) {
                AlertDialog.Builder builder = new AlertDialog.Builder(PdfCreater.this);
                AlertDialog alertDialog = builder.create();
                alertDialog.setTitle(AppConstants.get(""));
                alertDialog.setMessage(DisplayNameStrings.get(""));
                // The neutral button hands off to PermissionSettingsListener, which starts its
                // intent and closes this dialog.
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL,AppConstants.get(""),new PermissionSettingsListener(this));
                alertDialog.show();
            } else {
                // Request code 2 identifies this request in the activity's permission result
                // callback.
                ActivityCompat.requestPermissions(PdfCreater.this, new String[]{DisplayNameStrings.get("")}, 2);
            }
        }
    }
    public void finishWithResult()
    {
        // Empty intent: the caller learns only that the result is RESULT_OK.
        Intent returnIntent = new Intent();
        setResult(Activity.RESULT_OK,returnIntent);
        finish();
    }

    private void initViews() {
        // The progress dialog is built first so its views are ready before the collage builder is
        // created later in onCreate.
        initProgressDialog();

        oneImageView = findViewById(R.id.oneimageview);
        twoByOneView = findViewById(R.id.twoxoneview);
        oneByTwoView= findViewById(R.id.onextwoview);
        twoByTwoView = findViewById(R.id.twoxtwoview);
        twoByThreeView= findViewById(R.id.twoxthreeview);
        threeByTwoView = findViewById(R.id.threextwoview);
        threeByThreeView= findViewById(R.id.threexthreeview);
        eightByOneView = findViewById(R.id.eightxoneview);

        // Starts with oneImageView highlighted to match selectedLayout, so the first selectLayout
        // call can un-tint it.
        selectedLayout = oneImageView;
        oneImageView.setBackgroundTintList(getResources().getColorStateList(R.color.collage_state));

        // Each option gets its own listener; for example threeByThreeView's OneImageClickListener
        // sets nine items in three columns and three rows, and twoByOneView's sets two items in
        // one column and two rows.
        oneImageView.setOnClickListener(new PdfQuickPresetClickListener(this));
        twoByOneView.setOnClickListener(new TwoXOneClickListener(this));
        oneByTwoView.setOnClickListener(new OneXTwoClickListener(this));
        twoByTwoView.setOnClickListener(new PdfLayoutPresetClickListener(this));
        twoByThreeView.setOnClickListener(new TwoXThreeClickListener(this));
        threeByTwoView.setOnClickListener(new PdfPresetOptionClickListener(this));
        threeByThreeView.setOnClickListener(new OneImageClickListener(this));
        eightByOneView.setOnClickListener(new PdfLayoutOptionClickListener(this));
    }

    // Moves the highlight from the previously selected layout option to the new one
    void selectLayout(LinearLayout previousSelection,LinearLayout newSelection)
    {
        // Tapping the already selected option changes nothing; without this check the same view
        // would be focused and then at once tinted as unfocused.
        if(previousSelection != newSelection)
        {
            newSelection.setBackgroundTintList(getResources().getColorStateList(R.color.collage_state));
            previousSelection.setBackgroundTintList(getResources().getColorStateList(R.color.collage_unfocus));
            selectedLayout = newSelection;
        }

    }


    public LinearLayout getListParentView() {
        return listParentView;
    }


    public void showProgress(int max) {
        // Resets the bar to zero out of max each time; max is the step count later passed to
        // updateProgress.
        progressDialog.show();
        progressBar.setProgressMax(max);
        progressBar.setProgress(0);
    }

    public void updateProgress(int current, int max) {
        progressBar.setProgress(current);
        // Integer math with the multiply first: current 3 of max 8 gives 300/8 = 37; max must be
        // non-zero or this throws ArithmeticException.
        int percent = (current * 100 / max);
        // The label is the percent number followed by a suffix from AppConstants.
        progressPercentage.setText(percent + AppConstants.get(""));
    }

    public void onFinished(Boolean success) {
        // Dismisses the dialog and resets bar and label so the next showProgress starts clean;
        // success is unboxed below, so null would throw.
        progressDialog.dismiss();
        progressPercentage.setText(DisplayNameStrings.get(""));
        progressBar.setProgress(0);
        // Only success closes the activity with RESULT_OK; on failure the user stays on this
        // screen.
        if (success) {
            finishWithResult();
        }
    }


    public CollageBuilder getCollageHelper() {
        return collageHelper;
    }
}
