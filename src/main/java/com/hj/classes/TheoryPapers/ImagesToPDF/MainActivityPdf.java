/*
 * Lists the files kept in a folder under the app's internal files directory, turns picked images
 * into PDFs, and acts on listed files one at a time through a bottom sheet or several at once
 * through an action mode. onCreate wires the floating buttons, asks for storage permission below
 * API 33, and calls loadFiles, which builds `files` and a FileListAdapter over it. A tap either
 * opens the bottom sheet or, while actionMode is non-null, toggles that row's selection. Results
 * from the image picker, ImageToPDF and the two folder-tree pickers all return through
 * onActivityResult, told apart by the three request codes. Selected positions from the adapter
 * index straight into `files`, so the two must stay aligned.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ShareCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.documentfile.provider.DocumentFile;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.app.classes.Activities.Upload_TheoryPaper;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.filelist.FileListAdapter;
import com.hj.classes.TheoryPapers.Utils.RecyclerViewEmptySupport;
import com.hj.classes.TheoryPapers.Utils.ViewAnimator;
import com.hj.classes.ZoomRio.callbacks.ActionKeys.ConfigText;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class MainActivityPdf extends AppCompatActivity {

    /**
     * Shared by the gallery picker and the ImageToPDF launch, so both results go through the same
     * branch of onActivityResult.
     */
    private static final int REQUEST_IMAGE_TO_PDF = 42;
    /**
     * Result of the single-file "copy to" tree picker; it is read together with pendingFile.
     */
    private static final int REQUEST_SAVE_FILE = 24;
    /**
     * Result of the multi-selection folder picker started by pickFolder; it copies every selected
     * file.
     */
    private static final int REQUEST_PICK_FOLDER = 43;
    /**
     * Built anew by each loadFiles call and handed to the adapter; positions from the adapter are
     * looked up in this list.
     */
    List<File> files = null;

    /**
     * The position listener treats a non-null value as selection mode, so taps toggle selection
     * instead of opening the sheet.
     */
    ActionMode actionMode;
    private ActionModeCallback actionModeCallback;
    private MenuItem menuItem;
    private RecyclerViewEmptySupport recyclerView;
    FileListAdapter adapter;
    private TextView titleView;
    AlertDialog alertDialog = null;
    MainActivityPdf activity;
    Dialog progressDialog;
    private CircularProgressBar progressBar;
    private TextView progressPercentage;
    SharedPreferences prefs;
    private boolean permissionRequested = false;
    BottomSheetDialog bottomSheet;
    /**
     * Holds the file chosen from the sheet's copy-to row between starting the tree picker and
     * handling its result; it is cleared after the copy.
     */
    File pendingFile;
    SharedPreferences.Editor editor;
    SharedPreferences defaultPrefs;
    public static final String DEFAULT_PREFS_NAME = "";
    boolean inSelectionMode;
    Comparator<File> sortComparator = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The whole setup runs inside one try block, so an exception at any step skips every later
        // step and leaves fields such as actionModeCallback and progressDialog unset.
        try{
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_bar_main_pdf);

            // editor and defaultPrefs point at the same preferences file, so values written
            // through editor are the ones defaultPrefs reads back in onActivityResult.
            editor=getSharedPreferences(DEFAULT_PREFS_NAME, MODE_PRIVATE).edit();
            defaultPrefs=this.getSharedPreferences(DEFAULT_PREFS_NAME, MODE_PRIVATE);
            // Returns null when the key has never been stored.
            String fetchUserName = defaultPrefs.getString(ConfigText.decode(""), null);

            Toolbar toolbar = findViewById(R.id.toolbar);
            // The built-in title is blanked so that only the toolbar's own text view shows the
            // fetched name.
            toolbar.setTitle("");
            setSupportActionBar(toolbar);
            TextView welcomeText = (TextView) toolbar.findViewById(R.id.applicationLogo);
            welcomeText.setText(fetchUserName);

            // The storage permission is requested only below API 33 (TIRAMISU); on newer devices
            // this step is skipped.
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
                requestStoragePermission();
            }

        FloatingActionButton mainOpenLink = findViewById(R.id.mainaddCameraFAB);
        FloatingActionButton mainOpenSettings = findViewById(R.id.mainaddFilesFAB);
        // A separate preferences file from defaultPrefs, opened under its own decoded name.
        prefs = getSharedPreferences(MediaRecord.decodeString(""), MODE_PRIVATE);

        // The add-files button starts hidden; the main button only reveals it and never hides it
        // again.
        ViewAnimator.hideImmediately(mainOpenSettings);

        FloatingActionButton mainadd = findViewById(R.id.fab);
        mainadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewAnimator.animateShow(mainOpenSettings);
            }
        });

        mainOpenSettings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only openable image content is offered; the result returns under
                // REQUEST_IMAGE_TO_PDF.
                Intent pickIntent = new Intent(Intent.ACTION_GET_CONTENT);
                pickIntent.setType("image/*"); //pick images only
                pickIntent.addCategory(Intent.CATEGORY_OPENABLE);
                pickIntent.setAction(Intent.ACTION_GET_CONTENT);
                startActivityForResult(pickIntent, REQUEST_IMAGE_TO_PDF);
            }
        });

        mainOpenLink.setOnClickListener(new CameraFabClickListener(this));

        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
            requestStoragePermission();
        }

        // The recycler must be found and configured before loadFiles, because loadFiles sets its
        // adapter.
        recyclerView = findViewById(R.id.mainRecycleView);
        recyclerView.setEmptyView(findViewById(R.id.toDoEmptyView));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setHasFixedSize(true);
        loadFiles();

        if (ContextCompat.checkSelfPermission(this, ConfigText.decode("")) != PackageManager.PERMISSION_GRANTED) {
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU) {
                requestStoragePermission();
            }
        }

        // Created after loadFiles, but the tap listener reads it only when a tap happens, so it is
        // set by the time enterSelection uses it.
        actionModeCallback = new ActionModeCallback(this);
        activity = this;
        initProgressDialog();
    }catch (Exception e){
        e.printStackTrace();
    }
    }

    /**
     * Called from the sheet's OCR row with a listed file's path, which is passed under a decoded
     * extra key; the screen's result is handled like a picker result.
     */
    public void launchImageToPdf(String path) {
        try{
        Intent pdfIntent = new Intent(getApplicationContext(), ImageToPDF.class);
        pdfIntent.putExtra(MediaRecord.decodeString(""), path);
        startActivityForResult(pdfIntent, REQUEST_IMAGE_TO_PDF);
    }catch (Exception e){
        e.printStackTrace();
    }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try{
        super.onActivityResult(requestCode, resultCode, data);
        // The expected PDF path is rebuilt from a counter and a time stored in defaultPrefs, each
        // defaulting to 0 when absent, joined with decoded pieces under the home folder. Nothing
        // happens unless a file exists at exactly that path.
        if (requestCode == REQUEST_IMAGE_TO_PDF && resultCode == RESULT_OK && data != null) {
            File folder = this.getFilesDir();
            File home = new File(folder + ConfigText.decode(""));
            if (!home.exists()) {
                home.mkdirs();
            }

            int count = defaultPrefs.getInt(MediaRecord.decodeString(""), 0);
            long time = defaultPrefs.getLong(ConfigText.decode(""), 0);
            String timestamp = MediaRecord.decodeString("") + time + ConfigText.decode("") + count;
            String pdfPath = home.getAbsolutePath() + MediaRecord.decodeString("") + timestamp + ConfigText.decode("");

            // open the upload screen once the generated PDF is on disk
            if (new File(pdfPath).exists()){

                // The path is saved before Upload_TheoryPaper starts; apply updates the in-memory
                // preferences at once, so the new screen can read the path even before it reaches
                // disk.
                editor.putString(MediaRecord.decodeString(""), pdfPath);
                editor.apply();
                Intent pdfViewIntent = new Intent(this, Upload_TheoryPaper.class);
                startActivity(pdfViewIntent);
            }
        }
        if (resultCode == RESULT_OK && requestCode == REQUEST_SAVE_FILE && data != null) {
            // did the user pick a folder to SAVE into?
            DocumentFile targetLocation = DocumentFile.fromTreeUri(this, data.getData());
            // A tree result is used only when the copy-to row set pendingFile; otherwise it is
            // ignored.
            if (pendingFile != null) {
                DocumentFile outfile = targetLocation.createFile(ConfigText.decode(""), pendingFile.getName());
                try {
                    copyFile(pendingFile, outfile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Cleared so that a later tree result cannot copy the same file again.
                pendingFile = null;
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                }
                Toast.makeText(this, MediaRecord.decodeString("") + targetLocation.getName(), Toast.LENGTH_LONG).show();
            }
        }

        if (resultCode == RESULT_OK && requestCode == REQUEST_PICK_FOLDER && data != null) {
            // Each selected position is read from the adapter and used as an index into `files`;
            // every chosen file is copied into the picked tree under its own name.
            List<Integer> selectedItemPositions = adapter.getSelectedPositions();
            List<String> paths = new ArrayList<>();

            DocumentFile targetLocation = DocumentFile.fromTreeUri(this, data.getData());
            for(int i = selectedItemPositions.size() - 1; i >= 0; i --){
                File file = files.get(selectedItemPositions.get(i));
                DocumentFile outfile = targetLocation.createFile(ConfigText.decode(""), file.getName());
                try {
                    copyFile(file, outfile);
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Ends selection mode once the copies are done.
            if(actionMode != null){
                actionMode.finish();
            }
            Toast.makeText(this, MediaRecord.decodeString("") + targetLocation.getName(), Toast.LENGTH_LONG).show();
        }

    }catch (Exception e){
        e.printStackTrace();
    }
    }

    /**
     * Sorts the adapter's list in place, then redraws every row, because item positions may all
     * have moved.
     */
    private void sortFiles(Comparator<File> comparator) {
        Collections.sort(adapter.files, comparator);
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the menu has no items.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    /**
     * Each call makes a new list and a new adapter, so any selection held by the previous adapter
     * is dropped.
     */
    final void loadFiles() {
        files = new ArrayList<>();
        File folder = this.getFilesDir();
        File home = new File(folder + ConfigText.decode(""));
        if (!home.exists()) {
            home.mkdirs();
        }
        File[] list = home.listFiles();
        // The directory listing is sorted with FileSortComparator before it is copied into
        // `files`, so list order and adapter positions follow that comparator.
        Arrays.sort(list, new FileSortComparator(this));
        for (int i = 0; i < list.length; i++) {
            files.add(list[i]);
        }

        adapter = new FileListAdapter(this, files);
        // In selection mode a tap toggles that row; otherwise it opens the sheet for
        // files.get(position).
        adapter.setPositionListener(position -> {
            if (actionMode != null) {
                enterSelection(position);
                return;
            }
            File file = files.get(position);
            showFileOptions(file);
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds a new sheet on every tap and stores it in bottomSheet, so the delete and save flows
     * can dismiss it later.
     */
    private void showFileOptions(File file) {
        View view = getLayoutInflater().inflate(R.layout.sheet_list, null);
        // Despite the view id, this row opens the file-info dialog.
        View doShare = view.findViewById(R.id.lyt_email);
        doShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showFileInfo(file);
            }
        });

        View doShareFile = view.findViewById(R.id.lyt_share);
        doShareFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareFileIntent = new Intent(Intent.ACTION_SEND);

                // The authority is the package name plus a decoded suffix; FileProvider requires
                // it to match a provider declared in the manifest.
                Uri fileURI = FileProvider.getUriForFile(MainActivityPdf.this, getApplicationContext().getPackageName() + MediaRecord.decodeString(""), file);
                shareFileIntent.setType(MediaRecord.decodeString(""));
                shareFileIntent.putExtra(Intent.EXTRA_STREAM, fileURI);
                startActivity(Intent.createChooser(shareFileIntent, MediaRecord.decodeString("")));
            }
        });

        View doRename = view.findViewById(R.id.lyt_rename);
        doRename.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showRenameDialog(file);
            }
        });

        View doDelete = view.findViewById(R.id.lyt_delete);
        doDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The sheet is closed before the confirmation dialog appears; confirmDelete also
                // dismisses it after deleting, guarded by a null check.
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                }
                confirmDelete(file);
            }
        });

        View doFolder = view.findViewById(R.id.lyt_copyTo);
        doFolder.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Set before the picker starts; the REQUEST_SAVE_FILE branch consumes it.
                pendingFile = file;
                try {
                    Intent pickIntent = new Intent(Intent.ACTION_OPEN_DOCUMENT_TREE);
                    startActivityForResult(pickIntent, REQUEST_SAVE_FILE);
                } catch (ActivityNotFoundException noAppException) {
                    Toast.makeText(MainActivityPdf.this, ConfigText.decode(""), Toast.LENGTH_SHORT).show();
                }
            }
        });

        View doOcr = view.findViewById(R.id.lyt_ocr);
        doOcr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the listed file's absolute path to ImageToPDF.
                launchImageToPdf(file.getAbsolutePath());
            }
        });

        View openFile = view.findViewById(R.id.lyt_openFile);
        openFile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent doShareAsIntent = new Intent(Intent.ACTION_VIEW);
                Uri fileURI = FileProvider.getUriForFile(getApplicationContext(), getApplicationContext().getPackageName() + MediaRecord.decodeString(""), file);
                doShareAsIntent.setDataAndType(fileURI, MediaRecord.decodeString(""));
                // The read grant lets the viewing app open the content URI; NO_HISTORY keeps the
                // viewer off the back stack.
                doShareAsIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                doShareAsIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                doShareAsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                startActivity(doShareAsIntent);
            }
        });

        bottomSheet = new BottomSheetDialog(this);
        bottomSheet.setContentView(view);
        bottomSheet.show();
        // On dismissal the whole list redraws, so changes made from the sheet, such as renames,
        // show up.
        bottomSheet.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The field is prefilled with the current name. If the old path ends with a decoded suffix,
     * that suffix is appended to the typed name. The target path is made by substituting the new
     * name into the absolute path and reading it back as a URI path. The list refreshes only when
     * renameTo returns true; a failure shows nothing.
     */
    public void showRenameDialog(File file) {
        AlertDialog.Builder alert = new AlertDialog.Builder(MainActivityPdf.this);

        View renameView = getLayoutInflater().inflate(R.layout.rename_layout, null);
        alert.setView(renameView);

        EditText editText = (EditText) renameView.findViewById(R.id.renameEditText2);
        editText.setText(file.getName());
        alert.setTitle(MediaRecord.decodeString(""));
        alert.setPositiveButton(ConfigText.decode(""), new DialogInterface.OnClickListener()   {
            public void onClick(DialogInterface dialog, int position) {
                String newName = editText.getText().toString();
                if (file.getAbsolutePath().endsWith(MediaRecord.decodeString(""))) {
                    newName += MediaRecord.decodeString("");
                }
                Uri to = Uri.parse(file.getAbsolutePath().replace(file.getName(), newName));
                File toFile = new File(to.getPath());
                if (file.renameTo(toFile)) {
                    adapter.notifyDataSetChanged();
                }

            }
        });

        alert.setNegativeButton(MediaRecord.decodeString(""), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
            }
        });

        AlertDialog alertDialog = alert.create();
        alertDialog.show();
    }

    /**
     * Checks one decoded permission and requests another, always with request code 2. When the
     * system says a rationale should be shown, a dialog appears first and the request is made only
     * from its button.
     */
    private void requestStoragePermission() {
        if (ContextCompat.checkSelfPermission(
                MainActivityPdf.this,
                ConfigText.decode("")
        ) != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(
                    this, MediaRecord.decodeString("")
            )) {
                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle(ConfigText.decode(""));
                alertDialog.setMessage((MediaRecord.decodeString("")));
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL, ConfigText.decode(""),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                ActivityCompat.requestPermissions(
                                        MainActivityPdf.this,
                                        new String[]{MediaRecord.decodeString("")},
                                        2
                                );
                            }
                        });
                alertDialog.show();
            } else {
                ActivityCompat.requestPermissions(
                        MainActivityPdf.this,
                        new String[]{MediaRecord.decodeString("")},
                        2
                );
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Walking from the last selection to the first means that, if positions arrive in ascending
     * order, each removeItem leaves the indices still to be visited unchanged.
     */
    final void deleteSelectedFiles() {
        List<Integer> selections = adapter.getSelectedPositions();
        for(int i = selections.size() - 1; i >= 0; i --){
            File file = files.get(selections.get(i));
            file.delete();
            adapter.removeItem(selections.get(i));
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Collects a content URI for every selected file into one list extra, grants read access, and
     * starts the share only if some activity can resolve it. The action mode ends either way, so
     * this must be called while actionMode is non-null.
     */
    final void shareSelectedFiles() {
        Intent shareIntent = ShareCompat.IntentBuilder.from(this).getIntent();
        shareIntent.setAction(ConfigText.decode(""));
        List<Integer> selections = adapter.getSelectedPositions();
        ArrayList<Uri> uris = new ArrayList<Uri>();
        for(int i = selections.size() - 1; i >= 0; i --){
            File file = files.get(selections.get(i));
            Uri uri = FileProvider.getUriForFile(this.getApplicationContext(), this.getApplicationContext().getPackageName() + MediaRecord.decodeString(""), file);
            uris.add(uri);
        }
        shareIntent.putParcelableArrayListExtra(ConfigText.decode(""), uris);
        shareIntent.setType(MediaRecord.decodeString(""));
        // Provide read access
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if (shareIntent.resolveActivity(this.getPackageManager()) != null) {
            this.startActivity(shareIntent);
        }

        // finish and destroy action mode
        actionMode.finish();
    }

    /**
     * The action is decoded and the write grant is added; the picked folder comes back through the
     * REQUEST_PICK_FOLDER branch.
     */
    final void pickFolder() {
        Intent pickIntent = new Intent(ConfigText.decode(""));
        pickIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        startActivityForResult(pickIntent, REQUEST_PICK_FOLDER);
    }

    /**
     * With an empty list the count stays 0 and selection mode ends; otherwise the title shows the
     * count, for example "5" for five rows.
     */
    final void selectAll() {
        adapter.selectAll();
        int count = adapter.getSelectedCount();
        if (count == 0){
            actionMode.finish();
        } else {
            actionMode.setTitle(String.valueOf(count) );
            actionMode.invalidate();
        }


    }

    /**
     * Deletion and ending the mode happen only on the positive button; cancelling keeps the
     * current selection.
     */
    public void showActionModeConfirm(ActionMode mode) {

        AlertDialog.Builder alert = new AlertDialog.Builder(MainActivityPdf.this);

        alert.setMessage(MediaRecord.decodeString(""));

        alert.setPositiveButton(ConfigText.decode(""), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                deleteSelectedFiles();
                mode.finish();
            }
        });

        alert.setNegativeButton(MediaRecord.decodeString(""), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
            }
        });

        alert.create().show();

    }

    /**
     * Copies in 1024-byte chunks until read returns -1 and writes only `length` bytes of each, so
     * a 2500-byte file goes as 1024, 1024 and 452. I/O errors are printed here and not rethrown,
     * so the callers' IOException handlers never run.
     */
    public void copyFile(File file, DocumentFile outfile) throws IOException {
        try {
            OutputStream os = MainActivityPdf.this.getContentResolver().openOutputStream(outfile.getUri());
            FileInputStream fis = new FileInputStream(file.getPath());
            byte[] buffer = new byte[1024];
            int length;
            while ((length = fis.read(buffer)) != -1) {
                os.write(buffer, 0, length);
            }
            fis.close();
            os.flush();
            os.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }


    }

    /**
     * Starts the support action mode only when none is active, then toggles the tapped row.
     */
    private void enterSelection(int position) {
        if (actionMode == null) {
            actionMode = startSupportActionMode(actionModeCallback);
        }
        updateSelection(position);
    }

    /**
     * When the last selection is toggled off, the count is 0 and the mode ends. Otherwise the
     * title becomes the count, and invalidate makes the action mode prepare its menu again.
     */
    void updateSelection(int position) {
        adapter.toggleSelection(position);
        int count = adapter.getSelectedCount();
        if (count == 0){
            actionMode.finish();
        } else {
            actionMode.setTitle(String.valueOf(count) );
            actionMode.invalidate();
        }
    }

    /**
     * Finds the adapter position with files.indexOf, which compares File paths, then removes that
     * item and dismisses any open sheet.
     */
    public void confirmDelete(File file) {
        AlertDialog.Builder alert = new AlertDialog.Builder(MainActivityPdf.this);

        alert.setMessage(ConfigText.decode(""));

        alert.setPositiveButton(MediaRecord.decodeString(""), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                file.delete();
                adapter.removeItem(files.indexOf(file));
                adapter.notifyDataSetChanged();
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                }
            }
        });

        alert.setNegativeButton(ConfigText.decode(""), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                // Canceled.
            }
        });

        alert.create().show();
    }

    /**
     * Built once, with no title, not cancelable and a transparent background; the progress views
     * are looked up here and reused by the progress methods below.
     */
    private void initProgressDialog() {
        progressDialog = new Dialog(MainActivityPdf.this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.progressdialog);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(progressDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        progressBar = progressDialog.findViewById(R.id.circularProgressBar);
        progressPercentage = progressDialog.findViewById(R.id.progressPercentage);
        progressDialog.getWindow().setAttributes(layoutParams);

    }

    /**
     * The maximum is set before progress is reset to 0, so the bar starts empty for the new run.
     */
    public void showProgress(int maximum){
        progressDialog.show();
        progressBar.setProgressMax(maximum);
        progressBar.setProgress(0);
    }

    /**
     * The percentage uses integer arithmetic, so value 3 of 12 gives 300/12 = 25, and 1 of 3 gives
     * 33 after truncation; maximum must not be 0.
     */
    public void updateProgress(int value, int maximum){
        progressBar.setProgress(value);
        int value2 = ((value * 100) / maximum);
        progressPercentage.setText(value2 + ConfigText.decode(""));
    }

    /**
     * Dismisses the dialog and resets both views for the next run, then opens the info dialog for
     * the produced file.
     */
    public void finishProgress(File pdf){
        progressDialog.dismiss();
        progressPercentage.setText(MediaRecord.decodeString(""));
        progressBar.setProgress(0);
        showFileInfo(pdf);
    }

    /**
     * The positive button shares the file through FileProvider with a read grant, and the negative
     * button only dismisses.
     */
    public void showFileInfo(File pdf) {
        //Create the dialog to show the file name and path
        AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
        builder1.setTitle(ConfigText.decode(""));
        builder1.setMessage(MediaRecord.decodeString("") + pdf.getAbsolutePath());
        builder1.setPositiveButton(
                ConfigText.decode(""),
                (dialog, which) -> {
                    //Share the PDF
                    Intent doShareAsIntent = new Intent(Intent.ACTION_SEND);
                    Uri fileURI = FileProvider.getUriForFile(this, getApplicationContext().getPackageName() + MediaRecord.decodeString(""), pdf);
                    doShareAsIntent.setType(MediaRecord.decodeString(""));
                    doShareAsIntent.putExtra(Intent.EXTRA_STREAM, fileURI);
                    doShareAsIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    startActivity(Intent.createChooser(doShareAsIntent, MediaRecord.decodeString("")));//End share intent
                }
        );

        builder1.setNegativeButton(
                MediaRecord.decodeString(""), (dialog, which) -> {dialog.dismiss();});

        AlertDialog dialog2 = builder1.create();
        dialog2.show();
    }

    /**
     * A cancelable full-screen dialog whose WebView loads a decoded address; the size settings are
     * applied before it is shown.
     */
    final void showPrivacyPolicy() {
        Dialog dialog;
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.privacy_layout);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        ImageButton bt_close = dialog.findViewById(R.id.bt_close);
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        WebView webView;
        webView = (WebView) dialog.findViewById(R.id.privacy_webview);
        webView.setVerticalScrollBarEnabled(true);
        webView.loadUrl(MediaRecord.decodeString(""));
        dialog.getWindow().setAttributes(layoutParams);
        dialog.show();

    }

    /**
     * The same dialog pattern, but sized to its content, with the window attributes applied after
     * show; its privacy button opens the policy dialog on top.
     */
    private void showAboutDialog() {
        Dialog dialog;

        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_about);
        dialog.setCancelable(true);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.copyFrom(dialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;

        ImageButton bt_close = dialog.findViewById(R.id.bt_close);
        bt_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        Button btPrivacy = dialog.findViewById(R.id.bt_privcy);
        btPrivacy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showPrivacyPolicy();
            }
        });

        dialog.show();
        dialog.getWindow().setAttributes(layoutParams);

    }

    /**
     * Any failure to start the view intent, such as no app handling the URI, is printed rather
     * than thrown.
     */
    public void openUrl(String url) {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
