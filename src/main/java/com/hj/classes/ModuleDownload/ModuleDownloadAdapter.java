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
import com.hj.classes.Models.Slot;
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

// Adapter that lists a module's downloadable items and binds each row's progress, icons and download state.
public class ModuleDownloadAdapter extends RecyclerView.Adapter<DownloadItemViewHolder> {
    public static String showAutoDateTimeDialog;
    public static final String EMPTY = "";
    public static String currentFilePath;
    public static ArrayList<HashMap<String, String>> downloadRows;
    public static boolean downloadActive;
    public static int itemCount = 1;
    JSONArray examDataArray;
    int statusCode;
    File downloadDir;
    Resources resources;
    ProgressDialog progressDialog2;
    Dialog dialog;
    public VaultHttpServer hostActivity;
    JSONArray jsonItems;
    DownloadTask[] downloadItems;
    TextView timeView;
    TextView dateView;
    ArrayList<HashMap<String, String>> pendingRows;
    TextView startDateView;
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
    ArrayList<HashMap<String, String>> contentItems;
    ProgressDialog progressDialog;
    ProgressDialog saveDialog;
    Dialog confirmDialog;
    TextView sourceView;
    TextView actionView;
    String lastKey2;
    String savedPath;
    JSONArray cachedJson;
    TextView dateView2;
    TextView extraView;
    public CBFSStorageStream castStorage;
    String currentMessage;
    DownloadTask[] theoryPapers;
    int licenseState;
    TextView attemptsMcqView;
    CBFSStorageStream vaultStream;
    RioLiveSettings[] liveSettings;
    ListView itemList;
    SharedPreferences.Editor prefsEditor;
    TextView attemptedView;
    public Slot[] models;
    JSONArray questions;
    RatingDao[] ratings;
    Cbvault vault;
    TextView countView;
    TextView statusView;
    SharedPreferences prefs;
    Dialog castDialog;
    public Locale locale;
    Dialog menuDialog;
    Dialog dialog3;
    TextView examNavView;
    ContentItem[] contents;
    TextView titleView2;
    RatingBar ratingBar;
    TextView negativeMarkingView;
    ItemMeta[] fileInfos;
    UserProfile[] profiles;
    int pageCount;
    String handshakeToken = null;
    String accountId = null;
    String publicKey = null;
    public String currentLanguage = null;
    String effectiveUa = null;
    String encKey = null;
    String contentId = null;
    String deviceId = null;
    String currentTag = null;
    String currentName = null;
    String currentUrl = null;
    Activity activity;
    List<DownloadTask> items;
    RecyclerView recyclerView;
    public Context appContext;

    @Override
    public void onBindViewHolder(DownloadItemViewHolder holder, int position) {
        try {
            this.prefsEditor = this.activity.getSharedPreferences("", 0).edit();
            this.prefs = this.activity.getSharedPreferences("", 0);
            this.savedPath = this.prefs.getString(AesCipher.decode(""), null);
            if (this.savedPath == null) {
                this.savedPath = EMPTY;
                setLanguage(EMPTY);
            }
            setLanguage(this.savedPath);
            this.appContext = applyLanguage(this.appContext, this.savedPath);
            this.resources = this.appContext.getResources();
            this.downloadDir = this.activity.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
            showAutoDateTimeDialog = this.downloadDir.toString();
            DownloadTask item = this.items.get(position);
            holder.titleText.setText(this.items.get(position).getDisplayName());
            long itemId = this.items.get(position).getId();
            long enrollmentId = this.prefs.getLong(com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode(""), 0L);
            long courseId = this.prefs.getLong(AesCipher.decode(""), 0L);
            long subjectId = this.prefs.getLong(com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode(""), 0L);
            this.fileInfos = new DatabaseHelper(this.activity).readItemMetaList(courseId, itemId, enrollmentId, subjectId);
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
                completionText = infoArr[pos].getCompletionTime();
                lastPositionValue = this.fileInfos[pos].getPositionValue();
                pos++;
            }
            if (completionText == null || completionText.isEmpty() || completionText.matches(EMPTY)) {
                holder.lastPlayedText.setVisibility(View.GONE);
            } else {
                if (completionText.contains(AesCipher.decode(""))) {
                    completionText = completionText.replace(com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode(""), AesCipher.decode(""));
                }
                holder.lastPlayedText.setVisibility(View.GONE);
                holder.lastPlayedText.setText(EMPTY + this.resources.getString(R.string.Content_Adapter_Content) + completionText);
            }
            int itemType = this.items.get(position).getType();
            if (itemType == 1) {
                holder.infoImage.setVisibility(View.GONE);
                if (duration != 0) {
                    int hour = duration / 3600;
                    int secondsRemaining = duration - (hour * 3600);
                    int minute = secondsRemaining / 60;
                    int seconds = secondsRemaining - (minute * 60);
                    String remainingTimeStr;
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
                if (lastPositionValue != 0.0d) {
                    long percentage = Math.round(lastPositionValue / duration * 100.0d);
                    holder.percentageProgressBar.setVisibility(View.GONE);
                    if (percentage >= 99L) {
                        holder.titleText.setTextColor(ContextCompat.getColor(this.activity, R.color.color_login_buttons));
                        holder.percentageProgressBar.setProgress(100);
                        holder.completionStatus.setVisibility(View.GONE);
                        holder.completionStatus.setText(AesCipher.decode(""));
                        holder.thumbnailOverlay.setVisibility(View.GONE);
                        holder.thumbnail.setImageResource(R.drawable.video_icon_blue);
                    } else {
                        holder.percentageProgressBar.setProgress(percentage);
                        holder.completionStatus.setVisibility(View.GONE);
                        holder.completionStatus.setText(com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode(""));
                        holder.thumbnail.setImageResource(R.drawable.video_icon);
                    }
                } else {
                    holder.completionStatus.setVisibility(View.GONE);
                    holder.completionStatus.setText(AesCipher.decode(""));
                    holder.thumbnail.setImageResource(R.drawable.video_icon);
                }
            }
            if (itemType == 2) {
                holder.infoImage.setVisibility(View.GONE);
                if (duration != 0) {
                    int hour = duration / 3600;
                    int secondsRemaining = duration - (hour * 3600);
                    int minute = secondsRemaining / 60;
                    int seconds = secondsRemaining - (minute * 60);
                    String remainingTimeStr;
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
            if (itemType == 10) {
                holder.infoImage.setVisibility(View.VISIBLE);
                holder.thumbnail.setImageResource(R.drawable.baseline_assignment_24);
            }
            if (itemType == 11) {
                holder.infoImage.setVisibility(View.GONE);
            } else {
                holder.infoImage.setVisibility(View.GONE);
            }

            String contentId2 = this.items.get(position).getContentId();
            this.contentId = contentId2;
            if (contentId2 == null || contentId2.isEmpty()) {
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
            String currentName = this.items.get(position).getDisplayName();
            String storedName = this.items.get(position).getStoredName();
            if (currentName != null && !currentName.isEmpty() && currentName.contains(com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode(""))) {
                currentName.replaceAll(AesCipher.decode(""), com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode(""));
            }
            String str3 = AesCipher.decode("") + storedName + com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode("");
            String str4 = this.downloadDir + AesCipher.decode("") + str3;
            File storedFile = new File(str4);
            if (storedFile.exists()) {
                long expectedSize = this.items.get(position).getExpectedSize();
                long actualSize = storedFile.length();
                // A stored file within 10 bytes of the expected size counts as fully downloaded
                if (Math.abs(actualSize - expectedSize) > 10) {
                    long itemId2 = this.items.get(position).getId();
                    DatabaseHelper helper = new DatabaseHelper(this.activity);
                    DownloadTask task = new DownloadTask();
                    task.setId(itemId2);
                    task.setStatus(0);
                    task.setFilePath(null);
                    task.setDownloadedBytes(0L);
                    task.setProgress(0);
                    task.setFileName(storedName);
                    helper.updateCounters(task);
                    item.setStatus(0);
                    if (itemType == 11) {
                        holder.image.setVisibility(View.GONE);
                    } else {
                        holder.image.setVisibility(View.VISIBLE);
                    }
                    holder.deleteImage.setVisibility(View.GONE);
                } else {
                    holder.sizeText.setVisibility(View.GONE);
                    long itemId3 = this.items.get(position).getId();
                    DatabaseHelper helper2 = new DatabaseHelper(this.activity);
                    DownloadTask task2 = new DownloadTask();
                    task2.setId(itemId3);
                    task2.setDownloadedBytes(expectedSize);
                    task2.setStatus(2);
                    task2.setProgress(1);
                    task2.setFileName(storedName);
                    task2.setFilePath(storedFile.toString());
                    helper2.updateRecord(task2);
                    item.setStatus(2);
                    holder.deleteImage.setVisibility(View.VISIBLE);
                }
            } else {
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
            holder.cancelButton.setOnClickListener(new DeveloperOptionsClickListener2(this, holder, item));
            holder.image.setOnClickListener(new DownloadClickListener3(this, position, holder, item));
            holder.progressIcon.setOnClickListener(new ContentClickListener(this, position, holder, item));
            holder.itemView.setOnClickListener(new AutoTimeCheckClickListener(this, item, holder, position));
            holder.deleteImage.setOnClickListener(new DeleteFileClickListener3(this, position, holder, item));
            holder.playImage.setOnClickListener(new NoOpClickListener(this));
            holder.infoImage.setOnClickListener(new DownloadClickListener2(this, position));
            holder.optionsView.setOnClickListener(new StartDownloadClickListener(this, position));
            downloadItem(holder, item, position);
            bindDownloadAction(holder, item);
            holder.itemView.setTag(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ModuleDownloadAdapter(Activity activity, List<DownloadTask> items, RecyclerView recyclerView) {
        this.activity = activity;
        this.items = items;
        this.recyclerView = recyclerView;
        this.appContext = activity;
    }

    @Override
    public DownloadItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_download_list_vrow_new1, parent, false);
        return new DownloadItemViewHolder(view);
    }
}
