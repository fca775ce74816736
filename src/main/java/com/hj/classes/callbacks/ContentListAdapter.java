/*
 * Binds a list of content rows, each a map of strings, into cards, and runs the dialogs and
 * network flows reached from those cards: content info, exam sections, ratings, a report, token
 * requests and opening video. Besides building each card, getView loads SharedPreferences, the
 * DatabaseHelper and Crashlytics keys into fields that the other methods later read, so at least
 * one row must be bound before those methods are used. Clicks and network results are handed to
 * listener, callback and runnable classes that receive this adapter, and often a row position.
 * Server reads run on a background Thread or through Retrofit enqueue, and UI work returns through
 * runOnUiThread. Many steps share state through fields such as pendingPath, pendingKind, ratingId
 * and the dialog references, so their order of calls matters.
 */
package com.hj.classes.callbacks;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.amazonaws.AmazonServiceException;
import com.amazonaws.HttpMethod;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.hj.classes.R;
import com.hj.classes.Models.RatingDao;
import com.hj.classes.Models.RioLiveSettings;
import com.hj.classes.vod.AntMediaLiveVideoPlayerActivity;
import com.hj.classes.vod.LiveVideoPlayerActivity;
import com.shashank.sony.fancytoastlib.FancyToast;

import io.jsonwebtoken.Jwts;
import io.jsonwebtoken.security.Keys;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import javax.crypto.SecretKey;

import okhttp3.OkHttpClient;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

import com.hj.classes.Models.Account;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.Models.MetricsRecord;
import com.hj.classes.Models.MediaRecord;
import com.hj.classes.Models.ModelStrings;
import com.hj.classes.Models.OrderDetails;
import com.hj.classes.Models.SessionInfo;
import com.hj.classes.Models.Slot;
import com.hj.classes.Models.UserProfile;
import com.hj.classes.database.DatabaseHelper;
import com.hj.classes.storage.CryptoUtils;
import com.hj.classes.Network.ApiService;
import com.app.classes.Activities.HttpRequestHelper;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.MeetingStrings;

public class ContentListAdapter extends BaseAdapter {
    public static final String EMPTY_TEXT = "";
    private static final String BLANK_TEXT = "";
    /**
     * Value that handleRatingResponse compares with responseCode; any other code goes to the error
     * alert before the body is looked at.
     */
    private static final int HTTP_OK = 200;
    /**
     * This is a compile-time true constant, so every if (!assertionsOff) block below is skipped
     * and the null checks inside them never throw. A null value then fails later at its first use,
     * inside the surrounding catch.
     */
    private static final boolean assertionsOff = true;

    public Activity activity;
    /**
     * Static, so all instances share one inflater, and each constructor call replaces it with one
     * from its own activity.
     */
    public static LayoutInflater inflater;
    /**
     * Full data set as given by the caller. filterContent rebuilds filteredRows from it, and it is
     * never reordered here.
     */
    public ArrayList<HashMap<String, String>> allRows;
    /**
     * Rows actually shown. It holds the same HashMap objects as allRows, not copies, so the put
     * calls in getView change the maps that allRows sees too, and the changes survive a later
     * filter.
     */
    public ArrayList<HashMap<String, String>> filteredRows;
    public CBFSStorageStream vaultStream;
    Dialog reportDialog;
    Dialog infoDialog;
    Dialog sectionDialog;
    Dialog ratingDialog;
    RatingBar ratingBar;
    Account[] accounts;
    MetricsRecord[] metrics;
    RatingDao[] ratingDaos;
    ListView resultsList;
    ListView sectionList;
    DatabaseHelper ratingStore;
    /**
     * JWT built by requestToken and sent with its session request. It stays null until
     * requestToken succeeds once.
     */
    String jwtToken = null;
    /**
     * Result of the session request in requestToken. If that request throws, the previous value is
     * kept, because the assignment never runs.
     */
    String sessionToken;
    String searchText = EMPTY_TEXT;
    /**
     * Read by handleRatingResponse and compared with HTTP_OK. It must be set before that method
     * runs, because nothing in this class assigns it.
     */
    int responseCode;
    /**
     * Server id of an existing rating. showRatingDialog and submitRating take it from the first
     * stored RatingDao when one exists. When none exists it keeps whatever it held before.
     */
    String ratingId = null;
    /**
     * Rating in string form. submitRating parses it as a float and rounds it, and hasRating tests
     * it. Null or empty makes the rating go out as JSON null.
     */
    public String ratingInput = null;
    EditText commentInput;
    ProgressDialog progressDialog;
    ProgressDialog waitDialog;
    ProgressDialog syncDialog;
    UserProfile[] profiles;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    long recordCount;
    Dialog dialog;
    FirebaseCrashlytics crashlytics;
    ArrayList<HashMap<String, String>> reportRows;
    boolean enabled = false;
    long timestamp = 0;
    long lastSync;
    int pageCount = 0;
    /**
     * A single shared holder that each getView call replaces. Only the holder stored with setTag
     * on each row stays tied to that row.
     */
    ContentViewHolder holder = null;
    /**
     * Regular expression tested against a row's tag in getView. filterContent resets it after
     * every filter pass.
     */
    String filterQuery = EMPTY_TEXT;
    Dialog screenCastDialog;
    String tagValue;
    /**
     * Questions array from the last sync response. It is written on the background thread in
     * syncData and read on the UI thread afterwards. When no fetch happens it keeps its earlier
     * value, which then decides whether the report opens.
     */
    JSONArray questionsArray;
    RioLiveSettings[] liveSettings;
    File downloadDir;
    String selectedId;
    String noteText;
    /**
     * Shared hand-off state between steps. pendingKind is set while binding rows and read by
     * requestToken and openAntMediaPlayer. pendingPath is split by openDownloadedFile and then
     * used as the object key in openLiveVideo. encryptedKey is decrypted in openLiveVideo.
     */
    String pendingFile = null;
    String pendingUrl = null;
    String pendingPath = null;
    String encryptedKey = null;
    String pendingKind;
    /**
     * Vault opened by openVault and the stream used to read its root data. The stream is closed
     * once the password bytes are read.
     */
    Cbvault vault;
    CBFSStorageStream fileStream;
    MediaRecord[] mediaRecords;
    public OrderDetails[] orderDetails;
    View currentView;
    int ratingValue;
    Slot[] matches;

    /**
     * Keeps the caller's list as allRows and starts filteredRows with every row, so the unfiltered
     * list shows until filterContent runs. The inflater comes from the activity's system service
     * under a name produced by ModelStrings.decode.
     */
    public ContentListAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
        activity = a;
        allRows = d;
        filteredRows = new ArrayList<HashMap<String, String>>();
        filteredRows.addAll(allRows);
        inflater = (LayoutInflater) activity.getSystemService(
                ModelStrings.decode(""));
    }

    /**
     * With no visible rows it still reports 1, so the list asks getView for position 0.
     * filteredRows.get(0) then throws inside getView's try, and the inflated but partly bound card
     * is returned.
     */
    @Override
    public int getCount() {
        if (filteredRows.size() > 0) {
            return filteredRows.size();
        }
        return 1;
    }

    /**
     * Uses the same count as getCount, because getItemViewType hands every position its own type.
     * For example, 12 rows give 12 view types with ids 0 to 11.
     */
    @Override
    public int getViewTypeCount() {
        return filteredRows.size() > 0 ? filteredRows.size() : 1;
    }

    /**
     * Returns the boxed position rather than the row map. Callers that need the data must index
     * filteredRows themselves.
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Each position is its own view type, which keeps the list from offering one row's view to
     * another position.
     */
    @Override
    public int getItemViewType(int i) {
        return i;
    }

    /**
     * Inflates and fully binds a new card for position i. Along the way it refreshes the shared
     * prefs, prefsEditor, downloadDir, ratingStore and Crashlytics keys that other methods depend
     * on. It then picks the card colour, play-button visibility, content icon and download state
     * from the row map, and wires three click listeners that capture i. Some branches write back
     * into the row map and the local download table. Any exception stops binding at that point,
     * and the partly bound card is still returned.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        view = null; // a row is bound only where it is inflated below, so no recycled row is reused
        currentView = view;
        try {
            if (view == null) {
                currentView = inflater.inflate(R.layout.my_new_content_updated, null);
                holder = new ContentViewHolder();
                holder.card = (MaterialCardView) currentView.findViewById(R.id.courseCardViewList);
                holder.title = (TextView) currentView.findViewById(R.id.title);
                holder.icon = (ImageView) currentView.findViewById(R.id.courseThumbnail);
                holder.thumbnail = (ImageView) currentView.findViewById(R.id.download_or);
                holder.description = (TextView) currentView.findViewById(R.id.txtProgressDownload);
                holder.progressBar = (ProgressBar) currentView.findViewById(R.id.prgDownload);
                holder.preview = (ImageView) currentView.findViewById(R.id.long_info);
                holder.image = (ImageView) currentView.findViewById(R.id.vod_play);
                holder.subtitle = (TextView) currentView.findViewById(R.id.module_name);
                // Public Downloads directory, used as the root for the per-content file paths
                // checked below.
                downloadDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                // The editor and the reader point at the same private preferences file. prefs is
                // what every later method reads, so methods called before any row is bound meet a
                // null prefs and end in their catch blocks.
                prefsEditor = activity.getSharedPreferences(EMPTY_TEXT, Context.MODE_PRIVATE).edit();
                prefs = activity.getSharedPreferences(EMPTY_TEXT, Context.MODE_PRIVATE);
                holder.badge = (ImageView) currentView.findViewById(R.id.imgCancelDownload);
                // Formats the current time with the pattern from MeetingStrings.decode and stores
                // it as a Crashlytics custom key, so crash reports carry the time the row was
                // bound.
                long timeInMilliseconds = new Date().getTime();
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat(MeetingStrings.decode(""));
                Date resultDate = new Date(timeInMilliseconds);
                String getdate = simpleDateFormat.format(resultDate);
                String uName = prefs.getString(ModelStrings.decode(""), null);
                String userTag = prefs.getString(MeetingStrings.decode(""), null);
                // The user id is stored as a long, and String.valueOf turns a missing value into
                // "0". Crashlytics therefore always gets some id.
                String userCode = String.valueOf(prefs.getLong(ModelStrings.decode(""), 0));
                crashlytics = FirebaseCrashlytics.getInstance();
                crashlytics.setUserId(userCode);
                if (!assertionsOff) {
                    if (uName == null) {
                        throw new AssertionError();
                    }
                }
                crashlytics.setCustomKey(MeetingStrings.decode(""), uName);
                if (!assertionsOff) {
                    if (userTag == null) {
                        throw new AssertionError();
                    }
                }
                crashlytics.setCustomKey(ModelStrings.decode(""), userTag);
                crashlytics.setCustomKey(EMPTY_TEXT, true);
                crashlytics.setCustomKey(MeetingStrings.decode(""), getdate);
                // A new DatabaseHelper is created on every bind and replaces the field. The rating
                // and sync methods use whichever instance was created last.
                ratingStore = new DatabaseHelper(activity);
                currentView.setTag(holder);
                // card colour cycles over groups of three rows
                if ((i + 1) % 3 == 0) {
                    holder.card.setCardBackgroundColor(Color.parseColor(ModelStrings.decode("")));
                } else if ((i + 1 - 2) % 3 == 0) {
                    holder.card.setCardBackgroundColor(Color.parseColor(MeetingStrings.decode("")));
                } else {
                    holder.card.setCardBackgroundColor(Color.parseColor(ModelStrings.decode("")));
                }
                tagValue = filteredRows.get(i).get(MeetingStrings.decode(""));
                if (tagValue != null && !tagValue.isEmpty()) {
                    if (tagValue.matches(filterQuery)) {
                        holder.subtitle.setVisibility(View.GONE);
                    } else {
                        holder.subtitle.setVisibility(View.GONE);
                    }
                } else {
                    holder.subtitle.setVisibility(View.GONE);
                }
                String name_ = filteredRows.get(i).get(ModelStrings.decode(""));
                holder.title.setText(name_);
                String kind = filteredRows.get(i).get(MeetingStrings.decode(""));

                // Rows with a URL value and rows with a kind value both show the play image only
                // when the published flag parses to 1. A blank flag leaves the image at its layout
                // default. A non-numeric flag throws NumberFormatException into the outer catch,
                // which ends binding for the row.
                pendingUrl = filteredRows.get(i).get(ModelStrings.decode(""));
                if (pendingUrl != null && !pendingUrl.isEmpty()) {
                    String rioPublished = filteredRows.get(i).get(MeetingStrings.decode(""));
                    if (rioPublished != null && !rioPublished.isEmpty()) {
                        if (Integer.parseInt(rioPublished) == 1) {
                            holder.image.setVisibility(View.VISIBLE);
                        } else {
                            holder.image.setVisibility(View.GONE);
                        }
                    }
                } else {
                    // Stored in the field rather than a local, so pendingKind holds the value from
                    // the most recent row that reached this branch.
                    pendingKind = filteredRows.get(i).get(ModelStrings.decode(""));
                    if (pendingKind != null && !pendingKind.isEmpty()) {
                        String rioPublished = filteredRows.get(i).get(MeetingStrings.decode(""));
                        if (rioPublished != null && !rioPublished.isEmpty()) {
                            if (Integer.parseInt(rioPublished) == 1) {
                                holder.image.setVisibility(View.VISIBLE);
                            } else {
                                holder.image.setVisibility(View.GONE);
                            }
                        }
                    } else {
                        holder.image.setVisibility(View.GONE);
                    }
                }

                // Maps the numeric kind to an icon: 1 video, 2 audio, 3 image, 4 pdf, 5 html, 6
                // text, 10 exam. Other numbers, such as 7, leave the layout's default icon, and a
                // blank value gets the image icon. This inner try only prints parse errors, so the
                // rest of the card is still bound.
                kind = filteredRows.get(i).get(ModelStrings.decode(""));
                if (kind != null && !kind.isEmpty()) {
                    try {
                        String kindResult = filteredRows.get(i).get(MeetingStrings.decode(""));
                        if (kindResult != null && !kindResult.isEmpty()) {
                            int rio_content_result = Integer.parseInt(kindResult);
                            if (rio_content_result == 1) {
                                holder.icon.setImageResource(R.drawable.ic_video1);
                            }
                            if (rio_content_result == 2) {
                                holder.icon.setImageResource(R.drawable.ic_audio_1);
                            }
                            if (rio_content_result == 3) {
                                holder.icon.setImageResource(R.drawable.ic_image1);
                            }
                            if (rio_content_result == 4) {
                                holder.icon.setImageResource(R.drawable.ic_pdf1);
                            }
                            if (rio_content_result == 5) {
                                holder.icon.setImageResource(R.drawable.ic_html1);
                            }
                            if (rio_content_result == 6) {
                                holder.icon.setImageResource(R.drawable.ic_text1);
                            }
                            if (rio_content_result == 10) {
                                holder.icon.setImageResource(R.drawable.ic_exam1);
                            }
                        } else {
                            holder.icon.setImageResource(R.drawable.ic_image1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Fallback when the first kind value is blank. It reads another key and
                    // applies the same code-to-icon mapping and the same default.
                    try {
                        kind = filteredRows.get(i).get(ModelStrings.decode(""));
                        if (kind != null && !kind.isEmpty()) {
                            int rio_content_kind = Integer.parseInt(kind);
                            if (rio_content_kind == 1) {
                                holder.icon.setImageResource(R.drawable.ic_video1);
                            }
                            if (rio_content_kind == 2) {
                                holder.icon.setImageResource(R.drawable.ic_audio_1);
                            }
                            if (rio_content_kind == 3) {
                                holder.icon.setImageResource(R.drawable.ic_image1);
                            }
                            if (rio_content_kind == 4) {
                                holder.icon.setImageResource(R.drawable.ic_pdf1);
                            }
                            if (rio_content_kind == 5) {
                                holder.icon.setImageResource(R.drawable.ic_html1);
                            }
                            if (rio_content_kind == 6) {
                                holder.icon.setImageResource(R.drawable.ic_text1);
                            }
                            if (rio_content_kind == 10) {
                                holder.icon.setImageResource(R.drawable.ic_exam1);
                            }
                        } else {
                            holder.icon.setImageResource(R.drawable.ic_image1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The download mode code defaults to 0 when blank. Modes 1 and 4 track an ongoing
                // download, 2 checks that a file exists, and 0 checks the file size against the
                // expected size. Any other non-zero value skips all three.
                String downloadOrNot = filteredRows.get(i).get(MeetingStrings.decode(""));
                int kind1 = downloadOrNot != null && !downloadOrNot.isEmpty() ? Integer.parseInt(downloadOrNot) : 0;
                if (kind1 != 0) {
                    if (kind1 == 1 || kind1 == 4) {
                        holder.thumbnail.setVisibility(View.VISIBLE);
                        holder.thumbnail.setImageResource(R.drawable.ic_download_24);
                        // Objects.requireNonNull throws when the key is missing. That exception
                        // lands in the outer catch and ends binding for this row.
                        String downloadContent = Objects.requireNonNull(filteredRows.get(i).get(ModelStrings.decode(""))).toString();
                        int tempMediaKind1 = Integer.parseInt(downloadContent);
                        if (tempMediaKind1 > 0) {
                            // Turns the adapter position into the index of the on-screen child.
                            // For example, first visible position 5 and i=7 give child 2. The
                            // child is null when the row is off screen, and progress is copied
                            // only while that child's cancel badge is visible. The cast assumes
                            // the parent is a ListView; any other parent throws into the outer
                            // catch.
                            View listItem = viewGroup.getChildAt(i - ((ListView) viewGroup).getFirstVisiblePosition());
                            if (listItem != null) {
                                ImageView imageViewCheckBox1 = (ImageView) listItem.findViewById(R.id.imgCancelDownload);
                                if (imageViewCheckBox1.getVisibility() == View.VISIBLE) {
                                    holder.progressBar.setVisibility(View.VISIBLE);
                                    String p = Objects.requireNonNull(filteredRows.get(i).get(MeetingStrings.decode(""))).toString();
                                    holder.progressBar.setProgress(Integer.parseInt(p));
                                    holder.description.setVisibility(View.VISIBLE);
                                    holder.description.setText(filteredRows.get(i).get(ModelStrings.decode("")));
                                }
                            }
                        }
                    }

                    if (kind1 == 2) {
                        // replaceAll treats its first argument as a regular expression. The
                        // cleaned id, the name and the decoded separators form a path under
                        // downloadDir.
                        String textID = filteredRows.get(i).get(MeetingStrings.decode(""));
                        String nameExam = filteredRows.get(i).get(ModelStrings.decode(""));
                        String idCode = null;
                        if (textID != null && !textID.isEmpty() && textID.contains(MeetingStrings.decode(""))) {
                            idCode = textID.replaceAll(ModelStrings.decode(""), MeetingStrings.decode(""));
                        } else {
                            idCode = textID;
                        }
                        String filePath = idCode + ModelStrings.decode("") + nameExam + MeetingStrings.decode("");
                        String foldername = downloadDir + ModelStrings.decode("") + filePath;
                        File file = new File(foldername);
                        // A missing file resets the local download record to status 0 with no path
                        // or size, and writes a value back into the shared row map so later binds
                        // see the reset. An existing file shows a full progress bar.
                        if (!file.exists()) {
                            downloadOrNot = filteredRows.get(i).get(MeetingStrings.decode(""));
                            long size = downloadOrNot != null && !downloadOrNot.isEmpty() ? Long.parseLong(downloadOrNot) : 0;
                            DownloadTask downloadTask = new DownloadTask();
                            downloadTask.setModuleId(size);
                            downloadTask.setStatus(0);
                            downloadTask.setFilePath(null);
                            downloadTask.setFileSize(0L);
                            downloadTask.setDownloaded(0);
                            downloadTask.setName(nameExam);
                            ratingStore.resetDownload(downloadTask);
                            filteredRows.get(i).put(ModelStrings.decode(""), MeetingStrings.decode(""));
                            holder.progressBar.setVisibility(View.INVISIBLE);
                            holder.thumbnail.setVisibility(View.VISIBLE);
                            holder.thumbnail.setImageResource(R.drawable.ic_download_24);
                        } else {
                            holder.progressBar.setVisibility(View.VISIBLE);
                            holder.progressBar.setProgress(100);
                        }
                    }

                } else {
                    // Mode 0 builds the file path from the cleaned name and the id, in the
                    // opposite order to mode 2.
                    String name_content = filteredRows.get(i).get(ModelStrings.decode(""));
                    String id_content = filteredRows.get(i).get(MeetingStrings.decode(""));

                    String idCode = null;
                    if (name_content != null && !name_content.isEmpty() && name_content.contains(ModelStrings.decode(""))) {
                        idCode = name_content.replaceAll(MeetingStrings.decode(""), ModelStrings.decode(""));
                    } else {
                        idCode = name_content;
                    }
                    String filePath = idCode + MeetingStrings.decode("") + id_content + ModelStrings.decode("");

                    String foldername = downloadDir + MeetingStrings.decode("") + filePath;
                    File file = new File(foldername);
                    if (file.exists()) {
                        downloadOrNot = filteredRows.get(i).get(ModelStrings.decode(""));
                        long fileSize = downloadOrNot != null && !downloadOrNot.isEmpty() ? Long.parseLong(downloadOrNot) : 0;
                        long currentSize = file.length();
                        // Sizes within 10 bytes count as a complete download. For example, an
                        // expected 1005 and a length of 1000 give |−5| ≤ 10, so the row is marked
                        // downloaded with status 2 and flag 1. An expected 1000 and a length of
                        // 980 give 20, so the record is reset to status 0 and the download icon
                        // returns.
                        if (Math.abs(currentSize - fileSize) <= 10) {
                            holder.progressBar.setVisibility(View.VISIBLE);
                            holder.progressBar.setProgress(100);
                            holder.thumbnail.setVisibility(View.GONE);
                            holder.thumbnail.setImageResource(R.drawable.ic_check_box_24);
                            String moduleId = filteredRows.get(i).get(MeetingStrings.decode(""));
                            long module_id_code = moduleId != null && !moduleId.isEmpty() ? Long.parseLong(moduleId) : 0;
                            DatabaseHelper databaseHelper = new DatabaseHelper(activity);
                            DownloadTask downloadTask = new DownloadTask();
                            downloadTask.setModuleId(module_id_code);
                            downloadTask.setFileSize(fileSize);
                            downloadTask.setStatus(2);
                            downloadTask.setDownloaded(1);
                            downloadTask.setName(id_content);
                            downloadTask.setFilePath(file.toString());
                            databaseHelper.markDownloaded(downloadTask);
                            filteredRows.get(i).put(ModelStrings.decode(""), MeetingStrings.decode(""));
                        } else {
                            String moduleId = filteredRows.get(i).get(ModelStrings.decode(""));
                            long module_id_code = moduleId != null && !moduleId.isEmpty() ? Long.parseLong(moduleId) : 0;
                            DownloadTask downloadTask = new DownloadTask();
                            downloadTask.setModuleId(module_id_code);
                            downloadTask.setStatus(0);
                            downloadTask.setFilePath(null);
                            downloadTask.setFileSize(0L);
                            downloadTask.setDownloaded(0);
                            downloadTask.setName(id_content);
                            ratingStore.resetDownload(downloadTask);
                            filteredRows.get(i).put(MeetingStrings.decode(""), ModelStrings.decode(""));
                            holder.progressBar.setVisibility(View.INVISIBLE);
                            holder.thumbnail.setVisibility(View.VISIBLE);
                            holder.thumbnail.setImageResource(R.drawable.ic_download_24);
                        }
                    } else {
                        // No file on disk. The download icon appears only when the id field
                        // contains one of two decoded markers, and it is hidden otherwise,
                        // including when the field is blank.
                        holder.progressBar.setVisibility(View.INVISIBLE);
                        String moduleId = filteredRows.get(i).get(MeetingStrings.decode(""));
                        if (moduleId != null && !moduleId.isEmpty()) {
                            if (moduleId.contains(ModelStrings.decode("")) || moduleId.contains(MeetingStrings.decode(""))) {
                                holder.thumbnail.setVisibility(View.VISIBLE);
                                holder.thumbnail.setImageResource(R.drawable.ic_download_24);
                            } else {
                                holder.thumbnail.setVisibility(View.GONE);
                            }

                        } else {
                            holder.thumbnail.setVisibility(View.GONE);
                        }
                    }

                }

                // Each listener is given this adapter and the position i captured at bind time, so
                // handlers look rows up in filteredRows by that index.
                holder.image.setOnClickListener(new AnswerClickListener(this, i));

                holder.preview.setOnClickListener(new SavePositionClickListener(this, i));

                holder.badge.setOnClickListener(new DeleteFileClickListener2(this, i));
            } else {
                holder = (ContentViewHolder) view.getTag();
                currentView.setTag(holder);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return currentView;
    }

    /**
     * Builds a dialog that cannot be cancelled, pre-filled from the first locally stored rating
     * for three preference-keyed ids. With no stored rating, the bar shows 0 and the comment box
     * is cleared. It assigns commentInput and ratingBar, which submitRating and
     * handleRatingResponse later read, so this dialog must be opened before either of them runs.
     */
    public void showRatingDialog() {
        try {
            ratingDialog = new Dialog(activity);
            ratingDialog.setCancelable(false);
            ratingDialog.setContentView(R.layout.rating_for_booking);
            ratingBar = ratingDialog.findViewById(R.id.ratingBar1);
            commentInput = ratingDialog.findViewById(R.id.tech_comment_enter);
            Button cancel = ratingDialog.findViewById(R.id.ratingcancel);
            Button submit = ratingDialog.findViewById(R.id.ratingconfirm);
            long enable_user = prefs.getLong(ModelStrings.decode(""), 0);
            long org_id = prefs.getLong(MeetingStrings.decode(""), 0);
            long org_user = prefs.getLong(ModelStrings.decode(""), 0);
            ratingDaos = ratingStore.getRatings(enable_user, org_id, org_user);
            String ratingComment = null;
            int ratingStars = 0;
            // Only the first stored record is used. When the array is empty, ratingId is not
            // cleared and keeps any id from an earlier call.
            if (ratingDaos.length != 0) {
                ratingComment = ratingDaos[0].getComment();
                ratingStars = ratingDaos[0].getRating();
                ratingId = ratingDaos[0].getRatingId();
            }
            if (ratingStars != 0) {
                ratingBar.setRating(ratingStars);
            } else {
                ratingBar.setRating(0.0f);
            }
            if (ratingComment != null) {
                commentInput.setText(ratingComment);
            } else {
                commentInput.setText(EMPTY_TEXT);
            }
            // Because the dialog cannot be cancelled, these two listeners are the only way out of
            // it.
            cancel.setOnClickListener(new RatingCancelClickListener(this));

            submit.setOnClickListener(new RatingSubmitClickListener(this));

            ratingDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Downloads the content list from the server when the local copy is behind, then opens the report.
    public void syncData() {
        try {
            // All network and database work runs on a plain Thread. Every failure is only printed,
            // and the runOnUiThread step below runs in every case, even after an exception.
            new Thread(() -> {
                try {

                    long org_user = prefs.getLong(ModelStrings.decode(""), 0);
                    long slot_action_id = prefs.getLong(MeetingStrings.decode(""), 0);
                    int status = prefs.getInt(ModelStrings.decode(""), 0);
                    long _code = prefs.getLong(MeetingStrings.decode(""), 0);
                    long enable_user = prefs.getLong(ModelStrings.decode(""), 0);
                    // Compares the status stored in preferences with the local count for the same
                    // ids, and fetches only when the stored status is ahead. For example, status 5
                    // with a count of 3 triggers a fetch, while 3 with 3 goes straight to the UI
                    // step using the earlier questionsArray.
                    int recordCount = ratingStore.getSyncCount(slot_action_id, org_user, _code, enable_user);
                    String rio_token = prefs.getString(MeetingStrings.decode(""), null);
                    if (status > recordCount) {
                        HttpURLConnection conn = null;
                        try {
                            if (!assertionsOff) {
                                if (rio_token == null) {
                                    throw new AssertionError();
                                }
                            }
                            // The request URL is made by a string replace on a token from
                            // preferences. A null token throws NullPointerException here, and it
                            // is caught by the outer handler.
                            String rio_query = rio_token.replace(ModelStrings.decode(""), MeetingStrings.decode(""));
                            URL url = new URL(rio_query);
                            conn = (HttpURLConnection) url.openConnection();
                            conn.connect();
                            // Reads the whole body line by line and rejoins the lines with a
                            // decoded separator before parsing it as one JSON object.
                            BufferedReader in = new BufferedReader(
                                    new InputStreamReader(
                                            conn.getInputStream()));
                            StringBuilder sb = new StringBuilder();
                            String line;
                            while ((line = in.readLine()) != null) {
                                sb.append(line).append(ModelStrings.decode(""));
                            }
                            in.close();
                            String response = sb.toString();
                            JSONObject jsonObject = new JSONObject(response);
                            // The org.json opt getters never throw for missing keys. optInt and
                            // optLong give 0, optString gives an empty string, optBoolean gives
                            // false and optJSONArray gives null. Absent fields are therefore
                            // stored as defaults, and absent arrays are skipped.
                            int count = jsonObject.optInt(MeetingStrings.decode(""));
                            String message = jsonObject.optString(ModelStrings.decode(""));
                            int status1 = jsonObject.optInt(MeetingStrings.decode(""));
                            int org_id = jsonObject.optInt(ModelStrings.decode(""));
                            long u_org = prefs.getLong(MeetingStrings.decode(""), 0);
                            int user_id = jsonObject.optInt(ModelStrings.decode(""));
                            JSONArray lecture_array = jsonObject.optJSONArray(MeetingStrings.decode(""));
                            if (lecture_array != null) {
                                for (int i = 0; i < lecture_array.length(); i++) {
                                    JSONObject value = lecture_array.getJSONObject(i);
                                    int module_id = value.optInt(ModelStrings.decode(""));
                                    int kind_result = value.optInt(MeetingStrings.decode(""));
                                    String module_name = value.optString(ModelStrings.decode(""));
                                    String description = value.optString(MeetingStrings.decode(""));
                                    long size = value.optLong(ModelStrings.decode(""));
                                    long order_list = value.optLong(MeetingStrings.decode(""));
                                    String work = value.optString(ModelStrings.decode(""));
                                    String short_id = value.optString(MeetingStrings.decode(""));
                                    int offline_access = value.optBoolean(ModelStrings.decode("")) ? 1 : 0;
                                    int published = value.optInt(MeetingStrings.decode(""));
                                    int public_org = value.optInt(ModelStrings.decode(""));
                                    String classes_by_hj = value.optString(MeetingStrings.decode(""));
                                    int rio_published = value.optInt(ModelStrings.decode(""));
                                    int publish_to_portal = value.optInt(MeetingStrings.decode(""));
                                    int moodle_ecom_content = value.optInt(ModelStrings.decode(""));
                                    int content_flag = value.optInt(MeetingStrings.decode(""));
                                    Slot slot1 = new Slot();
                                    slot1.setModuleId(module_id);
                                    slot1.setKindResult(kind_result);
                                    slot1.setModuleName(module_name);
                                    slot1.setDescription(description);
                                    slot1.setSize(size);
                                    slot1.setOrderList(order_list);
                                    slot1.setWork(work);
                                    slot1.setShortId(short_id);
                                    slot1.setOfflineAccess(offline_access);
                                    slot1.setPublished(published);
                                    slot1.setPublicOrg(public_org);
                                    slot1.setClassesByHj(classes_by_hj);
                                    slot1.setRioPublished(rio_published);
                                    slot1.setPublishToPortal(publish_to_portal);
                                    slot1.setMoodleEcomContent(moodle_ecom_content);
                                    slot1.setContentFlag(content_flag);
                                    slot1.setUserOrg(u_org);
                                    // Upsert by count: no existing slot for this module, org and
                                    // count inserts a new one, otherwise the stored one is
                                    // updated. Duplicate module ids in one response therefore
                                    // insert once and then update.
                                    int check = ratingStore.countSlots(module_id, u_org, count);
                                    if (check == 0) {
                                        ratingStore.insertSlot(slot1);
                                    } else {
                                        ratingStore.updateSlot(slot1);
                                    }
                                }
                            }
                            questionsArray = jsonObject.optJSONArray(ModelStrings.decode(""));
                            if (questionsArray != null) {
                                for (int i = 0; i < questionsArray.length(); i++) {
                                    JSONObject value = questionsArray.getJSONObject(i);
                                    int exam_idId = value.optInt(MeetingStrings.decode(""));
                                    int mps = value.optInt(ModelStrings.decode(""));
                                    String title = value.optString(MeetingStrings.decode(""));
                                    String desc = value.optString(ModelStrings.decode(""));
                                    String mcq_start = value.optString(MeetingStrings.decode(""));
                                    int duration = value.optInt(ModelStrings.decode(""));
                                    int test_type = value.optInt(MeetingStrings.decode(""));
                                    int mcq_negative = value.optInt(ModelStrings.decode(""));
                                    int mcq_mark = value.optInt(MeetingStrings.decode(""));
                                    int dcf = value.optInt(ModelStrings.decode(""));
                                    int mcq_toppers_count = value.optInt(MeetingStrings.decode(""));
                                    String mcq_status_changed = value.optString(ModelStrings.decode(""));
                                    String theory_start_date = value.optString(MeetingStrings.decode(""));
                                    String theory_end_date = value.optString(ModelStrings.decode(""));
                                    int theory_published = value.optInt(MeetingStrings.decode(""));
                                    int show_result = value.optInt(ModelStrings.decode(""));
                                    int exam_type = value.optInt(MeetingStrings.decode(""));
                                    int starred = value.optInt(ModelStrings.decode(""));
                                    String online_instructions = value.optString(MeetingStrings.decode(""));
                                    OrderDetails slot = new OrderDetails();
                                    slot.setExamId(exam_idId);
                                    slot.setMps(mps);
                                    slot.setTitle(title);
                                    slot.setDescription(desc);
                                    slot.setMcqStart(mcq_start);
                                    slot.setDuration(duration);
                                    slot.setTestType(test_type);
                                    slot.setMcqNegative(mcq_negative);
                                    slot.setMcqMark(mcq_mark);
                                    slot.setDcf(dcf);
                                    slot.setMcqToppersCount(mcq_toppers_count);
                                    slot.setMcqStatusChanged(mcq_status_changed);
                                    slot.setTheoryStartDate(theory_start_date);
                                    slot.setTheoryEndDate(theory_end_date);
                                    slot.setTheoryPublished(theory_published);
                                    slot.setShowResult(show_result);
                                    slot.setCount(count);
                                    slot.setMessage(message);
                                    slot.setStatus(status1);
                                    slot.setOrgId(org_id);
                                    slot.setUserOrg(u_org);
                                    slot.setExamType(exam_type);
                                    slot.setStarred(starred);
                                    slot.setOnlineInstructions(online_instructions);
                                    slot.setUserId(user_id);
                                    // Same upsert rule for exam records, keyed by the mps value,
                                    // the org and the count. Each record also carries the
                                    // top-level count, message, status, org id and user id from
                                    // the response.
                                    int check1 = ratingStore.countOrderDetails(mps, u_org, count);
                                    if (check1 == 0) {
                                        ratingStore.insertOrderDetails(slot);
                                    } else {
                                        ratingStore.updateOrderDetails(slot);
                                    }
                                }
                            }
                            JSONArray relatedSetsArray = jsonObject.optJSONArray(ModelStrings.decode(""));
                            if (relatedSetsArray != null) {
                                // Session entries are replaced rather than merged. Existing rows
                                // for this org and count are deleted first, then every entry in
                                // the array is inserted. An empty array therefore clears them.
                                long checkSession = ratingStore.countSessionInfo(u_org, count);
                                if (checkSession > 0) {
                                    ratingStore.deleteSessionInfo(u_org, count);
                                }
                                for (int i = 0; i < relatedSetsArray.length(); i++) {
                                    JSONObject sessionObject = relatedSetsArray.getJSONObject(i);
                                    long session_user = sessionObject.optLong(MeetingStrings.decode(""));
                                    int session_instance = sessionObject.optInt(ModelStrings.decode(""));
                                    String session_name = sessionObject.optString(MeetingStrings.decode(""));
                                    int session_key = sessionObject.optBoolean(ModelStrings.decode("")) ? 1 : 0;
                                    SessionInfo sessionInfo = new SessionInfo();
                                    sessionInfo.setSessionUser(session_user);
                                    sessionInfo.setSessionInstance(session_instance);
                                    sessionInfo.setSessionName(session_name);
                                    sessionInfo.setSessionKey(session_key);
                                    sessionInfo.setUserOrg(u_org);
                                    sessionInfo.setCount(count);
                                    ratingStore.insertSessionInfo(sessionInfo);
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        } finally {
                            // Disconnects whether parsing succeeded or not. The nested try keeps a
                            // disconnect failure from hiding the earlier outcome.
                            try {
                                if (conn != null) {
                                    conn.disconnect();
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.runOnUiThread(() -> {
                    try {
                        // A present but empty questions array means there is nothing to report, so
                        // only a toast appears. A null array, as after a failed or skipped fetch
                        // that never set it, or a non-empty one, records the sync state and opens
                        // the report.
                        if (questionsArray != null && questionsArray.length() == 0) {
                            FancyToast.makeText(activity, MeetingStrings.decode(""), Toast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                        } else {
                            long exam_idId = prefs.getLong(ModelStrings.decode(""), 0);
                            long org_user = prefs.getLong(MeetingStrings.decode(""), 0);
                            int status = prefs.getInt(ModelStrings.decode(""), 0);
                            long _code = prefs.getLong(MeetingStrings.decode(""), 0);
                            long enable_user = prefs.getLong(ModelStrings.decode(""), 0);
                            // Saves the current preference ids and status as a DownloadTask
                            // through saveSyncState before the report opens.
                            DownloadTask downloadTask = new DownloadTask();
                            downloadTask.setExamId(exam_idId);
                            downloadTask.setOrgUser(org_user);
                            downloadTask.setCode(_code);
                            downloadTask.setModuleId(enable_user);
                            downloadTask.setSyncStatus(status);
                            ratingStore.saveSyncState(downloadTask);
                            showReportDialog();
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
     * Full-screen dialog listing accounts from the local database for three preference-keyed ids.
     * Each account becomes a row map with its id, name, score and date, and each row also gets the
     * same idno string from preferences. With no accounts it shows a toast and returns without
     * showing the dialog.
     */
    public void showReportDialog() {
        try {
            reportDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            reportDialog.setCancelable(false);
            reportDialog.setContentView(R.layout.display_report);
            resultsList = reportDialog.findViewById(R.id.sublist);
            Button get_back = reportDialog.findViewById(R.id.cancel1_btn1);

            get_back.setOnClickListener(new ReportBackClickListener(this));
            DatabaseHelper accountStore = new DatabaseHelper(activity);
            long org_id = prefs.getLong(MeetingStrings.decode(""), 0);
            long enable_user = prefs.getLong(ModelStrings.decode(""), 0);
            long org_user = prefs.getLong(MeetingStrings.decode(""), 0);
            reportRows = new ArrayList<>();
            if (reportRows.size() > 0) {
                accounts = null;
                reportRows.clear();
            }
            accounts = accountStore.getAccounts(enable_user, org_id, org_user);
            if (accounts.length == 0) {
                if (reportRows.size() > 0) {
                    reportRows.clear();
                }
                FancyToast.makeText(activity, ModelStrings.decode(""), Toast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                return;
            }
            String idno = prefs.getString(MeetingStrings.decode(""), null);
            for (int i = 0; i < accounts.length; i++) {
                HashMap<String, String> map = new HashMap<>();
                map.put(ModelStrings.decode(""), EMPTY_TEXT + accounts[i].getId());
                map.put(MeetingStrings.decode(""), EMPTY_TEXT + accounts[i].getName());
                map.put(ModelStrings.decode(""), EMPTY_TEXT + accounts[i].getScore());
                map.put(MeetingStrings.decode(""), EMPTY_TEXT + accounts[i].getDate());
                map.put(ModelStrings.decode(""), idno);
                reportRows.add(map);
            }
            // The report rows go to ExamReportAdapter. Row clicks are given to
            // EmptyItemClickListener with this adapter.
            ExamReportAdapter examReportAdapter = new ExamReportAdapter(activity, reportRows);
            resultsList.setAdapter(examReportAdapter);
            resultsList.setOnItemClickListener(new EmptyItemClickListener(this));
            reportDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows details for row pos. Media kinds 1 to 9 show description, size, duration, last-viewed,
     * delete and copy controls, and kind 10 shows exam dates and instructions. For other kinds
     * neither block runs, so the layouts keep their XML visibility. Any exception, including a
     * date parse failure, skips infoDialog.show(), and only a stack trace is printed.
     */
    @SuppressLint("ClickableViewAccessibility")
    @SuppressWarnings("deprecation")
    public void showContentInfo(final int pos) {
        try {
            infoDialog = new Dialog(activity);
            infoDialog.setCancelable(false);
            infoDialog.setContentView(R.layout.display_info_content);
            TextView short_decs_ = infoDialog.findViewById(R.id.short_decs_);
            TextView size_ = infoDialog.findViewById(R.id.size_in_mb);
            TextView duration_ = infoDialog.findViewById(R.id.duration_of_contnet);
            TextView last_played = infoDialog.findViewById(R.id.last_played_date);
            TextView full_desc = infoDialog.findViewById(R.id.long_desc);
            TextView mcq_date_start_ = infoDialog.findViewById(R.id.start_mcq_date);
            TextView mcq_date_end_ = infoDialog.findViewById(R.id.mcq_end_date);
            TextView theory_date_start_ = infoDialog.findViewById(R.id.start_date_theory);
            TextView theory_end_start_ = infoDialog.findViewById(R.id.end_date_theory);
            TextView exam_instructions2 = infoDialog.findViewById(R.id.exam_instructions2);
            LinearLayout short_desc_layout = infoDialog.findViewById(R.id.short_des);
            LinearLayout size_layout = infoDialog.findViewById(R.id.size_m);
            LinearLayout duration_layout = infoDialog.findViewById(R.id.duration_);
            LinearLayout last_viewed_layout = infoDialog.findViewById(R.id.last_played);
            LinearLayout full_desc_layout = infoDialog.findViewById(R.id.full_desc);
            LinearLayout mcq_date_start_layout = infoDialog.findViewById(R.id.start_date_mcq_l);
            LinearLayout mcq_date_end_layout = infoDialog.findViewById(R.id.end_mcq_date_l);
            LinearLayout theory_date_start_layout = infoDialog.findViewById(R.id.start_date_theory_l);
            LinearLayout theory_end_layout = infoDialog.findViewById(R.id.end_date_theory_l);
            LinearLayout exam_instructions = infoDialog.findViewById(R.id.exam_instructions1);
            Button delete_content_btn = infoDialog.findViewById(R.id.delete_co_);
            Button copy_content = infoDialog.findViewById(R.id.copy_content_);
            // Both codes default to 0 when the key is missing or blank. A non-numeric value throws
            // before any view is changed.
            String classesByHj = filteredRows.get(pos).get(ModelStrings.decode(""));
            int classesByCode = classesByHj != null && !classesByHj.isEmpty() ? Integer.parseInt(classesByHj) : 0;
            String kindResult = filteredRows.get(pos).get(MeetingStrings.decode(""));
            int kind_result_code = kindResult != null && !kindResult.isEmpty() ? Integer.parseInt(kindResult) : 0;
            if (kind_result_code == 1 || kind_result_code == 2 || kind_result_code == 3 || kind_result_code == 4 || kind_result_code == 5 || kind_result_code == 6 || kind_result_code == 7 || kind_result_code == 8 || kind_result_code == 9) {
                mcq_date_start_layout.setVisibility(View.GONE);
                mcq_date_end_layout.setVisibility(View.GONE);
                theory_date_start_layout.setVisibility(View.GONE);
                theory_end_layout.setVisibility(View.GONE);
                exam_instructions.setVisibility(View.GONE);
                String publish_to_org = filteredRows.get(pos).get(ModelStrings.decode(""));
                if (publish_to_org != null && !publish_to_org.isEmpty()) {
                    int delete = Integer.parseInt(publish_to_org);
                    // The delete button appears only when the publish code is 2. A blank code
                    // leaves the button at its layout default.
                    if (delete == 2) {
                        delete_content_btn.setVisibility(View.VISIBLE);
                    } else {
                        delete_content_btn.setVisibility(View.GONE);
                    }
                }

                String short_desc = filteredRows.get(pos).get(MeetingStrings.decode(""));
                if (short_desc != null && !short_desc.isEmpty()) {
                    short_desc_layout.setVisibility(View.VISIBLE);
                    short_decs_.setText(short_desc);
                } else {
                    short_desc_layout.setVisibility(View.GONE);
                }
                String str_size = filteredRows.get(pos).get(ModelStrings.decode(""));
                if (str_size != null && !str_size.isEmpty()) {
                    size_layout.setVisibility(View.VISIBLE);
                    // The byte count is divided by 1024 twice with integer division. 5,242,880
                    // bytes gives 5120 and then 5, so 5 is shown. 700,000 bytes gives 683 and then
                    // 0, so 683 is shown instead. 1,572,864 bytes truncates to 1.
                    long size = Long.parseLong(str_size) / 1024;
                    long temp_size_course = size / 1024;
                    if (temp_size_course != 0) {
                        size_.setText(MeetingStrings.decode("") + temp_size_course + ModelStrings.decode(""));
                    } else {
                        size_.setText(MeetingStrings.decode("") + size + ModelStrings.decode(""));
                    }
                } else {
                    size_layout.setVisibility(View.GONE);
                }

                String duration_str = filteredRows.get(pos).get(MeetingStrings.decode(""));
                if (duration_str != null && !duration_str.isEmpty()) {
                    // matches tests the whole string against a decoded regular expression. A match
                    // hides the duration row.
                    if (duration_str.matches(ModelStrings.decode(""))) {
                        duration_layout.setVisibility(View.GONE);
                    } else {
                        duration_layout.setVisibility(View.VISIBLE);
                        duration_.setText(duration_str);
                    }
                } else {
                    duration_layout.setVisibility(View.GONE);
                }
                String last_view = filteredRows.get(pos).get(MeetingStrings.decode(""));
                if (last_view != null && !last_view.isEmpty()) {
                    last_viewed_layout.setVisibility(View.VISIBLE);
                    last_played.setText(last_view);
                } else {
                    last_viewed_layout.setVisibility(View.GONE);
                }
                String full_desc_string = filteredRows.get(pos).get(ModelStrings.decode(""));
                if (full_desc_string != null && !full_desc_string.isEmpty()) {
                    full_desc_layout.setVisibility(View.VISIBLE);
                    full_desc.setText(full_desc_string);
                } else {
                    full_desc_layout.setVisibility(View.GONE);
                }
                // The copy button appears when the field contains either decoded marker.
                String pu_time = filteredRows.get(pos).get(MeetingStrings.decode(""));
                if (pu_time != null && !pu_time.isEmpty()) {
                    if (pu_time.contains(ModelStrings.decode("")) || pu_time.contains(MeetingStrings.decode(""))) {
                        copy_content.setVisibility(View.VISIBLE);
                    } else {
                        copy_content.setVisibility(View.GONE);
                    }
                } else {
                    copy_content.setVisibility(View.GONE);
                }
            }
            // Exam rows hide every media detail and control, then show dates by exam type. Type 1
            // uses the MCQ start and end fields and type 2 uses the theory fields. Other types
            // change nothing further.
            if (kind_result_code == 10) {
                short_desc_layout.setVisibility(View.GONE);
                size_layout.setVisibility(View.GONE);
                duration_layout.setVisibility(View.GONE);
                last_viewed_layout.setVisibility(View.GONE);
                full_desc_layout.setVisibility(View.GONE);
                delete_content_btn.setVisibility(View.GONE);
                copy_content.setVisibility(View.GONE);
                String exam_type = filteredRows.get(pos).get(ModelStrings.decode(""));
                if (exam_type != null && !exam_type.isEmpty()) {
                    int exam_type_result = Integer.parseInt(exam_type);
                    if (exam_type_result == 1) {
                        theory_date_start_layout.setVisibility(View.GONE);
                        theory_end_layout.setVisibility(View.GONE);
                        String mcq_start_date = filteredRows.get(pos).get(MeetingStrings.decode(""));
                        String mcq_end_date = filteredRows.get(pos).get(ModelStrings.decode(""));
                        if (mcq_start_date != null && !mcq_start_date.isEmpty()) {
                            // Each date is cleaned with replace, parsed with one decoded pattern
                            // and reformatted with another. A value that does not fit the pattern
                            // throws ParseException, which ends the method before the dialog is
                            // shown. The end date is only read when a start date is present.
                            mcq_start_date = mcq_start_date.replace(MeetingStrings.decode(""), ModelStrings.decode(""));
                            Date int_date = new SimpleDateFormat(MeetingStrings.decode("")).parse(mcq_start_date);
                            SimpleDateFormat od = new SimpleDateFormat(ModelStrings.decode(""));
                            if (!assertionsOff) {
                                if (int_date == null) {
                                    throw new AssertionError();
                                }
                            }
                            String newDate = od.format(int_date);
                            if (!assertionsOff) {
                                if (mcq_end_date == null) {
                                    throw new AssertionError();
                                }
                            }
                            mcq_end_date = mcq_end_date.replace(MeetingStrings.decode(""), ModelStrings.decode(""));
                            int_date = new SimpleDateFormat(MeetingStrings.decode("")).parse(mcq_end_date);
                            od = new SimpleDateFormat(ModelStrings.decode(""));
                            if (!assertionsOff) {
                                if (int_date == null) {
                                    throw new AssertionError();
                                }
                            }
                            String newDate2 = od.format(int_date);
                            mcq_date_start_.setText(newDate);
                            mcq_date_end_.setText(newDate2);
                        } else {
                            mcq_date_start_layout.setVisibility(View.GONE);
                            mcq_date_end_layout.setVisibility(View.GONE);
                        }
                        String online_instructions_question_set = filteredRows.get(pos).get(MeetingStrings.decode(""));
                        if (online_instructions_question_set != null && !online_instructions_question_set.isEmpty()) {
                            if (online_instructions_question_set.matches(EMPTY_TEXT)) {
                                exam_instructions.setVisibility(View.GONE);
                            } else {
                                exam_instructions.setVisibility(View.VISIBLE);
                                // From API 24 the two-argument Html.fromHtml with
                                // FROM_HTML_MODE_COMPACT is used. Older devices fall back to the
                                // deprecated single-argument form.
                                if (Build.VERSION.SDK_INT >= 24) {
                                    exam_instructions2.setText(Html.fromHtml(online_instructions_question_set, Html.FROM_HTML_MODE_COMPACT));
                                } else {
                                    exam_instructions2.setText(Html.fromHtml(online_instructions_question_set));
                                }
                            }
                        } else {
                            exam_instructions.setVisibility(View.GONE);
                        }
                    }

                    if (exam_type_result == 2) {
                        mcq_date_start_layout.setVisibility(View.GONE);
                        mcq_date_end_layout.setVisibility(View.GONE);
                        String theory_start_date = filteredRows.get(pos).get(ModelStrings.decode(""));
                        String theory_end_date = filteredRows.get(pos).get(MeetingStrings.decode(""));
                        if (theory_start_date != null && !theory_start_date.isEmpty()) {
                            theory_start_date = theory_start_date.replace(ModelStrings.decode(""), MeetingStrings.decode(""));
                            Date int_date = new SimpleDateFormat(ModelStrings.decode("")).parse(theory_start_date);
                            SimpleDateFormat od = new SimpleDateFormat(MeetingStrings.decode(""));
                            if (!assertionsOff) {
                                if (int_date == null) {
                                    throw new AssertionError();
                                }
                            }
                            String newDate = od.format(int_date);
                            if (!assertionsOff) {
                                if (theory_end_date == null) {
                                    throw new AssertionError();
                                }
                            }
                            theory_end_date = theory_end_date.replace(ModelStrings.decode(""), MeetingStrings.decode(""));
                            int_date = new SimpleDateFormat(ModelStrings.decode("")).parse(theory_end_date);
                            od = new SimpleDateFormat(MeetingStrings.decode(""));
                            if (!assertionsOff) {
                                if (int_date == null) {
                                    throw new AssertionError();
                                }
                            }
                            String newDate2 = od.format(int_date);
                            theory_date_start_.setText(newDate);
                            theory_end_start_.setText(newDate2);
                        } else {
                            theory_date_start_layout.setVisibility(View.GONE);
                            theory_end_layout.setVisibility(View.GONE);
                        }
                        String online_instructions_question_set = filteredRows.get(pos).get(ModelStrings.decode(""));
                        if (online_instructions_question_set != null && !online_instructions_question_set.isEmpty()) {
                            if (online_instructions_question_set.matches(EMPTY_TEXT)) {
                                exam_instructions.setVisibility(View.GONE);
                            } else {
                                exam_instructions.setVisibility(View.VISIBLE);
                                if (Build.VERSION.SDK_INT >= 24) {
                                    exam_instructions2.setText(Html.fromHtml(online_instructions_question_set, Html.FROM_HTML_MODE_COMPACT));
                                } else {
                                    exam_instructions2.setText(Html.fromHtml(online_instructions_question_set));
                                }
                            }
                        } else {
                            exam_instructions.setVisibility(View.GONE);
                        }
                    }
                }
            }

            Button mCancel = infoDialog.findViewById(R.id.cancel1_btnc);
            mCancel.setOnClickListener(new DismissInfoClickListener(this));

            Button reportMoodle = infoDialog.findViewById(R.id.report_);
            // The report button is hidden only when the classes code is 2. A blank code gives 0,
            // which keeps it visible.
            if (classesByCode == 2) {
                reportMoodle.setVisibility(View.GONE);
            } else {
                reportMoodle.setVisibility(View.VISIBLE);
            }

            reportMoodle.setOnClickListener(new ReportContentClickListener(this, pos));

            // The delete button uses the same listener class as the card badge in getView, with
            // this dialog's position.
            delete_content_btn.setOnClickListener(new DeleteFileClickListener2(this, pos));

            copy_content.setOnClickListener(new ClipboardCopyListener(this, pos));

            Button rate_content = infoDialog.findViewById(R.id.rate_content_);
            rate_content.setOnClickListener(new ConfirmClickListener2(this));

            infoDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes infoDialog if it is open, so infoDialog must already exist. A null reference throws
     * and nothing is shown. It reads profiles, which must already hold the sections. Each section
     * becomes a row for HistoryListAdapter with its id, the org name, its name, the total time,
     * its org id, its maximum marks, the negative value and its index count.
     */
    public void showExamSections() {
        try {
            if (infoDialog.isShowing()) {
                infoDialog.dismiss();
            }
            sectionDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            sectionDialog.setCancelable(false);
            sectionDialog.setContentView(R.layout.display_exam_section_list);
            sectionList = sectionDialog.findViewById(R.id.sublist);
            TextView examName = sectionDialog.findViewById(R.id.display_exam_name_mcq);
            ArrayList<HashMap<String, String>> sectionList1 = new ArrayList<>();
            for (int i = 0; i < profiles.length; i++) {
                HashMap<String, String> map = new HashMap<>();
                String org_name = prefs.getString(MeetingStrings.decode(""), null);

                String question_set_id = profiles[i].getQuestionSetId();
                String question_set_name = profiles[i].getQuestionSetName();

                long max_time = profiles[i].getMaxTime();
                long bonus = profiles[i].getBonusTime();

                // Bonus time is added to the maximum, so the row shows the total allowed time. For
                // example, 60 plus 15 gives 75.
                if (bonus != 0) {
                    max_time = max_time + bonus;
                }

                String mcq_mark = profiles[i].getMcqMark();
                int positive = profiles[i].getPositive();
                double ng = profiles[i].getNegative();
                long org_id = profiles[i].getOrgId();
                // Marks are parsed as floats, multiplied by the positive count and truncated to
                // long. mcq "2.5" times 4 gives 10. A theory mark of "1.5" adds (long)6.0, for 16
                // in total. A null or non-numeric mcq mark throws, and the dialog never opens.
                float mark_pos = Float.parseFloat(mcq_mark);
                long pos = (long) (mark_pos * positive);
                String theory_mark = profiles[i].getTheoryMark();
                if (theory_mark != null && !theory_mark.isEmpty() && !theory_mark.matches(EMPTY_TEXT)) {
                    float theory_mark_pos = Float.parseFloat(theory_mark);
                    if (theory_mark_pos != 0) {
                        long f = (long) (theory_mark_pos * positive);
                        pos = pos + f;
                    }
                }

                long index_count = profiles[i].getIndexCount();
                map.put(ModelStrings.decode(""), question_set_id);
                map.put(MeetingStrings.decode(""), org_name);
                map.put(ModelStrings.decode(""), question_set_name);
                map.put(MeetingStrings.decode(""), EMPTY_TEXT + max_time);
                map.put(ModelStrings.decode(""), EMPTY_TEXT + org_id);
                map.put(MeetingStrings.decode(""), EMPTY_TEXT + pos);
                map.put(ModelStrings.decode(""), EMPTY_TEXT + ng);
                map.put(MeetingStrings.decode(""), EMPTY_TEXT + index_count);
                sectionList1.add(map);
            }
            HistoryListAdapter mce = new HistoryListAdapter(activity, sectionList1);
            sectionList.setAdapter(mce);

            Button back = sectionDialog.findViewById(R.id.back_btn);
            back.setOnClickListener(new SectionBackClickListener(this));
            sectionDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows a blocking alert with a single negative button, handled by DialogDismissListener2. All
     * result messages in this class go through here.
     */
    public void showAlert(final String message) {
        try {
            AlertDialog.Builder dialog = new AlertDialog.Builder(activity);
            dialog.setTitle(ModelStrings.decode("")).setMessage(message).setCancelable(false).setNegativeButton(MeetingStrings.decode(""), new DialogDismissListener2(this));
            AlertDialog alertDialog = dialog.create();
            alertDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inclusive at both ends: a test date equal to the start or the end returns true. A null
     * argument throws NullPointerException.
     */
    public boolean isWithinRange(Date testDate, Date startDate, Date endDate) {
        return testDate.compareTo(startDate) >= 0 && testDate.compareTo(endDate) <= 0;
    }

    /**
     * Uses the deprecated NetworkInfo API. A null active network, or one that is not connected or
     * not available, returns false and shows a warning toast. Callers then do nothing further.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(MeetingStrings.decode(""));
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected() && networkInfo.isAvailable()) {
            return true;
        }
        FancyToast.makeText(activity, ModelStrings.decode(""), Toast.LENGTH_LONG, FancyToast.WARNING, true).show();
        return false;
    }

    /**
     * Requires waitDialog and pendingPath to be set beforehand, by fetchSignedUrl or fetchMediaUrl
     * and by the caller. A null throws into the catch. When path exists and pendingPath holds both
     * markers, the key after the split becomes pendingPath. The method then opens the vault folder
     * under Downloads if present and fetches it otherwise.
     */
    public void openDownloadedFile(String path) {
        try {
            if (waitDialog.isShowing()) {
                waitDialog.dismiss();
            }
            File filePath = new File(path);
            if (filePath.exists()) {
                if (pendingPath.contains(ModelStrings.decode("")) && pendingPath.contains(MeetingStrings.decode(""))) {
                    // split takes a regular expression, and index 1 needs at least two parts.
                    // Fewer parts throw ArrayIndexOutOfBoundsException, which only prints a trace.
                    // The new pendingPath is the object key that openLiveVideo presigns.
                    String[] splitPath = pendingPath.split(ModelStrings.decode(""));
                    String parent = splitPath[0];
                    pendingPath = splitPath[1];
                    File downloads = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                    String subfolder = MeetingStrings.decode("");
                    File folder = new File(downloads + ModelStrings.decode("") + subfolder);
                    if (!folder.exists()) {
                        fetchSignedUrl(EMPTY_TEXT);
                    } else {
                        openVault(folder);
                    }
                } else {
                    FancyToast.makeText(activity, MeetingStrings.decode(""), Toast.LENGTH_LONG, FancyToast.DEFAULT, true).show();
                }
            } else {
                Toast.makeText(activity, ModelStrings.decode(""), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Case-insensitive substring filter on one tag field, using the default locale. An empty query
     * restores every row. Rows whose tag is null or empty are dropped from any non-empty search.
     * For example, "Math" becomes "math" and keeps a row tagged "Basic Mathematics". A null query
     * throws before clear(), so the current list is left as it was.
     */
    public void filterContent(String charText) {
        try {
            charText = charText.toLowerCase(Locale.getDefault());
            filteredRows.clear();
            if (charText.length() == 0) {
                filteredRows.addAll(allRows);
            } else {
                for (HashMap<String, String> mh : allRows) {
                    String tagStr = mh.get(MeetingStrings.decode(""));
                    if (tagStr != null && !tagStr.isEmpty()) {
                        if (tagStr.toLowerCase(Locale.getDefault()).contains(charText)) {
                            filteredRows.add(mh);
                        }
                    }

                }
            }
            notifyDataSetChanged();
            filterQuery = EMPTY_TEXT;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows syncDialog, then on a background thread builds an HMAC-signed JWT from a decrypted
     * secret and sends a session request with it. The result is stored in sessionToken.
     * ResultCheckRunnable2 always runs on the UI thread afterwards, even when a step failed and
     * sessionToken was not updated.
     */
    public void requestToken() {
        try {
            syncDialog = new ProgressDialog(activity);
            syncDialog.setMessage(MeetingStrings.decode(""));
            syncDialog.setCancelable(false);
            syncDialog.show();
            new Thread(() -> {
                try {
                    CryptoUtils cm = new CryptoUtils();
                    Calendar cal = Calendar.getInstance();
                    // exp is 24 hours from now, in seconds since the epoch, and is put in the
                    // request URL. The JWT's own expiration is a separate date 12 months ahead.
                    cal.add(Calendar.HOUR, 24);
                    long exp = cal.getTimeInMillis() / 1000;
                    Calendar cal1 = Calendar.getInstance();
                    cal1.add(Calendar.MONTH, 12);
                    Date dt = cal1.getTime();
                    String org_name = prefs.getString(MeetingStrings.decode(""), null);
                    String uid = prefs.getString(ModelStrings.decode(""), null);
                    // Both values come from preferences through CryptoUtils.decrypt and are
                    // trimmed. A null preference or a failed decrypt throws, so no request is
                    // sent.
                    String secret = cm.decrypt(org_name, MeetingStrings.decode(""), false);
                    String vault_pass = cm.decrypt(uid, ModelStrings.decode(""), false);
                    String finalArgs = secret.trim();
                    String vpass = vault_pass.trim();
                    if (!assertionsOff) {
                        if (finalArgs == null) {
                            throw new AssertionError();
                        }
                    }
                    // jjwt's Keys.hmacShaKeyFor rejects keys shorter than 256 bits with
                    // WeakKeyException. The decrypted secret must therefore be at least 32 bytes
                    // long, or the token is never built.
                    SecretKey jwt_token = Keys.hmacShaKeyFor(finalArgs.getBytes());
                    jwtToken = Jwts.builder().setSubject(MeetingStrings.decode("")).setExpiration(dt).signWith(jwt_token).compact();
                    // The URL joins the decrypted base, pendingKind twice and exp with decoded
                    // separators. pendingKind must already be set, or the text "null" is sent.
                    String sessionUrl = vpass + ModelStrings.decode("") + pendingKind + MeetingStrings.decode("") + pendingKind + ModelStrings.decode("") + exp + MeetingStrings.decode("");
                    sessionToken = HttpRequestHelper.sendRequest(sessionUrl, jwtToken);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.runOnUiThread(new ResultCheckRunnable2(this));
            }).start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the rating only when the network is available. A rating id from the first stored
     * record, or one already held in ratingId, sends an update that carries that id. Otherwise an
     * add is sent, and the server's answer is expected to hold the new id. commentInput must come
     * from showRatingDialog, because an unset field throws into the catch.
     */
    public void submitRating() {
        try {
            if (isNetworkAvailable()) {
                String token = prefs.getString(ModelStrings.decode(""), null);
                // Connect and read timeouts are five minutes each. The built client is passed to
                // Retrofit with scalar and Gson converters, the scalar one registered first.
                OkHttpClient.Builder clientDownload = new OkHttpClient.Builder();
                clientDownload.connectTimeout(5, TimeUnit.MINUTES);
                clientDownload.readTimeout(5, TimeUnit.MINUTES).build();
                Retrofit retrofit = new Retrofit.Builder().baseUrl("").addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(clientDownload.build()).build();
                ApiService service = retrofit.create(ApiService.class);
                long org_id = prefs.getLong(MeetingStrings.decode(""), 0);
                long org_user = prefs.getLong(ModelStrings.decode(""), 0);
                String std_id = prefs.getString(MeetingStrings.decode(""), null);
                String std_ord_id = prefs.getString(ModelStrings.decode(""), null);
                long org_connections_id = prefs.getLong(MeetingStrings.decode(""), 0);
                JSONObject jsonArray = new JSONObject();
                // This lookup uses the org id, org user and connections id. A stored record's id
                // replaces ratingId, while an empty result keeps the field's current value.
                ratingDaos = ratingStore.getRatings(org_id, org_user, org_connections_id);
                if (ratingDaos.length != 0) {
                    ratingId = ratingDaos[0].getRatingId();
                }
                if (ratingId != null && !ratingId.isEmpty()) {
                    JSONObject object1 = new JSONObject();
                    object1.put(ModelStrings.decode(""), org_user);
                    object1.put(MeetingStrings.decode(""), org_id);
                    String comment = commentInput.getText().toString();
                    if (!comment.isEmpty()) {
                        object1.put(ModelStrings.decode(""), comment);
                    } else {
                        object1.put(MeetingStrings.decode(""), JSONObject.NULL);
                    }
                    if (ratingInput == null || ratingInput.isEmpty()) {
                        object1.put(MeetingStrings.decode(""), JSONObject.NULL);
                    } else {
                        // The rating string is rounded to a whole number, which is also kept in
                        // ratingValue for the local copy saved later. For example, "3.5" becomes 4
                        // and "2.4" becomes 2. A non-numeric string throws NumberFormatException,
                        // and nothing is sent.
                        float rating = Float.parseFloat(ratingInput);
                        ratingValue = Math.round(rating);
                        object1.put(ModelStrings.decode(""), ratingValue);
                    }
                    object1.put(ModelStrings.decode(""), std_ord_id);
                    object1.put(MeetingStrings.decode(""), std_id);
                    object1.put(ModelStrings.decode(""), org_connections_id);
                    object1.put(MeetingStrings.decode(""), ratingId);
                    // The fields are wrapped in an outer object. For updates the rating id is sent
                    // both inside and beside that object. The auth value is a decoded prefix
                    // joined with the stored token.
                    jsonArray.put(ModelStrings.decode(""), object1);
                    jsonArray.put(MeetingStrings.decode(""), ratingId);
                    String decryptKey = ModelStrings.decode("");
                    Call<String> callback = service.updateRating(jsonArray.toString(), decryptKey + token);
                    // The update response goes to ServiceCallback and the add response to
                    // JsonResponseCallback.
                    callback.enqueue(new ServiceCallback(this));
                } else {
                    JSONObject object1 = new JSONObject();
                    object1.put(MeetingStrings.decode(""), org_user);
                    object1.put(ModelStrings.decode(""), org_id);
                    String comment = commentInput.getText().toString();
                    if (!comment.isEmpty()) {
                        object1.put(MeetingStrings.decode(""), comment);
                    } else {
                        object1.put(ModelStrings.decode(""), JSONObject.NULL);
                    }
                    if (ratingInput == null || ratingInput.isEmpty()) {
                        object1.put(ModelStrings.decode(""), JSONObject.NULL);
                    } else {
                        float rating = Float.parseFloat(ratingInput);
                        ratingValue = Math.round(rating);
                        object1.put(MeetingStrings.decode(""), ratingValue);
                    }
                    object1.put(MeetingStrings.decode(""), std_ord_id);
                    object1.put(ModelStrings.decode(""), std_id);
                    object1.put(MeetingStrings.decode(""), org_connections_id);
                    jsonArray.put(ModelStrings.decode(""), object1);
                    String decryptKey = MeetingStrings.decode("");
                    Call<String> callback = service.addRating(jsonArray.toString(), decryptKey + token);
                    callback.enqueue(new JsonResponseCallback(this));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * After the network check, shows waitDialog, which openDownloadedFile later dismisses, and
     * asks ApiService.fetchData for fileName asynchronously. The response is handled by
     * VaultDataCallback. With no network, waitDialog is not replaced.
     */
    public void fetchSignedUrl(String fileName) {
        try {
            if (isNetworkAvailable()) {
                waitDialog = new ProgressDialog(activity);
                waitDialog.setMessage(MeetingStrings.decode(""));
                waitDialog.setCancelable(false);
                waitDialog.show();
                OkHttpClient.Builder clientDownload = new OkHttpClient.Builder();
                clientDownload.connectTimeout(5, TimeUnit.MINUTES);
                clientDownload.readTimeout(5, TimeUnit.MINUTES).build();
                Retrofit retrofit = new Retrofit.Builder().baseUrl("").addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(clientDownload.build()).build();
                ApiService service = retrofit.create(ApiService.class);
                Call<String> callback = service.fetchData(fileName);
                callback.enqueue(new VaultDataCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks up the stored storage settings for three preference-keyed ids and decrypts four values
     * with CryptoUtils. It then builds an S3 client for region AP_SOUTH_1 with the decrypted
     * endpoint set over it, and presigns a GET for key. It returns null when no settings exist,
     * which also shows a toast, or when any step throws.
     */
    public String presignUrl(String key) {
        String get_url_link = null;
        try {
            CryptoUtils cm = new CryptoUtils();
            long user_id = prefs.getLong(MeetingStrings.decode(""), 0);
            long org_id = prefs.getLong(ModelStrings.decode(""), 0);
            long org_user = prefs.getLong(MeetingStrings.decode(""), 0);
            DatabaseHelper databaseHelper = new DatabaseHelper(activity);
            liveSettings = databaseHelper.getLiveSettings(org_id, user_id, org_user);
            if (liveSettings.length != 0) {
                String bucketLink = liveSettings[0].getBucket();
                String accessKey = liveSettings[0].getEndpoint();
                String SecretKey = liveSettings[0].getAccessKey();
                String credential = liveSettings[0].getSecretKey();
                String bucket = cm.decrypt(bucketLink, ModelStrings.decode(""), false);
                String skey = cm.decrypt(accessKey, MeetingStrings.decode(""), false);
                String secret = cm.decrypt(SecretKey, ModelStrings.decode(""), false);
                String bak = cm.decrypt(credential, MeetingStrings.decode(""), false);
                String option = bucket.trim();
                String bucket_key = skey.trim();
                String secret_key = secret.trim();
                String credential_id = bak.trim();
                try {
                    BasicAWSCredentials basic = new BasicAWSCredentials(secret_key, credential_id);
                    AmazonS3 s3Client = new AmazonS3Client(basic, Region.getRegion(Regions.AP_SOUTH_1));
                    s3Client.setEndpoint(bucket_key);
                    java.util.Date expiration = new java.util.Date();
                    long msec = expiration.getTime();
                    // The link lasts 60 seconds: 1000 * 60 = 60,000 ms added to the current time.
                    msec += 1000 * 60;
                    expiration.setTime(msec);
                    System.out.println(ModelStrings.decode(""));
                    GeneratePresignedUrlRequest generatePresignedUrlRequest = new GeneratePresignedUrlRequest(option, key).withMethod(HttpMethod.GET).withExpiration(expiration);
                    URL url = s3Client.generatePresignedUrl(generatePresignedUrlRequest);
                    get_url_link = url.toString();
                } catch (AmazonServiceException exception) {
                    exception.printStackTrace();
                }
            } else {
                Toast.makeText(activity, ModelStrings.decode(""), Toast.LENGTH_LONG).show();
            }

        } catch (Exception e) {
            try {
                e.printStackTrace();
            } catch (Exception ex) {
                ex.printStackTrace();
            }

        }
        return get_url_link;
    }

        /**
         * Like presignUrl, but the link stays valid for 1.8 times the given number of seconds.
         */
        public String presignUrlWithTtl(String key, long ttlSeconds) {
            String get_url_link = null;
            try {
                CryptoUtils cm = new CryptoUtils();
                long user_id = prefs.getLong(MeetingStrings.decode(""), 0);
                long org_id = prefs.getLong(ModelStrings.decode(""), 0);
                long org_user = prefs.getLong(MeetingStrings.decode(""), 0);
                DatabaseHelper databaseHelper = new DatabaseHelper(activity);
                liveSettings = databaseHelper.getLiveSettings(org_id, user_id, org_user);
                if (liveSettings.length != 0) {
                    String bucketLink = liveSettings[0].getBucket();
                    String accessKey = liveSettings[0].getEndpoint();
                    String SecretKey = liveSettings[0].getAccessKey();
                    String credential = liveSettings[0].getSecretKey();
                    String bucket = cm.decrypt(bucketLink, ModelStrings.decode(""), false);
                    String skey = cm.decrypt(accessKey, MeetingStrings.decode(""), false);
                    String secret = cm.decrypt(SecretKey, ModelStrings.decode(""), false);
                    String bak = cm.decrypt(credential, MeetingStrings.decode(""), false);
                    String option = bucket.trim();
                    String bucket_key = skey.trim();
                    String secret_key = secret.trim();
                    String credential_id = bak.trim();
                    try {
                        BasicAWSCredentials basic = new BasicAWSCredentials(secret_key, credential_id);
                        AmazonS3 s3Client = new AmazonS3Client(basic, Region.getRegion(Regions.AP_SOUTH_1));
                        s3Client.setEndpoint(bucket_key);
                        java.util.Date expiration = new java.util.Date();
                        long msec = System.currentTimeMillis();
                        // The multiplied value is truncated to whole seconds before conversion.
                        // ttlSeconds 300 gives 540 s, which is 540,000 ms. ttlSeconds 7 gives
                        // 12.6, which becomes 12 s. A ttl of 0 gives a link that expires at once.
                        msec += java.util.concurrent.TimeUnit.SECONDS.toMillis((long) (ttlSeconds * 1.8));
                        expiration.setTime(msec);
                        System.out.println(ModelStrings.decode(""));
                        GeneratePresignedUrlRequest generatePresignedUrlRequest = new GeneratePresignedUrlRequest(option, key).withMethod(HttpMethod.GET).withExpiration(expiration);
                        URL url = s3Client.generatePresignedUrl(generatePresignedUrlRequest);
                        get_url_link = url.toString();
                    } catch (AmazonServiceException exception) {
                        exception.printStackTrace();
                    }
                } else {
                    Toast.makeText(activity, ModelStrings.decode(""), Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
            return get_url_link;
        }

        /**
         * Builds the same request as presignUrl, with the same settings lookup, decryption,
         * region, endpoint and 60-second GET link, and the same null result on missing settings or
         * failure.
         */
        public String presignUrlDefault(String key) {
            String get_url_link = null;
            try {
                CryptoUtils cm = new CryptoUtils();
                long user_id = prefs.getLong(MeetingStrings.decode(""), 0);
                long org_id = prefs.getLong(ModelStrings.decode(""), 0);
                long org_user = prefs.getLong(MeetingStrings.decode(""), 0);
                DatabaseHelper databaseHelper = new DatabaseHelper(activity);
                liveSettings = databaseHelper.getLiveSettings(org_id, user_id, org_user);
                if (liveSettings.length != 0) {
                    String bucketLink = liveSettings[0].getBucket();
                    String accessKey = liveSettings[0].getEndpoint();
                    String SecretKey = liveSettings[0].getAccessKey();
                    String credential = liveSettings[0].getSecretKey();
                    String bucket = cm.decrypt(bucketLink, ModelStrings.decode(""), false);
                    String skey = cm.decrypt(accessKey, MeetingStrings.decode(""), false);
                    String secret = cm.decrypt(SecretKey, ModelStrings.decode(""), false);
                    String bak = cm.decrypt(credential, MeetingStrings.decode(""), false);
                    String option = bucket.trim();
                    String bucket_key = skey.trim();
                    String secret_key = secret.trim();
                    String credential_id = bak.trim();
                    try {
                        BasicAWSCredentials basic = new BasicAWSCredentials(secret_key, credential_id);
                        AmazonS3 s3Client = new AmazonS3Client(basic, Region.getRegion(Regions.AP_SOUTH_1));
                        s3Client.setEndpoint(bucket_key);
                        java.util.Date expiration = new java.util.Date();
                        long msec = expiration.getTime();
                        msec += 1000 * 60;
                        expiration.setTime(msec);
                        System.out.println(ModelStrings.decode(""));
                        GeneratePresignedUrlRequest generatePresignedUrlRequest = new GeneratePresignedUrlRequest(option, key).withMethod(HttpMethod.GET).withExpiration(expiration);
                        URL url = s3Client.generatePresignedUrl(generatePresignedUrlRequest);
                        get_url_link = url.toString();
                    } catch (AmazonServiceException exception) {
                        exception.printStackTrace();
                    }
                } else {
                    Toast.makeText(activity, ModelStrings.decode(""), Toast.LENGTH_LONG).show();
                }

            } catch (Exception e) {
                try {
                    e.printStackTrace();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
            return get_url_link;
        }
    
    /**
     * Runs after a rating call. A non-200 responseCode, or an empty body, shows an alert only. A
     * 200 body is parsed as JSON, and one field decides the id under which the rating is saved
     * locally. A blank field leaves the local store unchanged and shows nothing.
     */
    public void handleRatingResponse(String body) {
        try {
            if (responseCode != HTTP_OK) {
                showAlert(ModelStrings.decode(""));
            } else {
                if (body == null || body.isEmpty()) {
                    showAlert(MeetingStrings.decode(""));
                } else {
                    JSONObject object = new JSONObject(body);
                    String rio_response_m = object.optString(ModelStrings.decode(""));
                    if (!rio_response_m.isEmpty()) {
                        // One branch saves the local copy under the current ratingId. The other
                        // treats the returned value as the new rating id and saves under it. In
                        // both branches countRatings decides between insert and update, and each
                        // outcome has its own alert.
                        if (rio_response_m.matches(EMPTY_TEXT)) {
                            long enable_user = prefs.getLong(MeetingStrings.decode(""), 0);
                            long org_id = prefs.getLong(ModelStrings.decode(""), 0);
                            String org_name = prefs.getString(MeetingStrings.decode(""), null);
                            String idno = prefs.getString(ModelStrings.decode(""), null);
                            long org_user = prefs.getLong(MeetingStrings.decode(""), 0);
                            RatingDao ratingDao = new RatingDao();
                            ratingDao.setComment(commentInput.getText().toString());
                            ratingDao.setOrgName(org_name);
                            ratingDao.setRatingId(ratingId);
                            ratingDao.setOrgId(org_id);
                            ratingDao.setRating(ratingValue);
                            ratingDao.setOrgUser(org_user);
                            ratingDao.setIdNo(idno);
                            ratingDao.setUserId(enable_user);
                            // A count of 0 means no local record for this id and user yet, so a
                            // new record is inserted. Otherwise the existing one is updated with
                            // the current comment and ratingValue.
                            int record = ratingStore.countRatings(ratingId, enable_user, org_id);
                            if (record == 0) {
                                ratingStore.insertRating(ratingDao);
                                showAlert(ModelStrings.decode(""));
                            } else {
                                ratingStore.updateRating(ratingDao);
                                showAlert(MeetingStrings.decode(""));
                            }
                        } else {
                            long user_id = prefs.getLong(ModelStrings.decode(""), 0);
                            long enable_user = prefs.getLong(MeetingStrings.decode(""), 0);
                            String org_name = prefs.getString(ModelStrings.decode(""), null);
                            String idno = prefs.getString(MeetingStrings.decode(""), null);
                            long org_id = prefs.getLong(ModelStrings.decode(""), 0);
                            RatingDao ratingDao = new RatingDao();
                            ratingDao.setComment(commentInput.getText().toString());
                            ratingDao.setOrgName(org_name);
                            ratingDao.setRatingId(rio_response_m);
                            ratingDao.setOrgId(enable_user);
                            ratingDao.setRating(ratingValue);
                            ratingDao.setOrgUser(org_id);
                            ratingDao.setIdNo(idno);
                            ratingDao.setUserId(user_id);
                            int record = ratingStore.countRatings(rio_response_m, user_id, enable_user);
                            if (record == 0) {
                                ratingStore.insertRating(ratingDao);
                                showAlert(MeetingStrings.decode(""));
                            } else {
                                ratingStore.updateRating(ratingDao);
                                showAlert(ModelStrings.decode(""));
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the encrypted vault file at folder. It reads the root data as an encrypted password,
     * decrypts it, and opens one stored file with it only if checkVaultPassword accepts it. That
     * file's whole text goes to openLiveVideo. A rejected password does nothing and shows no
     * message. A missing folder starts fetchSignedUrl instead.
     */
    public void openVault(final File folder) {
        try {
            if (folder.exists()) {

                try {
                    vault = new Cbvault();
                    vault.setRuntimeLicense(ModelStrings.decode(""));
                    vault.setVaultFile(folder.getAbsolutePath());
                    vault.setPathSeparator('/');
                    vault.setUseJournaling(false);
                    vault.setUseAccessTime(false);
                    vault.setVaultEncryption(2);
                    vault.openVault(2);
                    fileStream = vault.openRootData();
                    // getLength is cast to int, so the whole root data is read in one call into
                    // one array.
                    byte[] textbytes = fileStream.read((int) fileStream.getLength());
                    fileStream.close();
                    String passwordKey = new String(textbytes, "");
                    CryptoUtils cryptoUtils = new CryptoUtils();
                    String dbPass = cryptoUtils.decrypt(passwordKey, MeetingStrings.decode(""), false);
                    if (vault.checkVaultPassword(dbPass)) {
                        vault.setVaultPassword(dbPass);
                        try {
                            CBFSStorageStream contentStream = vault.openFileEx(ModelStrings.decode(""), 2, true, false, true, true, 0, dbPass, 0, 0, 0);
                            byte[] jsonbyte = contentStream.read((int) contentStream.getLength());
                            // Copies the bytes through a ByteArrayInputStream. Because available()
                            // reports the full remaining length there, buffer ends up with the
                            // same bytes as jsonbyte.
                            ByteArrayInputStream is = new ByteArrayInputStream(jsonbyte);
                            int sizeof = is.available();
                            byte[] buffer = new byte[sizeof];
                            is.read(buffer, 0, buffer.length);
                            String getVault = new String(buffer, Charset.forName(""));
                            openLiveVideo(getVault);
                        } catch (CBFSStorageException e) {
                            // Vault file errors show their message in an alert. Other failures in
                            // the outer try also show their message.
                            showAlert(e.getMessage() + MeetingStrings.decode(""));
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    showAlert(e.getMessage());
                    e.printStackTrace();
                }
            } else {
                fetchSignedUrl(EMPTY_TEXT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes JSON credentials from the vault and presigns a 60-second GET for pendingPath. It then
     * rewrites the file whose path is stored in preferences: one regex replacement inserts the
     * signed link, and a second inserts a secret decrypted from encryptedKey. Finally it saves
     * that path and opens LiveVideoPlayerActivity. If the stored file is absent nothing happens,
     * and an empty input only shows a toast.
     */
    public void openLiveVideo(String vaultdata) {
        try {
            if (vaultdata != null && !vaultdata.isEmpty()) {
                CryptoUtils cryptoUtils = new CryptoUtils();
                JSONObject json = new JSONObject(vaultdata);
                json.optString(ModelStrings.decode(""));
                String accessKey = json.optString(MeetingStrings.decode(""));
                String secretKey = json.optString(ModelStrings.decode(""));
                json.optString(MeetingStrings.decode(""));
                String endPoint = json.optString(ModelStrings.decode(""));
                String secretKey1 = json.optString(MeetingStrings.decode(""));
                String bucour_name = EMPTY_TEXT;
                try {
                    BasicAWSCredentials basic = new BasicAWSCredentials(accessKey, secretKey);
                    AmazonS3 s3Client = new AmazonS3Client(basic, Region.getRegion(Regions.AP_SOUTH_1));
                    s3Client.setEndpoint(secretKey1);
                    java.util.Date expiration = new java.util.Date();
                    long msec = expiration.getTime();
                    msec += 1000 * 60;
                    expiration.setTime(msec);
                    System.out.println(ModelStrings.decode(""));
                    // pendingPath must already be the key set by openDownloadedFile. endPoint is
                    // passed as the bucket name argument.
                    GeneratePresignedUrlRequest generatePresignedUrlRequest = new GeneratePresignedUrlRequest(endPoint, pendingPath).withMethod(HttpMethod.GET).withExpiration(expiration);
                    URL url = s3Client.generatePresignedUrl(generatePresignedUrlRequest);
                    bucour_name = url.toString();
                    String idLink = prefs.getString(MeetingStrings.decode(""), null);
                    // A null stored path makes new File throw NullPointerException, which ends the
                    // method in the outer catch without a message.
                    File imageFile = new File(idLink);
                    if (imageFile.exists()) {
                        String data = EMPTY_TEXT;
                        FileInputStream fis = new FileInputStream(imageFile);
                        DataInputStream in = new DataInputStream(fis);
                        BufferedReader br = new BufferedReader(new InputStreamReader(in));
                        String strLine;
                        // Each line is rejoined with a decoded separator, so the file is rebuilt
                        // as one string before the two replaceAll calls. Both calls treat their
                        // first argument as a regular expression.
                        while ((strLine = br.readLine()) != null) {
                            data = data + strLine + ModelStrings.decode("");
                        }
                        String curLink = MeetingStrings.decode("");
                        String replaceText = ModelStrings.decode("") + curLink + MeetingStrings.decode("");
                        String updatedValue = ModelStrings.decode("") + bucour_name + MeetingStrings.decode("");
                        data = data.replaceAll(replaceText, updatedValue);
                        String createSecret = cryptoUtils.decrypt(encryptedKey, ModelStrings.decode(""), false);
                        String finalData = data.replaceAll(MeetingStrings.decode(""), createSecret);
                        // The output stream is opened only after the whole file has been read, so
                        // truncating the file for the write cannot affect the text being
                        // rewritten.
                        FileOutputStream os = new FileOutputStream(imageFile);
                        os.write(finalData.getBytes());
                        br.close();
                        in.close();
                        fis.close();
                        os.close();
                        Toast.makeText(activity, ModelStrings.decode(""), Toast.LENGTH_LONG).show();
                        prefsEditor.putString(MeetingStrings.decode(""), imageFile.toString());
                        prefsEditor.apply();
                        // FLAG_ACTIVITY_CLEAR_TOP brings an existing player instance to the top
                        // instead of stacking a second one. The player reads the file path from
                        // the preference saved just above.
                        Intent intent = new Intent(activity, LiveVideoPlayerActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        activity.startActivity(intent);
                    }
                } catch (AmazonServiceException exception) {
                    exception.printStackTrace();
                }
            } else {
                Toast.makeText(activity, ModelStrings.decode(""), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Cannot be cancelled, so its one button, handled by ScreenCastCancelClickListener, is the
     * only way to close it.
     */
    @SuppressLint("SetTextI18n")
    public void showScreenCastDialog() {
        try {
            screenCastDialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Dialog);
            screenCastDialog.setCancelable(false);
            screenCastDialog.setContentView(R.layout.screen_cast_dialog);

            Button buttonCancel = screenCastDialog.findViewById(R.id.cancel_);
            buttonCancel.setOnClickListener(new ScreenCastCancelClickListener(this));
            screenCastDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as fetchSignedUrl: a network check, waitDialog, then an asynchronous fetchData for
     * key. The response goes to MediaUrlCallback instead.
     */
    public void fetchMediaUrl(String key) {
        try {
            if (isNetworkAvailable()) {
                waitDialog = new ProgressDialog(activity);
                waitDialog.setMessage(MeetingStrings.decode(""));
                waitDialog.setCancelable(false);
                waitDialog.show();
                OkHttpClient.Builder clientDownload = new OkHttpClient.Builder();
                clientDownload.connectTimeout(5, TimeUnit.MINUTES);
                clientDownload.readTimeout(5, TimeUnit.MINUTES).build();
                Retrofit retrofit = new Retrofit.Builder().baseUrl("").addConverterFactory(ScalarsConverterFactory.create()).addConverterFactory(GsonConverterFactory.create()).client(clientDownload.build()).build();
                ApiService service = retrofit.create(ApiService.class);
                Call<String> callback = service.fetchData(key);
                callback.enqueue(new MediaUrlCallback(this));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs syncDialog from requestToken, because a null reference throws and nothing opens. It
     * dismisses that dialog, then joins a decrypted token from preferences, pendingKind and one
     * field of the response into a single string. It stores that string with the int value 3 in
     * preferences and opens AntMediaLiveVideoPlayerActivity. An empty response shows an alert
     * instead.
     */
    public void openAntMediaPlayer(String response) {
        try {
            if (response != null && !response.isEmpty()) {
                if (syncDialog.isShowing()) {
                    syncDialog.dismiss();
                }
                JSONObject json = new JSONObject(response);
                String queryHtml = json.optString(ModelStrings.decode(""));
                prefs.getString(MeetingStrings.decode(""), null);
                String rio_token = prefs.getString(ModelStrings.decode(""), null);
                CryptoUtils cryptoUtils = new CryptoUtils();
                String rioToken = cryptoUtils.decrypt(rio_token, MeetingStrings.decode(""), false);
                rioToken = rioToken.trim();
                String content = rioToken + ModelStrings.decode("") + pendingKind + MeetingStrings.decode("") + queryHtml;
                prefsEditor.putString(ModelStrings.decode(""), content);
                prefsEditor.putInt(MeetingStrings.decode(""), 3);
                prefsEditor.apply();
                Intent intent = new Intent(activity, AntMediaLiveVideoPlayerActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                activity.startActivity(intent);
            } else {
                showAlert(ModelStrings.decode(""));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * True only when ratingInput holds a non-empty string. No check is made that it parses as a
     * number, which submitRating does later.
     */
    public boolean hasRating() {
        return ratingInput != null && !ratingInput.isEmpty();
    }
}
