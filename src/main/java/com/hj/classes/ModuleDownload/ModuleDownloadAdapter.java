/*
 * Binds each row of a module's content list in a RecyclerView and sends row taps to opening,
 * downloading, exam or rating flows. onBindViewHolder reads playback progress from the local
 * database, compares the stored file on disk with the expected size, writes the outcome back and
 * attaches the row's click listeners. bindItem and openContent then run display, device, validity,
 * licence, view-count and free-space checks before they open a viewer activity or call
 * startDownload. Most state passes through SharedPreferences entries written just before an
 * activity starts, and through fields such as contentId, lastKey2 and currentUrl, which later
 * calls such as openFile read. The exam and rating methods build JSON, post it with Retrofit and
 * receive the replies through callback classes that lead to handleResponse, processResponse and
 * handleRatingResponse.
 */
package com.hj.classes.ModuleDownload;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;
import com.app.classes.Activities.VaultHttpServer;
import com.hj.classes.Models.Account;
import com.hj.classes.Models.ContentItem;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.Models.ItemMeta;
import com.hj.classes.Models.RatingDao;
import com.hj.classes.Models.RioLiveSettings;
import com.hj.classes.Models.UserProfile;
import com.hj.classes.R;
import com.hj.classes.database.DatabaseHelper;
import com.hj.classes.storage.AesCipher;
import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import org.json.JSONArray;
import android.os.Build;
import android.text.Html;
import android.widget.Button;
import android.widget.LinearLayout;
import com.hj.classes.TheoryPapers.Utils.ViewAnimator;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.text.SimpleDateFormat;
import android.hardware.display.DisplayManager;
import android.os.StatFs;
import android.view.Display;
import android.widget.Toast;
import java.util.Date;
import com.hj.classes.Network.ApiService;
import java.util.concurrent.TimeUnit;
import okhttp3.OkHttpClient;
import org.json.JSONObject;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import ir.siaray.downloadmanagerplus.classes.Downloader;
import ir.siaray.downloadmanagerplus.enums.DownloadStatus;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import org.json.JSONException;
import android.net.Uri;
import ir.siaray.downloadmanagerplus.model.DownloadItem;
import com.hj.classes.adapters.ReportListAdapter;
import java.util.Calendar;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.AsyncTask;
import android.provider.Settings;
import com.app.classes.Activities.DisplayHTMLContent;
import com.app.classes.Activities.DisplayImage;
import com.app.classes.Activities.DisplayPDF;
import com.app.classes.Activities.DisplayTextDocuments;
import com.app.classes.Activities.NewRioActivity;
import com.app.classes.Activities.NewRioActivity_Audio;
import com.app.classes.Activities.PlayYoutubeContents;
import com.hj.classes.Models.Book;
import com.hj.classes.TheoryPapers.Utils.KeyDecoder;
import com.hj.classes.strings.TextDecoder;
import java.text.DateFormat;
import org.jsoup.Jsoup;
import android.content.pm.PackageManager;
import androidx.core.app.ActivityCompat;
import android.content.res.Configuration;
import com.hj.classes.callbacks.ExamAttemptsAdapter;
import com.hj.classes.Models.ReportEntry;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import ir.siaray.downloadmanagerplus.interfaces.ActionListener;

// Adapter that lists a module's downloadable items and binds each row's progress, icons and download state.
public class ModuleDownloadAdapter extends DownloadController2 {
    /**
     * Despite its name this holds a path: onBindViewHolder overwrites it with the external
     * downloads directory as a string on every bind, so it always reflects the directory seen at
     * the most recent bind.
     */
    public static String showAutoDateTimeDialog;
    /**
     * Fallback used when no language code has been saved, and the prefix used when the last-played
     * label is built in onBindViewHolder.
     */
    public static final String EMPTY = "";
    /**
     * Static path of the HTML file that should be served locally. openContent sets it to the
     * verified saved file before starting the local server, and isHtmlReady overwrites it from
     * ContentAdapter.htmlFilePath before preparing the content.
     */
    public static String currentFilePath;
    public static ArrayList<HashMap<String, String>> downloadRows;
    /**
     * Static flag for whether the local server was started by openContent. It is cleared and the
     * server stopped before each new start, and it is set again only after startLocalServer
     * succeeds and the preferences for the viewer are written.
     */
    public static boolean downloadActive;
    public static int itemCount = 1;
    /**
     * Last exam array taken from a status response in handleResponse. It may be null when the
     * response carries no such array, in which case nothing is imported.
     */
    JSONArray examDataArray;
    /**
     * handleRatingResponse treats any value other than 200 as record-not-found and never parses
     * the body in that case, so whoever receives the HTTP reply must set this before that method
     * runs.
     */
    int statusCode;
    /**
     * Refreshed on every bind from getExternalFilesDir, and used as the base directory when
     * onBindViewHolder builds the expected file path for each row.
     */
    File downloadDir;
    /**
     * openFile dismisses this dialog first. If it was never assigned, the call throws, the catch
     * in openFile logs the error, and no file is opened.
     */
    ProgressDialog progressDialog2;
    Dialog dialog;
    public VaultHttpServer hostActivity;
    JSONArray jsonItems;
    DownloadTask[] downloadItems;
    TextView timeView;
    TextView dateView;
    ArrayList<HashMap<String, String>> pendingRows;
    TextView startDateView;
    /**
     * Copy of the attempt count of the last exam task that proceedToExam shows. A zero hides the
     * attempts row in the exam dialog.
     */
    int attemptCount;
    TextView endDateView2;
    EditText inputField;
    JSONArray pendingJson;
    TextView endDateView;
    JSONArray jsonArray;
    ListView listView;
    TextView titleView;
    TextView descriptionView;
    Dialog dialog2;
    Account[] accounts;
    TextView authorView;
    long timestamp;
    /**
     * Rows for the theory-attempts list in showExamInstructions. Each map holds one attempt plus
     * the paper's shared start and end dates, course index and ids.
     */
    ArrayList<HashMap<String, String>> contentItems;
    ProgressDialog progressDialog;
    ProgressDialog saveDialog;
    Dialog confirmDialog;
    TextView sourceView;
    TextView actionView;
    /**
     * Key or alternate id of the most recently handled item. bindItem calls generateToken only
     * when this is non-empty and the device is online, and onBindViewHolder falls back to the
     * alternate id when the content id is missing.
     */
    String lastKey2;
    /**
     * Language code read from preferences in onBindViewHolder. A null read is replaced by EMPTY
     * before the locale is applied.
     */
    String savedPath;
    JSONArray cachedJson;
    TextView dateView2;
    TextView extraView;
    public CBFSStorageStream castStorage;
    String currentMessage;
    /**
     * Theory-exam attempts loaded in showExamInstructions. An empty result makes that method show
     * a toast and return before the attempts dialog appears.
     */
    DownloadTask[] theoryPapers;
    /**
     * Result of countFilteredRecords. A value of 2 means the item may be opened only when its id
     * matches the value from queryLongValue, otherwise a permission message is shown.
     */
    int licenseState;
    TextView attemptsMcqView;
    CBFSStorageStream vaultStream;
    RioLiveSettings[] liveSettings;
    ListView itemList;
    TextView attemptedView;
    /**
     * Array from the last fetchContent response that the UI step checks. A non-empty array leads
     * to a stored download task and the report dialog. An empty array leads to a toast.
     */
    JSONArray questions;
    RatingDao[] ratings;
    Cbvault vault;
    TextView countView;
    TextView statusView;
    Dialog castDialog;
    /**
     * Locale built by setLanguage from the stored language code and pushed into the activity's
     * resource configuration.
     */
    public Locale locale;
    Dialog menuDialog;
    TextView examNavView;
    ContentItem[] contents;
    TextView titleView2;
    RatingBar ratingBar;
    TextView negativeMarkingView;
    /**
     * Progress entries for the row being bound. Only the last entry's completion time and position
     * are used.
     */
    ItemMeta[] fileInfos;
    UserProfile[] profiles;
    int pageCount;
    String handshakeToken = null;
    String accountId = null;
    String publicKey = null;
    /**
     * Despite its name, sendRating parses this as the star rating: a float string rounded to the
     * nearest int. Null or empty sends JSON null instead of a rating.
     */
    public String currentLanguage = null;
    String effectiveUa = null;
    String encKey = null;
    /**
     * Content id of the row handled most recently. onBindViewHolder overwrites it on every bind,
     * so bindItem re-reads it from the tapped item before deciding between generateToken and
     * resolveDownloadUrl.
     */
    String contentId = null;
    String deviceId = null;
    String currentTag = null;
    String currentName = null;
    /**
     * URL of the item last prepared in bindItem. openFile expects it to contain two markers
     * separated by a decoded delimiter and replaces it with the second part after splitting.
     */
    String currentUrl = null;
    Activity activity;
    /**
     * Backing list shared with the parent controller. Every position passed to the bind and click
     * methods indexes into it, so it must not shrink while a row's listeners can still fire.
     */
    List<DownloadTask> items;
    RecyclerView recyclerView;
    /**
     * Starts as the activity itself and is replaced on every bind with the localized context
     * returned by applyLanguage. Row strings are then looked up through its resources.
     */
    public Context appContext;

    /**
     * Rebuilds the whole row on each call: locale, duration text, progress, icon, disk state and
     * listeners. Any exception stops binding at that point and is only logged, so a failing row
     * can keep views from a previous binding.
     */
    @Override
    public void onBindViewHolder(DownloadItemViewHolder holder, int position) {
        try {
            // The editor and the reader are fetched again on every bind from the same preferences
            // file, so this method and the listeners it creates read what the other steps wrote.
            this.prefsEditor = this.activity.getSharedPreferences("", 0).edit();
            this.prefs = this.activity.getSharedPreferences("", 0);
            // The saved language code decides which resources are used for every string shown in
            // the row.
            this.savedPath = this.prefs.getString(AesCipher.decode(""), null);
            if (this.savedPath == null) {
                this.savedPath = EMPTY;
                setLanguage(EMPTY);
            }
            // setLanguage updates the activity's own resources, while applyLanguage returns a
            // separate localized context. Both store the code in preferences, and the strings
            // below come from the second.
            setLanguage(this.savedPath);
            this.appContext = applyLanguage(this.appContext, this.savedPath);
            // Both fields receive the same Resources because other methods of this class read one
            // or the other.
            this.res = this.resources = this.appContext.getResources();
            // getExternalFilesDir returns null when shared storage is unavailable. toString then
            // throws, and the rest of the bind is skipped through the catch.
            this.downloadDir = this.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            showAutoDateTimeDialog = this.downloadDir.toString();
            // This one item reference is passed to every listener and has its status changed
            // below, so the in-memory list and the database stay in step.
            DownloadTask item = this.items.get(position);
            holder.titleText.setText(this.items.get(position).getDisplayName());
            // The item id must be numeric. A non-numeric id throws NumberFormatException here and
            // the bind ends in the catch before any icon or listener is set.
            long itemId = Long.parseLong(this.items.get(position).getId());
            // The three scoping ids come from preferences with 0 when absent. They select which
            // progress entries readItemMetaList returns for this item.
            long enrollmentId = this.prefs.getLong(com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode(""), 0L);
            long courseId = this.prefs.getLong(AesCipher.decode(""), 0L);
            long subjectId = this.prefs.getLong(com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode(""), 0L);
            // A new DatabaseHelper is created per bind, so each bind reads the latest stored
            // progress and not a cached copy.
            this.fileInfos = new DatabaseHelper(this.activity).readItemMetaList(courseId, itemId, enrollmentId, subjectId);
            // Duration is in seconds. It drives both the formatted time text and the percentage
            // below.
            int duration = this.items.get(position).getDuration();
            int pos = 0;
            String completionText = null;
            double lastPositionValue = 0.0d;
            // Keeps the values of the last stored entry for this item
            while (true) {
                ItemMeta[] infoArr = this.fileInfos;
                if (pos >= infoArr.length) {
                    break;
                }
                // With no entries both values keep their start values, null and 0.0, which hides
                // the last-played text and shows the plain icon with no progress.
                completionText = infoArr[pos].getCompletionTime();
                lastPositionValue = this.fileInfos[pos].getPositionValue();
                pos++;
            }
            // A missing or empty completion time leaves the last-played label hidden.
            if (completionText == null || completionText.isEmpty() || completionText.matches(EMPTY)) {
                holder.lastPlayedText.setVisibility(View.GONE);
            } else {
                // The completion time is normalised with decoded strings before it is appended to
                // the localized label.
                if (completionText.contains(AesCipher.decode(""))) {
                    completionText = completionText.replace(com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode(""), AesCipher.decode(""));
                }
                holder.lastPlayedText.setVisibility(View.GONE);
                holder.lastPlayedText.setText(EMPTY + this.resources.getString(R.string.Content_Adapter_Content) + completionText);
            }
            // itemType picks the row's icon and info state. The branches below use video icons for
            // 1, audio-file icons for 2, PDF icons for 4 and an assignment icon for 10, and types
            // 3, 5 and 6 only hide the info image.
            int itemType = this.items.get(position).getType();
            if (itemType == 1) {
                holder.infoImage.setVisibility(View.GONE);
                // A zero duration leaves the duration text as it was, so a recycled view can keep
                // text from an earlier binding.
                if (duration != 0) {
                    // Splits seconds into parts. Example: 3725 s gives hour 1, a remainder of 125,
                    // minute 2 and seconds 5.
                    int hour = duration / 3600;
                    int secondsRemaining = duration - (hour * 3600);
                    int minute = secondsRemaining / 60;
                    int seconds = secondsRemaining - (minute * 60);
                    String remainingTimeStr;
                    // With a nonzero hour only hours and minutes are shown, with the hour unit.
                    // Below one hour minutes and seconds are shown with the minute unit, and below
                    // one minute only seconds with the second unit.
                    if (hour != 0) {
                        // Single-digit values take a separate builder branch. The separators in
                        // each branch come from decoded strings, so changing the format means
                        // changing those calls together.
                        if (hour >= 0 && hour <= 9) {
                            if (minute >= 0 && minute <= 9) {
                                remainingTimeStr = new StringBuilder().insert(0, com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode("")).append(hour).append(AesCipher.decode("")).append(minute).append(com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode("")).append(this.resources.getString(R.string.NewRioActivity_Hr)).toString();
                            } else {
                                remainingTimeStr = new StringBuilder().insert(0, AesCipher.decode("")).append(hour).append(com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode("")).append(minute).append(AesCipher.decode("")).append(this.resources.getString(R.string.NewRioActivity_Hr)).toString();
                            }
                        } else if (minute >= 0 && minute <= 9) {
                            remainingTimeStr = hour + com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode("") + minute + AesCipher.decode("") + this.resources.getString(R.string.NewRioActivity_Hr);
                        } else {
                            remainingTimeStr = hour + com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode("") + minute + AesCipher.decode("") + this.resources.getString(R.string.NewRioActivity_Hr);
                        }
                    } else if (minute != 0) {
                        // Same split as the hour branch, one level down. Minutes and seconds are
                        // paired with the minute unit string from the localized resources.
                        if (minute >= 0 && minute <= 9) {
                            if (seconds >= 0 && seconds <= 9) {
                                remainingTimeStr = new StringBuilder().insert(0, com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode("")).append(minute).append(AesCipher.decode("")).append(seconds).append(com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode("")).append(this.resources.getString(R.string.NewRioActivity_Min)).toString();
                            } else {
                                remainingTimeStr = new StringBuilder().insert(0, AesCipher.decode("")).append(minute).append(com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode("")).append(seconds).append(AesCipher.decode("")).append(this.resources.getString(R.string.NewRioActivity_Min)).toString();
                            }
                        } else if (seconds >= 0 && seconds <= 9) {
                            remainingTimeStr = minute + com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode("") + seconds + AesCipher.decode("") + this.resources.getString(R.string.NewRioActivity_Min);
                        } else {
                            remainingTimeStr = minute + com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode("") + seconds + AesCipher.decode("") + this.resources.getString(R.string.NewRioActivity_Min);
                        }
                    } else if (seconds >= 0 && seconds <= 9) {
                        remainingTimeStr = new StringBuilder().insert(0, com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode("")).append(seconds).append(AesCipher.decode("")).append(this.resources.getString(R.string.NewRioActivity_Sec)).toString();
                    } else {
                        remainingTimeStr = seconds + com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode("") + this.resources.getString(R.string.NewRioActivity_Sec);
                    }
                    holder.durationText.setText(remainingTimeStr);
                }
                // Percentage of the stored position against the duration. Example: 594 of 600 s
                // rounds to 99 and counts as finished. A zero duration with a stored position
                // gives Infinity, which rounds to Long.MAX_VALUE and is also shown as finished.
                if (lastPositionValue != 0.0d) {
                    long percentage = Math.round(lastPositionValue / duration * 100.0d);
                    holder.percentageProgressBar.setVisibility(View.GONE);
                    // A value of 99 or more counts as finished, which covers rounding just short
                    // of the end. The title is recoloured, the bar is set to 100 and the blue icon
                    // replaces the plain one.
                    if (percentage >= 99L) {
                        holder.titleText.setTextColor(ContextCompat.getColor(this.activity, R.color.color_login_buttons));
                        holder.percentageProgressBar.setProgress(100);
                        holder.completionStatus.setVisibility(View.GONE);
                        holder.completionStatus.setText(AesCipher.decode(""));
                        holder.thumbnailOverlay.setVisibility(View.GONE);
                        holder.thumbnail.setImageResource(R.drawable.video_icon_blue);
                    } else {
                        // Below the threshold the bar takes the rounded percentage and the plain
                        // video icon is kept.
                        holder.percentageProgressBar.setProgress(percentage);
                        holder.completionStatus.setVisibility(View.GONE);
                        holder.completionStatus.setText(com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode(""));
                        holder.thumbnail.setImageResource(R.drawable.video_icon);
                    }
                } else {
                    // No stored position: the status label is cleared and the plain video icon is
                    // shown.
                    holder.completionStatus.setVisibility(View.GONE);
                    holder.completionStatus.setText(AesCipher.decode(""));
                    holder.thumbnail.setImageResource(R.drawable.video_icon);
                }
            }
            // Audio rows use the same duration formatting and completion rule as video rows. Only
            // the icons differ: the blue audio-file icon for finished and the plain one otherwise.
            if (itemType == 2) {
                holder.infoImage.setVisibility(View.GONE);
                if (duration != 0) {
                    int hour = duration / 3600;
                    int secondsRemaining = duration - (hour * 3600);
                    int minute = secondsRemaining / 60;
                    int seconds = secondsRemaining - (minute * 60);
                    String remainingTimeStr;
                    // Same hour, minute and second split as the video branch. Example: 125 s gives
                    // minute 2 and seconds 5, shown with the minute unit.
                    if (hour != 0) {
                        if (hour >= 0 && hour <= 9) {
                            if (minute >= 0 && minute <= 9) {
                                remainingTimeStr = new StringBuilder().insert(0, com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode("")).append(hour).append(AesCipher.decode("")).append(minute).append(com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode("")).append(this.resources.getString(R.string.NewRioActivity_Hr)).toString();
                            } else {
                                remainingTimeStr = new StringBuilder().insert(0, AesCipher.decode("")).append(hour).append(com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode("")).append(minute).append(AesCipher.decode("")).append(this.resources.getString(R.string.NewRioActivity_Hr)).toString();
                            }
                        } else if (minute >= 0 && minute <= 9) {
                            remainingTimeStr = hour + com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode("") + minute + AesCipher.decode("") + this.resources.getString(R.string.NewRioActivity_Hr);
                        } else {
                            remainingTimeStr = hour + com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode("") + minute + AesCipher.decode("") + this.resources.getString(R.string.NewRioActivity_Hr);
                        }
                    } else if (minute != 0) {
                        if (minute >= 0 && minute <= 9) {
                            if (seconds >= 0 && seconds <= 9) {
                                remainingTimeStr = new StringBuilder().insert(0, com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode("")).append(minute).append(AesCipher.decode("")).append(seconds).append(com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode("")).append(this.resources.getString(R.string.NewRioActivity_Min)).toString();
                            } else {
                                remainingTimeStr = new StringBuilder().insert(0, AesCipher.decode("")).append(minute).append(com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode("")).append(seconds).append(AesCipher.decode("")).append(this.resources.getString(R.string.NewRioActivity_Min)).toString();
                            }
                        } else if (seconds >= 0 && seconds <= 9) {
                            remainingTimeStr = minute + com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode("") + seconds + AesCipher.decode("") + this.resources.getString(R.string.NewRioActivity_Min);
                        } else {
                            remainingTimeStr = minute + com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode("") + seconds + AesCipher.decode("") + this.resources.getString(R.string.NewRioActivity_Min);
                        }
                    } else if (seconds >= 0 && seconds <= 9) {
                        remainingTimeStr = new StringBuilder().insert(0, com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode("")).append(seconds).append(AesCipher.decode("")).append(this.resources.getString(R.string.NewRioActivity_Sec)).toString();
                    } else {
                        remainingTimeStr = seconds + com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode("") + this.resources.getString(R.string.NewRioActivity_Sec);
                    }
                    holder.durationText.setText(remainingTimeStr);
                }
                // Same 99 percent rule as for video. Example: a position of 297 of 300 s rounds to
                // 99 and marks the audio row as finished.
                if (lastPositionValue != 0.0d) {
                    long percentage = Math.round(lastPositionValue / duration * 100.0d);
                    holder.percentageProgressBar.setVisibility(View.GONE);
                    if (percentage >= 99L) {
                        holder.thumbnail.setImageResource(R.drawable.baseline_audio_file_24_blue);
                        holder.titleText.setTextColor(ContextCompat.getColor(this.activity, R.color.color_login_buttons));
                        holder.percentageProgressBar.setProgress(100);
                        holder.completionStatus.setVisibility(View.GONE);
                        holder.completionStatus.setText(AesCipher.decode(""));
                        holder.thumbnailOverlay.setVisibility(View.GONE);
                    } else {
                        holder.thumbnail.setImageResource(R.drawable.baseline_audio_file_24);
                        holder.percentageProgressBar.setProgress(percentage);
                        holder.completionStatus.setVisibility(View.GONE);
                        holder.completionStatus.setText(com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode(""));
                    }
                } else {
                    holder.thumbnail.setImageResource(R.drawable.baseline_audio_file_24);
                    holder.completionStatus.setVisibility(View.GONE);
                    holder.completionStatus.setText(AesCipher.decode(""));
                }
            }
            if (itemType == 3) {
                holder.infoImage.setVisibility(View.GONE);
            }
            // A PDF row counts as opened when any completion time is stored. The overlay is hidden
            // in that case.
            if (itemType == 4) {
                holder.infoImage.setVisibility(View.GONE);
                if (completionText != null && !completionText.isEmpty()) {
                    holder.thumbnailOverlay.setVisibility(View.GONE);
                    holder.thumbnail.setImageResource(R.drawable.baseline_picture_as_pdf_24_blue);
                }
                holder.thumbnail.setImageResource(R.drawable.baseline_picture_as_pdf_24);
            }
            if (itemType == 5) {
                holder.infoImage.setVisibility(View.GONE);
            }
            if (itemType == 6) {
                holder.infoImage.setVisibility(View.GONE);
            }
            // Assignment rows show the info image, whose listener opens DownloadClickListener2 for
            // this position.
            if (itemType == 10) {
                holder.infoImage.setVisibility(View.VISIBLE);
                holder.thumbnail.setImageResource(R.drawable.baseline_assignment_24);
            }
            if (itemType == 11) {
                holder.infoImage.setVisibility(View.GONE);
            } else {
                holder.infoImage.setVisibility(View.GONE);
            }

            // Stored in the field as well, so the field always holds the content id of the last
            // row bound, which need not be the row the user taps later.
            String contentId2 = this.items.get(position).getContentId();
            this.contentId = contentId2;
            if (contentId2 == null || contentId2.isEmpty()) {
                // Without a content id the alternate id is the fallback key. If both are missing
                // the play image stays hidden.
                this.lastKey2 = this.items.get(position).getAlternateId();
                if (this.lastKey2 == null || this.lastKey2.isEmpty()) {
                    holder.playImage.setVisibility(View.GONE);
                } else {
                    if (itemType == 1) {
                        holder.playImage.setVisibility(View.GONE);
                    } else {
                        holder.playImage.setVisibility(View.GONE);
                    }
                }
            } else {
                if (itemType == 1) {
                    holder.playImage.setVisibility(View.GONE);
                } else {
                    holder.playImage.setVisibility(View.GONE);
                }
            }
            // The display name and the stored name can differ. The stored name is what builds the
            // on-disk file name below.
            String currentName = this.items.get(position).getDisplayName();
            String storedName = this.items.get(position).getStoredName();
            if (currentName != null && !currentName.isEmpty() && currentName.contains(com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode(""))) {
                currentName.replaceAll(AesCipher.decode(""), com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode(""));
            }
            // The on-disk name is a decoded prefix, the stored name and a decoded suffix, placed
            // under the downloads directory read at the top of this bind.
            String str3 = AesCipher.decode("") + storedName + com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode("");
            String str4 = this.downloadDir + AesCipher.decode("") + str3;
            File storedFile = new File(str4);
            // Only an existing file is compared with the expected size. With no file, the item's
            // error message decides which controls are shown.
            if (storedFile.exists()) {
                long expectedSize = this.items.get(position).getExpectedSize();
                long actualSize = storedFile.length();
                // A stored file within 10 bytes of the expected size counts as fully downloaded
                if (Math.abs(actualSize - expectedSize) > 10) {
                    // Example: an expected size of 1,000 bytes and 1,020 on disk differ by 20, so
                    // the record is reset to status 0 with no path, zero bytes and zero progress.
                    // A file of 995 bytes would count as complete.
                    String itemId2 = this.items.get(position).getId();
                    DatabaseHelper helper = new DatabaseHelper(this.activity);
                    DownloadTask task = new DownloadTask();
                    task.setId(itemId2);
                    task.setStatus(0);
                    task.setFilePath(null);
                    task.setDownloadedBytes(0L);
                    task.setProgress(0);
                    task.setFileName(storedName);
                    // updateCounters persists the reset, so the next bind and bindItem both see
                    // the item as not downloaded.
                    helper.updateCounters(task);
                    item.setStatus(0);
                    // Type 11 rows never show the download image. All other types show it so the
                    // user can download again.
                    if (itemType == 11) {
                        holder.image.setVisibility(View.GONE);
                    } else {
                        holder.image.setVisibility(View.VISIBLE);
                    }
                    holder.deleteImage.setVisibility(View.GONE);
                } else {
                    // A complete file is written back with status 2, the full expected size as
                    // downloaded bytes, progress 1 and its path, and the delete image is shown.
                    holder.sizeText.setVisibility(View.GONE);
                    String itemId3 = this.items.get(position).getId();
                    DatabaseHelper helper2 = new DatabaseHelper(this.activity);
                    DownloadTask task2 = new DownloadTask();
                    task2.setId(itemId3);
                    task2.setDownloadedBytes(expectedSize);
                    task2.setStatus(2);
                    task2.setProgress(1);
                    task2.setFileName(storedName);
                    task2.setFilePath(storedFile.toString());
                    helper2.updateRecord(task2);
                    // The in-memory status follows the database update, so downloadItem and
                    // bindDownloadAction below see the same state.
                    item.setStatus(2);
                    holder.deleteImage.setVisibility(View.VISIBLE);
                }
            } else {
                // No file on disk: an empty error message hides the download image and all
                // progress views.
                String failureMessage = this.items.get(position).getErrorMessage();
                if (failureMessage == null || failureMessage.isEmpty()) {
                    holder.image.setVisibility(View.GONE);
                    holder.progressIcon.setVisibility(View.GONE);
                    holder.roundProgressBar.setVisibility(View.GONE);
                    holder.percentText.setVisibility(View.GONE);
                } else if (failureMessage.contains(com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode("")) || failureMessage.contains(AesCipher.decode(""))) {
                    if (itemType == 11) {
                        holder.image.setVisibility(View.GONE);
                    } else {
                        holder.image.setVisibility(View.VISIBLE);
                    }
                } else {
                    holder.image.setVisibility(View.GONE);
                    holder.progressIcon.setVisibility(View.GONE);
                    holder.roundProgressBar.setVisibility(View.GONE);
                    holder.percentText.setVisibility(View.GONE);
                }
            }
            // Each listener captures this adapter, the holder, the item and the bind-time
            // position. A row moved without being rebound keeps acting on its old index.
            holder.cancelButton.setOnClickListener(new DeveloperOptionsClickListener2(this, holder, item));
            holder.image.setOnClickListener(new DownloadClickListener3(this, position, holder, item));
            holder.progressIcon.setOnClickListener(new ContentClickListener(this, position, holder, item));
            holder.itemView.setOnClickListener(new AutoTimeCheckClickListener(this, item, holder, position));
            holder.deleteImage.setOnClickListener(new DeleteFileClickListener3(this, position, holder, item));
            holder.playImage.setOnClickListener(new NoOpClickListener(this));
            holder.infoImage.setOnClickListener(new DownloadClickListener2(this, position));
            holder.optionsView.setOnClickListener(new StartDownloadClickListener(this, position));
            // Download state and button state are applied last, after the disk check has set the
            // item's status, so they see the reconciled value.
            downloadItem(holder, item, position);
            bindDownloadAction(holder, item);
            // The item is kept as the row's tag, so code holding only the view can recover the
            // bound task.
            holder.itemView.setTag(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The same activity, list and RecyclerView go to the parent controller and are also kept here.
     * appContext starts as the activity until the first bind replaces it.
     */
    public ModuleDownloadAdapter(Activity activity, List<DownloadTask> items, RecyclerView recyclerView) {
        super(activity, items, recyclerView);
        this.activity = activity;
        this.items = items;
        this.recyclerView = recyclerView;
        this.appContext = activity;
    }

    /**
     * Inflates without attaching to the parent, as RecyclerView requires. The holder is always a
     * DownloadViewHolder, which the casts in bindDownloadAction, downloadItem and createDownloader
     * rely on.
     */
    @Override
    public DownloadItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_download_list_vrow_new1, parent, false);
        return new DownloadViewHolder(view);
    }


    /**
     * Builds the exam-information dialog from stored download tasks. It returns with a toast when
     * none exist, and otherwise shows a non-cancelable dialog whose buttons start the test or
     * cancel.
     */
    public void proceedToExam(){
        final DownloadTask[] downloadTasks;
        try {
            // Not cancelable, so the dialog closes only through its start or cancel button.
            dialog3 = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            dialog3.setCancelable(false);
            dialog3.setContentView(R.layout.exam_info_display);

            // The three ids come from preferences with 0 when absent. They select the tasks and
            // the section count below.
            long catId = prefs.getLong(AesCipher.decode(""), 0);
            long batchCode = prefs.getLong(ViewAnimator.decode(""), 0);
            long lectureCode = prefs.getLong(AesCipher.decode(""), 0);
            titleView = dialog3.findViewById(R.id.Exam_Name_);
            titleView2 = dialog3.findViewById(R.id.Total_Marks_exam);
            actionView = dialog3.findViewById(R.id.TotalDurationExam);
            startDateView = dialog3.findViewById(R.id.startdate_exam);
            endDateView2 = dialog3.findViewById(R.id.enddateexam);
            examNavView = dialog3.findViewById(R.id.exam_navigation);
            dateView2 = dialog3.findViewById(R.id.question_navigation);
            instructionsView = dialog3.findViewById(R.id.exam_instructions);
            dateView = dialog3.findViewById(R.id.total_no_of_sections);
            attemptsMcqView = dialog3.findViewById(R.id.noofattemptmcq);
            statusView = dialog3.findViewById(R.id.remainingmcqcount);
            negativeMarkingView = dialog3.findViewById(R.id.examnegativemarking);

            LinearLayout l29 = dialog3.findViewById(R.id.l29);
            LinearLayout l293 = dialog3.findViewById(R.id.l293);
            LinearLayout l298 = dialog3.findViewById(R.id.l298);

            LinearLayout l278 = dialog3.findViewById(R.id.l278d);
            LinearLayout l278v = dialog3.findViewById(R.id.l278v);
            LinearLayout l278N = dialog3.findViewById(R.id.l278dN);
            LinearLayout l222 = dialog3.findViewById(R.id.l222);
            LinearLayout l2 = dialog3.findViewById(R.id.l2);

            DatabaseHelper dbHelper = new DatabaseHelper(activity);
            // Tasks for the selected lecture, batch and category. The same array is kept in
            // examModels for the listeners.
            downloadTasks = dbHelper.getDownloadTasks(lectureCode, batchCode, catId);
            // Section count shown in its own row. Zero hides that row.
            int race=dbHelper.queryFirstInt2(batchCode, lectureCode);
            examModels = downloadTasks;
            // With no tasks a toast is shown and the dialog is never displayed, although it has
            // already been built.
            if(examModels.length == 0){
                FancyToast.makeText(activity,
                        resources.getString(R.string.Content_Adapter_Data_Not_Available),
                        FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                return;
            }

            // Every task writes into the same views, so with several tasks the dialog shows the
            // values of the last one.
            for (int i = 0; i < downloadTasks.length; i++) {
                currentTag = downloadTasks[i].getTitle();
                String examDescription = downloadTasks[i].getDescription();
                String marks = downloadTasks[i].getTotalMarks();
                String negmarks = downloadTasks[i].getNegativeMarking();
                int duration = downloadTasks[i].getDuration();
                String startDate = downloadTasks[i].getStartDate();
                String endDate = downloadTasks[i].getEndDate();
                int secVisNav = downloadTasks[i].getPrimaryMode();
                int questionNav = downloadTasks[i].getSecondaryMode();
                int attemptcount = downloadTasks[i].getAttemptCount();
                attemptCount = attemptcount;
                // A count of zero hides the attempts row. Otherwise l278 shows the count while
                // l278v stays hidden in both cases.
                if (attemptCount == 0) {
                    l278.setVisibility(View.GONE);
                    l278v.setVisibility(View.GONE);
                } else {
                    l278.setVisibility(View.VISIBLE);
                    l278v.setVisibility(View.GONE);
                    attemptsMcqView.setText(attemptCount + "");
                }

                // Modes 0, 1 and 2 are handled. Any other value leaves the row at its layout
                // default visibility and its text unchanged.
                if (secVisNav == 0) {
                    l29.setVisibility(View.GONE);
                }
                if (secVisNav == 1) {
                    l29.setVisibility(View.VISIBLE);
                    examNavView.setText(ViewAnimator.decode(""));
                }
                if (secVisNav == 2) {
                    l29.setVisibility(View.VISIBLE);
                    examNavView.setText(AesCipher.decode(""));

                }
                // Question navigation follows the same three-mode rule as section navigation,
                // using l293 and dateView2.
                if (questionNav == 0) {
                    l293.setVisibility(View.GONE);

                } if (questionNav == 1){
                    l293.setVisibility(View.VISIBLE);
                    dateView2.setText(ViewAnimator.decode(""));
                }
                if (questionNav == 2){
                    l293.setVisibility(View.VISIBLE);
                    dateView2.setText(AesCipher.decode(""));
                }
                if (race != 0){
                    l298.setVisibility(View.VISIBLE);
                    dateView.setText(race + "");
                } else {
                    l298.setVisibility(View.GONE);
                }
                titleView.setText(currentTag);
                titleView2.setText(marks);
                // Example: 5400 s gives 1 hour, 30 minutes and 0 seconds, which are passed to the
                // decoded format pattern.
                if (duration != 0) {
                    int hours = duration / 3600;
                    int remainder = duration % 3600;
                    int minutes = remainder / 60;
                    int seconds = remainder % 60;
                    String formattedDuration = String.format(ViewAnimator.decode(""), hours, minutes, seconds);
                    actionView.setText(formattedDuration);
                } else actionView.setText(AesCipher.decode(""));
                // The start date is normalised with a decoded replacement, parsed with one decoded
                // pattern and reformatted with another. A ParseException leaves the dialog unshown
                // through the catch.
                if (startDate != null && !startDate.isEmpty()){
                    l222.setVisibility(View.VISIBLE);
                    l2.setVisibility(View.VISIBLE);
                    startDate = startDate.replace(ViewAnimator.decode(""), AesCipher.decode(""));
                    SimpleDateFormat inputFormat = new SimpleDateFormat(ViewAnimator.decode(""), Locale.ENGLISH);
                    java.util.Date date = inputFormat.parse(startDate);
                    SimpleDateFormat outputFormat = new SimpleDateFormat(AesCipher.decode(""), Locale.ENGLISH);
                    assert date != null;
                    String formattedDate = outputFormat.format(date.getTime());
                    startDateView.setText(formattedDate);

                } else {
                    l222.setVisibility(View.GONE);
                    l2.setVisibility(View.GONE);
                }
                // Both dates share the rows l222 and l2, so this later check decides their final
                // visibility: an empty end date hides the start date as well.
                if (endDate != null && !endDate.isEmpty()){
                    l222.setVisibility(View.VISIBLE);
                    l2.setVisibility(View.VISIBLE);
                    endDate = endDate.replace(ViewAnimator.decode(""), AesCipher.decode(""));
                    SimpleDateFormat inputFormat = new SimpleDateFormat(ViewAnimator.decode(""), Locale.ENGLISH);
                    java.util.Date date = inputFormat.parse(endDate);

                    SimpleDateFormat outputFormat = new SimpleDateFormat(AesCipher.decode(""), Locale.ENGLISH);
                    assert date != null;

                    String formattedDate = outputFormat.format(date.getTime());
                    endDateView2.setText(formattedDate);

                } else {
                    l222.setVisibility(View.GONE);
                    l2.setVisibility(View.GONE);
                }
                // From API 24 the compact HTML mode is used. Older versions fall back to the
                // single-argument fromHtml.
                if (Build.VERSION.SDK_INT >= 24) {
                    instructionsView.setText(Html.fromHtml(examDescription, Html.FROM_HTML_MODE_COMPACT));
                } else {
                    instructionsView.setText(Html.fromHtml(examDescription));
                }
                // Negative marking shows only when the text is present. An empty value hides its
                // row.
                if (negmarks != null && !negmarks.isEmpty()){
                    l278N.setVisibility(View.VISIBLE);
                    negativeMarkingView.setText(negmarks + "");
                } else {
                    l278N.setVisibility(View.GONE);
                }
            }
            Button startTestButton = dialog3.findViewById(R.id.start_exam);
            // The start listener receives the same DatabaseHelper that loaded the tasks.
            startTestButton.setOnClickListener(new StartTestClickListener2(this, dbHelper));
            Button cancelButton = dialog3.findViewById(R.id.cancel_my_dialog);
            cancelButton.setOnClickListener(new CancelDialogListener(this));
            dialog3.show();

        } catch (Exception e){
            e.printStackTrace();

        }

    }

    // Opens an already downloaded file, or checks licence, validity, views and free space before a download.
    public void bindItem(DownloadTask model, DownloadItemViewHolder holder, int position) {
        try {
            DatabaseHelper databaseHelper = new DatabaseHelper(this.activity);
            long accountId = this.prefs.getLong(AesCipher.decrypt(""), 0L);

            // Online and offline follow different rules. Online may start a download or token
            // request, while offline can only open a complete file or delete an incomplete one.
            if (isOnline()) {
                long packageId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                long displayId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                long sessionId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                // When this count is zero, the attached displays are checked first. Otherwise the
                // same flow below runs without that check.
                int recordCount = databaseHelper.queryIntValue(accountId, displayId, sessionId);
                if (recordCount == 0) {
                    DisplayManager displayManager = (DisplayManager) this.activity.getSystemService(AesCipher.decrypt(""));
                    Display[] displays = displayManager.getDisplays();
                    int count = displays.length;
                    // No display returns silently, and more than one display opens the cast
                    // dialog. A single display passes only when its id is 0 and its description
                    // contains the decoded marker.
                    if (count == 0) {
                        return;
                    } else if (count > 1) {
                        onExternalDisplayDetected();
                        return;
                    } else if (count == 1) {
                        Display display = displays[0];
                        int displayId1 = display.getDisplayId();
                        String displayName = display.toString();
                        if (displayId1 != 0 || !displayName.contains(ViewAnimator.decode(""))) {
                            onExternalDisplayDetected();
                            return;
                        }
                    }

                    // The tapped item's id also forms the expected file name below.
                    String itemId = this.items.get(position).getId();
                    String fileSizeString = this.items.get(position).getFileSizeText();
                    if (fileSizeString != null && !fileSizeString.isEmpty() && fileSizeString.contains(AesCipher.decrypt(""))) {
                        fileSizeString = fileSizeString.replaceAll(ViewAnimator.decode(""), AesCipher.decrypt(""));
                    }

                    long fileSizeLong;
                    int delfullPathFile = this.items.get(position).getDownloadState();
                    long fileId = this.items.get(position).getFileId();

                    try {
                        // Expected size of the downloaded file. A lookup failure becomes 0, which
                        // makes any existing file count as invalid.
                        fileSizeLong = databaseHelper.getLongByRange(fileId, accountId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        fileSizeLong = 0;
                    }


                    // The file name is a decoded prefix, the item id and a decoded suffix, placed
                    // under the app's downloads directory.
                    String pathDel = new StringBuilder().insert(0, ViewAnimator.decode("")).append(itemId).append(AesCipher.decrypt("")).toString();
                    String filePath = this.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ViewAnimator.decode("") + pathDel;
                    File file = new File(filePath);
                    if (file.exists()) {
                        // Unlike the 10-byte tolerance in onBindViewHolder, this needs an exact
                        // size match and a known, nonzero expected size.
                        if (file.length() == fileSizeLong && fileSizeLong != 0L) {
                            // file exists and valid
                            switch (delfullPathFile) {
                                case 2: {
                                    openContent(model, holder, position);
                                    return;
                                }
                                default: {
                                    {
                                        // title holds the item id, while downloadUrl and
                                        // description hold the validity start and end strings, as
                                        // their getters show.
                                        String title = this.items.get(position).getId();
                                        String downloadUrl = this.items.get(position).getValidFrom();
                                        String description = this.items.get(position).getValidTo();
                                        this.contentId = this.items.get(position).getContentId();
                                        this.currentUrl = this.items.get(position).getUrl();
                                        this.currentMessage = this.items.get(position).getMessage();
                                        long zipSize = this.items.get(position).getZipSize();
                                        this.lastKey2 = this.items.get(position).getKey();
                                        // These entries are written before any check, so they
                                        // persist even when a later check returns early.
                                        this.editor.putString(AesCipher.decrypt(""), title);
                                        this.editor.apply();
                                        long contentIdL = 0L;
                                        if (title != null && !title.isEmpty()) {
                                            // The id must be numeric. Otherwise parseLong throws,
                                            // the outer catch ends the method, and only the
                                            // entries written above remain.
                                            contentIdL = Long.parseLong(title);
                                            this.editor.putLong(ViewAnimator.decode(""), contentIdL);
                                            this.editor.apply();
                                        }

                                        long ptmId = this.items.get(position).getFileId();
                                        this.editor.putLong(AesCipher.decrypt(""), zipSize);
                                        this.editor.putLong(ViewAnimator.decode(""), ptmId);
                                        this.editor.apply();
                                        // licenseState 2 restricts access to content whose id
                                        // matches queryLongValue. Any other value skips this
                                        // check.
                                        this.licenseState = databaseHelper.countFilteredRecords(displayId, this.prefs.getString(AesCipher.decrypt(""), null), packageId);
                                        if (this.licenseState == 2) {
                                            if (contentIdL != databaseHelper.queryLongValue(contentIdL, sessionId, packageId)) {
                                                String message = this.resources.getString(R.string.AntVP_Activity_Permission);
                                                this.showMessageDialog(message);
                                                return;
                                            }
                                        }

                                        // A validity window is enforced only when a start string
                                        // exists. Without one, the else branch goes straight to
                                        // the view limit.
                                        if (downloadUrl != null && !downloadUrl.isEmpty()) {
                                            Date currentDate = new Date(System.currentTimeMillis());
                                            // The current time is formatted to a string and parsed
                                            // back, so it is compared at whatever precision the
                                            // patterns keep.
                                            String currentTime = (new SimpleDateFormat(ViewAnimator.decode(""), Locale.ENGLISH)).format(currentDate);
                                            String startDateStr = downloadUrl.replace(AesCipher.decrypt(""), ViewAnimator.decode(""));
                                            assert description != null;

                                            String endDateStr = description.replace(AesCipher.decrypt(""), ViewAnimator.decode(""));
                                            SimpleDateFormat dateFormat = new SimpleDateFormat(AesCipher.decrypt(""), Locale.ENGLISH);
                                            Date startDate = dateFormat.parse(startDateStr);
                                            Date endDate = dateFormat.parse(endDateStr);
                                            Date currentDt = dateFormat.parse(currentTime);
                                            // If the current time cannot be parsed, the item
                                            // counts as outside its validity.
                                            boolean isWithinValidity = currentDt != null ? this.isWithinValidity(currentDt, startDate, endDate) : false;
                                            boolean remove = false;
                                            String message;
                                            if (!isWithinValidity) {
                                                message = this.resources.getString(R.string.Content_Adapter_Validity);
                                                Toast.makeText(this.activity, message, 1).show();
                                                remove = true;
                                            }

                                            if (remove) {
                                                return;
                                            }

                                            // The identifiers for the view limit come from
                                            // preferences with 0 when absent. The string
                                            // identifier is read the same way with null.
                                            long userId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                                            sessionId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                                            long bookId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                                            long viewsLimit = databaseHelper.queryValidityLimit(userId, accountId, sessionId, bookId, this.prefs.getString(AesCipher.decrypt(""), null));
                                            long currentEndUserActions = databaseHelper.findLongByFiveColumns(fileId, accountId, sessionId, bookId, userId);
                                            // Example: a limit of 3 views and 3 recorded actions
                                            // blocks the item, while 2 actions let it through.
                                            if (currentEndUserActions >= viewsLimit) {
                                                Toast.makeText(this.activity, this.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                                                return;
                                            }

                                            if (this.contentId != null && !this.contentId.isEmpty()) {
                                                // A content id containing both decoded markers
                                                // follows the download-URL path with a free-space
                                                // check. Any other content id uses the token path,
                                                // which needs a key and a connection.
                                                if (!this.contentId.contains(ViewAnimator.decode("")) || !this.contentId.contains(AesCipher.decrypt(""))) {
                                                    if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                                        this.generateToken();
                                                    }
                                                } else {
                                                    long size = this.items.get(position).getContentSize();
                                                    File path = this.activity.getExternalFilesDir("Download");
                                                    StatFs stat = new StatFs(path.getPath());
                                                    // Free bytes are block size times available blocks.
                                                    // Example: 4,096 × 250,000 = 1,024,000,000 bytes.
                                                    long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                                                    // An unknown size of 0 skips the space check.
                                                    // Otherwise the item must be strictly smaller than
                                                    // the free space.
                                                    if (size != 0L && size >= bytesAvailable) {
                                                        FancyToast.makeText(this.activity, this.resources.getString(R.string.Content_Adapter_Content_In_Device), 1, FancyToast.WARNING, true).show();
                                                        return;
                                                    }

                                                    this.resolveDownloadUrl();
                                                }

                                            } else if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                                this.generateToken();
                                            }
                                        } else {
                                            // Items without a validity window still go through the
                                            // view limit and then the same content-id routing as
                                            // the branch above.
                                            long userId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                                            sessionId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                                            long bookId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                                            long viewsLimit = databaseHelper.queryValidityLimit(userId, accountId, sessionId, bookId, this.prefs.getString(AesCipher.decrypt(""), null));
                                            long currentEndUserActions = databaseHelper.findLongByFiveColumns(fileId, accountId, sessionId, bookId, userId);
                                            if (currentEndUserActions >= viewsLimit) {
                                                Toast.makeText(this.activity, this.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                                                return;
                                            }

                                            if (this.contentId != null && !this.contentId.isEmpty()) {
                                                if (!this.contentId.contains(ViewAnimator.decode("")) || !this.contentId.contains(AesCipher.decrypt(""))) {
                                                    if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                                        this.generateToken();
                                                    }
                                                } else {
                                                    long size = this.items.get(position).getContentSize();
                                                    File path = this.activity.getExternalFilesDir("Download");
                                                    StatFs stat = new StatFs(path.getPath());
                                                    long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                                                    if (size != 0L && size >= bytesAvailable) {
                                                        FancyToast.makeText(this.activity, this.resources.getString(R.string.Content_Adapter_Content_In_Device), 1, FancyToast.WARNING, true).show();
                                                        return;
                                                    }

                                                    this.resolveDownloadUrl();
                                                }

                                            } else if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                                this.generateToken();
                                            }
                                        }
                                    }
                                    return;
                                }
                            }
                        } else {
                            // A wrong-sized file is deleted first, so the download that follows
                            // starts from an empty path and not from the partial file.
                            if (file.exists()) {
                                file.delete();
                            }
                            {
                                // The same preparation and checks as the default case of the
                                // switch. Only the decoded key sources differ.
                                String title = this.items.get(position).getId();
                                String downloadUrl = this.items.get(position).getValidFrom();
                                String description = this.items.get(position).getValidTo();
                                this.contentId = this.items.get(position).getContentId();
                                this.currentUrl = this.items.get(position).getUrl();
                                this.currentMessage = this.items.get(position).getMessage();
                                long zipSize = this.items.get(position).getZipSize();
                                this.lastKey2 = this.items.get(position).getKey();
                                this.editor.putString(ViewAnimator.decode(""), title);
                                this.editor.apply();
                                long contentIdL = 0L;
                                if (title != null && !title.isEmpty()) {
                                    contentIdL = Long.parseLong(title);
                                    this.editor.putLong(AesCipher.decrypt(""), contentIdL);
                                    this.editor.apply();
                                }

                                long ptmId = this.items.get(position).getFileId();
                                this.editor.putLong(ViewAnimator.decode(""), zipSize);
                                this.editor.putLong(AesCipher.decrypt(""), ptmId);
                                this.editor.apply();
                                // The same restriction as above: with licenseState 2 only content
                                // matching queryLongValue may continue.
                                this.licenseState = databaseHelper.countFilteredRecords(displayId, this.prefs.getString(ViewAnimator.decode(""), null), packageId);
                                if (this.licenseState == 2) {
                                    if (contentIdL != databaseHelper.queryLongValue(contentIdL, sessionId, packageId)) {
                                        String message = this.resources.getString(R.string.AntVP_Activity_Permission);
                                        this.showMessageDialog(message);
                                        return;
                                    }
                                }

                                if (downloadUrl != null && !downloadUrl.isEmpty()) {
                                    Date currentDate = new Date(System.currentTimeMillis());
                                    // The current time passes through the same format and parse
                                    // round trip as the start and end strings.
                                    String currentTime = (new SimpleDateFormat(AesCipher.decrypt(""), Locale.ENGLISH)).format(currentDate);
                                    String startDateStr = downloadUrl.replace(ViewAnimator.decode(""), AesCipher.decrypt(""));
                                    assert description != null;

                                    String endDateStr = description.replace(ViewAnimator.decode(""), AesCipher.decrypt(""));
                                    SimpleDateFormat dateFormat = new SimpleDateFormat(ViewAnimator.decode(""), Locale.ENGLISH);
                                    Date startDate = dateFormat.parse(startDateStr);
                                    Date endDate = dateFormat.parse(endDateStr);
                                    Date currentDt = dateFormat.parse(currentTime);
                                    boolean isWithinValidity = currentDt != null ? this.isWithinValidity(currentDt, startDate, endDate) : false;
                                    boolean remove = false;
                                    String message;
                                    if (!isWithinValidity) {
                                        message = this.resources.getString(R.string.Content_Adapter_Validity);
                                        Toast.makeText(this.activity, message, 1).show();
                                        remove = true;
                                    }

                                    if (remove) {
                                        return;
                                    }

                                    long userId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                                    sessionId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                                    long bookId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                                    long viewsLimit = databaseHelper.queryValidityLimit(userId, accountId, sessionId, bookId, this.prefs.getString(ViewAnimator.decode(""), null));
                                    long currentEndUserActions = databaseHelper.findLongByFiveColumns(fileId, accountId, sessionId, bookId, userId);
                                    // Example: with a limit of 5, a sixth attempt after 5 recorded
                                    // actions shows the views-expired toast.
                                    if (currentEndUserActions >= viewsLimit) {
                                        Toast.makeText(this.activity, this.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                                        return;
                                    }

                                    if (this.contentId != null && !this.contentId.isEmpty()) {
                                        if (!this.contentId.contains(AesCipher.decrypt("")) || !this.contentId.contains(ViewAnimator.decode(""))) {
                                            if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                                this.generateToken();
                                            }
                                        } else {
                                            // The same free-space rule: an unknown size of 0 skips
                                            // the check, while any known size must be strictly
                                            // smaller than the free space.
                                            long size = this.items.get(position).getContentSize();
                                            File path = this.activity.getExternalFilesDir("Download");
                                            StatFs stat = new StatFs(path.getPath());
                                            long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                                            if (size != 0L && size >= bytesAvailable) {
                                                FancyToast.makeText(this.activity, this.resources.getString(R.string.Content_Adapter_Content_In_Device), 1, FancyToast.WARNING, true).show();
                                                return;
                                            }

                                            this.resolveDownloadUrl();
                                        }

                                    } else if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                        this.generateToken();
                                    }
                                } else {
                                    // Without a validity start, only the view limit guards the
                                    // re-download of the deleted file.
                                    long userId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                                    sessionId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                                    long bookId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                                    long viewsLimit = databaseHelper.queryValidityLimit(userId, accountId, sessionId, bookId, this.prefs.getString(ViewAnimator.decode(""), null));
                                    long currentEndUserActions = databaseHelper.findLongByFiveColumns(fileId, accountId, sessionId, bookId, userId);
                                    if (currentEndUserActions >= viewsLimit) {
                                        Toast.makeText(this.activity, this.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                                        return;
                                    }

                                    if (this.contentId != null && !this.contentId.isEmpty()) {
                                        if (!this.contentId.contains(AesCipher.decrypt("")) || !this.contentId.contains(ViewAnimator.decode(""))) {
                                            if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                                this.generateToken();
                                            }
                                        } else {
                                            long size = this.items.get(position).getContentSize();
                                            File path = this.activity.getExternalFilesDir("Download");
                                            StatFs stat = new StatFs(path.getPath());
                                            long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                                            if (size != 0L && size >= bytesAvailable) {
                                                FancyToast.makeText(this.activity, this.resources.getString(R.string.Content_Adapter_Content_In_Device), 1, FancyToast.WARNING, true).show();
                                                return;
                                            }

                                            this.resolveDownloadUrl();
                                        }

                                    } else if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                        this.generateToken();
                                    }
                                }
                            }
                            return;
                        }
                    } else {
                        {
                            // No file on disk yet: the item goes through the full check sequence
                            // before any download.
                            String title = this.items.get(position).getId();
                            String downloadUrl = this.items.get(position).getValidFrom();
                            String description = this.items.get(position).getValidTo();
                            this.contentId = this.items.get(position).getContentId();
                            this.currentUrl = this.items.get(position).getUrl();
                            this.currentMessage = this.items.get(position).getMessage();
                            long zipSize = this.items.get(position).getZipSize();
                            this.lastKey2 = this.items.get(position).getKey();
                            this.editor.putString(AesCipher.decrypt(""), title);
                            this.editor.apply();
                            long contentIdL = 0L;
                            if (title != null && !title.isEmpty()) {
                                contentIdL = Long.parseLong(title);
                                this.editor.putLong(ViewAnimator.decode(""), contentIdL);
                                this.editor.apply();
                            }

                            long ptmId = this.items.get(position).getFileId();
                            this.editor.putLong(AesCipher.decrypt(""), zipSize);
                            this.editor.putLong(ViewAnimator.decode(""), ptmId);
                            this.editor.apply();
                            // The licence state is refreshed from the database for every tap, so a
                            // changed licence applies without rebinding the row.
                            this.licenseState = databaseHelper.countFilteredRecords(displayId, this.prefs.getString(AesCipher.decrypt(""), null), packageId);
                            if (this.licenseState == 2) {
                                if (contentIdL != databaseHelper.queryLongValue(contentIdL, sessionId, packageId)) {
                                    String message = this.resources.getString(R.string.AntVP_Activity_Permission);
                                    this.showMessageDialog(message);
                                    return;
                                }
                            }

                            // The validity window applies only when a start string is present.
                            if (downloadUrl != null && !downloadUrl.isEmpty()) {
                                Date currentDate = new Date(System.currentTimeMillis());
                                String currentTime = (new SimpleDateFormat(ViewAnimator.decode(""), Locale.ENGLISH)).format(currentDate);
                                String startDateStr = downloadUrl.replace(AesCipher.decrypt(""), ViewAnimator.decode(""));
                                assert description != null;

                                String endDateStr = description.replace(AesCipher.decrypt(""), ViewAnimator.decode(""));
                                SimpleDateFormat dateFormat = new SimpleDateFormat(AesCipher.decrypt(""), Locale.ENGLISH);
                                Date startDate = dateFormat.parse(startDateStr);
                                Date endDate = dateFormat.parse(endDateStr);
                                Date currentDt = dateFormat.parse(currentTime);
                                boolean isWithinValidity = currentDt != null ? this.isWithinValidity(currentDt, startDate, endDate) : false;
                                boolean remove = false;
                                String message;
                                if (!isWithinValidity) {
                                    message = this.resources.getString(R.string.Content_Adapter_Validity);
                                    Toast.makeText(this.activity, message, 1).show();
                                    remove = true;
                                }

                                if (remove) {
                                    return;
                                }

                                long userId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                                sessionId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                                long bookId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                                // The limit and the count are read for each tap, so views recorded
                                // elsewhere count here too.
                                long viewsLimit = databaseHelper.queryValidityLimit(userId, accountId, sessionId, bookId, this.prefs.getString(AesCipher.decrypt(""), null));
                                long currentEndUserActions = databaseHelper.findLongByFiveColumns(fileId, accountId, sessionId, bookId, userId);
                                if (currentEndUserActions >= viewsLimit) {
                                    Toast.makeText(this.activity, this.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                                    return;
                                }

                                if (this.contentId != null && !this.contentId.isEmpty()) {
                                    if (!this.contentId.contains(ViewAnimator.decode("")) || !this.contentId.contains(AesCipher.decrypt(""))) {
                                        if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                            this.generateToken();
                                        }
                                    } else {
                                        // The content size used here comes from getContentSize,
                                        // not from the expected size read from the database.
                                        long size = this.items.get(position).getContentSize();
                                        File path = this.activity.getExternalFilesDir("Download");
                                        StatFs stat = new StatFs(path.getPath());
                                        long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                                        if (size != 0L && size >= bytesAvailable) {
                                            FancyToast.makeText(this.activity, this.resources.getString(R.string.Content_Adapter_Content_In_Device), 1, FancyToast.WARNING, true).show();
                                            return;
                                        }

                                        this.resolveDownloadUrl();
                                    }

                                } else if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                    this.generateToken();
                                }
                            } else {
                                // No validity start: the view limit is checked before routing.
                                long userId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                                sessionId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                                long bookId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                                long viewsLimit = databaseHelper.queryValidityLimit(userId, accountId, sessionId, bookId, this.prefs.getString(AesCipher.decrypt(""), null));
                                long currentEndUserActions = databaseHelper.findLongByFiveColumns(fileId, accountId, sessionId, bookId, userId);
                                if (currentEndUserActions >= viewsLimit) {
                                    Toast.makeText(this.activity, this.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                                    return;
                                }

                                if (this.contentId != null && !this.contentId.isEmpty()) {
                                    if (!this.contentId.contains(ViewAnimator.decode("")) || !this.contentId.contains(AesCipher.decrypt(""))) {
                                        if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                            this.generateToken();
                                        }
                                    } else {
                                        long size = this.items.get(position).getContentSize();
                                        File path = this.activity.getExternalFilesDir("Download");
                                        StatFs stat = new StatFs(path.getPath());
                                        long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                                        if (size != 0L && size >= bytesAvailable) {
                                            FancyToast.makeText(this.activity, this.resources.getString(R.string.Content_Adapter_Content_In_Device), 1, FancyToast.WARNING, true).show();
                                            return;
                                        }

                                        this.resolveDownloadUrl();
                                    }

                                } else if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                    this.generateToken();
                                }
                            }
                        }

                        return;
                    }
                } else {
                    // A nonzero count skips the display check. Everything else matches the path
                    // above.
                    String itemId = this.items.get(position).getId();
                    String fileSizeString = this.items.get(position).getFileSizeText();
                    if (fileSizeString != null && !fileSizeString.isEmpty() && fileSizeString.contains(ViewAnimator.decode(""))) {
                        fileSizeString = fileSizeString.replaceAll(AesCipher.decrypt(""), ViewAnimator.decode(""));
                    }

                    long fileSizeLong;
                    int delfullPathFile = this.items.get(position).getDownloadState();
                    long fileId = this.items.get(position).getFileId();
                    try {
                        // The same expected-size lookup, with 0 on failure so any existing file
                        // counts as invalid.
                        fileSizeLong = databaseHelper.getLongByRange(fileId, accountId);
                    } catch (Exception e) {
                        e.printStackTrace();
                        fileSizeLong = 0;
                    }

                    String pathDel = new StringBuilder().insert(0, AesCipher.decrypt("")).append(itemId).append(ViewAnimator.decode("")).toString();
                    String filePath = this.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + AesCipher.decrypt("") + pathDel;
                    File file = new File(filePath);
                    if (file.exists()) {
                        // An exact, nonzero size match is required before state 2 may open the
                        // content.
                        if (file.length() == fileSizeLong && fileSizeLong != 0L) {
                            // file exists and valid
                            switch (delfullPathFile) {
                                // State 2 with a valid file opens the content directly, without
                                // repeating the validity and view checks.
                                case 2: {
                                    openContent(model, holder, position);
                                    return;
                                }
                                default: {
                                    {
                                        String title = this.items.get(position).getId();
                                        String downloadUrl = this.items.get(position).getValidFrom();
                                        String description = this.items.get(position).getValidTo();
                                        this.contentId = this.items.get(position).getContentId();
                                        this.currentUrl = this.items.get(position).getUrl();
                                        this.currentMessage = this.items.get(position).getMessage();
                                        long zipSize = this.items.get(position).getZipSize();
                                        this.lastKey2 = this.items.get(position).getKey();
                                        this.editor.putString(ViewAnimator.decode(""), title);
                                        this.editor.apply();
                                        long contentIdL = 0L;
                                        if (title != null && !title.isEmpty()) {
                                            contentIdL = Long.parseLong(title);
                                            this.editor.putLong(AesCipher.decrypt(""), contentIdL);
                                            this.editor.apply();
                                        }

                                        long ptmId = this.items.get(position).getFileId();
                                        this.editor.putLong(ViewAnimator.decode(""), zipSize);
                                        this.editor.putLong(AesCipher.decrypt(""), ptmId);
                                        this.editor.apply();
                                        // licenseState 2 limits opening to content whose id
                                        // matches queryLongValue.
                                        this.licenseState = databaseHelper.countFilteredRecords(displayId, this.prefs.getString(ViewAnimator.decode(""), null), packageId);
                                        if (this.licenseState == 2) {
                                            if (contentIdL != databaseHelper.queryLongValue(contentIdL, sessionId, packageId)) {
                                                String message = this.resources.getString(R.string.AntVP_Activity_Permission);
                                                this.showMessageDialog(message);
                                                return;
                                            }
                                        }

                                        // Validity applies only when a start string exists.
                                        if (downloadUrl != null && !downloadUrl.isEmpty()) {
                                            Date currentDate = new Date(System.currentTimeMillis());
                                            String currentTime = (new SimpleDateFormat(AesCipher.decrypt(""), Locale.ENGLISH)).format(currentDate);
                                            String startDateStr = downloadUrl.replace(ViewAnimator.decode(""), AesCipher.decrypt(""));
                                            assert description != null;

                                            String endDateStr = description.replace(ViewAnimator.decode(""), AesCipher.decrypt(""));
                                            SimpleDateFormat dateFormat = new SimpleDateFormat(ViewAnimator.decode(""), Locale.ENGLISH);
                                            Date startDate = dateFormat.parse(startDateStr);
                                            Date endDate = dateFormat.parse(endDateStr);
                                            Date currentDt = dateFormat.parse(currentTime);
                                            boolean isWithinValidity = currentDt != null ? this.isWithinValidity(currentDt, startDate, endDate) : false;
                                            boolean remove = false;
                                            String message;
                                            if (!isWithinValidity) {
                                                message = this.resources.getString(R.string.Content_Adapter_Validity);
                                                Toast.makeText(this.activity, message, 1).show();
                                                remove = true;
                                            }

                                            if (remove) {
                                                return;
                                            }

                                            long userId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                                            sessionId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                                            long bookId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                                            // Example: 4 recorded actions against a limit of 4
                                            // stop the download with a toast.
                                            long viewsLimit = databaseHelper.queryValidityLimit(userId, accountId, sessionId, bookId, this.prefs.getString(ViewAnimator.decode(""), null));
                                            long currentEndUserActions = databaseHelper.findLongByFiveColumns(fileId, accountId, sessionId, bookId, userId);
                                            if (currentEndUserActions >= viewsLimit) {
                                                Toast.makeText(this.activity, this.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                                                return;
                                            }

                                            if (this.contentId != null && !this.contentId.isEmpty()) {
                                                if (!this.contentId.contains(AesCipher.decrypt("")) || !this.contentId.contains(ViewAnimator.decode(""))) {
                                                    if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                                        this.generateToken();
                                                    }
                                                } else {
                                                    long size = this.items.get(position).getContentSize();
                                                    File path = this.activity.getExternalFilesDir("Download");
                                                    StatFs stat = new StatFs(path.getPath());
                                                    long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                                                    if (size != 0L && size >= bytesAvailable) {
                                                        FancyToast.makeText(this.activity, this.resources.getString(R.string.Content_Adapter_Content_In_Device), 1, FancyToast.WARNING, true).show();
                                                        return;
                                                    }

                                                    this.resolveDownloadUrl();
                                                }

                                            } else if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                                this.generateToken();
                                            }
                                        } else {
                                            long userId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                                            sessionId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                                            long bookId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                                            // Same view-limit test for items without a validity
                                            // window. Only the toast text differs from the branch
                                            // above.
                                            long viewsLimit = databaseHelper.queryValidityLimit(userId, accountId, sessionId, bookId, this.prefs.getString(ViewAnimator.decode(""), null));
                                            long currentEndUserActions = databaseHelper.findLongByFiveColumns(fileId, accountId, sessionId, bookId, userId);
                                            if (currentEndUserActions >= viewsLimit) {
                                                Toast.makeText(this.activity, this.resources.getString(R.string.Content_Adapter_Validity), 1).show();
                                                return;
                                            }

                                            if (this.contentId != null && !this.contentId.isEmpty()) {
                                                if (!this.contentId.contains(AesCipher.decrypt("")) || !this.contentId.contains(ViewAnimator.decode(""))) {
                                                    if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                                        this.generateToken();
                                                    }
                                                } else {
                                                    long size = this.items.get(position).getContentSize();
                                                    File path = this.activity.getExternalFilesDir("Download");
                                                    StatFs stat = new StatFs(path.getPath());
                                                    long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                                                    if (size != 0L && size >= bytesAvailable) {
                                                        FancyToast.makeText(this.activity, this.resources.getString(R.string.Content_Adapter_Content_In_Device), 1, FancyToast.WARNING, true).show();
                                                        return;
                                                    }

                                                    this.resolveDownloadUrl();
                                                }

                                            } else if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                                this.generateToken();
                                            }
                                        }
                                    }

                                    return;
                                }
                            }
                        } else {
                            // Wrong size: the file is deleted before checks and a fresh download.
                            if (file.exists()) {
                                file.delete();
                            }
                            {
                                String title = this.items.get(position).getId();
                                String downloadUrl = this.items.get(position).getValidFrom();
                                String description = this.items.get(position).getValidTo();
                                this.contentId = this.items.get(position).getContentId();
                                this.currentUrl = this.items.get(position).getUrl();
                                this.currentMessage = this.items.get(position).getMessage();
                                long zipSize = this.items.get(position).getZipSize();
                                this.lastKey2 = this.items.get(position).getKey();
                                this.editor.putString(AesCipher.decrypt(""), title);
                                this.editor.apply();
                                long contentIdL = 0L;
                                if (title != null && !title.isEmpty()) {
                                    contentIdL = Long.parseLong(title);
                                    this.editor.putLong(ViewAnimator.decode(""), contentIdL);
                                    this.editor.apply();
                                }

                                long ptmId = this.items.get(position).getFileId();
                                this.editor.putLong(AesCipher.decrypt(""), zipSize);
                                this.editor.putLong(ViewAnimator.decode(""), ptmId);
                                this.editor.apply();
                                // The licence restriction is checked again for the re-download
                                // path.
                                this.licenseState = databaseHelper.countFilteredRecords(displayId, this.prefs.getString(AesCipher.decrypt(""), null), packageId);
                                if (this.licenseState == 2) {
                                    if (contentIdL != databaseHelper.queryLongValue(contentIdL, sessionId, packageId)) {
                                        String message = this.resources.getString(R.string.AntVP_Activity_Permission);
                                        this.showMessageDialog(message);
                                        return;
                                    }
                                }

                                if (downloadUrl != null && !downloadUrl.isEmpty()) {
                                    Date currentDate = new Date(System.currentTimeMillis());
                                    String currentTime = (new SimpleDateFormat(ViewAnimator.decode(""), Locale.ENGLISH)).format(currentDate);
                                    String startDateStr = downloadUrl.replace(AesCipher.decrypt(""), ViewAnimator.decode(""));
                                    assert description != null;

                                    String endDateStr = description.replace(AesCipher.decrypt(""), ViewAnimator.decode(""));
                                    SimpleDateFormat dateFormat = new SimpleDateFormat(AesCipher.decrypt(""), Locale.ENGLISH);
                                    Date startDate = dateFormat.parse(startDateStr);
                                    Date endDate = dateFormat.parse(endDateStr);
                                    Date currentDt = dateFormat.parse(currentTime);
                                    boolean isWithinValidity = currentDt != null ? this.isWithinValidity(currentDt, startDate, endDate) : false;
                                    boolean remove = false;
                                    String message;
                                    if (!isWithinValidity) {
                                        message = this.resources.getString(R.string.Content_Adapter_Validity);
                                        Toast.makeText(this.activity, message, 1).show();
                                        remove = true;
                                    }

                                    if (remove) {
                                        return;
                                    }

                                    long userId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                                    sessionId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                                    long bookId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                                    // The view limit is enforced before any download starts.
                                    long viewsLimit = databaseHelper.queryValidityLimit(userId, accountId, sessionId, bookId, this.prefs.getString(AesCipher.decrypt(""), null));
                                    long currentEndUserActions = databaseHelper.findLongByFiveColumns(fileId, accountId, sessionId, bookId, userId);
                                    if (currentEndUserActions >= viewsLimit) {
                                        Toast.makeText(this.activity, this.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                                        return;
                                    }

                                    if (this.contentId != null && !this.contentId.isEmpty()) {
                                        if (!this.contentId.contains(ViewAnimator.decode("")) || !this.contentId.contains(AesCipher.decrypt(""))) {
                                            if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                                this.generateToken();
                                            }
                                        } else {
                                            // Free-space check before resolveDownloadUrl. Size 0
                                            // means unknown and skips it.
                                            long size = this.items.get(position).getContentSize();
                                            File path = this.activity.getExternalFilesDir("Download");
                                            StatFs stat = new StatFs(path.getPath());
                                            long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                                            if (size != 0L && size >= bytesAvailable) {
                                                FancyToast.makeText(this.activity, this.resources.getString(R.string.Content_Adapter_Content_In_Device), 1, FancyToast.WARNING, true).show();
                                                return;
                                            }

                                            this.resolveDownloadUrl();
                                        }

                                    } else if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                        this.generateToken();
                                    }
                                } else {
                                    long userId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                                    sessionId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                                    long bookId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                                    long viewsLimit = databaseHelper.queryValidityLimit(userId, accountId, sessionId, bookId, this.prefs.getString(AesCipher.decrypt(""), null));
                                    long currentEndUserActions = databaseHelper.findLongByFiveColumns(fileId, accountId, sessionId, bookId, userId);
                                    if (currentEndUserActions >= viewsLimit) {
                                        Toast.makeText(this.activity, this.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                                        return;
                                    }

                                    if (this.contentId != null && !this.contentId.isEmpty()) {
                                        if (!this.contentId.contains(ViewAnimator.decode("")) || !this.contentId.contains(AesCipher.decrypt(""))) {
                                            if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                                this.generateToken();
                                            }
                                        } else {
                                            long size = this.items.get(position).getContentSize();
                                            File path = this.activity.getExternalFilesDir("Download");
                                            StatFs stat = new StatFs(path.getPath());
                                            long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                                            if (size != 0L && size >= bytesAvailable) {
                                                FancyToast.makeText(this.activity, this.resources.getString(R.string.Content_Adapter_Content_In_Device), 1, FancyToast.WARNING, true).show();
                                                return;
                                            }

                                            this.resolveDownloadUrl();
                                        }

                                    } else if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                        this.generateToken();
                                    }
                                }
                            }

                            return;
                        }
                    } else {
                        {
                            // No file on disk: the full preparation and checks run before a first
                            // download.
                            String title = this.items.get(position).getId();
                            String downloadUrl = this.items.get(position).getValidFrom();
                            String description = this.items.get(position).getValidTo();
                            this.contentId = this.items.get(position).getContentId();
                            this.currentUrl = this.items.get(position).getUrl();
                            this.currentMessage = this.items.get(position).getMessage();
                            long zipSize = this.items.get(position).getZipSize();
                            this.lastKey2 = this.items.get(position).getKey();
                            this.editor.putString(ViewAnimator.decode(""), title);
                            this.editor.apply();
                            long contentIdL = 0L;
                            if (title != null && !title.isEmpty()) {
                                contentIdL = Long.parseLong(title);
                                this.editor.putLong(AesCipher.decrypt(""), contentIdL);
                                this.editor.apply();
                            }

                            long ptmId = this.items.get(position).getFileId();
                            this.editor.putLong(ViewAnimator.decode(""), zipSize);
                            this.editor.putLong(AesCipher.decrypt(""), ptmId);
                            this.editor.apply();
                            // Licence check: state 2 needs a matching content id.
                            this.licenseState = databaseHelper.countFilteredRecords(displayId, this.prefs.getString(ViewAnimator.decode(""), null), packageId);
                            if (this.licenseState == 2) {
                                if (contentIdL != databaseHelper.queryLongValue(contentIdL, sessionId, packageId)) {
                                    String message = this.resources.getString(R.string.AntVP_Activity_Permission);
                                    this.showMessageDialog(message);
                                    return;
                                }
                            }

                            if (downloadUrl != null && !downloadUrl.isEmpty()) {
                                Date currentDate = new Date(System.currentTimeMillis());
                                String currentTime = (new SimpleDateFormat(AesCipher.decrypt(""), Locale.ENGLISH)).format(currentDate);
                                String startDateStr = downloadUrl.replace(ViewAnimator.decode(""), AesCipher.decrypt(""));
                                assert description != null;

                                String endDateStr = description.replace(ViewAnimator.decode(""), AesCipher.decrypt(""));
                                SimpleDateFormat dateFormat = new SimpleDateFormat(ViewAnimator.decode(""), Locale.ENGLISH);
                                Date startDate = dateFormat.parse(startDateStr);
                                Date endDate = dateFormat.parse(endDateStr);
                                Date currentDt = dateFormat.parse(currentTime);
                                boolean isWithinValidity = currentDt != null ? this.isWithinValidity(currentDt, startDate, endDate) : false;
                                boolean remove = false;
                                String message;
                                if (!isWithinValidity) {
                                    message = this.resources.getString(R.string.Content_Adapter_Validity);
                                    Toast.makeText(this.activity, message, 1).show();
                                    remove = true;
                                }

                                if (remove) {
                                    return;
                                }

                                long userId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                                sessionId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                                long bookId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                                // View limit for items inside their validity window.
                                long viewsLimit = databaseHelper.queryValidityLimit(userId, accountId, sessionId, bookId, this.prefs.getString(ViewAnimator.decode(""), null));
                                long currentEndUserActions = databaseHelper.findLongByFiveColumns(fileId, accountId, sessionId, bookId, userId);
                                if (currentEndUserActions >= viewsLimit) {
                                    Toast.makeText(this.activity, this.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                                    return;
                                }

                                if (this.contentId != null && !this.contentId.isEmpty()) {
                                    if (!this.contentId.contains(AesCipher.decrypt("")) || !this.contentId.contains(ViewAnimator.decode(""))) {
                                        if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                            this.generateToken();
                                        }
                                    } else {
                                        long size = this.items.get(position).getContentSize();
                                        File path = this.activity.getExternalFilesDir("Download");
                                        StatFs stat = new StatFs(path.getPath());
                                        long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                                        if (size != 0L && size >= bytesAvailable) {
                                            FancyToast.makeText(this.activity, this.resources.getString(R.string.Content_Adapter_Content_In_Device), 1, FancyToast.WARNING, true).show();
                                            return;
                                        }

                                        this.resolveDownloadUrl();
                                    }

                                } else if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                    this.generateToken();
                                }
                            } else {
                                // View limit for items without a validity window.
                                long userId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                                sessionId = this.prefs.getLong(ViewAnimator.decode(""), 0L);
                                long bookId = this.prefs.getLong(AesCipher.decrypt(""), 0L);
                                long viewsLimit = databaseHelper.queryValidityLimit(userId, accountId, sessionId, bookId, this.prefs.getString(ViewAnimator.decode(""), null));
                                long currentEndUserActions = databaseHelper.findLongByFiveColumns(fileId, accountId, sessionId, bookId, userId);
                                if (currentEndUserActions >= viewsLimit) {
                                    Toast.makeText(this.activity, this.resources.getString(R.string.MainActivity_Views_Expired), 1).show();
                                    return;
                                }

                                if (this.contentId != null && !this.contentId.isEmpty()) {
                                    if (!this.contentId.contains(AesCipher.decrypt("")) || !this.contentId.contains(ViewAnimator.decode(""))) {
                                        if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                            this.generateToken();
                                        }
                                    } else {
                                        long size = this.items.get(position).getContentSize();
                                        File path = this.activity.getExternalFilesDir("Download");
                                        StatFs stat = new StatFs(path.getPath());
                                        long bytesAvailable = stat.getBlockSizeLong() * stat.getAvailableBlocksLong();
                                        if (size != 0L && size >= bytesAvailable) {
                                            FancyToast.makeText(this.activity, this.resources.getString(R.string.Content_Adapter_Content_In_Device), 1, FancyToast.WARNING, true).show();
                                            return;
                                        }

                                        this.resolveDownloadUrl();
                                    }

                                } else if (this.lastKey2 != null && !this.lastKey2.isEmpty() && this.isOnline()) {
                                    this.generateToken();
                                }
                            }
                        }

                    }
                }
            } else {
                // Offline: a complete file can only be opened, anything else is deleted
                String itemId = this.items.get(position).getId();
                String fileSizeString = this.items.get(position).getFileSizeText();
                if (fileSizeString != null && !fileSizeString.isEmpty() && fileSizeString.contains(AesCipher.decrypt(""))) {
                    fileSizeString = fileSizeString.replaceAll(ViewAnimator.decode(""), AesCipher.decrypt(""));
                }

                long fileSizeLong;
                // Offline, only state 2 with an exactly sized file opens. Any other state deletes
                // even a complete file and shows the download message.
                int delfullPathFile = this.items.get(position).getDownloadState();
                long fileId = this.items.get(position).getFileId();
                try {
                    // Lookup failure gives 0, so offline an existing file is then treated as
                    // incomplete and deleted.
                    fileSizeLong = databaseHelper.getLongByRange(fileId, accountId);
                } catch (Exception e) {
                    e.printStackTrace();
                    fileSizeLong = 0;
                }

                String pathDel = new StringBuilder().insert(0, ViewAnimator.decode("")).append(itemId).append(AesCipher.decrypt("")).toString();
                String filePath = this.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + ViewAnimator.decode("") + pathDel;
                File file = new File(filePath);
                // Offline with no file on disk, the method returns without showing any message.
                if (file.exists()) {
                    if (file.length() == fileSizeLong && fileSizeLong != 0L) {
                        if (delfullPathFile == 2) {
                            openContent(model, holder, position);
                            return;
                        }
                        if (file.exists()) {
                            file.delete();
                        }
                        this.showMessageDialog(this.resources.getString(R.string.Content_Adapter_File_Download));
                        return;
                    }
                    // A partial or mismatched file is removed, and the user is told to download it
                    // again once online.
                    if (file.exists()) {
                        file.delete();
                    }
                    this.showMessageDialog(this.resources.getString(R.string.Content_Adapter_File_Download));
                    return;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    DownloadTask[] examModels;


    /**
     * Network work runs on a new thread and the result is shown through runOnUiThread. The field
     * questions carries the parsed array from the worker to the UI step.
     */
    public void fetchContent() {
        try {
            new Thread(() -> {
                String Api_ = "";
                StringBuilder stringBuilder = new StringBuilder();

                try {
                    DatabaseHelper dbHelper;
                    dbHelper = new DatabaseHelper(activity);

                    // Four timestamps and a role are read from preferences. updateSyncState
                    // receives the timestamps before the request is made.
                    long savedTimestamp = prefs.getLong(AesCipher.decode(""), 0);
                    long currentTimestamp = prefs.getLong(ViewAnimator.decode(""), 0);
                    int userRole = prefs.getInt(AesCipher.decode(""), 0);
                    long createdTimestamp = prefs.getLong(ViewAnimator.decode(""), 0);
                    long accountCreatedTimestamp = prefs.getLong(AesCipher.decode(""), 0);

                    dbHelper.updateSyncState(currentTimestamp, savedTimestamp, createdTimestamp, accountCreatedTimestamp);

                    HttpURLConnection conn = null;
                    // The request URL comes from preferences. A null value throws inside the try,
                    // the error is caught, and the UI step still runs afterwards.
                    Api_ = prefs.getString(ViewAnimator.decode(""), null);
                    try {
                        assert Api_ != null;

                        String updatedUrl = Api_.replace(AesCipher.decode(""), ViewAnimator.decode(""));
                        URL url = new URL(updatedUrl);
                        conn = (HttpURLConnection) url.openConnection();
                        conn.connect();

                        // The whole body is read line by line, with a decoded separator after each
                        // line, before JSON parsing starts.
                        BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream()));
                        String inputLine;

                        while ((inputLine = in.readLine()) != null) {
                            stringBuilder.append(inputLine + AesCipher.decode(""));
                        }
                        in.close();
                        try {
                            JSONObject jsonObject = new JSONObject(stringBuilder.toString());
                            int streamingAvailable = jsonObject.optInt(ViewAnimator.decode(""));
                            String onlineAvailable = jsonObject.optString(AesCipher.decode(""));
                            int package_id = jsonObject.optInt(ViewAnimator.decode(""));
                            int status = jsonObject.optInt(AesCipher.decode(""));
                            long updatedTimestamp = prefs.getLong(ViewAnimator.decode(""), 0);
                            int isLocked = jsonObject.optInt(AesCipher.decode(""));
                            // The local array and the field come from different keys. The field is
                            // what the UI step checks afterwards.
                            JSONArray questions = jsonObject.optJSONArray(ViewAnimator.decode(""));
                            this.questions = jsonObject.optJSONArray(AesCipher.decode(""));
                            JSONArray exams = jsonObject.optJSONArray(ViewAnimator.decode(""));

                            // The three arrays are saved only when all of them are present. A
                            // partial response stores nothing.
                            if (questions != null && this.questions != null && exams != null) {
                                dbHelper.saveExamPapers(this.questions, updatedTimestamp, streamingAvailable, onlineAvailable, package_id, status, isLocked, questions, exams);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        // a failing disconnect is only logged
                        if (conn != null) {
                            try {
                                conn.disconnect();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // This runs even when the request failed. A null field then throws inside this
                // try, and nothing is shown.
                activity.runOnUiThread(() -> {
                    try {
                        // A non-empty array records a download task built from preference values
                        // and then opens the report dialog.
                        if (this.questions.length() != 0) {
                            DatabaseHelper dbHelper = new DatabaseHelper(activity);
                            long userId = prefs.getLong(AesCipher.decode(""), 0);
                            long moduleId = prefs.getLong(ViewAnimator.decode(""), 0);
                            int selectedChips_package_id = prefs.getInt(AesCipher.decode(""), 0);
                            long startTime = prefs.getLong(ViewAnimator.decode(""), 0);
                            long endTime = prefs.getLong(AesCipher.decode(""), 0);
                            DownloadTask downloadTask = new DownloadTask();
                            downloadTask.setUserId(userId);
                            downloadTask.setModuleId(moduleId);
                            downloadTask.setStartTime(startTime);
                            downloadTask.setEndTime(endTime);
                            // The status field of the task receives the selected package id from
                            // preferences.
                            downloadTask.setStatus(selectedChips_package_id);

                            dbHelper.insertDownloadTask(downloadTask);


                            showReport();
                        } else {
                            FancyToast.makeText(activity, resources.getString(R.string.Content_Adapter_Questios), FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Imports an exam status response and branches on a block type stored in preferences. Type 1
     * updates the schedule and loads questions when online, and type 2 shows the exam-information
     * dialog.
     */
    public void handleResponse(String responseBody) {
        try {
            DatabaseHelper databaseHelper = new DatabaseHelper(activity);
            // The progress bar is a static view shared by all rows, so it is shown while the
            // response is processed.
            DownloadItemViewHolder.progressBar.setVisibility(View.VISIBLE);

            JSONObject response = new JSONObject(responseBody);
            JSONArray jsonArray = response.optJSONArray(ViewAnimator.decode(""));

            this.examDataArray = jsonArray;
            if (jsonArray != null){
                // Import happens before the block-type branch, so both block types see the
                // imported data.
                databaseHelper.importExamData(jsonArray);
            }

            // ===== GET BLOCK TYPE FROM PREFS =====
            int block = prefs.getInt(AesCipher.decode(""), 0);

            // ===== GET DATA FROM PREFS =====
            if (block == 1) {
                long catId     = prefs.getLong(ViewAnimator.decode(""), 0);
                long lectureCode  = prefs.getLong(AesCipher.decode(""), 0);
                prefs.getInt(ViewAnimator.decode(""), 0);
                long examId = prefs.getLong(AesCipher.decode(""), 0);
                long cid    = prefs. getLong(ViewAnimator.decode(""), 0);

                // The schedule update uses four values read from preferences with 0 when absent.
                databaseHelper.updateSchedule(lectureCode, catId, examId, cid);

                DownloadItemViewHolder.progressBar.setVisibility(View.INVISIBLE);
                // Questions are loaded only with a connection. Offline the schedule stays updated
                // but nothing more happens.
                if (isNetworkAvailable()) {
                    loadQuestions();
                }
            }
            if(block == 2){
               proceedToExam();
               return;
            }

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Needs an active network that reports both connected and available. No active network returns
     * false.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(AesCipher.decode(""));
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.isAvailable();
    }

    /**
     * Opens a downloaded file whose key is encoded in currentUrl. A missing file, missing markers
     * or a missing key file each lead to a different outcome.
     */
    public void openFile(String filePath) {
        try {
            if (progressDialog2.isShowing()) {
                progressDialog2.dismiss();
            }
            File file1 =  new File(filePath);

            if (file1.exists()) {
                // currentUrl must contain both decoded markers. Otherwise a key-not-found toast is
                // shown.
                if (currentUrl.contains(ViewAnimator.decode("")) && currentUrl.contains(AesCipher.decode(""))) {
                    String dwk= currentUrl;



                    // The URL is split on a decoded delimiter and must yield at least two parts.
                    // Fewer parts throw at index 1, which is caught.
                    String[] dwkarray = dwk.split(ViewAnimator.decode(""));
                    String fileid = dwkarray[0];
                    // The second part replaces currentUrl, so a second call without resetting the
                    // field sees the shorter value.
                    currentUrl = dwkarray[1];

                    File Filesdir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                    String Key_ = AesCipher.decode("");
                    // The key file sits in the downloads directory under a decoded name. It must
                    // exist before playFile runs.
                    String Content_Key = Filesdir + ViewAnimator.decode("") + Key_;

                    File file = new File(Content_Key);
                    if (file.exists()) {
                        playFile(file);


                    } else {
                        // Without the key file, a status request is made instead of playback.
                        fetchStatus("");

                    }
                } else {
                    FancyToast.makeText(activity,resources.getString(R.string.Content_Adapter_Key_NF), FancyToast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                }
            } else {
                // A missing content file means the download has not finished.
                Toast.makeText(activity, resources.getString(R.string.Content_Adapter_Download_Not_Complete), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a list response into ContentItem records, inserting new ones and updating existing
     * ones. A missing array shows a message and stores nothing.
     */
    public void processResponse(String serverResponse) {
        try {
            DatabaseHelper databaseHelper = new DatabaseHelper(activity);
            JSONObject rootJson = new JSONObject(serverResponse);
            jsonArray = rootJson.optJSONArray(ViewAnimator.decode(""));
            if (jsonArray == null) {
                showMessage(resources.getString(R.string.Content_Adapter_Theory));
                return;
            }
            for (int i = 0; i < jsonArray.length(); i++) {
                // getJSONObject throws for a non-object element, which aborts the rest of the list
                // through the catch.
                JSONObject itemObj = jsonArray.getJSONObject(i);
                // optInt and optLong give 0 for missing keys and optString gives an empty string,
                // so absent fields are stored as defaults and not skipped.
                int level = itemObj.optInt(AesCipher.decode(""));
                long duration = itemObj.optLong(ViewAnimator.decode(""));
                long courseId = itemObj.optLong(AesCipher.decode(""));
                int version = itemObj.optInt(ViewAnimator.decode(""));
                String category = itemObj.optString(AesCipher.decode(""));
                String url = itemObj.optString(ViewAnimator.decode(""));
                int size = itemObj.optInt(AesCipher.decode(""));
                int score = itemObj.optInt(ViewAnimator.decode(""));
                String title = itemObj.optString(AesCipher.decode(""));
                long createdAt = itemObj.optLong(ViewAnimator.decode(""));
                int weight = itemObj.optInt(AesCipher.decode(""));
                String author = itemObj.optString(ViewAnimator.decode(""));
                int rank = itemObj.optInt(AesCipher.decode(""));
                String description = itemObj.optString(ViewAnimator.decode(""));
                String subtitle = itemObj.optString(AesCipher.decode(""));
                String icon = itemObj.optString(ViewAnimator.decode(""));
                int status = itemObj.optInt(AesCipher.decode(""));
                int priority = itemObj.optInt(ViewAnimator.decode(""));
                int flags = itemObj.optInt(AesCipher.decode(""));
                int type = itemObj.optInt(ViewAnimator.decode(""));
                long index = itemObj.optLong(AesCipher.decode(""));
                long timestamp = itemObj.optLong(ViewAnimator.decode(""));
                ContentItem item = new ContentItem();
                item.setLevel(level);
                item.setDuration(duration);
                item.setCourseId(courseId);
                item.setVersion(version);
                item.setCategory(category);
                item.setUrl(url);
                item.setSize(size);
                item.setScore(score);
                item.setTitle(title);
                item.setCreatedAt(createdAt);
                item.setWeight(weight);
                item.setAuthor(author);
                item.setRank(rank);
                item.setDescription(description);
                item.setSubtitle(subtitle);
                item.setIcon(icon);
                item.setStatus(status);
                item.setPriority(priority);
                item.setFlags(flags);
                item.setType(type);
                // The index field is always set to 0. The JSON index value is stored as the offset
                // instead.
                item.setIndex(0);
                item.setOffset(index);
                item.setTimestamp(timestamp);
                // Insert new records, update existing ones
                int isDataTableAvailable = databaseHelper.countMatches(level, duration);
                // countMatches uses level and duration as the match key, so two items sharing both
                // are treated as the same record.
                if (isDataTableAvailable == 0) {
                    databaseHelper.save(item);
                } else {
                    databaseHelper.updateRecord2(item);
                }
                // the attempt itself, with its marks and status, for the attempts list (getTheoryAttempts)
                databaseHelper.storeRecord(item);
            }
            // Mode 2 in preferences shows the theory instructions once all items are stored.
            if (prefs.getInt(AesCipher.decode(""), 0) == 2) {
                this.showExamInstructions();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Creates or updates the user's rating through the API. The choice depends on whether a stored
     * rating already has a content key.
     */
    public void sendRating() {
        try {
            if (isNetworkAvailable()) {
                DatabaseHelper db = new DatabaseHelper(activity);
                // This preference value is appended to a decoded prefix to form the authorization
                // header of both calls.
                final String jwtSecretKey = prefs.getString(ViewAnimator.decode(""), null);
                OkHttpClient.Builder httpClient = new OkHttpClient.Builder();
                // Connect and read timeouts of five minutes each.
                httpClient.connectTimeout(5, TimeUnit.MINUTES);
                httpClient.readTimeout(5, TimeUnit.MINUTES);
                OkHttpClient client = httpClient.build();
                Retrofit.Builder builder = new Retrofit.Builder().baseUrl("")
                        .addConverterFactory(ScalarsConverterFactory.create())
                        .addConverterFactory(GsonConverterFactory.create())
                        .client(client);
                Retrofit retrofit = builder.build();
                ApiService apiClient = retrofit.create(ApiService.class);
                final long documentId = prefs.getLong(AesCipher.decode(""), 0);
                final long courseCode = prefs.getLong(ViewAnimator.decode(""), 0);
                String email = prefs.getString(AesCipher.decode(""), null);
                String jwtToken = prefs.getString(ViewAnimator.decode(""), null);
                final long created = prefs.getLong(AesCipher.decode(""), 0);
                JSONObject ratingArray = new JSONObject();
                JSONObject ratingParams = new JSONObject();
                // The stored rating for this document, course and time. Only the first record's
                // key is used.
                ratingRecords = db.queryRatingsByIds(documentId, courseCode, created);
                contentUrl = ratingRecords.length != 0 ? ratingRecords[0].getContentKey() : null;
                // A stored content key means the rating already exists and is updated
                if (contentUrl != null && !contentUrl.isEmpty()) {
                    ratingParams.put(ViewAnimator.decode(""), courseCode);
                    ratingParams.put(AesCipher.decode(""), documentId);

                    // The comment comes from the rating dialog's EditText, which must already
                    // exist. A null field throws, and the catch sends nothing.
                    String description = descriptionItem.getText().toString();

                    if (!description.isEmpty()) {
                        ratingParams.put(ViewAnimator.decode(""), description);
                    } else {
                        ratingParams.put(AesCipher.decode(""), JSONObject.NULL);
                    }
                    if (currentLanguage != null && !currentLanguage.isEmpty()) {
                        // Example: "4.5" parses to 4.5 and rounds to 5. The rounded value is kept
                        // in rating for handleRatingResponse.
                        float rate = Float.parseFloat(currentLanguage);
                        rating = Math.round(rate);
                        ratingParams.put(ViewAnimator.decode(""), rating);
                    } else
                        ratingParams.put(AesCipher.decode(""), JSONObject.NULL);
                    ratingParams.put(ViewAnimator.decode(""), jwtToken);
                    ratingParams.put(AesCipher.decode(""), email);
                    ratingParams.put(ViewAnimator.decode(""), created);
                    ratingParams.put(AesCipher.decode(""), contentUrl);
                    // The update call wraps the parameters and also sends the content key at the
                    // top level.
                    ratingArray.put(ViewAnimator.decode(""), ratingParams);
                    ratingArray.put(AesCipher.decode(""), contentUrl);


                    Call<String> authApi = apiClient.updateContentRating(ratingArray.toString(), ViewAnimator.decode("") + jwtSecretKey);
                    authApi.enqueue(new UpdateRatingCallback(this));
                } else {
                    ratingParams.put(AesCipher.decode(""), courseCode);
                    ratingParams.put(ViewAnimator.decode(""), documentId);
                    String description = descriptionItem.getText().toString();
                    if (!description.isEmpty()) {
                        ratingParams.put(AesCipher.decode(""), description);
                    } else {
                        ratingParams.put(ViewAnimator.decode(""), JSONObject.NULL);
                    }
                    if (currentLanguage != null && !currentLanguage.isEmpty()) {
                        float rate = Float.parseFloat(currentLanguage);
                        rating = Math.round(rate);
                        ratingParams.put(AesCipher.decode(""), rating);
                    } else
                        ratingParams.put(ViewAnimator.decode(""), JSONObject.NULL);
                    ratingParams.put(AesCipher.decode(""), jwtToken);
                    ratingParams.put(ViewAnimator.decode(""), email);
                    ratingParams.put(AesCipher.decode(""), created);

                    ratingArray.put(ViewAnimator.decode(""), ratingParams);
                    Call<String> authApi = apiClient.createContentRating(ratingArray.toString(), AesCipher.decode("") + jwtSecretKey);
                    authApi.enqueue(new CreateRatingCallback(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts a download through the parent's downloader for this row, unless it has already
     * finished.
     */
    void startDownload(DownloadItemViewHolder holder, DownloadItem item) {
        // Below Android 13 the storage permission has to be granted first
        if (Build.VERSION.SDK_INT < 33 && !hasStoragePermission(activity)) {
            return;
        }
        Downloader downloader = createDownloader(holder, item);
        // A finished download is not restarted. Its lower-cased path is shown in a toast instead.
        if (downloader.getStatus(item.getToken()) == DownloadStatus.SUCCESSFUL) {
            String path = Uri.parse(downloader.getDownloadedFilePath(item.getToken())).getPath().toLowerCase();
            Toast.makeText(activity, path, Toast.LENGTH_SHORT).show();
            return;
        }
        // Progress views appear only once start has been called.
        downloader.start();
        holder.progressBar.setVisibility(View.VISIBLE);
        holder.progressText.setVisibility(View.VISIBLE);
    }


    /**
     * Shows a non-cancelable report dialog listing the stored report entries. With no entries a
     * toast is shown instead.
     */
    public void showReport() {
        try {
            Dialog dialog = reportDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            dialog.setCancelable(false);
            reportDialog.setContentView(R.layout.display_report);
            reportListView = (ListView) reportDialog.findViewById(R.id.sublist);
            ((Button) reportDialog.findViewById(R.id.cancel1_btn1)).setOnClickListener(new ReportCancelClickListener(this));
            DatabaseHelper db = new DatabaseHelper(activity);
            long courseCode = prefs.getLong(ViewAnimator.decode(""), 0);
            long documentId = prefs.getLong(AesCipher.decode(""), 0);
            long created = prefs.getLong(ViewAnimator.decode(""), 0);
            reportList = new ArrayList<>();
            if (reportList.size() > 0) {
                reportEntries = null;
                reportList.clear();
            }
            // Entries are selected by document, course and creation time from preferences.
            reportEntries = db.queryReportEntries(documentId, courseCode, created);
            if (reportEntries.length == 0) {
                if (reportList.size() > 0) {
                    reportList.clear();
                }
                FancyToast.makeText(activity, res.getString(R.string.Content_Adapter_Data_Not_Available), FancyToast.LENGTH_LONG,
                        FancyToast.DEFAULT, true).show();
                return;
            }
            String email = prefs.getString(AesCipher.decode(""), null);
            // Each entry becomes one map of name, score, total and date, plus the same email for
            // every row.
            for (int i = 0; i < reportEntries.length; i++) {
                HashMap<String, String> map = new HashMap<>();
                map.put(ViewAnimator.decode(""), "" + reportEntries[i].getName());
                map.put(AesCipher.decode(""), "" + reportEntries[i].getScore());
                map.put(ViewAnimator.decode(""), "" + reportEntries[i].getTotal());
                map.put(AesCipher.decode(""), "" + reportEntries[i].getDate());
                map.put(ViewAnimator.decode(""), email);
                reportList.add(map);
            }
            // A list click goes to ReportItemClickListener, which receives this adapter.
            ReportListAdapter adapter = new ReportListAdapter(activity, reportList);
            reportListView.setAdapter(adapter);
            reportListView.setOnItemClickListener(new ReportItemClickListener(this));
            reportDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    SharedPreferences.Editor editor;
    String contentUrl = null;


    /**
     * Checks a decoded permission and requests it with request code 1 when missing. The caller
     * gets false and must try again once the user grants it.
     */
    public static boolean hasStoragePermission(Activity activity) {
        if (ActivityCompat.checkSelfPermission(activity, AesCipher.decode("")) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{ViewAnimator.decode("")}, 1);
            return false;
        }
        return true;
    }

    /**
     * Builds the theory-exam dialog. The paper details come first, then the attempt list, and the
     * dialog appears only when both queries return rows.
     */
    public void showExamInstructions() {
        try {
            this.dialog3 = new Dialog(this.activity, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            this.dialog3.setCancelable(false);
            this.dialog3.setContentView(R.layout.theory_exam_instructions);
            this.descriptionView = (TextView) this.dialog3.findViewById(R.id.Exam_Name_);
            this.sourceView = (TextView) this.dialog3.findViewById(R.id.Total_Marks_exam);
            this.authorView = (TextView) this.dialog3.findViewById(R.id.TotalDurationExam);
            this.extraView = (TextView) this.dialog3.findViewById(R.id.startdate_exam);
            this.endDateView = (TextView) this.dialog3.findViewById(R.id.enddateexam);
            this.countView = (TextView) this.dialog3.findViewById(R.id.exam_instructions);
            this.attemptedView = (TextView) this.dialog3.findViewById(R.id.ExamAttemptedno);
            ListView listView = (ListView) this.dialog3.findViewById(R.id.sublist);
            DatabaseHelper databaseHelper = new DatabaseHelper(this.activity);
            long user_id = this.prefs.getLong(ViewAnimator.decode(""), 0);
            long paper_id = this.prefs.getLong(AesCipher.decode(""), 0);
            int courseIndex = this.prefs.getInt(ViewAnimator.decode(""), 0);
            long course_id = this.prefs.getLong(AesCipher.decode(""), 0);
            // The same field that proceedToExam fills is reused here for the theory paper details.
            this.examModels = databaseHelper.getExamDetails(paper_id, user_id, course_id);
            if (this.examModels.length == 0) {
                FancyToast.makeText(this.activity, this.resources.getString(R.string.Content_Adapter_Data_Not_Available), 1, FancyToast.DEFAULT, true).show();
                return;
            }
            String formattedDate = null;
            String formatString = null;
            // Every paper writes into the same views and preference key, so the last one wins. Its
            // dates are also copied into every attempt row below.
            for (int i = 0; i < this.examModels.length; i++) {
                String examName = this.examModels[i].getTitle();
                String totalMarks = this.examModels[i].getTotalMarks();
                this.html2 = this.examModels[i].getInstructions();
                int totalDuration = this.examModels[i].getDuration();
                int attemptedCount = this.examModels[i].getAttemptedCount();
                // formatString holds the start date and formattedDate the end date, as their
                // getters show. Both are replaced below by shifted, reformatted strings.
                formatString = this.examModels[i].getFileName();
                formattedDate = this.examModels[i].getEndDate();
                SimpleDateFormat sdf = new SimpleDateFormat(ViewAnimator.decode(""), Locale.ENGLISH);
                if (formatString != null && !formatString.isEmpty()) {
                    String strStartDate = formatString.replace(AesCipher.decode(""), ViewAnimator.decode(""));
                    Date startDate = sdf.parse(strStartDate);
                    assert startDate != null;
                    // Shift by 5 hours 30 minutes
                    Calendar calendar = Calendar.getInstance();
                    // Example: a parsed 09:15 becomes 14:45. Calendar moves the date forward when
                    // the sum passes midnight.
                    calendar.setTime(startDate);
                    calendar.add(Calendar.HOUR, 5);
                    calendar.add(Calendar.MINUTE, 30);
                    Date adjustedStart = calendar.getTime();
                    formatString = sdf.format(adjustedStart);
                }
                if (formattedDate != null && !formattedDate.isEmpty()) {
                    String strEndDate = formattedDate.replace(AesCipher.decode(""), ViewAnimator.decode(""));
                    // The end date gets the same five-and-a-half-hour shift as the start date.
                    Date endDate = sdf.parse(strEndDate);
                    assert endDate != null;
                    Calendar calendar = Calendar.getInstance();
                    calendar.setTime(endDate);
                    calendar.add(Calendar.HOUR, 5);
                    calendar.add(Calendar.MINUTE, 30);
                    Date adjustedEnd = calendar.getTime();
                    formattedDate = sdf.format(adjustedEnd);
                }
                this.descriptionView.setText(examName);
                this.sourceView.setText(totalMarks);
                this.extraView.setText(formatString);
                this.endDateView.setText(formattedDate);
                this.attemptedView.setText("" + attemptedCount);
                if (Build.VERSION.SDK_INT >= 24) {
                    // Flag 63 is the same compact HTML mode that proceedToExam passes by name.
                    this.countView.setText(Html.fromHtml(this.html2, 63));
                } else {
                    this.countView.setText(Html.fromHtml(this.html2));
                }
                if (totalDuration != 0) {
                    // Example: 3661 s gives 1 hour, 1 minute and 1 second for the decoded pattern.
                    int hours = totalDuration / 3600;
                    int minutes = (totalDuration % 3600) / 60;
                    int seconds = totalDuration % 60;
                    String durationFormatted = String.format(AesCipher.decode(""), hours, minutes, seconds);
                    this.authorView.setText(durationFormatted);
                } else {
                    this.authorView.setText(ViewAnimator.decode(""));
                }
                this.prefsEditor.putString(AesCipher.decode(""), examName);
                this.prefsEditor.apply();
            }
            // Attempts for this paper and user. When none exist, the toast appears and the filled
            // dialog is never shown.
            this.theoryPapers = databaseHelper.getTheoryAttempts(paper_id, user_id, this.prefs.getLong(ViewAnimator.decode(""), 0), this.prefs.getLong(AesCipher.decode(""), 0));
            if (this.theoryPapers.length == 0) {
                FancyToast.makeText(this.activity, this.resources.getString(R.string.Content_Adapter_Data_Not_Available), 1, FancyToast.DEFAULT, true).show();
                return;
            }
            this.contentItems = new ArrayList<>();
            if (this.contentItems.size() > 0) {
                this.contentItems.clear();
            }
            for (int j = 0; j < theoryPapers.length; j++) {
                HashMap<String, String> map = new HashMap<>();
                // Rows are numbered from 1, in the order the database returned them.
                map.put(ViewAnimator.decode(""), "" + (j + 1));
                map.put(AesCipher.decode(""), "" + theoryPapers[j].getAttemptId());
                map.put(ViewAnimator.decode(""), "" + theoryPapers[j].getAttemptNumber());
                map.put(AesCipher.decode(""), "" + theoryPapers[j].getObtainedMarks());
                map.put(ViewAnimator.decode(""), theoryPapers[j].getSubmittedOn());
                map.put(AesCipher.decode(""), theoryPapers[j].getRemarks());
                map.put(ViewAnimator.decode(""), "" + theoryPapers[j].getResultStatus());
                map.put(AesCipher.decode(""), "" + theoryPapers[j].getTotalMarks());
                map.put(ViewAnimator.decode(""), "" + theoryPapers[j].getEvaluationStatus());
                map.put(AesCipher.decode(""), formatString);
                map.put(ViewAnimator.decode(""), formattedDate);
                map.put(AesCipher.decode(""), "" + courseIndex);
                map.put(ViewAnimator.decode(""), "" + paper_id);
                map.put(AesCipher.decode(""), "" + course_id);
                map.put(ViewAnimator.decode(""), theoryPapers[j].getAnswerSheetUrl());
                this.contentItems.add(map);
            }
            // ExamAttemptsAdapter renders the maps, and clicks go to EmptyItemClickListener.
            listView.setAdapter(new ExamAttemptsAdapter(this.activity, this.contentItems));
            listView.setOnItemClickListener(new EmptyItemClickListener(this));
            // Three buttons open instructions, the question paper file and the model answer URL.
            // The fourth closes the dialog.
            Button DownloadInstructionsButton = (Button) this.dialog3.findViewById(R.id.Instructions_button);
            DownloadInstructionsButton.setOnClickListener(new InstructionsClickListener(this));
            Button OpenFileButton = (Button) this.dialog3.findViewById(R.id.question_paper_file);
            OpenFileButton.setOnClickListener(new OpenFileClickListener2(this));
            Button OpenModelfile = (Button) this.dialog3.findViewById(R.id.model_ans_paper);
            OpenModelfile.setOnClickListener(new OpenUrlClickListener(this));
            Button OpenAnswerFile = (Button) this.dialog3.findViewById(R.id.cancel1_btnc);
            OpenAnswerFile.setOnClickListener(new DismissDialogClickListener4(this));
            this.dialog3.show();
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
    EditText descriptionItem;
    int rating;

    /**
     * Opens one downloaded item by its content type after device, registration, validity, licence
     * and view checks. A missing or mismatched file starts a download instead.
     */
    public void openContent(DownloadTask item, DownloadItemViewHolder holder, int index) {
        try {
            DatabaseHelper database = new DatabaseHelper(activity);
            long deviceKey = prefs.getLong(KeyDecoder.decode(""), 0L);
            long classKey = prefs.getLong(TextDecoder.decode(""), 0L);
            long subjectKey = prefs.getLong(KeyDecoder.decode(""), 0L);

            // Checks the attached displays before the content may be opened
            if (database.queryIntValue(deviceKey, classKey, subjectKey) == 0) {
                Display[] displays = ((DisplayManager) activity.getApplicationContext()
                        .getSystemService(TextDecoder.decode(""))).getDisplays();
                int length = displays.length;
                // No display returns silently, and more than one display opens the cast dialog. A
                // single display must have id 0 and contain the decoded marker.
                if (length == 0) {
                    return;
                }
                if (length > 1) {
                    showCastDialog();
                    return;
                }
                if (length != 1) {
                    return;
                }
                Display display = displays[0];
                if (display.getDisplayId() != 0 || !display.toString().contains(KeyDecoder.decode(""))) {
                    showCastDialog();
                    return;
                }
            }

            // The device id is taken from preferences first. When it is missing, the platform's
            // secure settings value is read instead.
            String deviceId = prefs.getString(TextDecoder.decode(""), null);
            if (deviceId == null || deviceId.matches(KeyDecoder.decode(""))) {
                deviceId = Settings.Secure.getString(activity.getApplicationContext().getContentResolver(),
                        TextDecoder.decode(""));
            }
            String registeredId = database.findStringByThreeColumns(deviceKey, classKey, subjectKey);
            // matches treats the registered id as a regular expression, so the device id must fit
            // it as a whole pattern.
            if (registeredId == null || !deviceId.matches(registeredId)) {
                // A different registered device shows a deregistration message naming that
                // registration's title. No registration at all shows the detail-page message.
                if (registeredId != null && !registeredId.isEmpty()) {
                    String registeredTitle = database.queryTitle(deviceKey, classKey, subjectKey);
                    showMessage(new StringBuilder()
                            .insert(0, resources.getString(R.string.Content_Adapter_DeRegister))
                            .append(registeredTitle)
                            .append(resources.getString(R.string.Content_Adapter_Register))
                            .toString());
                    return;
                }
                showMessage(resources.getString(R.string.Content_Adapter_Detail_Page));
                return;
            }

            // contentId comes from getCreatedTime, and validFrom and validTo from getUrl and
            // getComment, as the getters show.
            long contentId = items.get(index).getCreatedTime();
            String contentText = items.get(index).getContentLink();
            String title = items.get(index).getTitle();
            long size = items.get(index).getSize();
            String limit2 = items.get(index).getLimit2();
            String mime = items.get(index).getMime();
            String edition = items.get(index).getEdition();
            String validFrom = items.get(index).getUrl();
            String validTo = items.get(index).getComment();
            String category = items.get(index).getCategory();
            String contentKey = items.get(index).getPath();
            // The id and content key are stored before any check, so the viewers opened later read
            // this item's values.
            prefsEditor.putLong(KeyDecoder.decode(""), contentId);
            prefsEditor.putString(TextDecoder.decode(""), contentKey);
            prefsEditor.apply();
            String uuid = items.get(index).getUuid();
            String region = items.get(index).getRegion();
            String keywords = items.get(index).getKeywords();
            String description = items.get(index).getDescription();
            int contentType = items.get(index).getContentType();
            int priority = items.get(index).getPriority();
            long lastAccess = items.get(index).getLastAccess();
            int sequence = items.get(index).getSequence();
            int readCount = items.get(index).getReadCount();
            int flagCount = items.get(index).getFlagCount();
            int tabIndex = items.get(index).getTabIndex();
            int accessMode = items.get(index).getStars();
            int level = items.get(index).getLevel();
            int allowedCopies = items.get(index).getCopies();
            int lastRead = (int) items.get(index).getLastRead();
            long lastOpened = items.get(index).getLastOpened();
            int openMode = items.get(index).getRetryCount();
            prefsEditor.putLong(KeyDecoder.decode(""), lastOpened);
            prefsEditor.putInt(TextDecoder.decode(""), lastRead);
            prefsEditor.putInt(KeyDecoder.decode(""), allowedCopies);
            prefsEditor.putString(TextDecoder.decode(""), category);
            prefsEditor.apply();

            File externalFilesDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            StatFs fs = new StatFs(externalFilesDir.getPath());
            long availableBytes = fs.getBlockSizeLong() * fs.getAvailableBlocksLong();
            // Free-space check. A size of 0 means unknown and skips it, while any known size must
            // be strictly smaller than the free space.
            if (size != 0L && size >= availableBytes) {
                FancyToast.makeText(activity.getApplicationContext(),
                        resources.getString(R.string.Content_Adapter_Content_In_Device), Toast.LENGTH_LONG,
                        FancyToast.WARNING, true).show();
                return;
            }
            long downloadTime = prefs.getLong(KeyDecoder.decode(""), 0L);

            long expectedSize;
            try {
                // Expected size of the saved file. A lookup failure gives 0, so every saved file
                // then counts as invalid and is deleted before downloading again.
                expectedSize = database.getLongByRange(contentId, downloadTime);
            } catch (Exception e) {
                e.printStackTrace();
                expectedSize = 0L;
            }
            // Type 0 has no openable content and only shows a toast.
            if (contentType == 0) {
                FancyToast.makeText(activity.getApplicationContext(),
                        resources.getString(R.string.Content_Adapter_Econtent), Toast.LENGTH_LONG,
                        FancyToast.DEFAULT, true).show();
                return;
            }
            if (title != null && !title.isEmpty() && title.contains(TextDecoder.decode(""))) {
                title = title.replaceAll(KeyDecoder.decode(""), TextDecoder.decode(""));
            }

            prefsEditor.putInt(KeyDecoder.decode(""), accessMode);
            prefsEditor.putInt(TextDecoder.decode(""), level);
            prefsEditor.putString(KeyDecoder.decode(""), mime);
            prefsEditor.putString(TextDecoder.decode(""), edition);
            prefsEditor.putString(KeyDecoder.decode(""), limit2);
            prefsEditor.putInt(TextDecoder.decode(""), tabIndex);
            prefsEditor.putInt(KeyDecoder.decode(""), sequence);
            prefsEditor.putInt(TextDecoder.decode(""), readCount);
            prefsEditor.putLong(KeyDecoder.decode(""), contentId);
            prefsEditor.putString(TextDecoder.decode(""), contentText);
            prefsEditor.putString(KeyDecoder.decode(""), title);
            prefsEditor.apply();
            if (contentKey != null && !contentKey.isEmpty()) {
                // The content key must be numeric. Otherwise the exception ends the method, after
                // the entries above have been written.
                long parsedKey = Long.parseLong(contentKey);
                prefsEditor.putLong(TextDecoder.decode(""), parsedKey);
                prefsEditor.apply();
            }
            long userKey = prefs.getLong(KeyDecoder.decode(""), 0L);
            long sessionKey = prefs.getLong(TextDecoder.decode(""), 0L);
            long accountKey = prefs.getLong(KeyDecoder.decode(""), 0L);
            String accountName = prefs.getString(TextDecoder.decode(""), null);
            long periodKey = prefs.getLong(KeyDecoder.decode(""), 0L);

            // Type 1 opens the video viewer, NewRioActivity, after the product, licence, validity
            // and file checks.
            if (contentType == 1) {
                Book[] books = database.queryBooks(userKey, accountName, sessionKey, periodKey);
                String bookEnd = null;
                String bookStart = null;
                // Only the last book's description and format are kept, as the product's start and
                // end.
                for (Book book : books) {
                    bookStart = book.getDescription();
                    bookEnd = book.getFormat();
                }
                if (bookStart != null && !bookStart.isEmpty()) {
                    String start = bookStart.replace(TextDecoder.decode(""), KeyDecoder.decode(""));
                    String end = bookEnd.replace(TextDecoder.decode(""), KeyDecoder.decode(""));
                    // A decoded suffix is appended to the end date before parsing, so the end is
                    // compared at the time that suffix gives.
                    String endOfDay = new StringBuilder().insert(0, end).append(TextDecoder.decode("")).toString();
                    Date now = new Date();
                    SimpleDateFormat format = new SimpleDateFormat(KeyDecoder.decode(""), Locale.ENGLISH);
                    String today = format.format(now);
                    Date startDate = format.parse(start);
                    Date endDate = format.parse(endOfDay);
                    Date todayDate = format.parse(today);
                    assert todayDate != null;
                    // Today must be strictly after the start and strictly before the end. A day
                    // equal to the start counts as expired.
                    if (!todayDate.after(startDate) || !todayDate.before(endDate)) {
                        showMessage(resources.getString(R.string.MainActivity_Product_Validity_Expired));
                        return;
                    }
                }
                // licenseState is updated on every call, even when the check passes. State 2
                // requires the id to match queryLongValue.
                if ((licenseState = database.countFilteredRecords(accountKey, accountName, sessionKey)) == 2
                        && contentId != database.queryLongValue(contentId, periodKey, sessionKey)) {
                    showMessage(resources.getString(R.string.AntVP_Activity_Permission));
                    return;
                }
                if (validFrom != null && !validFrom.isEmpty()) {
                    Date now = new Date();
                    String today = new SimpleDateFormat(TextDecoder.decode(""), Locale.ENGLISH).format(now);
                    String from = validFrom.replace(KeyDecoder.decode(""), TextDecoder.decode(""));
                    String to = validTo.replace(KeyDecoder.decode(""), TextDecoder.decode(""));
                    DateFormat format = new SimpleDateFormat(KeyDecoder.decode(""), Locale.ENGLISH);
                    Date fromDate = format.parse(from);
                    Date toDate = format.parse(to);
                    Date todayDate = format.parse(today);
                    boolean valid;
                    if (todayDate != null) {
                        valid = isWithin(todayDate, fromDate, toDate);
                    } else {
                        valid = false;
                    }
                    if (valid) {
                        // The content text must contain at least one decoded marker. With both,
                        // Jsoup reduces it to plain text.
                        if (contentText != null && !contentText.isEmpty()) {
                            if (!contentText.contains(TextDecoder.decode(""))
                                    && !contentText.contains(KeyDecoder.decode(""))) {
                                showMessage(resources.getString(R.string.Content_Adapter_Content_Not_Available));
                            } else {
                                if (contentText.contains(TextDecoder.decode(""))
                                        && contentText.contains(KeyDecoder.decode(""))) {
                                    contentText = Jsoup.parse(contentText).text();
                                }
                                String localName = new StringBuilder().insert(0, TextDecoder.decode(""))
                                        .append(contentKey).append(KeyDecoder.decode("")).toString();
                                String localPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                        + TextDecoder.decode("") + localName;
                                File file = new File(localPath);
                                prefsEditor.putString(KeyDecoder.decode(""), title);
                                prefsEditor.putString(TextDecoder.decode(""), localName);
                                prefsEditor.apply();
                                // A missing file is downloaded only when online. Offline nothing
                                // happens and no message is shown.
                                if (!file.exists()) {
                                    if (isNetworkAvailable()) {
                                        startDownload(holder, item);
                                    }
                                } else {
                                    File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                    String savedName = prefs.getString(KeyDecoder.decode(""), null);
                                    File savedFile = new File(downloadsDir + TextDecoder.decode("") + savedName);
                                    if (!savedFile.exists()) {
                                        if (isNetworkAvailable()) {
                                            startDownload(holder, item);
                                        }
                                    } else if (savedFile.length() != expectedSize || expectedSize == 0L) {
                                        if (savedFile.exists()) {
                                            savedFile.delete();
                                        }
                                        startDownload(holder, item);
                                    } else if (openMode == 2) {
                                        // Preferences are applied before startActivity so the
                                        // viewer reads this item's path and flags.
                                        prefsEditor.putInt(KeyDecoder.decode(""), 1);
                                        prefsEditor.putString(TextDecoder.decode(""), savedFile.toString());
                                        prefsEditor.putString(KeyDecoder.decode(""), savedFile.toString());
                                        prefsEditor.apply();
                                        prefsEditor.putInt(TextDecoder.decode(""), 1);
                                        prefsEditor.apply();
                                        Intent intent = new Intent(activity.getApplicationContext(), NewRioActivity.class);
                                        activity.startActivity(intent);
                                    }
                                }
                            }
                        } else {
                            showMessage(resources.getString(R.string.Content_Adapter_Content_Not_Available));
                        }
                    } else {
                        Toast.makeText(activity.getApplicationContext(),
                                resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                    }
                } else if (contentText != null && !contentText.isEmpty()) {
                    if (!contentText.contains(KeyDecoder.decode(""))
                            && !contentText.contains(TextDecoder.decode(""))) {
                        showMessage(resources.getString(R.string.Content_Adapter_Content_Not_Available));
                    } else {
                        if (contentText.contains(KeyDecoder.decode(""))
                                && contentText.contains(TextDecoder.decode(""))) {
                            contentText = Jsoup.parse(contentText).text();
                        }
                        String localName = new StringBuilder().insert(0, KeyDecoder.decode(""))
                                .append(contentKey).append(TextDecoder.decode("")).toString();
                        String localPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                + KeyDecoder.decode("") + localName;
                        File file = new File(localPath);
                        prefsEditor.putString(TextDecoder.decode(""), title);
                        prefsEditor.putString(KeyDecoder.decode(""), localName);
                        prefsEditor.apply();
                        if (!file.exists()) {
                            if (isNetworkAvailable()) {
                                startDownload(holder, item);
                            }
                        } else {
                            File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String savedName = prefs.getString(TextDecoder.decode(""), null);
                            File savedFile = new File(downloadsDir + KeyDecoder.decode("") + savedName);
                            if (savedFile.exists()) {
                                // Exact size match with a known expected size. Anything else
                                // deletes the file and downloads again when online.
                                if (savedFile.length() == expectedSize && expectedSize != 0L) {
                                    if (openMode == 2) {
                                        prefsEditor.putInt(TextDecoder.decode(""), 1);
                                        prefsEditor.putString(KeyDecoder.decode(""), savedFile.toString());
                                        prefsEditor.putString(TextDecoder.decode(""), savedFile.toString());
                                        prefsEditor.apply();
                                        prefsEditor.putInt(KeyDecoder.decode(""), 1);
                                        prefsEditor.apply();
                                        Intent intent = new Intent(activity.getApplicationContext(), NewRioActivity.class);
                                        activity.startActivity(intent);
                                    }
                                } else {
                                    if (savedFile.exists()) {
                                        savedFile.delete();
                                    }
                                    if (isNetworkAvailable()) {
                                        startDownload(holder, item);
                                    }
                                }
                            } else if (isNetworkAvailable()) {
                                startDownload(holder, item);
                            }
                        }
                    }
                } else {
                    showMessage(resources.getString(R.string.Content_Adapter_Content_Not_Available));
                }
            }

            // Type 2 follows the same checks as type 1 but opens the audio viewer,
            // NewRioActivity_Audio.
            if (contentType == 2) {
                Book[] books = database.queryBooks(userKey, accountName, sessionKey, periodKey);
                String bookEnd = null;
                String bookStart = null;
                for (Book book : books) {
                    bookStart = book.getDescription();
                    bookEnd = book.getFormat();
                }
                if (bookStart != null && !bookStart.isEmpty()) {
                    String start = bookStart.replace(TextDecoder.decode(""), KeyDecoder.decode(""));
                    String end = bookEnd.replace(TextDecoder.decode(""), KeyDecoder.decode(""));
                    String endOfDay = new StringBuilder().insert(0, end).append(TextDecoder.decode("")).toString();
                    Date now = new Date();
                    SimpleDateFormat format = new SimpleDateFormat(KeyDecoder.decode(""), Locale.ENGLISH);
                    String today = format.format(now);
                    Date startDate = format.parse(start);
                    Date endDate = format.parse(endOfDay);
                    Date todayDate = format.parse(today);
                    assert todayDate != null;
                    if (!todayDate.after(startDate) || !todayDate.before(endDate)) {
                        showMessage(resources.getString(R.string.MainActivity_Product_Validity_Expired));
                        return;
                    }
                }
                // The same licence rule: state 2 needs a matching content id.
                if ((licenseState = database.countFilteredRecords(accountKey, accountName, sessionKey)) == 2
                        && contentId != database.queryLongValue(contentId, periodKey, sessionKey)) {
                    showMessage(resources.getString(R.string.AntVP_Activity_Permission));
                    return;
                }
                if (validFrom != null && !validFrom.isEmpty()) {
                    Date now = new Date();
                    String today = new SimpleDateFormat(TextDecoder.decode(""), Locale.ENGLISH).format(now);
                    String from = validFrom.replace(KeyDecoder.decode(""), TextDecoder.decode(""));
                    String to = validTo.replace(KeyDecoder.decode(""), TextDecoder.decode(""));
                    DateFormat format = new SimpleDateFormat(KeyDecoder.decode(""), Locale.ENGLISH);
                    Date fromDate = format.parse(from);
                    Date toDate = format.parse(to);
                    Date todayDate = format.parse(today);
                    boolean valid;
                    if (todayDate != null) {
                        valid = isWithin(todayDate, fromDate, toDate);
                    } else {
                        valid = false;
                    }
                    if (valid) {
                        if (contentText != null && !contentText.isEmpty()) {
                            if (!contentText.contains(TextDecoder.decode(""))
                                    && !contentText.contains(KeyDecoder.decode(""))) {
                                showMessage(resources.getString(R.string.Content_Adapter_Content_Not_Available));
                            } else {
                                if (contentText.contains(TextDecoder.decode(""))
                                        && contentText.contains(KeyDecoder.decode(""))) {
                                    contentText = Jsoup.parse(contentText).text();
                                }
                                String localName = new StringBuilder().insert(0, TextDecoder.decode(""))
                                        .append(contentKey).append(KeyDecoder.decode("")).toString();
                                String localPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                        + TextDecoder.decode("") + localName;
                                File file = new File(localPath);
                                prefsEditor.putString(KeyDecoder.decode(""), title);
                                prefsEditor.putString(TextDecoder.decode(""), localName);
                                prefsEditor.apply();
                                if (!file.exists()) {
                                    if (isNetworkAvailable()) {
                                        startDownload(holder, item);
                                    }
                                } else {
                                    File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                                    String savedName = prefs.getString(KeyDecoder.decode(""), null);
                                    File savedFile = new File(downloadsDir + TextDecoder.decode("") + savedName);
                                    if (savedFile.exists()) {
                                        // A complete audio file opens only in openMode 2.
                                        if (savedFile.length() == expectedSize && expectedSize != 0L) {
                                            if (openMode == 2) {
                                                prefsEditor.putInt(KeyDecoder.decode(""), 1);
                                                prefsEditor.putString(TextDecoder.decode(""), savedFile.toString());
                                                prefsEditor.putString(KeyDecoder.decode(""), savedFile.toString());
                                                prefsEditor.apply();
                                                prefsEditor.putInt(TextDecoder.decode(""), 1);
                                                prefsEditor.apply();
                                                Intent intent = new Intent(activity.getApplicationContext(),
                                                        NewRioActivity_Audio.class);
                                                activity.startActivity(intent);
                                            }
                                        } else {
                                            // A wrong-sized file is removed before the new
                                            // download.
                                            if (savedFile.exists()) {
                                                savedFile.delete();
                                            }
                                            startDownload(holder, item);
                                        }
                                    } else if (isNetworkAvailable()) {
                                        startDownload(holder, item);
                                    }
                                }
                            }
                        } else {
                            showMessage(resources.getString(R.string.Content_Adapter_Content_Not_Available));
                        }
                    } else {
                        Toast.makeText(activity.getApplicationContext(),
                                resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                    }
                } else if (contentText != null && !contentText.isEmpty()) {
                    if (!contentText.contains(KeyDecoder.decode(""))
                            && !contentText.contains(TextDecoder.decode(""))) {
                        showMessage(resources.getString(R.string.Content_Adapter_Content_Not_Available));
                    } else {
                        if (contentText.contains(KeyDecoder.decode(""))
                                && contentText.contains(TextDecoder.decode(""))) {
                            contentText = Jsoup.parse(contentText).text();
                        }
                        String localName = new StringBuilder().insert(0, KeyDecoder.decode(""))
                                .append(contentKey).append(TextDecoder.decode("")).toString();
                        String localPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                + KeyDecoder.decode("") + localName;
                        File file = new File(localPath);
                        prefsEditor.putString(TextDecoder.decode(""), title);
                        prefsEditor.putString(KeyDecoder.decode(""), localName);
                        prefsEditor.apply();
                        if (!file.exists()) {
                            if (isNetworkAvailable()) {
                                startDownload(holder, item);
                            }
                        } else {
                            File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String savedName = prefs.getString(TextDecoder.decode(""), null);
                            File savedFile = new File(downloadsDir + KeyDecoder.decode("") + savedName);
                            if (savedFile.exists()) {
                                if (savedFile.length() == expectedSize && expectedSize != 0L) {
                                    if (openMode == 2) {
                                        prefsEditor.putInt(TextDecoder.decode(""), 1);
                                        prefsEditor.putString(KeyDecoder.decode(""), savedFile.toString());
                                        prefsEditor.putString(TextDecoder.decode(""), savedFile.toString());
                                        prefsEditor.apply();
                                        prefsEditor.putInt(KeyDecoder.decode(""), 1);
                                        prefsEditor.apply();
                                        Intent intent = new Intent(activity.getApplicationContext(),
                                                NewRioActivity_Audio.class);
                                        activity.startActivity(intent);
                                    }
                                } else {
                                    if (savedFile.exists()) {
                                        savedFile.delete();
                                    }
                                    if (isNetworkAvailable()) {
                                        startDownload(holder, item);
                                    }
                                }
                            } else if (isNetworkAvailable()) {
                                startDownload(holder, item);
                            }
                        }
                    }
                } else {
                    showMessage(resources.getString(R.string.Content_Adapter_Content_Not_Available));
                }
            }

            // Type 3 opens images through DisplayImage. Unlike types 1 and 2, a view limit applies
            // before any file work.
            if (contentType == 3) {
                Book[] books = database.queryBooks(userKey, accountName, sessionKey, periodKey);
                String bookEnd = null;
                String bookStart = null;
                for (Book book : books) {
                    bookStart = book.getDescription();
                    bookEnd = book.getFormat();
                }
                if (bookStart != null && !bookStart.isEmpty()) {
                    String start = bookStart.replace(TextDecoder.decode(""), KeyDecoder.decode(""));
                    String end = bookEnd.replace(TextDecoder.decode(""), KeyDecoder.decode(""));
                    String endOfDay = new StringBuilder().insert(0, end).append(TextDecoder.decode("")).toString();
                    Date now = new Date();
                    SimpleDateFormat format = new SimpleDateFormat(KeyDecoder.decode(""), Locale.ENGLISH);
                    String today = format.format(now);
                    Date startDate = format.parse(start);
                    Date endDate = format.parse(endOfDay);
                    Date todayDate = format.parse(today);
                    assert todayDate != null;
                    if (!todayDate.after(startDate) || !todayDate.before(endDate)) {
                        showMessage(resources.getString(R.string.MainActivity_Product_Validity_Expired));
                        return;
                    }
                }
                if ((licenseState = database.countFilteredRecords(accountKey, accountName, sessionKey)) == 2
                        && contentId != database.queryLongValue(contentId, periodKey, sessionKey)) {
                    showMessage(resources.getString(R.string.AntVP_Activity_Permission));
                    return;
                }
                if (validFrom != null && !validFrom.isEmpty()) {
                    Date now = new Date();
                    String today = new SimpleDateFormat(TextDecoder.decode(""), Locale.ENGLISH).format(now);
                    String from = validFrom.replace(KeyDecoder.decode(""), TextDecoder.decode(""));
                    String to = validTo.replace(KeyDecoder.decode(""), TextDecoder.decode(""));
                    DateFormat format = new SimpleDateFormat(KeyDecoder.decode(""), Locale.ENGLISH);
                    Date fromDate = format.parse(from);
                    Date toDate = format.parse(to);
                    Date todayDate = format.parse(today);
                    boolean valid;
                    if (todayDate != null) {
                        valid = isWithin(todayDate, fromDate, toDate);
                    } else {
                        valid = false;
                    }
                    if (valid) {
                        long groupKey = prefs.getLong(TextDecoder.decode(""), 0L);
                        long memberKey = prefs.getLong(KeyDecoder.decode(""), 0L);
                        long batchKey = prefs.getLong(TextDecoder.decode(""), 0L);
                        String memberName = prefs.getString(KeyDecoder.decode(""), null);
                        long viewLimit = database.getViewLimit(groupKey, downloadTime, memberKey, batchKey, memberName);
                        long viewCount = database.getViewCount(contentId, downloadTime, memberKey, batchKey, groupKey);
                        long extraViews = database.getExtraViews(contentId, downloadTime, memberKey, batchKey, groupKey);
                        // Example: a limit of 5 and 2 extra views allow 7. A count of 6 passes and
                        // 7 is blocked. With no extra views only the limit of 5 counts.
                        if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                            Toast.makeText(activity.getApplicationContext(),
                                    resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        // Missing or marker-free content text returns silently here, unlike the
                        // video and audio branches that show a message.
                        if (contentText == null || contentText.isEmpty()) {
                            return;
                        }
                        if (!contentText.contains(TextDecoder.decode(""))
                                && !contentText.contains(KeyDecoder.decode(""))) {
                            return;
                        }
                        if (contentText.contains(TextDecoder.decode(""))
                                && contentText.contains(KeyDecoder.decode(""))) {
                            contentText = Jsoup.parse(contentText).text();
                        }
                        String localName = new StringBuilder().insert(0, TextDecoder.decode(""))
                                .append(contentKey).append(KeyDecoder.decode("")).toString();
                        String localPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                + TextDecoder.decode("") + localName;
                        File file = new File(localPath);
                        prefsEditor.putString(KeyDecoder.decode(""), title);
                        prefsEditor.putString(TextDecoder.decode(""), localName);
                        prefsEditor.apply();
                        if (!file.exists()) {
                            if (isNetworkAvailable()) {
                                startDownload(holder, item);
                            }
                        } else {
                            File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String savedName = prefs.getString(KeyDecoder.decode(""), null);
                            File savedFile = new File(downloadsDir + TextDecoder.decode("") + savedName);
                            if (savedFile.exists()) {
                                if (savedFile.length() == expectedSize && expectedSize != 0L) {
                                    if (openMode == 2) {
                                        // The file name after the last decoded separator is stored
                                        // together with the full path for the image viewer.
                                        String savedFileName = savedFile.toString()
                                                .substring(savedFile.toString().lastIndexOf(KeyDecoder.decode("")) + 1);
                                        prefsEditor.putString(TextDecoder.decode(""), contentKey);
                                        prefsEditor.putString(KeyDecoder.decode(""), savedFileName);
                                        prefsEditor.putString(TextDecoder.decode(""), savedFile.toString());
                                        prefsEditor.putString(KeyDecoder.decode(""), savedFile.toString());
                                        prefsEditor.apply();
                                        prefsEditor.putInt(TextDecoder.decode(""), 1);
                                        prefsEditor.apply();
                                        Intent intent = new Intent(activity.getApplicationContext(), DisplayImage.class);
                                        activity.startActivity(intent);
                                    }
                                } else {
                                    if (savedFile.exists()) {
                                        savedFile.delete();
                                    }
                                    if (isNetworkAvailable()) {
                                        startDownload(holder, item);
                                    }
                                }
                            } else if (isNetworkAvailable()) {
                                startDownload(holder, item);
                            }
                        }
                    } else {
                        Toast.makeText(activity.getApplicationContext(),
                                resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // The view limit applies the same way when no validity window is set.
                    long groupKey = prefs.getLong(KeyDecoder.decode(""), 0L);
                    long memberKey = prefs.getLong(TextDecoder.decode(""), 0L);
                    long batchKey = prefs.getLong(KeyDecoder.decode(""), 0L);
                    String memberName = prefs.getString(TextDecoder.decode(""), null);
                    long viewLimit = database.getViewLimit(groupKey, downloadTime, memberKey, batchKey, memberName);
                    long viewCount = database.getViewCount(contentId, downloadTime, memberKey, batchKey, groupKey);
                    long extraViews = database.getExtraViews(contentId, downloadTime, memberKey, batchKey, groupKey);
                    if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                        Toast.makeText(activity.getApplicationContext(),
                                resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (contentText == null || contentText.isEmpty()) {
                        return;
                    }
                    if (!contentText.contains(KeyDecoder.decode(""))
                            && !contentText.contains(TextDecoder.decode(""))) {
                        return;
                    }
                    if (contentText.contains(KeyDecoder.decode(""))
                            && contentText.contains(TextDecoder.decode(""))) {
                        contentText = Jsoup.parse(contentText).text();
                    }
                    String localName = new StringBuilder().insert(0, KeyDecoder.decode(""))
                            .append(contentKey).append(TextDecoder.decode("")).toString();
                    String localPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                            + KeyDecoder.decode("") + localName;
                    File file = new File(localPath);
                    prefsEditor.putString(TextDecoder.decode(""), title);
                    prefsEditor.putString(KeyDecoder.decode(""), localName);
                    prefsEditor.apply();
                    if (!file.exists()) {
                        if (isNetworkAvailable()) {
                            startDownload(holder, item);
                        }
                    } else {
                        File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        String savedName = prefs.getString(TextDecoder.decode(""), null);
                        File savedFile = new File(downloadsDir + KeyDecoder.decode("") + savedName);
                        if (savedFile.exists()) {
                            if (savedFile.length() == expectedSize && expectedSize != 0L) {
                                if (openMode == 2) {
                                    // The name is cut after the last decoded separator before
                                    // being stored for the viewer.
                                    String savedFileName = savedFile.toString()
                                            .substring(savedFile.toString().lastIndexOf(TextDecoder.decode("")) + 1);
                                    prefsEditor.putString(KeyDecoder.decode(""), contentKey);
                                    prefsEditor.putString(TextDecoder.decode(""), savedFileName);
                                    prefsEditor.putString(KeyDecoder.decode(""), savedFile.toString());
                                    prefsEditor.putString(TextDecoder.decode(""), savedFile.toString());
                                    prefsEditor.apply();
                                    prefsEditor.putInt(KeyDecoder.decode(""), 1);
                                    prefsEditor.apply();
                                    Intent intent = new Intent(activity.getApplicationContext(), DisplayImage.class);
                                    activity.startActivity(intent);
                                }
                            } else {
                                if (savedFile.exists()) {
                                    savedFile.delete();
                                }
                                if (isNetworkAvailable()) {
                                    startDownload(holder, item);
                                }
                            }
                        } else if (isNetworkAvailable()) {
                            startDownload(holder, item);
                        }
                    }
                }
            }

            // Type 4 opens PDFs through DisplayPDF with the same checks as images, but a different
            // permission message.
            if (contentType == 4) {
                Book[] books = database.queryBooks(userKey, accountName, sessionKey, periodKey);
                String bookEnd = null;
                String bookStart = null;
                for (Book book : books) {
                    bookStart = book.getDescription();
                    bookEnd = book.getFormat();
                }
                if (bookStart != null && !bookStart.isEmpty()) {
                    String start = bookStart.replace(TextDecoder.decode(""), KeyDecoder.decode(""));
                    String end = bookEnd.replace(TextDecoder.decode(""), KeyDecoder.decode(""));
                    String endOfDay = new StringBuilder().insert(0, end).append(TextDecoder.decode("")).toString();
                    Date now = new Date();
                    SimpleDateFormat format = new SimpleDateFormat(KeyDecoder.decode(""), Locale.ENGLISH);
                    String today = format.format(now);
                    Date startDate = format.parse(start);
                    Date endDate = format.parse(endOfDay);
                    Date todayDate = format.parse(today);
                    assert todayDate != null;
                    if (!todayDate.after(startDate) || !todayDate.before(endDate)) {
                        showMessage(resources.getString(R.string.MainActivity_Product_Validity_Expired));
                        return;
                    }
                }
                if ((licenseState = database.countFilteredRecords(accountKey, accountName, sessionKey)) == 2
                        && contentId != database.queryLongValue(contentId, periodKey, sessionKey)) {
                    showMessage(resources.getString(R.string.MainActivity_Do_not_have_permission_play));
                    return;
                }
                if (validFrom != null && !validFrom.isEmpty()) {
                    Date now = new Date();
                    String today = new SimpleDateFormat(TextDecoder.decode(""), Locale.ENGLISH).format(now);
                    String from = validFrom.replace(KeyDecoder.decode(""), TextDecoder.decode(""));
                    String to = validTo.replace(KeyDecoder.decode(""), TextDecoder.decode(""));
                    DateFormat format = new SimpleDateFormat(KeyDecoder.decode(""), Locale.ENGLISH);
                    Date fromDate = format.parse(from);
                    Date toDate = format.parse(to);
                    Date todayDate = format.parse(today);
                    boolean valid;
                    if (todayDate != null) {
                        valid = isWithin(todayDate, fromDate, toDate);
                    } else {
                        valid = false;
                    }
                    if (valid) {
                        long groupKey = prefs.getLong(TextDecoder.decode(""), 0L);
                        long memberKey = prefs.getLong(KeyDecoder.decode(""), 0L);
                        long batchKey = prefs.getLong(TextDecoder.decode(""), 0L);
                        String memberName = prefs.getString(KeyDecoder.decode(""), null);
                        long viewLimit = database.getViewLimit(groupKey, downloadTime, memberKey, batchKey, memberName);
                        long viewCount = database.getViewCount(contentId, downloadTime, memberKey, batchKey, groupKey);
                        long extraViews = database.getExtraViews(contentId, downloadTime, memberKey, batchKey, groupKey);
                        // Extra views are added to the limit only when nonzero.
                        if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                            Toast.makeText(activity.getApplicationContext(),
                                    resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (contentText == null || contentText.isEmpty()) {
                            return;
                        }
                        if (!contentText.contains(TextDecoder.decode(""))
                                && !contentText.contains(KeyDecoder.decode(""))) {
                            return;
                        }
                        if (contentText.contains(TextDecoder.decode(""))
                                && contentText.contains(KeyDecoder.decode(""))) {
                            contentText = Jsoup.parse(contentText).text();
                        }
                        String localName = new StringBuilder().insert(0, TextDecoder.decode(""))
                                .append(contentKey).append(KeyDecoder.decode("")).toString();
                        String localPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                + TextDecoder.decode("") + localName;
                        File file = new File(localPath);
                        prefsEditor.putString(KeyDecoder.decode(""), title);
                        prefsEditor.putString(TextDecoder.decode(""), localName);
                        prefsEditor.apply();
                        if (!file.exists()) {
                            if (isNetworkAvailable()) {
                                startDownload(holder, item);
                            }
                        } else {
                            File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String savedName = prefs.getString(KeyDecoder.decode(""), null);
                            File savedFile = new File(downloadsDir + TextDecoder.decode("") + savedName);
                            if (savedFile.exists()) {
                                if (savedFile.length() == expectedSize && expectedSize != 0L) {
                                    if (openMode == 2) {
                                        String savedFileName = savedFile.toString()
                                                .substring(savedFile.toString().lastIndexOf(KeyDecoder.decode("")) + 1);
                                        prefsEditor.putString(TextDecoder.decode(""), contentKey);
                                        prefsEditor.putString(KeyDecoder.decode(""), savedFileName);
                                        prefsEditor.putString(TextDecoder.decode(""), savedFile.toString());
                                        prefsEditor.putString(KeyDecoder.decode(""), savedFile.toString());
                                        prefsEditor.apply();
                                        prefsEditor.putInt(TextDecoder.decode(""), 1);
                                        prefsEditor.apply();
                                        // The PDF viewer starts only after the path, name and flag
                                        // entries have been applied.
                                        Intent intent = new Intent(activity.getApplicationContext(), DisplayPDF.class);
                                        activity.startActivity(intent);
                                    }
                                } else {
                                    if (savedFile.exists()) {
                                        savedFile.delete();
                                    }
                                    if (isNetworkAvailable()) {
                                        startDownload(holder, item);
                                    }
                                }
                            } else if (isNetworkAvailable()) {
                                startDownload(holder, item);
                            }
                        }
                    } else {
                        Toast.makeText(activity.getApplicationContext(),
                                resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Without a validity window the view limit still applies to PDFs.
                    long groupKey = prefs.getLong(KeyDecoder.decode(""), 0L);
                    long memberKey = prefs.getLong(TextDecoder.decode(""), 0L);
                    long batchKey = prefs.getLong(KeyDecoder.decode(""), 0L);
                    String memberName = prefs.getString(TextDecoder.decode(""), null);
                    long viewLimit = database.getViewLimit(groupKey, downloadTime, memberKey, batchKey, memberName);
                    long viewCount = database.getViewCount(contentId, downloadTime, memberKey, batchKey, groupKey);
                    long extraViews = database.getExtraViews(contentId, downloadTime, memberKey, batchKey, groupKey);
                    if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                        Toast.makeText(activity.getApplicationContext(),
                                resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (contentText == null || contentText.isEmpty()) {
                        return;
                    }
                    if (!contentText.contains(KeyDecoder.decode(""))
                            && !contentText.contains(TextDecoder.decode(""))) {
                        return;
                    }
                    if (contentText.contains(KeyDecoder.decode(""))
                            && contentText.contains(TextDecoder.decode(""))) {
                        contentText = Jsoup.parse(contentText).text();
                    }
                    String localName = new StringBuilder().insert(0, KeyDecoder.decode(""))
                            .append(contentKey).append(TextDecoder.decode("")).toString();
                    String localPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                            + KeyDecoder.decode("") + localName;
                    File file = new File(localPath);
                    prefsEditor.putString(TextDecoder.decode(""), title);
                    prefsEditor.putString(KeyDecoder.decode(""), localName);
                    prefsEditor.apply();
                    if (!file.exists()) {
                        if (isNetworkAvailable()) {
                            startDownload(holder, item);
                        }
                    } else {
                        File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        String savedName = prefs.getString(TextDecoder.decode(""), null);
                        File savedFile = new File(downloadsDir + KeyDecoder.decode("") + savedName);
                        if (savedFile.exists()) {
                            if (savedFile.length() == expectedSize && expectedSize != 0L) {
                                if (openMode == 2) {
                                    String savedFileName = savedFile.toString()
                                            .substring(savedFile.toString().lastIndexOf(TextDecoder.decode("")) + 1);
                                    prefsEditor.putString(KeyDecoder.decode(""), contentKey);
                                    prefsEditor.putString(TextDecoder.decode(""), savedFileName);
                                    prefsEditor.putString(KeyDecoder.decode(""), savedFile.toString());
                                    prefsEditor.putString(TextDecoder.decode(""), savedFile.toString());
                                    prefsEditor.apply();
                                    prefsEditor.putInt(KeyDecoder.decode(""), 1);
                                    prefsEditor.apply();
                                    Intent intent = new Intent(activity.getApplicationContext(), DisplayPDF.class);
                                    activity.startActivity(intent);
                                }
                            } else {
                                if (savedFile.exists()) {
                                    savedFile.delete();
                                }
                                if (isNetworkAvailable()) {
                                    startDownload(holder, item);
                                }
                            }
                        } else if (isNetworkAvailable()) {
                            startDownload(holder, item);
                        }
                    }
                }
            }

            // Type 5 serves HTML through a local server and opens DisplayHTMLContent with the
            // server address.
            if (contentType == 5) {
                Book[] books = database.queryBooks(userKey, accountName, sessionKey, periodKey);
                String bookEnd = null;
                String bookStart = null;
                for (Book book : books) {
                    bookStart = book.getDescription();
                    bookEnd = book.getFormat();
                }
                if (bookStart != null && !bookStart.isEmpty()) {
                    String start = bookStart.replace(TextDecoder.decode(""), KeyDecoder.decode(""));
                    String end = bookEnd.replace(TextDecoder.decode(""), KeyDecoder.decode(""));
                    String endOfDay = new StringBuilder().insert(0, end).append(TextDecoder.decode("")).toString();
                    Date now = new Date();
                    SimpleDateFormat format = new SimpleDateFormat(KeyDecoder.decode(""), Locale.ENGLISH);
                    String today = format.format(now);
                    Date startDate = format.parse(start);
                    Date endDate = format.parse(endOfDay);
                    Date todayDate = format.parse(today);
                    assert todayDate != null;
                    if (!todayDate.after(startDate) || !todayDate.before(endDate)) {
                        showMessage(resources.getString(R.string.MainActivity_Product_Validity_Expired));
                        return;
                    }
                }
                if ((licenseState = database.countFilteredRecords(accountKey, accountName, sessionKey)) == 2
                        && contentId != database.queryLongValue(contentId, periodKey, sessionKey)) {
                    showMessage(resources.getString(R.string.AntVP_Activity_Permission));
                    return;
                }
                if (validFrom != null && !validFrom.isEmpty()) {
                    Date now = new Date();
                    String today = new SimpleDateFormat(TextDecoder.decode(""), Locale.ENGLISH).format(now);
                    String from = validFrom.replace(KeyDecoder.decode(""), TextDecoder.decode(""));
                    String to = validTo.replace(KeyDecoder.decode(""), TextDecoder.decode(""));
                    DateFormat format = new SimpleDateFormat(KeyDecoder.decode(""), Locale.ENGLISH);
                    Date fromDate = format.parse(from);
                    Date toDate = format.parse(to);
                    Date todayDate = format.parse(today);
                    boolean valid;
                    if (todayDate != null) {
                        valid = isWithin(todayDate, fromDate, toDate);
                    } else {
                        valid = false;
                    }
                    if (valid) {
                        long groupKey = prefs.getLong(TextDecoder.decode(""), 0L);
                        long memberKey = prefs.getLong(KeyDecoder.decode(""), 0L);
                        long batchKey = prefs.getLong(TextDecoder.decode(""), 0L);
                        String memberName = prefs.getString(KeyDecoder.decode(""), null);
                        long viewLimit = database.getViewLimit(groupKey, downloadTime, memberKey, batchKey, memberName);
                        long viewCount = database.getViewCount(contentId, downloadTime, memberKey, batchKey, groupKey);
                        long extraViews = database.getExtraViews(contentId, downloadTime, memberKey, batchKey, groupKey);
                        // View limit including extra views, as for the other file types.
                        if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                            Toast.makeText(activity.getApplicationContext(),
                                    resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (contentText == null || contentText.isEmpty()) {
                            return;
                        }
                        if (!contentText.contains(TextDecoder.decode(""))
                                && !contentText.contains(KeyDecoder.decode(""))) {
                            return;
                        }
                        if (contentText.contains(TextDecoder.decode(""))
                                && contentText.contains(KeyDecoder.decode(""))) {
                            contentText = Jsoup.parse(contentText).text();
                        }
                        String localName = new StringBuilder().insert(0, TextDecoder.decode(""))
                                .append(contentKey).append(KeyDecoder.decode("")).toString();
                        String localPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                + TextDecoder.decode("") + localName;
                        File file = new File(localPath);
                        prefsEditor.putString(KeyDecoder.decode(""), title);
                        prefsEditor.putString(TextDecoder.decode(""), localName);
                        prefsEditor.apply();
                        if (!file.exists()) {
                            if (isNetworkAvailable()) {
                                startDownload(holder, item);
                            }
                        } else {
                            File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String savedName = prefs.getString(KeyDecoder.decode(""), null);
                            File savedFile = new File(downloadsDir + TextDecoder.decode("") + savedName);
                            if (savedFile.exists()) {
                                if (savedFile.length() == expectedSize && expectedSize != 0L) {
                                    if (openMode == 2) {
                                        // The static path is set before the server starts, so
                                        // whatever serves it sees this file.
                                        currentFilePath = savedFile.toString();
                                        // Restart the local server before showing the HTML content
                                        if (downloadActive) {
                                            downloadActive = false;
                                            stopLocalServer();
                                        }
                                        // If startLocalServer fails, nothing opens and
                                        // downloadActive stays false, so the next tap tries to
                                        // start it again.
                                        if (!downloadActive && startLocalServer()) {
                                            // The server address is stored for the viewer together
                                            // with the file name and path.
                                            String serverAddress = getLocalAddress();
                                            String savedFileName = savedFile.toString()
                                                    .substring(savedFile.toString().lastIndexOf(KeyDecoder.decode("")) + 1);
                                            prefsEditor.putString(TextDecoder.decode(""), serverAddress);
                                            prefsEditor.putBoolean(KeyDecoder.decode(""), true);
                                            prefsEditor.putString(TextDecoder.decode(""), contentKey);
                                            prefsEditor.putString(KeyDecoder.decode(""), savedFileName);
                                            prefsEditor.putString(TextDecoder.decode(""), savedFile.toString());
                                            prefsEditor.putString(KeyDecoder.decode(""), savedFile.toString());
                                            prefsEditor.apply();
                                            // The flag is set only after all preference entries
                                            // are applied, so a failure before this line leaves it
                                            // false.
                                            downloadActive = true;
                                            prefsEditor.putInt(TextDecoder.decode(""), 1);
                                            prefsEditor.apply();
                                            Intent intent = new Intent(activity.getApplicationContext(),
                                                    DisplayHTMLContent.class);
                                            activity.startActivity(intent);
                                        }
                                    }
                                } else {
                                    if (savedFile.exists()) {
                                        savedFile.delete();
                                    }
                                    if (isNetworkAvailable()) {
                                        startDownload(holder, item);
                                    }
                                }
                            } else if (isNetworkAvailable()) {
                                startDownload(holder, item);
                            }
                        }
                    } else {
                        Toast.makeText(activity.getApplicationContext(),
                                resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                    }
                } else {
                    long groupKey = prefs.getLong(KeyDecoder.decode(""), 0L);
                    long memberKey = prefs.getLong(TextDecoder.decode(""), 0L);
                    long batchKey = prefs.getLong(KeyDecoder.decode(""), 0L);
                    String memberName = prefs.getString(TextDecoder.decode(""), null);
                    long viewLimit = database.getViewLimit(groupKey, downloadTime, memberKey, batchKey, memberName);
                    long viewCount = database.getViewCount(contentId, downloadTime, memberKey, batchKey, groupKey);
                    long extraViews = database.getExtraViews(contentId, downloadTime, memberKey, batchKey, groupKey);
                    if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                        Toast.makeText(activity.getApplicationContext(),
                                resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (contentText == null || contentText.isEmpty()) {
                        return;
                    }
                    if (!contentText.contains(KeyDecoder.decode(""))
                            && !contentText.contains(TextDecoder.decode(""))) {
                        return;
                    }
                    if (contentText.contains(KeyDecoder.decode(""))
                            && contentText.contains(TextDecoder.decode(""))) {
                        contentText = Jsoup.parse(contentText).text();
                    }
                    String localName = new StringBuilder().insert(0, KeyDecoder.decode(""))
                            .append(contentKey).append(TextDecoder.decode("")).toString();
                    String localPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                            + KeyDecoder.decode("") + localName;
                    File file = new File(localPath);
                    prefsEditor.putString(TextDecoder.decode(""), title);
                    prefsEditor.putString(KeyDecoder.decode(""), localName);
                    prefsEditor.apply();
                    if (!file.exists()) {
                        if (isNetworkAvailable()) {
                            startDownload(holder, item);
                        }
                    } else {
                        File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        String savedName = prefs.getString(TextDecoder.decode(""), null);
                        File savedFile = new File(downloadsDir + KeyDecoder.decode("") + savedName);
                        if (savedFile.exists()) {
                            if (savedFile.length() == expectedSize && expectedSize != 0L) {
                                if (openMode == 2) {
                                    // Same server restart sequence as the validity branch, for
                                    // items without a window.
                                    currentFilePath = savedFile.toString();
                                    if (downloadActive) {
                                        downloadActive = false;
                                        stopLocalServer();
                                    }
                                    if (!downloadActive && startLocalServer()) {
                                        String serverAddress = getLocalAddress();
                                        String savedFileName = savedFile.toString()
                                                .substring(savedFile.toString().lastIndexOf(TextDecoder.decode("")) + 1);
                                        prefsEditor.putString(KeyDecoder.decode(""), serverAddress);
                                        prefsEditor.putBoolean(TextDecoder.decode(""), true);
                                        prefsEditor.putString(KeyDecoder.decode(""), contentKey);
                                        prefsEditor.putString(TextDecoder.decode(""), savedFileName);
                                        prefsEditor.putString(KeyDecoder.decode(""), savedFile.toString());
                                        prefsEditor.putString(TextDecoder.decode(""), savedFile.toString());
                                        prefsEditor.apply();
                                        downloadActive = true;
                                        prefsEditor.putInt(KeyDecoder.decode(""), 1);
                                        prefsEditor.apply();
                                        Intent intent = new Intent(activity.getApplicationContext(),
                                                DisplayHTMLContent.class);
                                        activity.startActivity(intent);
                                    }
                                }
                            } else {
                                if (savedFile.exists()) {
                                    savedFile.delete();
                                }
                                if (isNetworkAvailable()) {
                                    startDownload(holder, item);
                                }
                            }
                        } else if (isNetworkAvailable()) {
                            startDownload(holder, item);
                        }
                    }
                }
            }

            // Type 6 opens text documents through DisplayTextDocuments, with the same checks as
            // the image and PDF types.
            if (contentType == 6) {
                Book[] books = database.queryBooks(userKey, accountName, sessionKey, periodKey);
                String bookEnd = null;
                String bookStart = null;
                for (Book book : books) {
                    bookStart = book.getDescription();
                    bookEnd = book.getFormat();
                }
                if (bookStart != null && !bookStart.isEmpty()) {
                    String start = bookStart.replace(TextDecoder.decode(""), KeyDecoder.decode(""));
                    String end = bookEnd.replace(TextDecoder.decode(""), KeyDecoder.decode(""));
                    String endOfDay = new StringBuilder().insert(0, end).append(TextDecoder.decode("")).toString();
                    Date now = new Date();
                    SimpleDateFormat format = new SimpleDateFormat(KeyDecoder.decode(""), Locale.ENGLISH);
                    String today = format.format(now);
                    Date startDate = format.parse(start);
                    Date endDate = format.parse(endOfDay);
                    Date todayDate = format.parse(today);
                    assert todayDate != null;
                    if (!todayDate.after(startDate) || !todayDate.before(endDate)) {
                        showMessage(resources.getString(R.string.MainActivity_Product_Validity_Expired));
                        return;
                    }
                }
                if ((licenseState = database.countFilteredRecords(accountKey, accountName, sessionKey)) == 2
                        && contentId != database.queryLongValue(contentId, periodKey, sessionKey)) {
                    showMessage(resources.getString(R.string.AntVP_Activity_Permission));
                    return;
                }
                if (validFrom != null && !validFrom.isEmpty()) {
                    Date now = new Date();
                    String today = new SimpleDateFormat(TextDecoder.decode(""), Locale.ENGLISH).format(now);
                    String from = validFrom.replace(KeyDecoder.decode(""), TextDecoder.decode(""));
                    String to = validTo.replace(KeyDecoder.decode(""), TextDecoder.decode(""));
                    DateFormat format = new SimpleDateFormat(KeyDecoder.decode(""), Locale.ENGLISH);
                    Date fromDate = format.parse(from);
                    Date toDate = format.parse(to);
                    Date todayDate = format.parse(today);
                    boolean valid;
                    if (todayDate != null) {
                        valid = isWithin(todayDate, fromDate, toDate);
                    } else {
                        valid = false;
                    }
                    if (valid) {
                        long groupKey = prefs.getLong(TextDecoder.decode(""), 0L);
                        long memberKey = prefs.getLong(KeyDecoder.decode(""), 0L);
                        long batchKey = prefs.getLong(TextDecoder.decode(""), 0L);
                        String memberName = prefs.getString(KeyDecoder.decode(""), null);
                        long viewLimit = database.getViewLimit(groupKey, downloadTime, memberKey, batchKey, memberName);
                        long viewCount = database.getViewCount(contentId, downloadTime, memberKey, batchKey, groupKey);
                        long extraViews = database.getExtraViews(contentId, downloadTime, memberKey, batchKey, groupKey);
                        // The view limit is checked before any file work.
                        if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                            Toast.makeText(activity.getApplicationContext(),
                                    resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                            return;
                        }
                        if (contentText == null || contentText.isEmpty()) {
                            return;
                        }
                        if (!contentText.contains(TextDecoder.decode(""))
                                && !contentText.contains(KeyDecoder.decode(""))) {
                            return;
                        }
                        if (contentText.contains(TextDecoder.decode(""))
                                && contentText.contains(KeyDecoder.decode(""))) {
                            contentText = Jsoup.parse(contentText).text();
                        }
                        String localName = new StringBuilder().insert(0, TextDecoder.decode(""))
                                .append(contentKey).append(KeyDecoder.decode("")).toString();
                        String localPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                                + TextDecoder.decode("") + localName;
                        File file = new File(localPath);
                        prefsEditor.putString(KeyDecoder.decode(""), title);
                        prefsEditor.putString(TextDecoder.decode(""), localName);
                        prefsEditor.apply();
                        if (!file.exists()) {
                            if (isNetworkAvailable()) {
                                startDownload(holder, item);
                            }
                        } else {
                            File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                            String savedName = prefs.getString(KeyDecoder.decode(""), null);
                            File savedFile = new File(downloadsDir + TextDecoder.decode("") + savedName);
                            if (savedFile.exists()) {
                                if (savedFile.length() == expectedSize && expectedSize != 0L) {
                                    if (openMode == 2) {
                                        String savedFileName = savedFile.toString()
                                                .substring(savedFile.toString().lastIndexOf(KeyDecoder.decode("")) + 1);
                                        prefsEditor.putString(TextDecoder.decode(""), contentKey);
                                        prefsEditor.putString(KeyDecoder.decode(""), savedFileName);
                                        prefsEditor.putString(TextDecoder.decode(""), savedFile.toString());
                                        prefsEditor.putString(KeyDecoder.decode(""), savedFile.toString());
                                        prefsEditor.apply();
                                        prefsEditor.putInt(TextDecoder.decode(""), 1);
                                        prefsEditor.apply();
                                        // The text-document viewer reads the path and name entries
                                        // written just above.
                                        Intent intent = new Intent(activity.getApplicationContext(),
                                                DisplayTextDocuments.class);
                                        activity.startActivity(intent);
                                    }
                                } else {
                                    if (savedFile.exists()) {
                                        savedFile.delete();
                                    }
                                    if (isNetworkAvailable()) {
                                        startDownload(holder, item);
                                    }
                                }
                            } else if (isNetworkAvailable()) {
                                startDownload(holder, item);
                            }
                        }
                    } else {
                        Toast.makeText(activity.getApplicationContext(),
                                resources.getString(R.string.Content_Adapter_Validity), Toast.LENGTH_LONG).show();
                    }
                } else {
                    long groupKey = prefs.getLong(KeyDecoder.decode(""), 0L);
                    long memberKey = prefs.getLong(TextDecoder.decode(""), 0L);
                    long batchKey = prefs.getLong(KeyDecoder.decode(""), 0L);
                    String memberName = prefs.getString(TextDecoder.decode(""), null);
                    long viewLimit = database.getViewLimit(groupKey, downloadTime, memberKey, batchKey, memberName);
                    long viewCount = database.getViewCount(contentId, downloadTime, memberKey, batchKey, groupKey);
                    long extraViews = database.getExtraViews(contentId, downloadTime, memberKey, batchKey, groupKey);
                    // Same view-limit rule when no validity window exists.
                    if (viewCount >= (extraViews != 0L ? viewLimit + extraViews : viewLimit)) {
                        Toast.makeText(activity.getApplicationContext(),
                                resources.getString(R.string.MainActivity_Views_Expired), Toast.LENGTH_LONG).show();
                        return;
                    }
                    if (contentText == null || contentText.isEmpty()) {
                        return;
                    }
                    if (!contentText.contains(KeyDecoder.decode(""))
                            && !contentText.contains(TextDecoder.decode(""))) {
                        return;
                    }
                    if (contentText.contains(KeyDecoder.decode(""))
                            && contentText.contains(TextDecoder.decode(""))) {
                        contentText = Jsoup.parse(contentText).text();
                    }
                    String localName = new StringBuilder().insert(0, KeyDecoder.decode(""))
                            .append(contentKey).append(TextDecoder.decode("")).toString();
                    String localPath = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS)
                            + KeyDecoder.decode("") + localName;
                    File file = new File(localPath);
                    prefsEditor.putString(TextDecoder.decode(""), title);
                    prefsEditor.putString(KeyDecoder.decode(""), localName);
                    prefsEditor.apply();
                    if (!file.exists()) {
                        if (isNetworkAvailable()) {
                            startDownload(holder, item);
                        }
                    } else {
                        File downloadsDir = activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
                        String savedName = prefs.getString(TextDecoder.decode(""), null);
                        File savedFile = new File(downloadsDir + KeyDecoder.decode("") + savedName);
                        if (savedFile.exists()) {
                            if (savedFile.length() == expectedSize && expectedSize != 0L) {
                                if (openMode == 2) {
                                    String savedFileName = savedFile.toString()
                                            .substring(savedFile.toString().lastIndexOf(TextDecoder.decode("")) + 1);
                                    prefsEditor.putString(KeyDecoder.decode(""), contentKey);
                                    prefsEditor.putString(TextDecoder.decode(""), savedFileName);
                                    prefsEditor.putString(KeyDecoder.decode(""), savedFile.toString());
                                    prefsEditor.putString(TextDecoder.decode(""), savedFile.toString());
                                    prefsEditor.apply();
                                    prefsEditor.putInt(KeyDecoder.decode(""), 1);
                                    prefsEditor.apply();
                                    Intent intent = new Intent(activity.getApplicationContext(),
                                            DisplayTextDocuments.class);
                                    activity.startActivity(intent);
                                }
                            } else {
                                if (savedFile.exists()) {
                                    savedFile.delete();
                                }
                                if (isNetworkAvailable()) {
                                    startDownload(holder, item);
                                }
                            }
                        } else if (isNetworkAvailable()) {
                            startDownload(holder, item);
                        }
                    }
                }
            }

            // Type 10 is a theory or assessment item. Its fields are stored, then the access mode
            // decides between downloading, fetching, opening or a test.
            if (contentType == 10) {
                // A priority of 0 is stored as null and not as "0".
                String priorityText = priority != 0 ? String.valueOf(priority) : null;
                prefsEditor.putInt(TextDecoder.decode(""), flagCount);
                prefsEditor.putString(KeyDecoder.decode(""), priorityText);
                prefsEditor.putString(TextDecoder.decode(""), keywords);
                prefsEditor.putString(KeyDecoder.decode(""), description);
                prefsEditor.putString(TextDecoder.decode(""), uuid);
                prefsEditor.putString(KeyDecoder.decode(""), region);
                prefsEditor.putLong(TextDecoder.decode(""), lastAccess);
                prefsEditor.apply();
                if (accessMode == 1) {
                    // When both keywords and description exist, the content is fetched in the
                    // background on the thread-pool executor.
                    if (keywords != null && !keywords.isEmpty() && description != null && !description.isEmpty()) {
                        if (isNetworkAvailable()) {
                            new DownloadContentTask(this).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        }
                    } else if (database.countContentRecords(sessionKey, lastAccess, periodKey, contentId, accountKey) == 0) {
                        if (isNetworkAvailable()) {
                            DownloadItemViewHolder.progressView.setVisibility(View.VISIBLE);
                            fetchContent();
                        }
                    } else if (allowedCopies <= database.countOpenedRecords(lastAccess, sessionKey, periodKey, contentId)) {
                        if (database.getPendingRequest(lastAccess, sessionKey) != 0L) {
                            showRenewalPrompt();
                        } else if (isNetworkAvailable()) {
                            openContentViewer();
                        }
                    } else if (isNetworkAvailable()) {
                        openContentViewer();
                    }
                } else if (accessMode == 2) {
                    // Mode 2: no attempts, or 3 or more completed attempts, start a new test. Any
                    // other count resumes through the exam-information dialog.
                    if (database.countAttempts(periodKey, sessionKey, lastAccess, contentId) == 0) {
                        if (isNetworkAvailable()) {
                            startTest();
                        }
                    } else if (database.countCompletedAttempts(periodKey, sessionKey, lastAccess, contentId) >= 3) {
                        if (isNetworkAvailable()) {
                            startTest();
                        }
                    } else {
                        resumeTest();
                    }
                }
                return;
            }

            if (contentType == 11) {
                // Type 11 links need a connection and content text with at least one decoded
                // marker.
                if (!isNetworkAvailable()) {
                    return;
                }
                if (contentText == null || contentText.isEmpty()) {
                    showMessage(resources.getString(R.string.MainActivity_Content_Not_Available_Play));
                    return;
                }
                if (!contentText.contains(KeyDecoder.decode("")) && !contentText.contains(TextDecoder.decode(""))) {
                    showMessage(resources.getString(R.string.MainActivity_Content_Not_Available_Play));
                    return;
                }
                prefsEditor.putString(KeyDecoder.decode(""), contentText);
                prefsEditor.apply();
                // Text with a marker opens the player activity. Otherwise the URI is opened with a
                // decoded intent action.
                if (contentText.contains(TextDecoder.decode("")) || contentText.contains(KeyDecoder.decode(""))) {
                    Intent intent = new Intent(activity.getApplicationContext(), PlayYoutubeContents.class);
                    activity.startActivity(intent);
                    return;
                }
                try {
                    Uri uri = Uri.parse(contentText);
                    Intent intent = new Intent(TextDecoder.decode(""), uri);
                    activity.startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, KeyDecoder.decode(""), Toast.LENGTH_LONG).show();
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the code and returns the localized context. From API 24 it is a new configuration
     * context. Earlier, the given context's resources are updated in place.
     */
    public Context applyLanguage(Context context, String languageCode) {
        prefsEditor.putString(AesCipher.decode(""), languageCode);
        prefsEditor.apply();
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
            return updateLocaleNougat(context, languageCode);
        } else {
            return updateLocaleLegacy(context, languageCode);
        }
    }
    RatingDao[] ratingRecords;
    TextView instructionsView;

    /**
     * Applies the code to the activity's own resources. The parameter is the language code despite
     * its name, and it is also saved in preferences.
     */
    public void setLanguage(String sessionId) {
        try {
            Resources resources = activity.getResources();
            locale = new Locale(sessionId);
            prefsEditor.putString(ViewAnimator.decode(""), sessionId);
            prefsEditor.apply();
            Configuration config = resources.getConfiguration();
            config.setLocale(locale);
            activity.getResources().updateConfiguration(config, activity.getResources().getDisplayMetrics());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    ListView reportListView;
    ReportEntry[] reportEntries;
    Resources res;
    /**
     * Non-cancelable dialog shown when an external or unexpected display is attached. Only its
     * cancel button closes it.
     */
    public void showCastDialog() {
        try {
            castDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            castDialog.setCancelable(false);
            castDialog.setContentView(R.layout.screen_cast_dialog);
            Button cancelProgress = castDialog.findViewById(R.id.cancel_);
            cancelProgress.setOnClickListener(new CancelProgressListener(this));
            castDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    String html2 = null;
    Dialog reportDialog;

    /**
     * Sets the process default locale and updates the given context's resources in place. The same
     * context is returned.
     */
    public Context updateLocaleLegacy(Context context, String locale) {
        java.util.Locale myLocale = new java.util.Locale(locale);
        java.util.Locale.setDefault(myLocale);
        android.content.res.Resources res = context.getResources();
        Configuration config = res.getConfiguration();
        config.locale = myLocale;
        // Layout direction follows the locale from API 17, so right-to-left languages mirror the
        // layout.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLayoutDirection(myLocale);
        }
        res.updateConfiguration(config, res.getDisplayMetrics());
        return context;
    }
    ArrayList<HashMap<String, String>> reportList;

    /**
     * Also sets the process default locale. The caller must use the returned context, which
     * onBindViewHolder keeps in appContext.
     */
    public Context updateLocaleNougat(Context context, String locale) {
        java.util.Locale myLocale = new java.util.Locale(locale);
        java.util.Locale.setDefault(myLocale);
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(myLocale);
        config.setLayoutDirection(myLocale);
        return (context.createConfigurationContext(config));
    }

    int position;

    int retryCount;
    TextView titleText;
    String apiResponse;
    TextView messageText;
    Dialog ratingDialog;
    String token = null;
    String downloadUrl = null;

    /**
     * Stores the rating locally after a successful API reply. The row is inserted when none exists
     * for its key and updated otherwise, and each case shows its own message.
     */
    public void handleRatingResponse(String strResponse) {
        try {
            DatabaseHelper db = new DatabaseHelper(activity);
            if (statusCode != 200) {
                showMessage(res.getString(R.string.MainActivity_Record_not_found));
                return;
            }
            // An empty or null body is treated like a failed status.
            if (strResponse == null || strResponse.isEmpty()) {
                showMessage(res.getString(R.string.MainActivity_Record_not_found));
                return;
            }
            JSONObject jObject = new JSONObject(strResponse);
            String rData = jObject.optString(ViewAnimator.decode(""));

            if (!rData.isEmpty()) {
                if (rData.matches("")) {
                    long documentId = prefs.getLong(AesCipher.decode(""), 0);
                    long courseCode = prefs.getLong(ViewAnimator.decode(""), 0);
                    String email = prefs.getString(AesCipher.decode(""), null);
                    String jwtToken = prefs.getString(ViewAnimator.decode(""), null);
                    long created = prefs.getLong(AesCipher.decode(""), 0);
                    RatingDao ratingDao = new RatingDao();
                    // The stored comment is read again from the dialog field, and the rating is
                    // the value rounded in sendRating.
                    ratingDao.setComment(descriptionItem.getText().toString());
                    ratingDao.setUserId(email);
                    ratingDao.setContentKey(contentUrl);
                    ratingDao.setRecordId(courseCode);
                    ratingDao.setRating(rating);
                    ratingDao.setTimestamp(created);
                    ratingDao.setSessionToken(jwtToken);
                    ratingDao.setDocumentId(documentId);
                    // The count by key, document and course decides between insert and update.
                    int records = db.countRatingsByKey(contentUrl, documentId, courseCode);
                    if (records == 0) {
                        db.insertRating(ratingDao);
                        showMessage(res.getString(R.string.Content_Adapter_Rating_Submitted));
                        return;
                    }
                    db.updateRating(ratingDao);
                    showMessage(res.getString(R.string.Content_Adapter_Content_Rating));
                    return;
                }
                // Otherwise the value from the response becomes the rating's content key.
                // sendRating reads that key from the first stored record and then takes its update
                // path.
                long documentId = prefs.getLong(ViewAnimator.decode(""), 0);
                long courseCode = prefs.getLong(AesCipher.decode(""), 0);
                String email = prefs.getString(ViewAnimator.decode(""), null);
                String jwtToken = prefs.getString(AesCipher.decode(""), null);
                long created = prefs.getLong(ViewAnimator.decode(""), 0);
                RatingDao ratingDao = new RatingDao();
                ratingDao.setComment(descriptionItem.getText().toString());
                ratingDao.setUserId(email);
                ratingDao.setContentKey(rData);
                ratingDao.setRecordId(courseCode);
                ratingDao.setRating(rating);
                ratingDao.setTimestamp(created);
                ratingDao.setSessionToken(jwtToken);
                ratingDao.setDocumentId(documentId);
                int records = db.countRatingsByKey(rData, documentId, courseCode);
                if (records == 0) {
                    db.insertRating(ratingDao);
                    showMessage(res.getString(R.string.Content_Adapter_Rating_Submitted));
                    return;
                }
                db.updateRating(ratingDao);
                showMessage(res.getString(R.string.Content_Adapter_Content_Rating));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    int selectedIndex;
    TextView sizeText;
    TextView statusText;
    TextView percentText;
    TextView speedText;

    /**
     * Shortens text longer than 10 characters to its first 5 and last 4 around a decoded
     * separator. Example: a 14-character string keeps characters 1-5 and 11-14. Null throws.
     */
    public static String abbreviate(String text) {
        if (text.length() <= 10) {
            return text;
        }


        String firstFive = text.substring(0, 5);
        String lastFour = text.substring(text.length() - 4, text.length());
        return firstFive + AesCipher.decode("") + lastFour;
    }

    static void applyStatusBackground(View view, DownloadStatus status) {
        if (status == DownloadStatus.SUCCESSFUL) {

            view.setBackgroundResource(R.drawable.download_button_background_shape_gray);
        } else if (status == DownloadStatus.FAILED) {

            view.setBackgroundResource(R.drawable.download_button_background_shape_gray);

        } else if (status == DownloadStatus.PENDING || status == DownloadStatus.PAUSED) {

            view.setBackgroundResource(R.drawable.download_button_background_shape_gray);
        } else if (status == DownloadStatus.RUNNING) {
            view.setBackgroundResource(R.drawable.download_button_background_shape_gray);
        } else {
            view.setBackgroundResource(R.drawable.download_button_background_shape_gray);
        }
    }


    /**
     * Cancels a running, paused or pending download and hides its controls. Other states are left
     * alone. Below API 33 the storage permission is needed first.
     */
    private void cancelDownload(DownloadItemViewHolder viewHolder, DownloadTask downloadItem) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

        } else {
            if (!hasStoragePermission(activity)) {
                return;
            }
        }

        Downloader downloader = createDownloader(viewHolder, downloadItem);

        // The status is queried for each comparison, so a download that finishes in between is
        // simply not cancelled.
        if (downloader.getStatus(downloadItem.getToken()) == DownloadStatus.RUNNING
                ||
                downloader.getStatus(downloadItem.getToken()) == DownloadStatus.PAUSED
                ||
                downloader.getStatus(downloadItem.getToken()) == DownloadStatus.PENDING
        ) {
            downloader.cancel(downloadItem.getToken());

            viewHolder.progressBar.setVisibility(View.GONE);
            viewHolder.progressText.setVisibility(View.GONE);
            viewHolder.pauseButton.setVisibility(View.GONE);
            viewHolder.resumeButton.setVisibility(View.GONE);
            viewHolder.cancelButton.setVisibility(View.GONE);
            viewHolder.statusText.setVisibility(View.GONE);

        }
    }

    /**
     * Logs the position and attaches a progress listener bound to this position, item and holder.
     */
    private void attachDownloadListener(
            final DownloadItemViewHolder viewHolder, DownloadTask downloadItem, int position) {
        ir.siaray.downloadmanagerplus.utils.Log.print(ViewAnimator.decode("") + position);
        viewHolder.progressListener = new DownloadProgressListener(this, position, downloadItem, viewHolder);
    }

    /**
     * Returns null when the row at that position is not laid out.
     */
    private DownloadItemViewHolder getViewHolderAt(int index) {
        return (DownloadItemViewHolder) recyclerView.findViewHolderForLayoutPosition(index);
    }


    /**
     * Builds the listener for delete actions from the item, holder and progress bar.
     */
    final ActionListener createDeleteListener(DownloadItemViewHolder holder,
                                              RoundCornerProgressBar progressBar, final DownloadTask downloadItem, int position) {
        return new DeleteProgressActionListener(this, downloadItem, holder, progressBar);
    }


    /**
     * Inclusive at both ends. Example: a test date equal to the start or the end counts as inside.
     */
    public boolean isWithinRange(Date testDate, Date startDate, Date endDate) {
        return !(testDate.compareTo(startDate) < 0 || testDate.compareTo(endDate) > 0);
    }


    /**
     * Posts a fixed record of the user and module ids from preferences. Every other field is 0,
     * null or false, and ServiceResponseCallback4 handles the reply.
     */
    public void submitProgress() {
        try {
            String Authorization = prefs.getString(ViewAnimator.decode(""), null);
            OkHttpClient.Builder httpClient = new OkHttpClient.Builder();

            httpClient.connectTimeout(5, TimeUnit.MINUTES);
            httpClient.readTimeout(5, TimeUnit.MINUTES);
            httpClient.build();

            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(httpClient.build())
                    .build();

            ApiService apiService = retrofit.create(ApiService.class);

            long userId = prefs.getLong(AesCipher.decode(""), 0);
            long moduleId = prefs.getLong(ViewAnimator.decode(""), 0);

            JSONObject jsonObject = new JSONObject();

            jsonObject.put(AesCipher.decode(""), userId);
            jsonObject.put(ViewAnimator.decode(""), moduleId);
            jsonObject.put(AesCipher.decode(""), JSONObject.NULL);
            jsonObject.put(ViewAnimator.decode(""), 0);
            jsonObject.put(AesCipher.decode(""), JSONObject.NULL);
            jsonObject.put(ViewAnimator.decode(""), 0);
            jsonObject.put(AesCipher.decode(""), 0);
            jsonObject.put(ViewAnimator.decode(""), JSONObject.NULL);
            jsonObject.put(AesCipher.decode(""), 0);
            jsonObject.put(ViewAnimator.decode(""), JSONObject.NULL);
            jsonObject.put(AesCipher.decode(""), false);
            jsonObject.put(ViewAnimator.decode(""), 0);
            jsonObject.put(AesCipher.decode(""), 0);
            jsonObject.put(ViewAnimator.decode(""), false);
            jsonObject.put(AesCipher.decode(""), JSONObject.NULL);
            jsonObject.put(ViewAnimator.decode(""), JSONObject.NULL);
            jsonObject.put(AesCipher.decode(""), JSONObject.NULL);
            jsonObject.put(ViewAnimator.decode(""), JSONObject.NULL);
            jsonObject.put(AesCipher.decode(""), 0);
            jsonObject.put(ViewAnimator.decode(""), 0);
            jsonObject.put(AesCipher.decode(""), 0);
            jsonObject.put(ViewAnimator.decode(""), 0);


            // The authorization header is a decoded prefix plus the stored value.
            Call<String> call = apiService.addTheoryExamSecondary(jsonObject.toString(), AesCipher.decode("") + Authorization);
            call.enqueue(new ServiceResponseCallback4(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    int mode;

    /**
     * Requests the exam attempts for the exam index and course id stored in preferences.
     * ServiceResponseCallback3 receives the reply.
     */
    public void fetchPapers() {
        try {
            long exam_index = prefs.getLong(AesCipher.decode(""), 0);
            long courseId = prefs.getLong(ViewAnimator.decode(""), 0);
            JSONObject jsonObject = new JSONObject();
            JSONObject jsonObject2 = new JSONObject();
            // The two ids are nested in their own object inside the request body.
            jsonObject2.put(AesCipher.decode(""), exam_index);
            jsonObject2.put(ViewAnimator.decode(""), courseId);
            jsonObject.put(AesCipher.decode(""), 100000);
            jsonObject.put(ViewAnimator.decode(""), 2);
            jsonObject.put(AesCipher.decode(""), jsonObject2);
            String cookies = prefs.getString(ViewAnimator.decode(""), null);
            OkHttpClient.Builder okClientBuilder = new OkHttpClient.Builder();
            okClientBuilder.connectTimeout(5, TimeUnit.MINUTES);
            okClientBuilder.readTimeout(5, TimeUnit.MINUTES);
            OkHttpClient okHttpClient = okClientBuilder.build();
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl("")
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .client(okHttpClient)
                    .build();
            String tokenValue = AesCipher.decode("") + cookies;

            ApiService apiService = retrofit.create(ApiService.class);
            Call<String> callbackObject = apiService.listExamAttempts(jsonObject.toString(), tokenValue);
            callbackObject.enqueue(new ServiceResponseCallback3(this));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Shows instructions as HTML in a non-cancelable dialog that only its button closes.
     */
    public void showInstructionsDialog(String instructions) {
        try {
            Dialog dialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.theory_exam_instructions_dialog);
            TextView description = (TextView) dialog.findViewById(R.id.exam_instructions);
            if (Build.VERSION.SDK_INT >= 24) {
                description.setText(Html.fromHtml(instructions, 63));
            } else {
                description.setText(Html.fromHtml(instructions));
            }
            Button OpenModel = (Button) dialog.findViewById(R.id.cancel_button);
            OpenModel.setOnClickListener(new DialogDismissListener3(this, dialog));
            dialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the position as the id, so ids change when the list changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Each position gets its own view type, so RecyclerView never reuses a holder across
     * positions. onCreateViewHolder inflates the same layout either way.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    public void showExamInfo() {
        proceedToExam();
    }

    /**
     * The holder cast works because DownloadViewHolder is the holder type onCreateViewHolder
     * returns as a DownloadItemViewHolder.
     */
    void openDownloaded(DownloadTask item, DownloadViewHolder holder, int position) {
        bindItem(item, (DownloadItemViewHolder) holder, position);
    }

    /**
     * Attaches the progress listener to the holder's download slot for this task and position.
     */
    void prepareItem(DownloadViewHolder holder, DownloadTask task, int position) {
        holder.downloadListener = new DownloadProgressListener(this, position, task, holder);
    }

    // Rows are made as DownloadViewHolder, so the controller's row helpers apply to them.
    void bindDownloadAction(DownloadItemViewHolder holder, DownloadTask item) {
        updateButtonState((DownloadViewHolder) holder, item);
    }

    /**
     * The cast selects the DownloadViewHolder overload, so this call delegates to the parent's
     * version and does not call itself.
     */
    void downloadItem(DownloadItemViewHolder holder, DownloadTask item, int position) {
        downloadItem((DownloadViewHolder) holder, item, position);
    }

    /**
     * The item must be a DownloadTask. Any other DownloadItem throws ClassCastException here.
     */
    Downloader createDownloader(DownloadItemViewHolder holder, DownloadItem item) {
        return buildDownloader((DownloadViewHolder) holder, (DownloadTask) item);
    }

    /**
     * Alias of createDownloader for a task.
     */
    Downloader getDownloadItem(DownloadItemViewHolder holder, DownloadTask task) {
        return createDownloader(holder, task);
    }

    /**
     * Delegates the visibility check to the parent's isPositionVisible.
     */
    boolean isItemVisible(int position) {
        return isPositionVisible(position);
    }

    /**
     * Alias of createDeleteListener.
     */
    ActionListener createActionListener(DownloadItemViewHolder holder, RoundCornerProgressBar progressBar, DownloadTask item, int position) {
        return createDeleteListener(holder, progressBar, item, position);
    }

    /**
     * An extra or unexpected display always leads to the cast dialog.
     */
    public void onExternalDisplayDetected() {
        showCastDialog();
    }

    /**
     * Playback is passed to processVideoFile with the key file found in openFile.
     */
    public void playFile(File file) {
        processVideoFile(file);
    }

    // A theory paper already opened as often as allowed, with a request still pending.
    public void showRenewalPrompt() {
        showMessage(resources.getString(R.string.Content_Adapter_Theory));
    }

    /**
     * For theory content, opening the viewer means showing the instructions and attempts dialog.
     */
    public void openContentViewer() {
        showExamInstructions();
    }

    /**
     * A new test starts by loading the questions.
     */
    public void startTest() {
        loadQuestions();
    }

    /**
     * Resuming a test shows the exam-information dialog.
     */
    public void resumeTest() {
        proceedToExam();
    }

    /**
     * Status replies are handled like any other exam response.
     */
    public void handleStatusResponse(String response) {
        handleResponse(response);
    }

    int LicenseState;

    // The HTML file chosen last is what the local vault server opens.
    public boolean isHtmlReady() {
        currentFilePath = ContentAdapter.htmlFilePath;
        return prepareHtmlContent();
    }

    /**
     * Returns the directory of the HTML content as the session key.
     */
    public String createHtmlSessionKey() {
        return getHtmlContentDirectory();
    }

    /**
     * Closes the HTML content session by calling closeHtmlContent.
     */
    public void closeHtmlSession() {
        closeHtmlContent();
    }
}
