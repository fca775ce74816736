/*
 * Collects images into a grid and turns them into a PDF, either by running a PdfCreationTask here
 * or by opening PdfCreater. Images arrive from a system picker or from the camera; camera shots
 * always pass through a CropImage step before they join the list. The static images list is
 * created in initRecyclerView and shared with ImageGridAdapter, so additions, crops and removals
 * made here or through the adapter all act on one list, which the task also receives.
 * onActivityResult tells results apart by request code, tempImagePath carries the camera's target
 * file across recreation, and the progress dialog is driven through showProgress, updateProgress
 * and dismissProgressDialog.
 */
package com.hj.classes.TheoryPapers.ImagesToPDF;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.filelist.FileInfo;
import com.hj.classes.TheoryPapers.filelist.GridSpacingDecoration;
import com.hj.classes.TheoryPapers.filelist.ImageGridAdapter;
import com.hj.classes.TheoryPapers.Utils.PdfCreationTask;
import com.hj.classes.TheoryPapers.Utils.RecyclerViewEmptySupport;
import com.hj.classes.TheoryPapers.Utils.SwipeCallback;
import com.hj.classes.TheoryPapers.Utils.ViewAnimator;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings;
import com.hj.classes.ZoomRio.keys.ErrorJsonKeys;
import com.mikhaellopez.circularprogressbar.CircularProgressBar;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ImageToPDF extends AppCompatActivity {
    /**
     * Request codes matched in onActivityResult: 42 for the picker, 1 for the camera and 265 for
     * PdfCreater; crop results use CropImage's own code.
     */
    private static final int PICK_IMAGES_REQUEST_CODE = 42;
    private static final int CAMERA_REQUEST_CODE = 1;
    public static final String EMPTY_STRING = "";
    /**
     * Replaced by a new empty list on every onCreate; the same object is handed to the adapter and
     * to PdfCreationTask, so both see every change made through either.
     */
    public static ArrayList<FileInfo> images;
    private static final int PDF_REQUEST_CODE = 265;
    private RecyclerViewEmptySupport recyclerView;
    private TextInputLayout textInputLayout;
    ImageGridAdapter imageAdapter;
    public ItemTouchHelper itemTouchHelper;
    Comparator<FileInfo> sortComparator = null;

    /**
     * Holds this instance and is assigned late in onCreate; startConversion uses it as the task's
     * activity.
     */
    ImageToPDF activity;
    ActionMode actionMode;
    private ActionModeCallback actionModeCallback;
    private EditText editText;
    private View view;
    /**
     * When -1, a crop result is added as a new image; any other value is treated as an index into
     * images whose URI the crop replaces.
     */
    int editingPosition = -1;
    boolean fabExpanded = false;
    private boolean enabled = false;
    private boolean completed = false;
    private FloatingActionButton convertFabButton;
    private Dialog progressDialog;
    private CircularProgressBar progressBar;
    private TextView progressPercentage;
    FloatingActionButton addFilesFabButton;
    private FloatingActionButton addCameraFabButton;
    private FloatingActionButton addFabButton;
    private FloatingActionButton collageFabButton;
    private CoordinatorLayout coordinatorLayout;
    private TextView label;
    private MenuItem menuItem;
    LinearLayout parentFloatButtonLayout;
    SharedPreferences preferences;
    SharedPreferences.Editor preferencesEditor;
    /**
     * Absolute path of the file the camera is asked to write; it is read back when the camera
     * result arrives and saved in onSaveInstanceState.
     */
    private String tempImagePath;
    AppCompatCheckBox checkBox;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Any exception thrown during setup is printed and swallowed, so the steps after the
        // failing one do not run.
        try {
            super.onCreate(savedInstanceState);
            // Restores the camera target path so a photo taken while this activity was destroyed
            // can still be found on return.
            if (savedInstanceState != null) {
                tempImagePath = savedInstanceState.getString("tempImagePath");
            }
            setContentView(R.layout.activity_image_to_pdf);
            preferencesEditor = getSharedPreferences("", MODE_PRIVATE).edit();
            preferences = getSharedPreferences("", MODE_PRIVATE);
            // The action bar title is read from preferences and is null when the key has not been
            // stored.
            String num = preferences.getString(MeetingStrings.getString(""), null);

            ActionBar actionBar = getSupportActionBar();
            assert actionBar != null;

            actionBar.setTitle(num);
            actionBar.setDisplayHomeAsUpEnabled(true);

            // Must run before anything adds an image, because it creates the images list and the
            // adapter that addImage notifies.
            initRecyclerView();
            initViews();
            convertFabButton = findViewById(R.id.converttopdf);
            convertFabButton.setOnClickListener(new ImageToPdfClickListener(this));

            // An extra on the launching intent decides whether the picker or the camera opens at
            // once; if it matches neither, the grid starts empty.
            if(getIntent().getStringExtra(ErrorJsonKeys.getString("")).equals(MeetingStrings.getString(""))){
                pickImages();
            }else if(getIntent().getStringExtra(ErrorJsonKeys.getString("")).equals(ErrorJsonKeys.getString(""))){
                launchCamera();
            }

            // These fields are set after the picker or camera is launched; that is enough because
            // the launched screen's result is delivered later, after onCreate has finished.
            activity=this;
            initProgressDialog();
            actionModeCallback = new ActionModeCallback(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * On API 33 and above the camera intent is sent with no runtime permission check; below that,
     * a missing permission triggers requestCameraPermission and nothing is launched. If no app
     * resolves the intent, nothing happens either way.
     */
    public void launchCamera() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            Intent takePictureIntent = new Intent(ErrorJsonKeys.getString(""));
            if (takePictureIntent.resolveActivity(getPackageManager()) != null)
            {
                String filepath = getCacheDir().toString();
                tempImagePath = filepath + MeetingStrings.getString("");
                File file = new File(tempImagePath);
                // mkdirs builds the whole directory chain under the cache directory if it is
                // absent.
                if (!file.exists()) file.mkdirs();
                // Adding the current time in milliseconds gives each shot its own file name, so an
                // earlier photo is not overwritten.
                tempImagePath = filepath + ErrorJsonKeys.getString("") + System.currentTimeMillis() + MeetingStrings.getString("");
                // The authority is the package name plus a suffix and must match a FileProvider
                // declared by the app, or getUriForFile throws IllegalArgumentException.
                Uri photoUri = FileProvider.getUriForFile(this, new StringBuilder().insert(0, getPackageName()).append(ErrorJsonKeys.getString("")).toString(), new File(tempImagePath));
                // Passes the content URI to the camera app, which writes the picture into
                // tempImagePath rather than returning it in the result intent.
                takePictureIntent.putExtra(MeetingStrings.getString(""), photoUri);
                startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE);
            }
        }
        else
        {
            if (ContextCompat.checkSelfPermission(this, ErrorJsonKeys.getString("")) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission();
                return; // Permission not granted.
            }

            Intent takePictureIntent = new Intent(MeetingStrings.getString(""));

            if (takePictureIntent.resolveActivity(getPackageManager()) != null)
            {
                String filepath = getCacheDir().toString();
                tempImagePath = filepath + ErrorJsonKeys.getString("");
                File file = new File(tempImagePath);
                if (!file.exists()) file.mkdirs();
                tempImagePath = filepath + MeetingStrings.getString("") + System.currentTimeMillis() + ErrorJsonKeys.getString("");
                Uri photoUri = FileProvider.getUriForFile(this, new StringBuilder().insert(0, getPackageName()).append(MeetingStrings.getString("")).toString(), new File(tempImagePath));
                takePictureIntent.putExtra(ErrorJsonKeys.getString(""), photoUri);
                startActivityForResult(takePictureIntent, CAMERA_REQUEST_CODE);
            }
        }
    }
    /**
     * Shows an explanation dialog, with a neutral button handled by OpenUriDialogClickListener,
     * when the system says a rationale is due; otherwise it asks directly with request code 2.
     */
    private void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, ErrorJsonKeys.getString("")) != PackageManager.PERMISSION_GRANTED)
        {
            // Permission is not granted; explain first if the system asks for it
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, MeetingStrings.getString(""))) {
                AlertDialog alertDialog = new AlertDialog.Builder(this).create();
                alertDialog.setTitle(ErrorJsonKeys.getString(""));
                alertDialog.setMessage(MeetingStrings.getString(""));
                alertDialog.setButton(AlertDialog.BUTTON_NEUTRAL,ErrorJsonKeys.getString(""),
                        new OpenUriDialogClickListener(this));
                alertDialog.show();
            } else {
                // No explanation needed; request the permission
                ActivityCompat.requestPermissions(this,
                        new String[]{MeetingStrings.getString("")},
                        2);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // The blocks below are independent ifs, and each checks its own request code, so only the
        // matching block acts on a result.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PICK_IMAGES_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // A multi-item pick arrives as ClipData and a single pick as getData; either way
                // each URI is wrapped in a FileInfo and appended in the order returned.
                if (data.getClipData() != null) {
                    int count = data.getClipData().getItemCount();
                    for (int i = 0; i < count; i++) {
                        Uri imageUri = data.getClipData().getItemAt(i).getUri();
                        FileInfo mInfo = new FileInfo(imageUri, this);
                        addImage(mInfo);
                    }
                } else if (data.getData() != null) {
                    Uri imageUri = data.getData();
                    FileInfo mInfo = new FileInfo(imageUri, this);
                    addImage(mInfo);
                }
            }
        }
        // Crop results come both from camera shots sent to CropImage below and from any other crop
        // started with this activity.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                Uri resultUri = result.getUri();
                // Example: with editingPosition 2, the third image's URI is replaced and only that
                // cell is redrawn; with -1 the cropped image is appended at the end.
                if (editingPosition != -1) {
                    images.get(editingPosition).setUri(resultUri);
                    imageAdapter.notifyItemChanged(editingPosition);
                } else {
                    FileInfo info = new FileInfo(resultUri, getApplicationContext());
                    addImage(info);
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Exception error = result.getError();
            }
        }
        // A camera success only hands the saved file to the cropper; the image joins the list
        // later, when the crop result comes back through the block above.
        if (requestCode == CAMERA_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            File f = new File(tempImagePath);
            // If the camera reported success but no file exists at tempImagePath, the shot is
            // ignored.
            if (f.exists()) {
                Uri photoUri = FileProvider.getUriForFile(this, new StringBuilder().insert(0, getPackageName()).append(MeetingStrings.getString("")).toString(), new File(tempImagePath));
                CropImage.activity(photoUri).start(this);
            }
        }
        // A successful return from PdfCreater closes this screen with RESULT_OK; any other result
        // leaves the grid open.
        if(requestCode == PDF_REQUEST_CODE){
            if(resultCode == RESULT_OK) {
                finishWithResult();
            }
        }
    }

    /**
     * Refuses to run with an empty list and shows a toast instead of starting a task.
     */
    final void startConversion() {
        if (images.size() < 1) {
            Toast.makeText(this, ErrorJsonKeys.getString(""), Toast.LENGTH_LONG).show();
            return;
        }
        int theme = preferences.getInt(MeetingStrings.getString(""), 0);
        long time = preferences.getLong(ErrorJsonKeys.getString(""), 0);
        // The name is a prefix, the stored time, a separator and the stored theme number; when
        // neither value has been saved, both parts read 0.
        String fileName = new StringBuilder().insert(0,MeetingStrings.getString("")).append(time).append(ErrorJsonKeys.getString("")).append(theme).toString();

        // As in launchCamera, API 33 and above skip the permission check; older versions fall back
        // to requestCameraPermission and return without converting.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
        {
            // The task gets the shared images list; orientation, margin, size, password and
            // quality are all set before execute starts it.
            PdfCreationTask task = new PdfCreationTask(activity, images, fileName, null);

            task.setOrientation(MeetingStrings.getString(""));
            task.setPageMargin(ErrorJsonKeys.getString(""));
            task.setPageSize(MeetingStrings.getString(""));
            task.setPassword("");
            task.setQuality("");

            task.execute();
        }
        else
        {
            if (ContextCompat.checkSelfPermission(activity, MeetingStrings.getString("")) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission();
                return; // Permission not granted.
            }
            PdfCreationTask task = new PdfCreationTask(activity, images, fileName, null);

            task.setOrientation(ErrorJsonKeys.getString(""));
            task.setPageMargin(MeetingStrings.getString(""));
            task.setPageSize(ErrorJsonKeys.getString(""));
            task.setPassword("");
            task.setQuality("");

            task.execute();
        }
    }

    /**
     * Resets the bar and the label so the next showProgress starts from zero; a true flag also
     * ends this screen with RESULT_OK.
     */
    public void dismissProgressDialog(Boolean flag) {
        progressDialog.dismiss();
        progressPercentage.setText(MeetingStrings.getString(""));
        progressBar.setProgress(0);
        if (flag) {
            finishWithResult();
        }
    }

    private void initViews() {
        addCameraFabButton = findViewById(R.id.addCameraFAB);
        addFilesFabButton = findViewById(R.id.addFilesFAB);
        parentFloatButtonLayout = findViewById(R.id.parentfloatbutton);
        // The files button starts hidden, while the other buttons keep their layout visibility.
        ViewAnimator.hideImmediately(addFilesFabButton);

        coordinatorLayout = findViewById(R.id.myCoordinatorLayout);
        addFabButton = findViewById(R.id.fabadd);
        collageFabButton = findViewById(R.id.collageit);

        // Each floating button gets its own listener object, built with this activity.
        addFabButton.setOnClickListener(new ToggleTintListener(this));

        addFilesFabButton.setOnClickListener(new ImageToPdfStartClickListener(this));
        addCameraFabButton.setOnClickListener(new ImageToPdfStartListener(this));
        collageFabButton.setOnClickListener(new ImageToPdfRunListener(this));
    }

    /**
     * The dialog cannot be cancelled by the user, so it stays up until dismissProgressDialog is
     * called; its window is transparent and sized to wrap its content.
     */
    private void initProgressDialog() {
        progressDialog = new Dialog(this);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(R.layout.progressdialog);
        progressDialog.setCancelable(false);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        // The window's current attributes are copied first so that only width and height change
        // when they are applied again at the end.
        layoutParams.copyFrom(progressDialog.getWindow().getAttributes());
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        progressBar = progressDialog.findViewById(R.id.circularProgressBar);
        progressPercentage = progressDialog.findViewById(R.id.progressPercentage);
        progressDialog.getWindow().setAttributes(layoutParams);
    }

    /**
     * max fixes the bar's range; updateProgress must later be given the same max so the bar and
     * the percentage agree.
     */
    public void showProgress(int max) {
        progressDialog.show();
        progressBar.setProgressMax(max);
        progressBar.setProgress(0);
    }

    /**
     * Converts density-independent pixels to pixels and rounds; for example, 2 dp on a 2.0-density
     * screen gives 4 px.
     */
    public static int dpToPx(Context c, int dp) {
        Resources r = c.getResources();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                dp, r.getDisplayMetrics()));
    }

    private void initRecyclerView() {
        images = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setEmptyView(findViewById(R.id.toDoEmptyView));
        // Uses three columns, matching the column count given to GridSpacingDecoration, with 2 dp
        // gaps between cells.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // With no item animator, insertions, swaps and removals show at once without animation.
        recyclerView.setItemAnimator(null);
        recyclerView.addItemDecoration(new GridSpacingDecoration(3, dpToPx(this, 2), true));
        recyclerView.setHasFixedSize(true);
        recyclerView.addOnScrollListener(new FabScrollListener(this));
        imageAdapter = new ImageGridAdapter(this, images);
        recyclerView.setAdapter(imageAdapter);
        imageAdapter.setFileItemListener(new ImageItemClickListener(this));
        imageAdapter.setTouchStartListener(new ItemDragStartCallback(this));
        // The swipe callback works directly on the adapter, so swipes and drags change the shared
        // images list.
        SwipeCallback mSwipeCallback = new SwipeCallback(imageAdapter);
        itemTouchHelper = new ItemTouchHelper(mSwipeCallback);
        itemTouchHelper.attachToRecyclerView(recyclerView);
    }

    /**
     * Selects every item and then either ends the action mode when nothing is selected (the list
     * is empty) or shows the count as the title.
     */
    final void refreshActionMode() {
        imageAdapter.selectAll();
        int count = imageAdapter.getSelectedCount();
        if (count == 0) {
            actionMode.finish();
        } else {
            actionMode.setTitle(String.valueOf(count));
            actionMode.invalidate();
        }
    }

    /**
     * Opens PdfCreater only when at least one image exists; its result is handled under
     * PDF_REQUEST_CODE.
     */
    final void openPdfCreator() {
        if (images.size() < 1) {
            Toast.makeText(this, MeetingStrings.getString(""), Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(getApplicationContext(), PdfCreater.class);
        startActivityForResult(intent, PDF_REQUEST_CODE);
    }

    // Removes the selected items, last position first so earlier indices stay valid
    final void deselectAll() {
        List<Integer> selectedPositions = imageAdapter.getSelectedPositions();
        for (int i = selectedPositions.size() - 1; i >= 0; i--) {
            imageAdapter.removeItem(selectedPositions.get(i));
        }

        // A full refresh follows all the removals, because several positions may have shifted.
        imageAdapter.notifyDataSetChanged();

    }

    /**
     * Sends two MIME types in an array extra and a true flag in another extra; the result returns
     * under PICK_IMAGES_REQUEST_CODE, where both single and multiple picks are handled.
     */
    public void pickImages() {
        Intent intent = new Intent(ErrorJsonKeys.getString(""));
        intent.setType(MeetingStrings.getString(""));
        String[] mimeTypes = {ErrorJsonKeys.getString(""), MeetingStrings.getString("")};
        intent.putExtra(ErrorJsonKeys.getString(""), mimeTypes);
        intent.putExtra(MeetingStrings.getString(""), true);
        startActivityForResult(intent, PICK_IMAGES_REQUEST_CODE);
    }

    /**
     * Toggles one position; when this leaves no selection the action mode ends, otherwise the
     * count becomes the title and invalidate refreshes the action mode's menu.
     */
    private void updateSelection(int position) {
        imageAdapter.toggleSelection(position);
        int count = imageAdapter.getSelectedCount();
        if (count == 0) {
            actionMode.finish();
        } else {
            actionMode.setTitle(String.valueOf(count));
            actionMode.invalidate();
        }
    }

    // the camera writes its photo to tempImagePath; it is kept for when this screen is made again to take the result
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("tempImagePath", tempImagePath);
    }

    /**
     * Returns an empty data intent with RESULT_OK; it is reached from a successful PdfCreater
     * result and from dismissProgressDialog(true).
     */
    public void finishWithResult() {
        Intent data = new Intent();
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the up arrow in the action bar behave exactly like the back button.
        onBackPressed();
        return true;
    }

    /**
     * The first selection starts the support action mode with the shared callback, and later
     * selections reuse it.
     */
    final void selectItem(final int currentPosition) {
        if (actionMode == null) {
            actionMode = startSupportActionMode(actionModeCallback);
        }
        updateSelection(currentPosition);
    }

    private void addImage(FileInfo info) {
        images.add(info);
        // Only the new last index is notified; for example, adding to a list of 4 notifies
        // position 4.
        imageAdapter.notifyItemInserted(images.size() - 1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    private void sortImages(Comparator<FileInfo> comparator) {
        Collections.sort(imageAdapter.items, comparator);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return true;
    }

    public void updateProgress(final int progress, final int max) {
        progressBar.setProgress(progress);
        // Integer division truncates the percentage: progress 3 of max 8 gives 300 / 8 = 37; max
        // must be nonzero or the division throws ArithmeticException.
        int progressInPercent = progress * 100 / max;
        progressPercentage.setText(progressInPercent + ErrorJsonKeys.getString(""));
    }
}
