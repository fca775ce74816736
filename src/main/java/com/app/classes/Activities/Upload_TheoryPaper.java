/*
 * Shows one PDF answer sheet inside the activity and lets the user pick a file, upload it, delete
 * it and mark the whole set as submitted. onCreate must run first: it opens the SharedPreferences
 * file that every other method reads ids and a token from. It also applies the saved language and
 * keeps the Resources that all toasts and dialog texts come from. Each network method builds its
 * own OkHttp client and Retrofit instance and enqueues an asynchronous call with a listener class
 * that is given this activity. The handle methods take a response body as a string, parse it as
 * JSON and write a ContentItem to DatabaseHelper with a fixed or returned version number.
 */
package com.app.classes.Activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.R;
import com.github.angads25.filepicker.model.DialogConfigs;
import com.github.angads25.filepicker.model.DialogProperties;
import com.github.angads25.filepicker.view.FilePickerDialog;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.github.ybq.android.spinkit.style.Circle;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hj.classes.Models.ContentItem;
import com.hj.classes.ModuleDownload.ContentListActivity1;
import com.hj.classes.Network.ApiService;
import com.hj.classes.TheoryPapers.ImagesToPDF.MainActivityPdf;
import com.hj.classes.TheoryPapers.TouchUtils.DeveloperOptionKeys;
import com.hj.classes.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;
import com.shockwave.pdfium.PdfDocument;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The activity listens to its own PDFView: loadPdf registers it for page changes, load completion
 * and page errors.
 */
public class Upload_TheoryPaper extends AppCompatActivity implements OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener {
    /**
     * Used as the SharedPreferences file name, as the Retrofit base URL and as the fallback
     * language.
     */
    public static final String EMPTY_TEXT = "";
    private static final String PLACEHOLDER_TEXT = "";
    FirebaseCrashlytics crashlytics;
    String pendingPath;
    DatabaseHelper repository;
    /**
     * uploadedFileName holds the server's file name only while handleUploadResult stores it, and
     * is cleared right after. selectedFilePath holds the saved language value that is passed to
     * changeLocale and applyLocale.
     */
    String uploadedFileName, selectedFilePath;
    FilePickerDialog filePickerDialog;
    /**
     * Path of the PDF shown. It is read in onCreate, used as the record label after an upload, and
     * deleted from disk by handleDeleteResponse.
     */
    String answerSheetPath;
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;
    Context appContext;
    PDFView pdfView;
    public boolean isBusy = false;
    public ProgressDialog progressDialog, waitDialog;
    String documentTitle;
    Uri documentUri;
    ProgressBar progressBar;
    Dialog instructionDialog;
    /**
     * uploadStatus and deleteStatus keep the last status ints parsed by handleFileUploadedFlag and
     * handleDeleteResponse.
     */
    int answerCount, uploadStatus, deleteStatus;
    /**
     * Attempt number from the upload response, stored as the record version and reset to 0 once
     * saved.
     */
    int attempt;
    Resources resources;
    Dialog messageDialog;
    public String statusText;
    public String sessionToken;
    public Locale locale;
    public ProgressDialog loadingDialog, uploadDialog;
    /**
     * Zero-based index of the page last reported by onPageChanged.
     */
    Integer currentPage = 0;
    /**
     * Builds a non-cancelable instruction dialog from the browse_instruction layout and gives each
     * of its four buttons its own listener object holding this activity. A missing view or any
     * other failure is caught and printed, and the dialog is then not shown.
     */
    public void showInstructionDialog() {
        try {
            instructionDialog = new Dialog(Upload_TheoryPaper.this, R.style.Theme_AppCompat_Dialog);
            instructionDialog.setCancelable(false);
            instructionDialog.setContentView(com.hj.classes.R.layout.browse_instruction);

            instructionDialog = new Dialog(this);
            instructionDialog.setCancelable(false);
            instructionDialog.setContentView(com.hj.classes.R.layout.browse_instruction);

            Button ok = instructionDialog.findViewById(com.hj.classes.R.id.login_btn_ok);
            ok.setOnClickListener(new UploadTheoryPaperDismissListener(this));

            Button cam_ok = instructionDialog.findViewById(com.hj.classes.R.id.cam_btn_ok);
            cam_ok.setOnClickListener(new UploadTheoryPaperClickListener2(this));

            Button internal_btn_ok = instructionDialog.findViewById(com.hj.classes.R.id.internal_btn_ok);
            internal_btn_ok.setOnClickListener(new UploadPaperClickListener(this));
            Button external_btn_ok = instructionDialog.findViewById(com.hj.classes.R.id.external_btn_ok);
            external_btn_ok.setOnClickListener(new SubmitClickListener(this));
            instructionDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void onPageError(int page, Throwable t) {
        Log.e("", com.hj.classes.Models.Account2.decodeText2("")+page);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            // Keeps the display on while this activity is visible.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
            super.onCreate(savedInstanceState);
            // Editor and reader point to the same private preferences file (mode 0), so values
            // written by changeLocale and applyLocale are visible to later reads.
            prefsEditor = getSharedPreferences(EMPTY_TEXT, 0).edit();
            prefs = getSharedPreferences(EMPTY_TEXT, 0);
            selectedFilePath = prefs.getString(DeveloperOptionKeys.decodeText(""), null);
            // With no saved language, the empty fallback is stored before the normal path below
            // applies it again.
            if (selectedFilePath == null) {
                selectedFilePath = EMPTY_TEXT;
                changeLocale(EMPTY_TEXT);
            }
            changeLocale(selectedFilePath);
            // The returned context is the one whose Resources carry the chosen locale. Later
            // strings must come from resources, not from getResources().
            appContext = applyLocale(this, selectedFilePath);
            resources = appContext.getResources();
            // The layout is inflated after the base context configuration has been changed by
            // changeLocale.
            setContentView(com.hj.classes.R.layout.paper_upload);

            Date today = new Date();
            // The date is formatted in Locale.ENGLISH, so the Crashlytics value does not depend on
            // the user's chosen language.
            SimpleDateFormat sdf =
                    new SimpleDateFormat(com.hj.classes.Models.Account2.decodeText2(""), Locale.ENGLISH);
            String dateString = sdf.format(today);
            String sessionToken = prefs.getString(DeveloperOptionKeys.decodeText(""), null);
            String loginUser = prefs.getString(com.hj.classes.Models.Account2.decodeText2(""), null);
            // The id is stored as a long with default 0, so a missing value is reported as the
            // string "0".
            String userIdentifier = String.valueOf(prefs.getLong(DeveloperOptionKeys.decodeText(""), 0));
            crashlytics = FirebaseCrashlytics.getInstance();
            crashlytics.setUserId(userIdentifier);
            // Java assertions are normally disabled at runtime, so these lines do not stop a null
            // token or user name.
            assert sessionToken != null;
            crashlytics.setCustomKey(com.hj.classes.Models.Account2.decodeText2(""), sessionToken);
            assert loginUser != null;
            crashlytics.setCustomKey(DeveloperOptionKeys.decodeText(""), loginUser);
            crashlytics.setCustomKey(EMPTY_TEXT, true);
            crashlytics.setCustomKey(com.hj.classes.Models.Account2.decodeText2(""), dateString);
            repository = new DatabaseHelper(Upload_TheoryPaper.this);

            pdfView = findViewById(com.hj.classes.R.id.pdfView);
            progressBar = findViewById(com.hj.classes.R.id.progressBar);

            // A SpinKit Circle replaces the default spinner drawable of the indeterminate
            // ProgressBar.
            Circle cir = new Circle();
            progressBar.setIndeterminateDrawable(cir);

            int activeCount = prefs.getInt(DeveloperOptionKeys.decodeText(""), 0);
            long moduleKey = prefs.getLong(com.hj.classes.Models.Account2.decodeText2(""), 0);
            long assignid = prefs.getLong(DeveloperOptionKeys.decodeText(""), 0);
            long questionid = prefs.getLong(com.hj.classes.Models.Account2.decodeText2(""), 0);
            answerSheetPath = prefs.getString(DeveloperOptionKeys.decodeText(""), null);
            // A PDF is loaded only when a path was saved earlier. Otherwise the viewer stays empty
            // until a file is chosen.
            if (answerSheetPath != null) {
                loadPdf(answerSheetPath);
            }
            // Each of the three buttons gets its own listener class, which is passed this activity
            // so it can call the public methods below.
            Button btnPaperSelect = findViewById(com.hj.classes.R.id.btnAddPhots);
            btnPaperSelect.setOnClickListener(new UploadPdfClickListener(this));

            Button deletePdfButton = findViewById(com.hj.classes.R.id.delete_ans_sheet);
            deletePdfButton.setOnClickListener(new UploadAnswerSheetClickListener(this));

            Button submitAllButton = findViewById(com.hj.classes.R.id.btnuploadCompleteImages);
            submitAllButton.setOnClickListener(new UploadTheoryPaperClickListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public void loadComplete(int nbPages) {
        PdfDocument.Meta metaInfo = pdfView.getDocumentMeta();
        Log.e("", DeveloperOptionKeys.decodeText("")+ metaInfo.getTitle());
        Log.e("", com.hj.classes.Models.Account2.decodeText2("")+ metaInfo.getAuthor());
        Log.e("", DeveloperOptionKeys.decodeText("")+ metaInfo.getSubject());
        Log.e("", com.hj.classes.Models.Account2.decodeText2("")+ metaInfo.getKeywords());
        Log.e("", DeveloperOptionKeys.decodeText("")+ metaInfo.getCreator());
        Log.e("", com.hj.classes.Models.Account2.decodeText2("")+ metaInfo.getProducer());
        Log.e("", DeveloperOptionKeys.decodeText("")+ metaInfo.getCreationDate());
        Log.e("", com.hj.classes.Models.Account2.decodeText2("")+ metaInfo.getModDate());
        addBookmarks(pdfView.getTableOfContents(), DeveloperOptionKeys.decodeText(""));
    }
    @Override
    public void onPageChanged(int page, int pageCount) {
        currentPage = page;
        setTitle(String.format(com.hj.classes.Models.Account2.decodeText2(""), documentTitle, page + 1, pageCount));
    }

    // Logs the bookmark tree recursively, extending the prefix for each nesting level
    public void addBookmarks(List<PdfDocument.Bookmark> bookmarks, String sep) {
        // An empty bookmark list logs nothing and ends that branch of the recursion.
        for (PdfDocument.Bookmark b : bookmarks) {
            Log.e("", String.format(com.hj.classes.Models.Account2.decodeText2(""), sep, b.getTitle(), b.getPageIdx()));
            if (b.hasChildren()) {
                addBookmarks(b.getChildren(), sep + DeveloperOptionKeys.decodeText(""));
            }
        }
    }
    /**
     * Parses data2, takes one field from it and sends it back with the course and section ids and
     * the fixed value 3. These go in an inner object, wrapped with the user int in an outer
     * object. A malformed body throws before any request is made; the exception is printed and the
     * progress bar keeps the state set here.
     */
    public void uploadPaper(String data2) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            JSONObject dataOb = new JSONObject(data2);
            // optString returns an empty string when the field is missing, so a request is still
            // sent in that case.
            String reference = dataOb.optString(com.hj.classes.Models.Account2.decodeText2(""));
            JSONObject root = new JSONObject();
            int userCount = prefs.getInt(DeveloperOptionKeys.decodeText(""), 0);
            long courseId = prefs.getLong(com.hj.classes.Models.Account2.decodeText2(""), 0);
            long sectionId = prefs.getLong(DeveloperOptionKeys.decodeText(""), 0);
            root.put(com.hj.classes.Models.Account2.decodeText2(""), reference);
            root.put(DeveloperOptionKeys.decodeText(""), 3);
            root.put(com.hj.classes.Models.Account2.decodeText2(""), courseId);
            root.put(DeveloperOptionKeys.decodeText(""), sectionId);
            JSONObject packet2 = new JSONObject();
            packet2.put(com.hj.classes.Models.Account2.decodeText2(""), userCount);
            packet2.put(DeveloperOptionKeys.decodeText(""), root);
            String session = prefs.getString(com.hj.classes.Models.Account2.decodeText2(""), null);
            // Both the connect and the read timeout are five minutes.
            OkHttpClient.Builder networkClient = new OkHttpClient.Builder();
            networkClient.connectTimeout(5, TimeUnit.MINUTES);
            networkClient.readTimeout(5, TimeUnit.MINUTES);
            networkClient.build();
            // The Scalars converter is added before Gson because Retrofit tries converters in the
            // order they were added, so String bodies and results are handled as plain text.
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(EMPTY_TEXT)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(networkClient.build())
                    .build();
            ApiService api = retrofit.create(ApiService.class);
            // The header is a prefix joined with the saved session. A missing session becomes the
            // text "null" through Java string concatenation.
            api.submitPaperRequest(packet2.toString(), DeveloperOptionKeys.decodeText("") + session)
                    .enqueue(new UploadPaperCallback(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Continues only when the count field in the response is non-zero. optInt gives 0 for a
     * missing or non-numeric field, which leads to the "record not found" toast instead of a
     * request.
     */
    public void fetchRecordDetails(String data) {
        try {
            JSONObject json = new JSONObject(data);
            int itemCountInt = json.optInt(com.hj.classes.Models.Account2.decodeText2(""));
            if (itemCountInt != 0) {
                progressBar.setVisibility(View.VISIBLE);
                // The request body carries only the client id from preferences, default 0.
                int clientId = prefs.getInt(DeveloperOptionKeys.decodeText(""), 0);
                JSONObject payload = new JSONObject();
                payload.put(com.hj.classes.Models.Account2.decodeText2(""), clientId);
                String accessToken = prefs.getString(DeveloperOptionKeys.decodeText(""), null);
                OkHttpClient.Builder client = new OkHttpClient.Builder();
                client.connectTimeout(5, TimeUnit.MINUTES);
                client.readTimeout(5, TimeUnit.MINUTES);
                client.build();
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(EMPTY_TEXT)
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client.build())
                        .build();
                ApiService api = retrofit.create(ApiService.class);
                api.retrieveExamAttempt(payload.toString(), com.hj.classes.Models.Account2.decodeText2("")+ accessToken)
                        .enqueue(new UploadResponseCallback2(this));
            } else {
                Toast.makeText(getApplicationContext(),resources.getString(com.hj.classes.R.string.MainActivity_Record_not_found), Toast.LENGTH_LONG).show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * Sends an inner object with a JSON null field, the fixed value 1 and the module and
     * assignment references, wrapped with the account id. There is no progress bar change here,
     * unlike the other request methods.
     */
    public void submitPaperStatus()
    {
        try {
            int accountId = prefs.getInt(com.hj.classes.Models.Account2.decodeText2(""), 0);
            long moduleReference = prefs.getLong(DeveloperOptionKeys.decodeText(""), 0);
            long assignReference = prefs.getLong(com.hj.classes.Models.Account2.decodeText2(""), 0);
            JSONObject contentObject = new JSONObject();
            // JSONObject.NULL keeps the key in the output with a null value; put with a Java null
            // would remove the key.
            contentObject.put(DeveloperOptionKeys.decodeText(""), JSONObject.NULL);
            contentObject.put(com.hj.classes.Models.Account2.decodeText2(""), 1);
            contentObject.put(DeveloperOptionKeys.decodeText(""), moduleReference);
            contentObject.put(com.hj.classes.Models.Account2.decodeText2(""), assignReference);
            JSONObject apiParameters = new JSONObject();
            apiParameters.put(DeveloperOptionKeys.decodeText(""), accountId);
            apiParameters.put(com.hj.classes.Models.Account2.decodeText2(""), contentObject);
            String authToken = prefs.getString(DeveloperOptionKeys.decodeText(""), null);
            OkHttpClient.Builder networkClient = new OkHttpClient.Builder();
            networkClient.connectTimeout(5, TimeUnit.MINUTES);
            networkClient.readTimeout(5, TimeUnit.MINUTES);
            networkClient.build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(EMPTY_TEXT)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(networkClient.build())
                    .build();
            ApiService apiInterface = retrofit.create(ApiService.class);
            apiInterface.updateExamAttemptTertiary(apiParameters.toString(), com.hj.classes.Models.Account2.decodeText2("")+ authToken)
                    .enqueue(new UploadTheoryPaperCallback(this));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Reads the nested result object of an upload response. If it is missing, getJSONObject
     * throws, the exception is printed and nothing is saved.
     */
    public void handleUploadResult(String content2) {
        try {
            JSONObject response = new JSONObject(content2);
            JSONObject output = response.getJSONObject(DeveloperOptionKeys.decodeText(""));
            // optString never returns null here; it gives an empty string when the field is
            // absent, so the isEmpty check alone decides which branch runs.
            uploadedFileName = output.optString(com.hj.classes.Models.Account2.decodeText2(""));
            attempt = output.optInt(DeveloperOptionKeys.decodeText(""));
            if (uploadedFileName != null && !uploadedFileName.isEmpty()) {
                long sessionid = prefs.getLong(com.hj.classes.Models.Account2.decodeText2(""), 0);
                long clientId = prefs.getLong(DeveloperOptionKeys.decodeText(""), 0);
                int course = prefs.getInt(com.hj.classes.Models.Account2.decodeText2(""), 0);
                int user = prefs.getInt(DeveloperOptionKeys.decodeText(""), 0);
                long assetid = prefs.getLong(com.hj.classes.Models.Account2.decodeText2(""), 0);
                long questionid = prefs.getLong(DeveloperOptionKeys.decodeText(""), 0);
                // The record links the local PDF path (label) to the server file name and stores
                // the returned attempt as its version.
                ContentItem item = new ContentItem();
                item.setLabel(answerSheetPath);
                item.setFileName(uploadedFileName);
                item.setRecordId(sessionid);
                item.setDuration(clientId);
                item.setLevel(user);
                item.setOffset(assetid);
                item.setTimestamp(questionid);
                item.setVersion(attempt);
                repository.updateRecord(item);
                Toast.makeText(getApplicationContext(), resources.getString(com.hj.classes.R.string.Upload_TheoryPaper_File_Uploaded), Toast.LENGTH_SHORT).show();
                // Reloads the same file so the viewer shows it after the record update.
                loadPdf(answerSheetPath);
                uploadedFileName = null;
                attempt = 0;
            } else {
                // With no server file name, the status request is sent only when a network is
                // available. isNetworkAvailable shows its own warning toast otherwise.
                if (isNetworkAvailable()){
                    submitPaperStatus();
                }

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sends the file at filepath as a single multipart part, named with a fixed form field and the
     * file's own name. The bearer-style header is built from the saved token.
     */
    public void uploadFile(String filepath) {
        try {
            progressBar.setVisibility(View.VISIBLE);
            String sessionToken = prefs.getString(com.hj.classes.Models.Account2.decodeText2(""), null);
            File file = new File(filepath);
            // RequestBody.create with a File reads the file when the request body is written, so a
            // missing or unreadable file fails during the call, not on this line.
            RequestBody mediaFile = RequestBody.create(MediaType.parse(DeveloperOptionKeys.decodeText("")), file);
            MultipartBody.Part part = MultipartBody.Part.createFormData(com.hj.classes.Models.Account2.decodeText2(""), file.getName(), mediaFile);
            OkHttpClient.Builder networkClient = new OkHttpClient.Builder();
            networkClient.connectTimeout(5, TimeUnit.MINUTES);
            networkClient.readTimeout(5, TimeUnit.MINUTES);
            networkClient.build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(EMPTY_TEXT)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(networkClient.build())
                    .build();
            ApiService apiInterface = retrofit.create(ApiService.class);
            apiInterface.uploadAnswerSheet(DeveloperOptionKeys.decodeText("") + sessionToken, part)
                    .enqueue(new UploadPaperCallback3(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens a single-file picker rooted at external storage, with root, error directory and start
     * directory all the same and an extension filter of two entries.
     */
    public void openStoragePicker() {
        try {
            String rootPath = Environment.getExternalStorageDirectory().getAbsolutePath();
            DialogProperties dialogProperties = new DialogProperties();
            dialogProperties.selection_mode = DialogConfigs.SINGLE_MODE;
            dialogProperties.selection_type = DialogConfigs.FILE_SELECT;
            dialogProperties.root = new File(rootPath);
            dialogProperties.error_dir = new File(rootPath);
            dialogProperties.offset = new File(rootPath);
            dialogProperties.extensions = new String[]{DeveloperOptionKeys.decodeText(""), com.hj.classes.Models.Account2.decodeText2("")};
            filePickerDialog = new FilePickerDialog(this, dialogProperties);
            filePickerDialog.setTitle(DeveloperOptionKeys.decodeText(""));
            filePickerDialog.show();
            filePickerDialog.setDialogSelectionListener(new UploadPaperSelectionListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same picker settings as openFilePicker, with all paths taken from decoded strings. Only the
     * selection listener class differs.
     */
    public void openPickerFromRoot() {
        try {
            DialogProperties properties = new DialogProperties();
            properties.selection_mode = DialogConfigs.SINGLE_MODE;
            properties.selection_type = DialogConfigs.FILE_SELECT;
            properties.root = new File(com.hj.classes.Models.Account2.decodeText2(""));
            properties.error_dir = new File(DeveloperOptionKeys.decodeText(""));
            properties.offset = new File(com.hj.classes.Models.Account2.decodeText2(""));
            properties.extensions = new String[]{DeveloperOptionKeys.decodeText(""), com.hj.classes.Models.Account2.decodeText2("")};
            filePickerDialog = new FilePickerDialog(this, properties);
            filePickerDialog.setTitle(DeveloperOptionKeys.decodeText(""));
            filePickerDialog.show();
            filePickerDialog.setDialogSelectionListener(new PaperFileSelectListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Picker opened with the same properties as openPickerFromRoot, reporting the chosen file to
     * FilePickedListener.
     */
    public void openFilePicker() {
        try {
            DialogProperties dialogProperties = new DialogProperties();
            dialogProperties.selection_mode = DialogConfigs.SINGLE_MODE;
            dialogProperties.selection_type = DialogConfigs.FILE_SELECT;
            dialogProperties.root = new File(com.hj.classes.Models.Account2.decodeText2(""));
            dialogProperties.error_dir = new File(DeveloperOptionKeys.decodeText(""));
            dialogProperties.offset = new File(com.hj.classes.Models.Account2.decodeText2(""));
            dialogProperties.extensions = new String[]{DeveloperOptionKeys.decodeText(""), com.hj.classes.Models.Account2.decodeText2("")};
            filePickerDialog = new FilePickerDialog(this, dialogProperties);
            filePickerDialog.setTitle(DeveloperOptionKeys.decodeText(""));
            filePickerDialog.show();
            filePickerDialog.setDialogSelectionListener(new FilePickedListener(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Sends the user id with the fixed value 4 to changeExamAttemptStatus and shows the progress
     * bar while the call is pending.
     */
    public void requestPaperList() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            int userId = prefs.getInt(DeveloperOptionKeys.decodeText(""), 0);
            JSONObject body2 = new JSONObject();
            body2.put(com.hj.classes.Models.Account2.decodeText2(""), userId);
            body2.put(DeveloperOptionKeys.decodeText(""), 4);
            String sessionKey = prefs.getString(com.hj.classes.Models.Account2.decodeText2(""), null);
            OkHttpClient.Builder networkClient = new OkHttpClient.Builder();
            networkClient.connectTimeout(5, TimeUnit.MINUTES);
            networkClient.readTimeout(5, TimeUnit.MINUTES);
            networkClient.build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(EMPTY_TEXT)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(networkClient.build())
                    .build();
            ApiService apiService = retrofit.create(ApiService.class);
            apiService.changeExamAttemptStatus(body2.toString(), DeveloperOptionKeys.decodeText("") + sessionKey)
                    .enqueue(new UploadResponseCallback(this));

        } catch (Exception err) {
            err.printStackTrace();
        }
    }

    /**
     * A non-zero status clears the stored file association: the record keeps its ids but gets a
     * null label, a null file name and version 1. A zero status only shows a service error toast.
     */
    public void handleDeleteResponse(String body) {
        try {
            JSONObject obj = new JSONObject(body);
            deleteStatus = obj.optInt(com.hj.classes.Models.Account2.decodeText2(""));
            if (deleteStatus != 0) {
                long sessionid = prefs.getLong(DeveloperOptionKeys.decodeText(""), 0);
                long clientId = prefs.getLong(com.hj.classes.Models.Account2.decodeText2(""), 0);
                int course = prefs.getInt(DeveloperOptionKeys.decodeText(""), 0);
                int user = prefs.getInt(com.hj.classes.Models.Account2.decodeText2(""), 0);
                long moduleId = prefs.getLong(DeveloperOptionKeys.decodeText(""), 0);
                long questionid = prefs.getLong(com.hj.classes.Models.Account2.decodeText2(""), 0);
                ContentItem item = new ContentItem();
                item.setLabel(null);
                item.setFileName(null);
                item.setRecordId(sessionid);
                item.setDuration(clientId);
                item.setLevel(user);
                item.setOffset(moduleId);
                item.setTimestamp(questionid);
                item.setVersion(1);
                // The record is updated and the toast shown before the file is touched. If
                // answerSheetPath is null, new File throws after this point, the exception is
                // caught, and the record stays cleared.
                repository.updateRecord(item);
                Toast.makeText(getApplicationContext(),resources.getString(com.hj.classes.R.string.Upload_TheoryPaper_sheet_deleted), Toast.LENGTH_SHORT).show();
                File file = new File(answerSheetPath);
                // Only when the file exists is it deleted and the screen replaced. Otherwise a
                // toast is shown and this activity stays open.
                if (file.exists()) {
                    answerSheetPath = null;
                    file.delete();
                    answerSheetPath = null;
                    Intent i = new Intent(getApplicationContext(), MainActivityPdf.class);
                    // FLAG_ACTIVITY_CLEAR_TOP removes any activities above an existing
                    // MainActivityPdf instance, and finish removes this one.
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                } else {
                    Toast.makeText(getApplicationContext(), resources.getString(com.hj.classes.R.string.Upload_TheoryPaper_File_Exists), Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getApplicationContext(), resources.getString(com.hj.classes.R.string.MainActivity_Error_In_Service), Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * A non-zero result saves a new record with version 4 through storeRecord, without label or
     * file name, then opens the content list. This activity is not finished, so it stays in the
     * back stack.
     */
    public void handleFinalUploadResponse(String body2) {
        try {
            JSONObject genertedObj = new JSONObject(body2);
            int val = genertedObj.optInt(com.hj.classes.Models.Account2.decodeText2(""));
            if (val != 0) {
                int courseId = prefs.getInt(DeveloperOptionKeys.decodeText(""), 0);
                long sectionId = prefs.getLong(com.hj.classes.Models.Account2.decodeText2(""), 0);
                long lectureId = prefs.getLong(DeveloperOptionKeys.decodeText(""), 0);
                long quizId = prefs.getLong(com.hj.classes.Models.Account2.decodeText2(""), 0);
                long answerId = prefs.getLong(DeveloperOptionKeys.decodeText(""), 0);
                ContentItem item2 = new ContentItem();
                item2.setRecordId(sectionId);
                item2.setDuration(lectureId);
                item2.setLevel(courseId);
                item2.setOffset(quizId);
                item2.setTimestamp(answerId);
                item2.setVersion(4);
                repository.storeRecord(item2);

                Toast.makeText(getApplicationContext(), resources.getString(com.hj.classes.R.string.Upload_TheoryPaper_uploaded_all_answer_sheet),
                        Toast.LENGTH_LONG).show();
                Intent mi = new Intent(getApplicationContext(), ContentListActivity1.class);
                startActivity(mi);


            } else {
                Toast.makeText(getApplicationContext(), resources.getString(com.hj.classes.R.string.MainActivity_Error_In_Service),
                        Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Intent mi = new Intent(Upload_TheoryPaper.this, ContentListActivity1.class);
        startActivity(mi);
    }

    /**
     * Shows text in a non-cancelable dialog that only its OK button closes. The transparent window
     * background lets the layout's own background show.
     */
    public void showMessageDialog(String text) {
        try {
            messageDialog = new Dialog(Upload_TheoryPaper.this, R.style.Theme_AppCompat_Dialog);
            messageDialog.setCancelable(false);
            messageDialog.setContentView(com.hj.classes.R.layout.message_dialog_for_all);
            // getWindow is called after setContentView on a Dialog, which has a window from
            // construction.
            messageDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            TextView txt = messageDialog.findViewById(com.hj.classes.R.id.text_msg);
            txt.setText(text);
            Button ok = messageDialog.findViewById(com.hj.classes.R.id.resend_ok_btn);
            ok.setOnClickListener(new UploadDismissListener(this));
            messageDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Confirmation for deletion. It cannot be dismissed by tapping outside, so one of the two
     * listeners always handles the choice.
     */
    final void showDeleteConfirmation() {
        AlertDialog.Builder builder = new AlertDialog.Builder(Upload_TheoryPaper.this);
        builder.setTitle(resources.getString(com.hj.classes.R.string.Upload_TheoryPaper_Delete));
        builder.setCancelable(false);
        builder.setMessage(resources.getString(com.hj.classes.R.string.Upload_TheoryPaper_Sure_Delete));
        builder.setPositiveButton(resources.getString(com.hj.classes.R.string.MainActivity_Yes), new UploadDialogClickListener(this));
        builder.setNegativeButton(resources.getString(com.hj.classes.R.string.MainActivity_Cancel), new UploadTheoryPaperCancelListener(this));
        builder.show();
    }

    /**
     * Builds the same kind of inner object as submitPaperStatus (a null field, value 1, module and
     * question ids) under a key next to the user id, and sends it to updateExamAttemptSecondary.
     */
    public void requestDeleteSheet() {
        try {
            progressBar.setVisibility(View.VISIBLE);
            int userId = prefs.getInt(DeveloperOptionKeys.decodeText(""), 0);
            long moduleId = prefs.getLong(com.hj.classes.Models.Account2.decodeText2(""), 0);
            long questionid = prefs.getLong(DeveloperOptionKeys.decodeText(""), 0);
            JSONObject obj = new JSONObject();
            obj.put(com.hj.classes.Models.Account2.decodeText2(""), JSONObject.NULL);
            obj.put(DeveloperOptionKeys.decodeText(""), 1);
            obj.put(com.hj.classes.Models.Account2.decodeText2(""), moduleId);
            obj.put(DeveloperOptionKeys.decodeText(""), questionid);
            JSONObject obj2 = new JSONObject();
            obj2.put(com.hj.classes.Models.Account2.decodeText2(""), obj);
            obj2.put(DeveloperOptionKeys.decodeText(""), userId);
            String token = prefs.getString(com.hj.classes.Models.Account2.decodeText2(""), null);
            OkHttpClient.Builder okhttp = new OkHttpClient.Builder();
            okhttp.connectTimeout(5, TimeUnit.MINUTES);
            okhttp.readTimeout(5, TimeUnit.MINUTES);
            okhttp.build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(EMPTY_TEXT)
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okhttp.build())
                    .build();
            ApiService apiService = retrofit.create(ApiService.class);
            String auth = DeveloperOptionKeys.decodeText("") + token;
            apiService.updateExamAttemptSecondary(obj2.toString(), auth)
                    .enqueue(new UploadPaperCallback2(this));
        } catch (Exception errMsg) {
            errMsg.printStackTrace();
        }
    }
    // Pre-Nougat path: updates the context's resources in place with the given locale
    public Context updateResourcesLegacy(Context context, String language) {
        Locale locale = new Locale(language);
        Locale.setDefault(locale);
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.locale = locale;
        // setLayoutDirection needs API 17, so right-to-left mirroring from the locale applies only
        // from there.
        if (Build.VERSION.SDK_INT >= 17) {
            config.setLayoutDirection(locale);
        }
        // updateConfiguration changes the Resources in place, which is why the same context is
        // returned.
        res.updateConfiguration(config, res.getDisplayMetrics());
        return context;
    }
    /**
     * Loads the file into the viewer starting at page 0, with annotations drawn, a scroll handle
     * and 10 units between pages.
     */
    public void loadPdf(String path) {
        try {
            File pdfFile = new File(path);
            // documentUri changes only when the file exists. Otherwise the previous Uri is loaded
            // again, and before any successful load it is still null.
            if (pdfFile.exists()) {
                documentUri = Uri.fromFile(pdfFile);
            }
            pdfView.fromUri(documentUri)
                    .defaultPage(0)
                    .onPageChange(this)
                    .enableAnnotationRendering(true)
                    .onLoad(this)
                    .scrollHandle(new DefaultScrollHandle(this))
                    .spacing(10)
                    .onPageError(this)
                    .load();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Saves lang in preferences and sets it on the base context's configuration. The new Locale is
     * also kept in the locale field.
     */
    public void changeLocale(String lang) {
        try {
            Resources mn = getResources();
            locale = new Locale(lang);
            prefsEditor.putString(com.hj.classes.Models.Account2.decodeText2(""), lang);
            prefsEditor.apply();
            Configuration conf = mn.getConfiguration();
            conf.setLocale(locale);
            getBaseContext().getResources().updateConfiguration(conf, getBaseContext().getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the uploaded toast only for a non-zero status. A zero or missing status is stored
     * silently.
     */
    public void handleFileUploadedFlag(String response) {
        try {
            JSONObject obj = new JSONObject(response);
            uploadStatus = obj.optInt(DeveloperOptionKeys.decodeText(""));
            if (uploadStatus != 0) {
                Toast.makeText(getApplicationContext(), resources.getString(com.hj.classes.R.string.Upload_TheoryPaper_File_Uploaded1), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Confirmation before the final upload, non-cancelable like showDeleteConfirmation, with a
     * listener for each button.
     */
    final void confirmUpload() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Upload_TheoryPaper.this);
        dialogBuilder.setTitle(resources.getString(com.hj.classes.R.string.Upload_TheoryPaper_Upload_complete1));
        dialogBuilder.setCancelable(false);
        dialogBuilder.setMessage(resources.getString(com.hj.classes.R.string.Upload_TheoryPaper_Sure_Upload));
        dialogBuilder.setPositiveButton(resources.getString(com.hj.classes.R.string.MainActivity_Yes), new UploadPaperDialogListener(this));
        dialogBuilder.setNegativeButton(resources.getString(com.hj.classes.R.string.MainActivity_Cancel), new DialogCancelListener(this));
        dialogBuilder.show();
    }
    /**
     * Saves the language, then picks the locale mechanism by API level. Callers must use the
     * returned context, because on API 24 and above the original context's resources keep their
     * old locale.
     */
    public Context applyLocale(Context context, String language) {
        prefsEditor.putString(DeveloperOptionKeys.decodeText(""), language);
        prefsEditor.apply();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return createLocaleContext(context, language);
        } else {
            return updateResourcesLegacy(context, language);
        }
    }
    /**
     * Returns true only when an active network exists and is both connected and available. A false
     * result also shows a long warning toast, so callers do not need their own message.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connMgr = (ConnectivityManager) getApplicationContext()
                .getSystemService(com.hj.classes.Models.Account2.decodeText2(""));
        NetworkInfo activeNet = connMgr.getActiveNetworkInfo();
        if (activeNet != null && activeNet.isConnected() && activeNet.isAvailable()) {
            return true;
        } else {
            FancyToast.makeText(getApplicationContext(),
                            resources.getString(com.hj.classes.R.string.MainActivity_No_Internet_connection),
                            FancyToast.LENGTH_LONG,
                            FancyToast.WARNING,
                            true)
                    .show();
            return false;
        }
    }
    /**
     * Builds a new configuration context for the language. Locale.setDefault also changes the
     * process-wide default that String.format and other locale-aware code use.
     */
    public Context createLocaleContext(Context ctx, String lang) {
        Locale loc = new Locale(lang);
        Locale.setDefault(loc);
        Resources res = ctx.getResources();
        Configuration cfg = res.getConfiguration();
        cfg.setLocale(loc);
        cfg.setLayoutDirection(loc);
        return ctx.createConfigurationContext(cfg);
    }
}
