/*
 * onCreate reads learner, device and content ids from preferences, turns away content whose
 * allowed-device list has no match for this device type, inserts a viewing record and keeps its
 * key, then sets up the WebView and starts three timers. saveTotals later reads that key and
 * writes a record row carrying the stored duration plus the seconds in elapsed; it runs on every
 * pause and from the home button. The query flow is showQueryDialog, then submitQuery, then
 * handleQueryResponse: queryId chooses the update or create endpoint and is also passed to the
 * local count that chooses update or insert. stopTimers, called from onDestroy and the home
 * button, cancels the timers.
 */
package com.app.classes.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.display.DisplayManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.provider.Settings;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.QueryMessage;
import com.hj.classes.Network.ApiService;
import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

// Encrypted HTML lesson: the content list starts the local vault server and stores the page address; this screen
// shows it in a WebView with a moving watermark, counts the viewing time into the usage records and lets the
// learner ask a query about the content.
public class DisplayHTMLContent extends AppCompatActivity {
    WebView helpWebView;
    ProgressBar progressBar;
    TextView floatingLabel;
    String labelText;
    String savedUserType;
    Resources resources;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    DatabaseHelper database;
    Dialog helpDialog;
    Dialog messageDialog;
    Dialog queryDialog;
    Dialog screenCastDialog;
    EditText commentInput;
    Timer clockTimer;
    Timer labelTimer;
    Timer syncTimer;
    /**
     * Status of the last query request; handleQueryResponse accepts only 200, so this must hold
     * the reply's status before that method runs.
     */
    int httpStatus;
    /**
     * Seconds counted since the last save; saveTotals adds them to the stored duration and sets
     * this back to 0 after each successful write.
     */
    long elapsed;
    long deviceId;
    /**
     * These ids default to 0 when not stored; with userId they key the viewing records and the
     * query lookups.
     */
    long itemId;
    long moduleId;
    long categoryId;
    long profileId;
    String userId;
    /**
     * Text form of a numeric id: it is parsed with Long.parseLong when non-empty, and 0 is used
     * when it is null or empty.
     */
    String recordId;
    String timestamp;
    /**
     * Server id of the learner's earlier query on this content, or null when there is none;
     * submitQuery uses it to choose between update and create.
     */
    String queryId;
    /**
     * Scratch value for saveTotals only: the duration of the last matching record row, zeroed
     * again after each save.
     */
    double totalDuration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Both window flags are set before super.onCreate: the screen stays on while content is
        // shown, and FLAG_SECURE keeps the window out of screenshots and off non-secure displays.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.display_contnet_html);
            // All ids below come from this private preferences file; a missing long reads as 0 and
            // a missing string as null.
            prefs = getSharedPreferences("", Context.MODE_PRIVATE);
            prefsEditor = prefs.edit();
            resources = getResources();
            floatingLabel = findViewById(R.id.my_text);
            progressBar = findViewById(R.id.progressbar);
            helpWebView = findViewById(R.id.webViewHelp);
            ((Button) findViewById(R.id.home_btn1)).setOnClickListener(new DisplayHtmlHomeClickListener(this));
            ((Button) findViewById(R.id.back_btn1)).setOnClickListener(new DisplayHtmlCloseClickListener(this));
            ((Button) findViewById(R.id.ask_query_btn)).setOnClickListener(new ContentClickListener(this));
            savedUserType = prefs.getString(StringDecoder.decode(""), null);
            labelText = prefs.getString(StringDecoder.decode(""), null);
            userId = prefs.getString(StringDecoder.decode(""), null);
            deviceId = prefs.getLong(StringDecoder.decode(""), 0L);
            itemId = prefs.getLong(StringDecoder.decode(""), 0L);
            moduleId = prefs.getLong(StringDecoder.decode(""), 0L);
            categoryId = prefs.getLong(StringDecoder.decode(""), 0L);
            profileId = prefs.getLong(StringDecoder.decode(""), 0L);
            recordId = prefs.getString(StringDecoder.decode(""), null);
            // Start time of this viewing session, formatted once here and reused as the author
            // field of every row saveTotals writes.
            timestamp = new SimpleDateFormat(StringDecoder.decode(""), Locale.ENGLISH).format(new Date());
            database = new DatabaseHelper(this);
            // The content must be allowed on this kind of device
            String allowedDevices = database.getAllowedDevices(itemId, userId, deviceId);
            // An empty list means no device type is allowed: a toast is shown and onCreate
            // returns, so no record is inserted, no WebView is set up and no timer starts.
            if (allowedDevices.length() == 0) {
                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.DisplayHTMLContent_Device), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                return;
            }
            // allowedOn passes as soon as any entry of R.array.AllowedDevices_for is in the list;
            // with no match the same early return happens.
            if (!allowedOn(allowedDevices)) {
                FancyToast.makeText(getApplicationContext(), resources.getString(R.string.DisplayHTMLContent_Product_Not_Allowed), FancyToast.LENGTH_LONG, FancyToast.INFO, true).show();
                return;
            }
            // Without a saved user type the learner gets the dialog that leads back home instead
            // of the content.
            if (savedUserType == null || savedUserType.isEmpty()) {
                showErrorDialog(resources.getString(R.string.MainActivity_Content_Not_Available_Play));
                return;
            }
            // A new viewing record; its id is kept for the time totals
            MediaRecord record = new MediaRecord();
            record.setFileId(moduleId);
            record.setSize(profileId);
            // A null or empty recordId becomes 0; a non-numeric one makes Long.parseLong throw,
            // and the catch below ends onCreate before the WebView setup and the timers.
            record.setFlags(recordId != null && !recordId.isEmpty() ? Long.parseLong(recordId) : 0);
            record.setCreatedAt(timestamp);
            record.setRate(0.0D);
            record.setPosition(1);
            record.setDuration(deviceId);
            record.setOffset(deviceId);
            record.setTimestamp(itemId);
            record.setDescription(userId);
            record.setCount(categoryId);
            // apply() writes to disk in the background, but the in-memory preferences already hold
            // the key when saveTotals reads it.
            prefsEditor.putLong(StringDecoder.decode(""), database.insertMediaRecord(record));
            prefsEditor.apply();
            // runOnUiThread runs the setup at once here, because onCreate is already on the UI
            // thread.
            runOnUiThread(new WebViewSetupRunnable(this));
            // Timers start only when every check above passed and the viewing record exists.
            startTimers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits the allowed list with a decoded separator and returns true on the first resource
     * entry found among the parts; the match is exact and case-sensitive, e.g. parts [x, y] match
     * an entry y but not Y.
     */
    boolean allowedOn(String allowedDevices) {
        for (String device : getResources().getStringArray(R.array.AllowedDevices_for)) {
            if (Arrays.asList(allowedDevices.split(StringDecoder.decode(""))).contains(device)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Three timers, each with its own thread: a 1 s fixed-rate task starting at once, a 3 s
     * fixed-delay task starting at once, and a 20 s task first run after 20 s. Fixed rate catches
     * up after a late run, so the 1 s ticks keep pace with wall time, while schedule lets a late
     * run push the later ones back.
     */
    void startTimers() {
        clockTimer = new Timer();
        clockTimer.scheduleAtFixedRate(new HtmlRefreshTask(this), 0, 1000);
        labelTimer = new Timer();
        labelTimer.schedule(new QueryTimerTask(this), 0, 3000);
        syncTimer = new Timer();
        syncTimer.schedule(new HtmlContentRefreshTask(this), 20000, 20000);
    }

    /**
     * Cancels whichever timers exist and clears the fields, so the second call made by the home
     * button followed by onDestroy finds nothing to cancel. A cancelled Timer cannot take new
     * tasks, which is why startTimers creates new ones.
     */
    void stopTimers() {
        for (Timer timer : new Timer[]{clockTimer, labelTimer, syncTimer}) {
            if (timer != null) {
                timer.cancel();
            }
        }
        clockTimer = labelTimer = syncTimer = null;
    }

    // Adds the seconds counted since the last save to the viewing record.
    public synchronized void saveTotals() {
        // synchronized on the activity, so concurrent callers run one at a time and cannot both
        // add the same elapsed seconds.
        try {
            // Key of the record inserted in onCreate, or 0 if none was stored.
            long recordKey = prefs.getLong(StringDecoder.decode(""), 0L);
            MediaRecord[] records = database.queryMediaRecords(itemId, recordKey, deviceId, moduleId, categoryId, userId);
            // Only the last row returned is kept: with rows of duration 30 and 45, totalDuration
            // ends at 45; with no rows it stays 0 from the previous reset.
            for (MediaRecord record : records) {
                totalDuration = record.getDuration();
            }
            MediaRecord update = new MediaRecord();
            // The running total goes into the rate field, e.g. stored 45 plus 12 counted seconds
            // gives 57.
            update.setRate(totalDuration + elapsed);
            update.setTag(new SimpleDateFormat(StringDecoder.decode(""), Locale.ENGLISH).format(new Date()));
            update.setAuthor(timestamp);
            update.setOffset(deviceId);
            // The long key is narrowed to int, so keys above Integer.MAX_VALUE wrap around.
            update.setElapsed((int) recordKey);
            update.setFileId(moduleId);
            update.setDuration(deviceId);
            update.setSize(profileId);
            update.setFlags(recordId != null && !recordId.isEmpty() ? Long.parseLong(recordId) : 0);
            update.setTimestamp(itemId);
            update.setDescription(userId);
            update.setCount(categoryId);
            database.insertMediaRecordAlt(update);
            // Both counters are cleared only after the write returns; if anything above throws,
            // the counted seconds stay in elapsed and are added on the next save.
            elapsed = 0;
            totalDuration = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True when an active network reports connected; otherwise a warning toast is shown and false
     * is returned, so callers need not tell the user themselves.
     */
    public boolean isReady() {
        NetworkInfo info = ((ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (info != null && info.isConnected()) {
            return true;
        }
        FancyToast.makeText(getApplicationContext(), resources.getString(R.string.MainActivity_No_Internet_connection), FancyToast.LENGTH_LONG, FancyToast.WARNING, true).show();
        return false;
    }

    /**
     * Delegates to isReady, toast included.
     */
    public boolean isQueryReady() {
        return isReady();
    }

    // The learner's earlier query on this content is shown for editing.
    public void showQueryDialog() {
        try {
            queryDialog = new Dialog(this);
            // Back presses and outside taps do not close it; only its two buttons do.
            queryDialog.setCancelable(false);
            queryDialog.setContentView(R.layout.ask_query);
            commentInput = queryDialog.findViewById(R.id.tech_comment_enter);
            // Only the first stored query is used; with none, queryId becomes null so submitQuery
            // later takes the create path, and the box starts empty.
            QueryMessage[] queries = database.listMessages(itemId, moduleId, deviceId, categoryId);
            queryId = queries.length != 0 ? queries[0].getId() : null;
            commentInput.setText(queries.length != 0 && queries[0].getBody() != null ? queries[0].getBody() : "");
            queryDialog.findViewById(R.id.ratingcancel).setOnClickListener(new DisplayHtmlDismissListener(this));
            queryDialog.findViewById(R.id.ratingconfirm).setOnClickListener(new DisplayHtmlCloseListener(this));
            queryDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Sends the query: an update when one was stored before, else a new one.
    public void submitQuery() {
        try {
            String accessToken = prefs.getString(StringDecoder.decode(""), null);
            OkHttpClient.Builder client = new OkHttpClient.Builder();
            // Five-minute connect and read timeouts; a new client and Retrofit service are built
            // on every submit.
            client.connectTimeout(5, TimeUnit.MINUTES);
            client.readTimeout(5, TimeUnit.MINUTES);
            ApiService service = new Retrofit.Builder().baseUrl(StringDecoder.decode(""))
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(client.build()).build().create(ApiService.class);
            JSONObject query = new JSONObject();
            query.put(StringDecoder.decode(""), itemId);
            query.put(StringDecoder.decode(""), moduleId);
            query.put(StringDecoder.decode(""), deviceId);
            query.put(StringDecoder.decode(""), categoryId);
            String text = commentInput.getText().toString();
            // An empty text is sent as JSON null rather than as an empty string.
            query.put(StringDecoder.decode(""), text.isEmpty() ? JSONObject.NULL : text);
            JSONObject body = new JSONObject();
            Call<String> call;
            // Both branches wrap the same fields in one outer object; the update branch adds the
            // earlier id to the query and uses DisplayHtmlCallback, the create branch uses
            // HtmlContentCallback.
            if (queryId != null && !queryId.isEmpty()) {
                query.put(StringDecoder.decode(""), queryId);
                body.put(StringDecoder.decode(""), query);
                // The header value is a decoded prefix joined with the stored access token; a
                // missing token is concatenated as the text null.
                call = service.updateContentQuery(body.toString(), StringDecoder.decode("") + accessToken);
                call.enqueue(new DisplayHtmlCallback(this));
            } else {
                body.put(StringDecoder.decode(""), query);
                call = service.createContentQuery(body.toString(), StringDecoder.decode("") + accessToken);
                call.enqueue(new HtmlContentCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Stores the query the server accepted, so it can be edited later.
    public void handleQueryResponse(String response) {
        try {
            // A non-200 status, or a null or empty body, shows the not-found message and stores
            // nothing locally.
            if (httpStatus != 200 || response == null || response.isEmpty()) {
                showError(resources.getString(R.string.MainActivity_Record_not_found));
                return;
            }
            String returnedId = new JSONObject(response).optString(StringDecoder.decode(""));
            QueryMessage message = new QueryMessage();
            message.setBody(commentInput.getText().toString());
            // If the reply has no id field, optString gives an empty string and the earlier
            // queryId is kept as the tag.
            message.setTag(returnedId.isEmpty() ? queryId : returnedId);
            message.setOffset(moduleId);
            message.setExpiry(categoryId);
            message.setStamp(deviceId);
            message.setSize(itemId);
            message.setSubject("");
            // A count of 0 for the earlier id inserts the message and reports it submitted; any
            // other count updates the stored row and reports it updated.
            if (database.countQueries(queryId, itemId, moduleId, categoryId) == 0) {
                database.insertMessage(message);
                showError(resources.getString(R.string.DisplayHTMLContent_Query_Submitted));
            } else {
                database.update(message);
                showError(resources.getString(R.string.DisplayHTMLContent_Query_Updated));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One-button message dialog kept in messageDialog; its OK button goes to
     * DismissDialogClickListener2.
     */
    public void showError(String message) {
        messageDialog = messageDialog(message);
        messageDialog.findViewById(R.id.resend_ok_btn).setOnClickListener(new DismissDialogClickListener2(this));
        messageDialog.show();
    }

    // A message after which the learner goes back to the home screen.
    public void showErrorDialog(String message) {
        // Kept in helpDialog, apart from messageDialog, and its OK button goes to
        // DialogMainClickListener.
        helpDialog = messageDialog(message);
        helpDialog.findViewById(R.id.resend_ok_btn).setOnClickListener(new DialogMainClickListener(this));
        helpDialog.show();
    }

    /**
     * Builds but does not show a non-cancelable dialog with a transparent window background and
     * the given text; callers attach the button listener and call show.
     */
    Dialog messageDialog(String message) {
        Dialog dialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.message_dialog_for_all);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) dialog.findViewById(R.id.text_msg)).setText(message);
        return dialog;
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // No second screen and no developer options while the content is shown
            if (((DisplayManager) getSystemService(Context.DISPLAY_SERVICE)).getDisplays().length > 1) {
                screenCastDialog = new Dialog(this, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
                screenCastDialog.setCancelable(false);
                screenCastDialog.setContentView(R.layout.screen_cast_dialog);
                screenCastDialog.findViewById(R.id.cancel_).setOnClickListener(new ScreenCastCancelListener(this));
                screenCastDialog.show();
            } else if (Settings.Secure.getInt(getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1) {
                // Not cancelable, so only its OK button closes it.
                new AlertDialog.Builder(this).setCancelable(false)
                        .setMessage(resources.getString(R.string.MainActivity_Developer_Option))
                        .setPositiveButton(resources.getString(R.string.MainActivity_Ok), new HtmlContentActionListener(this))
                        .show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        // Totals are saved on every pause, so time up to leaving the screen is kept even if the
        // process ends before onDestroy.
        super.onPause();
        saveTotals();
    }

    @Override
    protected void onDestroy() {
        // Timers are not stopped in onPause, so the timer tasks keep running while the screen is
        // paused; they stop here, before super.onDestroy.
        stopTimers();
        super.onDestroy();
    }
}
