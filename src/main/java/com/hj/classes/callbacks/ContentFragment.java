/*
 * A RecyclerView adapter that shows one card per Book and runs the registration, deregistration,
 * live-session and rating flows behind each card's buttons. Each button gets a listener object
 * that holds this adapter and calls back into methods here. Those methods build JSON bodies, send
 * them through a Retrofit ApiService with enqueue, and pass the reply to callback objects built
 * with this adapter; handler methods here then parse the body as a string. Fields such as
 * selectedBook, deviceId, fileName and title carry values from one request to the next. Progress
 * UI is shown before a call and hidden by the handlers. Most success paths end in refresh, which
 * restarts MainActivity.
 */
package com.hj.classes.callbacks;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.classes.Activities.HttpRequestHelper;
import com.app.classes.Activities.MainActivity;
import com.hj.classes.Models.Book;
import com.hj.classes.Models.ContraintKeys;
import com.hj.classes.Models.MediaInfo;
import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.ModuleDownload.ContentListActivity1;
import com.hj.classes.Network.ApiService;
import com.hj.classes.OvanMediaEngineOnline.PrefKeys;
import com.hj.classes.R;
import com.hj.classes.RocketChat.HLSVideoPlayer_Rocket_Activity;
import com.hj.classes.database.DatabaseHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ContentFragment extends RecyclerView.Adapter<CourseViewHolder> {

    public static final String EMPTY_TEXT = "";
    /**
     * Static, so every instance sees it, including listeners created by an older adapter.
     * showProductInfo sets it; canRegister, registerBook, sendRequest, saveRating and the
     * deregistration reply read it, so they need a prior selection.
     */
    static Book selectedBook;
    static Context activity;
    /**
     * deviceId is resolved once by currentDevice and then cached for the whole process.
     * handleResult writes it back to preferences.
     */
    static String deviceId, savedToken;
    static int lastPage;
    static long lastTime;
    /**
     * Static and never assigned in this class, so it holds whatever another class set.
     * hideProgress null-checks it before use.
     */
    static ProgressBar progressBar;
    static View loadingView, progressView;
    public Context context;
    Resources resources;
    SharedPreferences prefs, preferences;
    SharedPreferences.Editor prefsEditor, editor;
    ArrayList<Book> books, items, bookList;
    ProgressDialog progressDialog, loadingDialog;
    Dialog dialog, alertDialog, popupDialog, infoDialog, reportDialog, settingsDialog, confirmDialog,
            chooserDialog, menuDialog, pendingDialog;
    View statusView;
    /**
     * -1 means no row is selected; showProductInfo sets it and resetState restores -1.
     */
    int selectedPosition = -1;
    boolean emulatorDetected, isEmulator;
    String isbn, title, fileName, author, authorName, authorCopy, selectedAuthor, allowedDevices,
            response, responseBody, responseString, responseText, lastResponse, pendingResponse,
            pendingRequest, pendingValue, serviceKey, cachedFile, downloadPath, contentUrl, pendingUrl, token;
    Book pendingItem;
    MetricsRecord[] results;
    int retryCount;

    /**
     * books, items and bookList all refer to the caller's list, so a change through any of them
     * changes the rows. prefs and preferences are likewise one object, as are prefsEditor and
     * editor.
     */
    public ContentFragment(Context context, ArrayList<Book> books, FragmentActivity owner) {
        this.context = context;
        this.books = books;
        this.items = books;
        this.bookList = books;
        // activity is static, so creating another adapter replaces it for every instance;
        // isAttached checks it.
        activity = owner;
        this.resources = context.getResources();
        this.prefs = context.getSharedPreferences(EMPTY_TEXT, Context.MODE_PRIVATE);
        this.preferences = prefs;
        this.prefsEditor = prefs.edit();
        this.editor = prefsEditor;
    }

    @NonNull
    @Override
    public CourseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // loadingView, progressView and statusView are pointed at the shared progressBar, so
        // onSuccess hides that same bar through statusView.
        CourseViewHolder holder = new CourseViewHolder(LayoutInflater.from(context).inflate(R.layout.category_cell, parent, false));
        loadingView = progressBar;
        progressView = progressBar;
        statusView = progressBar;
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull CourseViewHolder holder, int position) {
        // An exception while binding is printed and swallowed. The row is left partly filled
        // instead of crashing the whole list.
        try {
            Book book = books.get(position);
            holder.categoryNameText.setText(book.getTitle());
            holder.coursesCountText.setText(resources.getString(R.string.MainActivity_Expiry_Date) + book.getValidTo());
            holder.serialKeyDisplay.setText(book.getSerialKey());
            holder.contactNameText.setText(book.getAuthor());
            holder.percentageProgressBar.setProgress(completion(book));
            // A card counts as registered only when the book's device id matches this device's id;
            // a null device id means unregistered. Registered cards get a no-op register button
            // and a visible content button. Other cards get the register listener and hide the
            // content button.
            boolean registered = book.getDeviceId() != null && book.getDeviceId().equals(currentDevice());
            if (registered) {
                holder.registerButton.setText(resources.getString(R.string.MainActivity_Non_Register_button));
                holder.registerButton.setOnClickListener(new NoOpClickListener(this));
            } else {
                holder.registerButton.setText(resources.getString(R.string.MainActivity_register_button));
                holder.registerButton.setOnClickListener(new RegisterClickListener2(this, holder));
            }
            holder.showContentButton.setVisibility(registered ? View.VISIBLE : View.GONE);
            holder.showContentButton.setOnClickListener(new ProgressDialogClickListener(this, book));
            // An item type of 0 hides the live button; any other value shows it.
            holder.livePlayButton.setVisibility(book.getItemType() == 0 ? View.GONE : View.VISIBLE);
            holder.livePlayButton.setOnClickListener(new ItemCheckClickListener(this, holder));
            holder.optionsButton.setOnClickListener(new ItemClickListener(this, holder));
            holder.certificateButton.setOnClickListener(new ItemClickListener(this, holder));
            holder.communityButton.setOnClickListener(new OpenFileClickListener(this, holder));
            holder.infoButton.setOnClickListener(new InfoClickListener(this, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    /**
     * Returns a percent: the stored durations summed for this user, book and created id, divided
     * by the total parsed from sourceRef, times 100, rounded and capped at 100. For a total of
     * "200", a sum of 50 gives 25, and a sum of 300 gives 150, which is capped to 100. A null,
     * empty, zero or unparsable total, or any database error, gives 0.
     */
    int completion(Book book) {
        try {
            String total = book.getSourceRef();
            if (total == null || total.isEmpty() || Double.parseDouble(total) == 0) {
                return 0;
            }
            long userId = prefs.getLong(ContraintKeys.key(EMPTY_TEXT), 0);
            long sum = new DatabaseHelper(context).sumDurations(userId, book.getBookId(), book.getCreated());
            return (int) Math.min(100, Math.round(sum / Double.parseDouble(total) * 100));
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * Builds a new OkHttp client and Retrofit instance on every call, with five-minute connect and
     * read timeouts. The scalars converter is registered before Gson, so String request and
     * response bodies are treated as plain text.
     */
    ApiService api() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(5, TimeUnit.MINUTES);
        builder.readTimeout(5, TimeUnit.MINUTES);
        return new Retrofit.Builder().baseUrl(EMPTY_TEXT)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .client(builder.build()).build().create(ApiService.class);
    }

    /**
     * Returns a decoded prefix followed by the stored token. If no token is stored, string
     * concatenation appends the text null.
     */
    String auth() {
        return PrefKeys.key(EMPTY_TEXT) + prefs.getString(ContraintKeys.key(EMPTY_TEXT), null);
    }

    /**
     * Joins manufacturer, model, OS release and API level with decoded separators. handleResult
     * stores this string on the book, and the registration and deregistration bodies send it.
     */
    String deviceInfo() {
        return Build.MANUFACTURER + PrefKeys.key(EMPTY_TEXT) + Build.MODEL + ContraintKeys.key(EMPTY_TEXT)
                + Build.VERSION.RELEASE + PrefKeys.key(EMPTY_TEXT) + Build.VERSION.SDK_INT;
    }

    /**
     * Each server reply is expected to wrap its payload in one named object. getJSONObject throws
     * when that object is missing, and the caller's catch block handles it.
     */
    JSONObject result(String body) throws Exception {
        return new JSONObject(body).getJSONObject(PrefKeys.key(EMPTY_TEXT));
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        // Returns true only when an active network exists and reports itself both connected and
        // available; with no active network it returns false.
        return info != null && info.isConnected() && info.isAvailable();
    }

    /**
     * Performs the same check as isOnline but shows a toast when offline, so the user learns why
     * an action did nothing. isReady and isSelectionMode rely on it.
     */
    public boolean isNetworkAvailable() {
        if (isOnline()) {
            return true;
        }
        Toast.makeText(context, resources.getString(R.string.MainActivity_connect_internet_first), Toast.LENGTH_LONG).show();
        return false;
    }

    /**
     * A non-empty stored preference takes priority over ANDROID_ID. The first result is cached in
     * the static field and returned on every later call, even if the preference changes.
     */
    String currentDevice() {
        if (deviceId == null) {
            String stored = prefs.getString(PrefKeys.key(EMPTY_TEXT), null);
            deviceId = stored != null && !stored.isEmpty() ? stored
                    : Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return deviceId;
    }

    public boolean isReady() {
        return currentDevice() != null && isNetworkAvailable();
    }

    public boolean isAttached() {
        // Returns false when activity is not a FragmentActivity (including null) or when that
        // activity is finishing.
        return activity instanceof FragmentActivity && !((FragmentActivity) activity).isFinishing();
    }

    public boolean isSelectionMode() {
        return isNetworkAvailable();
    }

    /**
     * Shared builder for the message dialogs. Each dialog is non-cancelable and has a transparent
     * window background, and the message goes into text_msg, so every layout passed in must
     * contain that id.
     */
    Dialog messageDialog(String message, int layout) {
        Dialog box = new Dialog(context, androidx.appcompat.R.style.Theme_AppCompat_Dialog);
        box.setCancelable(false);
        box.setContentView(layout);
        box.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) box.findViewById(R.id.text_msg)).setText(message);
        return box;
    }

    /**
     * showError, showAlert and showMessage differ only in which field keeps the dialog and which
     * dismiss listener the OK button gets. Each of them hides progress first so the message is not
     * hidden behind a spinner.
     */
    public void showError(String message) {
        hideProgress();
        alertDialog = messageDialog(message, R.layout.message_dialog_for_all);
        alertDialog.findViewById(R.id.resend_ok_btn).setOnClickListener(new DismissAlertListener(this));
        alertDialog.show();
    }

    public void showAlert(String message) {
        hideProgress();
        popupDialog = messageDialog(message, R.layout.message_dialog_for_all);
        popupDialog.findViewById(R.id.resend_ok_btn).setOnClickListener(new PopupDismissListener(this));
        popupDialog.show();
    }

    public void showMessage(String message) {
        hideProgress();
        infoDialog = messageDialog(message, R.layout.message_dialog_for_all);
        infoDialog.findViewById(R.id.resend_ok_btn).setOnClickListener(new DialogCloseClickListener(this));
        infoDialog.show();
    }

    /**
     * Unlike the three methods above, this one leaves any progress dialog or bar showing.
     */
    public void showErrorMessage(String message) {
        reportDialog = messageDialog(message, R.layout.message_dialog_for_all);
        reportDialog.findViewById(R.id.resend_ok_btn).setOnClickListener(new CloseDialogListener(this));
        reportDialog.show();
    }

    /**
     * The yes button leads to settings through SettingsClickListener and cancel closes the dialog.
     * The dialog is also stored in popupDialog, replacing any alert held there.
     */
    public void showWarning(String message) {
        settingsDialog = messageDialog(message, R.layout.auto_date_time_setting_dialog);
        settingsDialog.findViewById(R.id.yes_btn).setOnClickListener(new SettingsClickListener(this));
        settingsDialog.findViewById(R.id.cancel_btn).setOnClickListener(new DialogCloseListener(this));
        popupDialog = settingsDialog;
        settingsDialog.show();
    }

    /**
     * Uses the developer-option layout, and the yes button gets OpenSettingsClickListener.
     * showDialogMessage is the same call under another name.
     */
    public void showDeveloperWarning(String message) {
        settingsDialog = messageDialog(message, R.layout.message_developer_option);
        settingsDialog.findViewById(R.id.yes_btn).setOnClickListener(new OpenSettingsClickListener(this));
        settingsDialog.findViewById(R.id.cancel_btn).setOnClickListener(new DialogCloseListener(this));
        popupDialog = settingsDialog;
        settingsDialog.show();
    }

    public void showDialogMessage(String message) {
        showDeveloperWarning(message);
    }

    public void hideProgress() {
        // A dialog is dismissed only if it is showing, so calling this repeatedly or with nothing
        // open is harmless. The bar is set to INVISIBLE, which keeps its layout space.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Covers both dialogs and the bar; the completion aliases below all reduce to this method.
     */
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        hideProgress();
    }

    public void dismissLoading() {
        hideLoading();
    }

    public void dismissProgress() {
        hideProgress();
    }

    /**
     * Also restarts MainActivity through refresh.
     */
    public void finishLoading() {
        hideLoading();
        refresh();
    }

    public void stopRefreshing() {
        hideLoading();
    }

    public void onRequestFinished() {
        hideLoading();
    }

    /**
     * Clears the selection before hiding the loading UI.
     */
    public void resetState() {
        selectedPosition = -1;
        hideLoading();
    }

    void showProgress() {
        // Each call creates a new ProgressDialog and overwrites the field. Only the newest dialog
        // can be dismissed later, so hideProgress should run before showing another.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage(resources.getString(R.string.Please_wait_same_page));
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    /**
     * Hides the loading UI, then shows the message field from the wrapped result. A parse error is
     * only printed, and by then the loading UI is already hidden.
     */
    void showServerMessage(String body) {
        try {
            hideLoading();
            showMessage(result(body).optString(ContraintKeys.key(EMPTY_TEXT)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showProductInfo(int position) {
        // Records the position and the static selectedBook before building the dialog, so the
        // copy, deregister and cancel buttons act on this book.
        selectedPosition = position;
        selectedBook = books.get(position);
        Book book = selectedBook;
        dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.product_info);
        ((TextView) dialog.findViewById(R.id.product_code_)).setText(EMPTY_TEXT + book.getProductCode());
        ((TextView) dialog.findViewById(R.id.product_name_)).setText(book.getTitle());
        ((TextView) dialog.findViewById(R.id.serial_key_)).setText(book.getSerialKey());
        ((TextView) dialog.findViewById(R.id.valid_from_)).setText(book.getValidFrom());
        ((TextView) dialog.findViewById(R.id.valid_to_)).setText(book.getValidTo());
        ((TextView) dialog.findViewById(R.id.institute_)).setText(book.getAuthor());
        ((TextView) dialog.findViewById(R.id.register_device_info_)).setText(book.getDeviceModel());
        dialog.findViewById(R.id.googledrivelink).setOnClickListener(new CopyTextClickListener(this, position));
        dialog.findViewById(R.id.deregister_btn_btnc).setOnClickListener(new DeregisterClickListener(this, position));
        dialog.findViewById(R.id.cancel1_btnc).setOnClickListener(new DismissClickListener(this));
        dialog.show();
    }

    /**
     * Asks the device-list endpoint about this user, sending the number 2 and a nested object
     * holding the user id. The reply goes to ServiceResponseCallback together with selectedBook.
     */
    public void openPage() {
        try {
            long userId = prefs.getLong(ContraintKeys.key(EMPTY_TEXT), 0);
            JSONObject user = new JSONObject();
            user.put(PrefKeys.key(EMPTY_TEXT), userId);
            JSONObject body = new JSONObject();
            body.put(ContraintKeys.key(EMPTY_TEXT), 2);
            body.put(PrefKeys.key(EMPTY_TEXT), user);
            progressBar.setVisibility(View.VISIBLE);
            api().postToUrlSecondary(context.getString(R.string.WithinDevicesList_List), body.toString(), auth())
                    .enqueue(new ServiceResponseCallback(this, selectedBook));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts the device entries whose id field equals book.getCreated(). If the count reaches
     * getBitmask(), registration is refused with an alert; otherwise registerBook runs. With a
     * bitmask of 2, two matching entries are refused and one continues. A missing array counts as
     * zero.
     */
    public void handleResponse(String body, Book book) {
        try {
            JSONArray devices = new JSONObject(body).optJSONArray(PrefKeys.key(EMPTY_TEXT));
            int used = 0;
            for (int i = 0; devices != null && i < devices.length(); i++) {
                if (devices.getJSONObject(i).optLong(ContraintKeys.key(EMPTY_TEXT)) == book.getCreated()) {
                    used++;
                }
            }
            if (used >= book.getBitmask()) {
                showAlert(resources.getString(R.string.CategaoryAdptorDear_Can_not_Register_Serial_Key));
                return;
            }
            registerBook(book.getCreated());
        } catch (Exception e) {
            e.printStackTrace();
            hideProgress();
        }
    }

    /**
     * Applies the same limit, but uses sortIndex as the count already used instead of a server
     * list. A sortIndex of 1 with a bitmask of 2 passes on to the network check; 2 with 2 shows
     * the alert.
     */
    public boolean canRegister() {
        if (selectedBook.getSortIndex() < selectedBook.getBitmask()) {
            return isNetworkAvailable();
        }
        showAlert(resources.getString(R.string.CategaoryAdptorDear_Can_not_Register_Serial_Key));
        return false;
    }

    /**
     * Builds the device record from the user id, the book id, fileName, this device's id,
     * deviceInfo and sortIndex + 1 as the new used count. It wraps the record with the book's part
     * count and sends the update; ResultCallback receives the reply with selectedBook.
     */
    public void registerBook(long bookId) {
        try {
            JSONObject device = new JSONObject();
            device.put(PrefKeys.key(EMPTY_TEXT), prefs.getLong(ContraintKeys.key(EMPTY_TEXT), 0));
            device.put(ContraintKeys.key(EMPTY_TEXT), bookId);
            device.put(PrefKeys.key(EMPTY_TEXT), fileName);
            device.put(ContraintKeys.key(EMPTY_TEXT), currentDevice());
            device.put(PrefKeys.key(EMPTY_TEXT), deviceInfo());
            device.put(ContraintKeys.key(EMPTY_TEXT), selectedBook.getSortIndex() + 1);
            JSONObject body = new JSONObject();
            body.put(PrefKeys.key(EMPTY_TEXT), device);
            body.put(ContraintKeys.key(EMPTY_TEXT), selectedBook.getPartCount());
            api().updateDeviceDetails(body.toString(), auth()).enqueue(new ResultCallback(this, selectedBook));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * If the success flag is false, shows the server's message. Otherwise it marks the book as
     * registered to the cached deviceId in memory and in the database, saves deviceId to
     * preferences, toasts and restarts MainActivity.
     */
    public void handleResult(String body, Book book) {
        try {
            hideProgress();
            JSONObject result = result(body);
            if (!result.optBoolean(ContraintKeys.key(EMPTY_TEXT))) {
                showAlert(result.optString(PrefKeys.key(EMPTY_TEXT)));
                return;
            }
            book.setDeviceId(deviceId);
            book.setDeviceModel(deviceInfo());
            book.setRegisteredUserId(prefs.getLong(ContraintKeys.key(EMPTY_TEXT), 0));
            new DatabaseHelper(context).clearRegistration(book);
            prefsEditor.putString(PrefKeys.key(EMPTY_TEXT), deviceId);
            prefsEditor.apply();
            Toast.makeText(context, resources.getString(R.string.CategaoryAdptorDear_Register_Serial_Key_Successfully), Toast.LENGTH_LONG).show();
            refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the unregister request using title, fileName and deviceId, which openItem captured
     * just before calling this. ErrorMessageCallback receives the reply.
     */
    public void updateSelection() {
        try {
            showProgress();
            JSONObject body = new JSONObject();
            body.put(PrefKeys.key(EMPTY_TEXT), title);
            body.put(ContraintKeys.key(EMPTY_TEXT), deviceInfo());
            body.put(PrefKeys.key(EMPTY_TEXT), fileName);
            body.put(ContraintKeys.key(EMPTY_TEXT), deviceId);
            api().unregisterSerialKey(body.toString(), auth()).enqueue(new ErrorMessageCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After a successful deregistration, saves a bookmark with today's date (using a decoded
     * pattern in English locale) and the user id. It then writes a Book with empty author and
     * title for this fileName and selectedBook's created id, toasts and refreshes.
     */
    public void handleResponse(String body) {
        try {
            hideProgress();
            JSONObject result = result(body);
            if (!result.optBoolean(ContraintKeys.key(EMPTY_TEXT))) {
                showMessage(result.optString(PrefKeys.key(EMPTY_TEXT)));
                return;
            }
            MediaInfo info = new MediaInfo();
            info.setDate(new SimpleDateFormat(PrefKeys.key(EMPTY_TEXT), Locale.ENGLISH).format(Calendar.getInstance().getTime()));
            info.setUserId(prefs.getLong(ContraintKeys.key(EMPTY_TEXT), 0));
            DatabaseHelper db = new DatabaseHelper(context);
            db.updateBookmark(info);
            Book cleared = new Book();
            cleared.setAuthor(EMPTY_TEXT);
            cleared.setTitle(EMPTY_TEXT);
            cleared.setFileName(fileName);
            cleared.setCreated(selectedBook.getCreated());
            db.updatePage(cleared);
            Toast.makeText(context, resources.getString(R.string.CategaoryAdptorDear_DeRegister_Serial_Key_Successfully), Toast.LENGTH_LONG).show();
            refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the same device-list request as openPage, but behind a progress dialog and with an
     * offline check first. DataLoadCallback receives the reply with the book and position.
     */
    public void openBook(Book book, int position) {
        try {
            if (!isNetworkAvailable()) {
                return;
            }
            showProgress();
            long userId = prefs.getLong(ContraintKeys.key(EMPTY_TEXT), 0);
            JSONObject user = new JSONObject();
            user.put(PrefKeys.key(EMPTY_TEXT), userId);
            JSONObject body = new JSONObject();
            body.put(ContraintKeys.key(EMPTY_TEXT), 2);
            body.put(PrefKeys.key(EMPTY_TEXT), user);
            api().postToUrlSecondary(context.getString(R.string.WithinDevicesList_List), body.toString(), auth())
                    .enqueue(new DataLoadCallback(this, book, position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deregistration goes ahead only when the server lists an entry for this book whose device
     * field equals this device's id. The first match copies the book's fields into the shared
     * fields that updateSelection sends. With no match, or a null deviceId, the user is told the
     * device is not registered.
     */
    public void openItem(String body, Book book, int position) {
        try {
            JSONArray devices = new JSONObject(body).optJSONArray(PrefKeys.key(EMPTY_TEXT));
            for (int i = 0; devices != null && i < devices.length(); i++) {
                JSONObject device = devices.getJSONObject(i);
                if (device.optLong(ContraintKeys.key(EMPTY_TEXT)) == book.getCreated()
                        && deviceId != null && deviceId.equals(device.optString(PrefKeys.key(EMPTY_TEXT)))) {
                    author = book.getAuthor();
                    isbn = book.getIsbn();
                    title = book.getTitle();
                    fileName = book.getFileName();
                    selectedAuthor = book.getAuthor();
                    updateSelection();
                    return;
                }
            }
            hideProgress();
            showMessage(resources.getString(R.string.CategaoryAdptorDear_User_DeRegister_From_Device));
        } catch (Exception e) {
            e.printStackTrace();
            hideProgress();
        }
    }

    /**
     * The book id is written and applied to preferences before ContentListActivity1 starts.
     * CLEAR_TOP removes any activities above an existing instance.
     */
    public void openItem(long bookId) {
        hideProgress();
        prefsEditor.putLong(ContraintKeys.key(EMPTY_TEXT), bookId);
        prefsEditor.apply();
        Intent intent = new Intent(context, ContentListActivity1.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Performs the GET on a new thread because network I/O is not allowed on the main thread; the
     * item type is read beforehand on the calling thread. Type 2 posts StatusCheckRunnable4 and
     * any other type posts StatusCheckRunnable. context must be a FragmentActivity, or the cast
     * fails on the worker thread.
     */
    public void sendRequest(String request) {
        pendingRequest = request;
        loadingDialog = new ProgressDialog(context);
        loadingDialog.setMessage(resources.getString(R.string.please_wait));
        loadingDialog.setCancelable(false);
        loadingDialog.show();
        boolean rocket = selectedBook.getItemType() == 2;
        new Thread(() -> {
            // The return value is not kept here. proceed and startRequest later read
            // HttpRequestHelper.lastGetResponse instead.
            HttpRequestHelper.getWithToken(PrefKeys.key(EMPTY_TEXT) + request, prefs.getString(ContraintKeys.key(EMPTY_TEXT), null));
            ((FragmentActivity) context).runOnUiThread(rocket ? new StatusCheckRunnable4(this) : new StatusCheckRunnable(this));
        }).start();
    }

    /**
     * Shared three-button bottom dialog. It hides the loading UI first, and the listeners are
     * attached to the play, HLS and chat buttons in argument order.
     */
    Dialog liveDialog(View.OnClickListener first, View.OnClickListener second, View.OnClickListener third) {
        hideLoading();
        Dialog box = new Dialog(context, androidx.appcompat.R.style.Theme_AppCompat_Dialog);
        box.setContentView(R.layout.bottom_product);
        box.findViewById(R.id.play_live_video).setOnClickListener(first);
        box.findViewById(R.id.hls_play_btn).setOnClickListener(second);
        box.findViewById(R.id.webrtc_chat).setOnClickListener(third);
        box.show();
        return box;
    }

    /**
     * Saves the request and the last GET response before the menu opens, so whichever screen is
     * chosen can read them. startRequest does the same with ActivityLauncherListener and keeps the
     * dialog in chooserDialog.
     */
    public void proceed(String request) {
        prefsEditor.putString(PrefKeys.key(EMPTY_TEXT), request);
        prefsEditor.putString(ContraintKeys.key(EMPTY_TEXT), HttpRequestHelper.lastGetResponse);
        prefsEditor.apply();
        menuDialog = liveDialog(new NavigationClickListener(this, 1), new NavigationClickListener(this, 2), new NavigationClickListener(this, 3));
    }

    public void startRequest(String request) {
        prefsEditor.putString(PrefKeys.key(EMPTY_TEXT), request);
        prefsEditor.putString(ContraintKeys.key(EMPTY_TEXT), HttpRequestHelper.lastGetResponse);
        prefsEditor.apply();
        chooserDialog = liveDialog(new ActivityLauncherListener(this, 1), new ActivityLauncherListener(this, 2), new ActivityLauncherListener(this, 3));
    }

    /**
     * Hides the loading UI and opens the HLS player activity with CLEAR_TOP.
     */
    public void onBroadcastReady() {
        hideLoading();
        Intent intent = new Intent(context, HLSVideoPlayer_Rocket_Activity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * Goes back to MainActivity with CLEAR_TOP, which rebuilds the list instead of updating rows
     * in place; reload only redraws the current rows.
     */
    public void refresh() {
        hideLoading();
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    public void reload() {
        notifyDataSetChanged();
    }

    /**
     * Allows at most three retries, counted by retry, and only while online. A retryCount of 2
     * returns true; 3 returns false.
     */
    public boolean needsRetry() {
        return retryCount < 3 && isOnline();
    }

    public void retry() {
        // The counter goes up even when no book is pending.
        retryCount++;
        if (pendingItem != null) {
            loadBook(pendingItem);
        }
    }

    public void loadBook(Book book) {
        // Remembers the book so retry can open it again.
        pendingItem = book;
        openItem(book.getCreated());
    }

    public void loadItem(Book book) {
        loadBook(book);
    }

    public void processPending(String value) {
        saveValue(value);
    }

    /**
     * Hides the loading UI and saves the value under a decoded key; processPending forwards here.
     */
    public void saveValue(String value) {
        hideLoading();
        prefsEditor.putString(PrefKeys.key(EMPTY_TEXT), value);
        prefsEditor.apply();
    }

    public void loadContent(String url) {
        hideLoading();
        // Lets the system pick an app able to view the URL.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        context.startActivity(intent);
    }

    /**
     * Reads the URL from a field of the wrapped result and opens it; a parse error is only
     * printed.
     */
    public void loadContent(String body, int position) {
        try {
            hideProgress();
            loadContent(result(body).optString(ContraintKeys.key(EMPTY_TEXT)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The MIME type is decoded. The read-permission flag lets the receiving app open the URI. The
     * chooser is titled with the title field, which stays null until openItem sets it.
     */
    public void openFile(String path) {
        hideLoading();
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(path), PrefKeys.key(EMPTY_TEXT));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(intent, title));
    }

    public void handleCachedResponse(String path) {
        openFile(path);
    }

    /**
     * Shows the bitmap in a light-themed dialog kept in infoDialog, which the cancel button
     * closes.
     */
    public void showImage(Bitmap image) {
        infoDialog = new Dialog(context, androidx.appcompat.R.style.Theme_AppCompat_Light);
        infoDialog.setContentView(R.layout.display_certificate);
        ((ImageView) infoDialog.findViewById(R.id.certificate_display)).setImageBitmap(image);
        infoDialog.findViewById(R.id.cancel_btn).setOnClickListener(new DialogCloseClickListener(this));
        infoDialog.show();
    }

    /**
     * Sends selectedBook's created id and the user id to the rating endpoint behind a progress
     * dialog.
     */
    public void saveRating() {
        try {
            showProgress();
            JSONObject body = new JSONObject();
            body.put(PrefKeys.key(EMPTY_TEXT), selectedBook.getCreated());
            body.put(ContraintKeys.key(EMPTY_TEXT), prefs.getLong(ContraintKeys.key(EMPTY_TEXT), 0));
            api().addRating(body.toString(), auth()).enqueue(new RatingResponseCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This handler and those below pass the body to showServerMessage and ignore their extra
     * arguments.
     */
    public void handleRating(String body) {
        showServerMessage(body);
    }

    public void handleResult(String body) {
        showServerMessage(body);
    }

    public void handleContent(String body) {
        showServerMessage(body);
    }

    public void handleSuccess(String body) {
        showServerMessage(body);
    }

    public void onSuccess(String body) {
        // statusView is set only in onCreateViewHolder, so this needs at least one row to have
        // been created first.
        statusView.setVisibility(View.INVISIBLE);
        showServerMessage(body);
    }

    public void applyResponse(String body) {
        showServerMessage(body);
    }

    public void applyListResponse(String body) {
        showServerMessage(body);
    }

    public void parseResponse(String body) {
        showServerMessage(body);
    }

    public void processResponse(String body) {
        showServerMessage(body);
    }

    public void processResponse(String body, int requestCode) {
        showServerMessage(body);
    }

    public void handleResponse(String body, int requestCode) {
        showServerMessage(body);
    }

    public void handleDetail(String body, int requestCode) {
        showServerMessage(body);
    }

    public void handleDetails(String body, int position) {
        showServerMessage(body);
    }

    public void handleItemResponse(String body, int position) {
        showServerMessage(body);
    }

    public void handleLoaded(String body, int position) {
        showServerMessage(body);
    }

    public void handleIndexedResponse(String body, int position) {
        showServerMessage(body);
    }

    public void loadDetails(String body, int position) {
        showServerMessage(body);
    }

    public void showItem(String body, Book book, int position) {
        showServerMessage(body);
    }

    public void onSaved(String body, String name) {
        showServerMessage(body);
    }

    public void showResult(String body, String host) {
        showServerMessage(body);
    }

    /**
     * Hides progress and saves name under a decoded key; requestCode is not used.
     */
    public void continueSubmit(int requestCode, String name) {
        hideProgress();
        prefsEditor.putString(PrefKeys.key(EMPTY_TEXT), name);
        prefsEditor.apply();
    }
}
