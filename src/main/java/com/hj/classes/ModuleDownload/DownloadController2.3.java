package com.hj.classes.ModuleDownload;

import android.app.Activity;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import cbfsstorage.CBFSStorageStream;
import com.amazonaws.AmazonServiceException;
import com.amazonaws.HttpMethod;
import com.amazonaws.auth.BasicAWSCredentials;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.s3.AmazonS3;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.model.GeneratePresignedUrlRequest;
import com.hj.classes.Models.DownloadTask;
import com.hj.classes.Models.RioLiveSettings;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.Utils.ViewAnimator;
import com.hj.classes.database.DatabaseHelper;
import com.hj.classes.storage.AesCipher;
import com.hj.classes.storage.CryptoUtils;

import ir.siaray.downloadmanagerplus.classes.Downloader;
import ir.siaray.downloadmanagerplus.utils.Utils;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DownloadController2 extends RecyclerView.Adapter<DownloadViewHolder> {
    SharedPreferences prefs2;
    int pageIndex;
    String contentUrl = null;
    String contentId = null;
    RioLiveSettings[] settings;
    List<DownloadTask> items;
    Activity activity;
    Resources resources;
    RecyclerView recyclerView;
    Dialog dialog3, confirmDialog;
    public static int itemCount;
    public static String showAutoDateTimeDialog;
    CBFSStorageStream vaultStream;

    public void showContentInfo(final int position) {

        try {

            dialog3 = new Dialog(activity);
            dialog3.setCancelable(false);
            dialog3.setContentView(R.layout.display_info_content);
            final TextView short_desc = dialog3.findViewById(R.id.short_decs_);
            TextView size = dialog3.findViewById(R.id.size_in_mb);
            TextView duration = dialog3.findViewById(R.id.duration_of_contnet);
            TextView last_played = dialog3.findViewById(R.id.last_played_date);
            TextView description = dialog3.findViewById(R.id.long_desc);
            final TextView mcqStartDate = dialog3.findViewById(R.id.start_mcq_date);
            final TextView mcqEndDate = dialog3.findViewById(R.id.mcq_end_date);
            final TextView theoryStartDate = dialog3.findViewById(R.id.start_date_theory);
            final TextView theoryEndDate = dialog3.findViewById(R.id.end_date_theory);
            final TextView pdf_notes = dialog3.findViewById(R.id.exam_instructions2);
            final LinearLayout linearLayout2 = dialog3.findViewById(R.id.short_des);
            final LinearLayout linearLayout3 = dialog3.findViewById(R.id.size_m);
            final LinearLayout linearLayout4 = dialog3.findViewById(R.id.duration_);
            final LinearLayout linearLayout5 = dialog3.findViewById(R.id.last_played);
            final LinearLayout linearLayout6 = dialog3.findViewById(R.id.full_desc);
            final LinearLayout linearLayout7 = dialog3.findViewById(R.id.start_date_mcq_l);
            final LinearLayout linearLayout8 = dialog3.findViewById(R.id.end_mcq_date_l);
            final LinearLayout linearLayout9 = dialog3.findViewById(R.id.start_date_theory_l);
            final LinearLayout linearLayout10 = dialog3.findViewById(R.id.end_date_theory_l);
            final LinearLayout linearLayout12 = dialog3.findViewById(R.id.exam_instructions1);
            final Button copy_code = dialog3.findViewById(R.id.copy_content_);

            int content_type_description = items.get(position).getContentType();

            int content_id_description = items.get(position).getContentCategory();
            if (content_id_description == 1 || content_id_description == 2 || content_id_description == 3 || content_id_description == 4
                    || content_id_description == 5 || content_id_description == 6 || content_id_description == 7
                    || content_id_description == 8 || content_id_description == 9) {
                linearLayout7.setVisibility(View.GONE);
                linearLayout8.setVisibility(View.GONE);
                linearLayout9.setVisibility(View.GONE);
                linearLayout10.setVisibility(View.GONE);
                linearLayout12.setVisibility(View.GONE);
                String a = items.get(position).getShortDescription();
                if (a != null && !a.isEmpty()) {
                    linearLayout2.setVisibility(View.VISIBLE);
                    short_desc.setText(a);
                } else {
                    linearLayout2.setVisibility(View.GONE);
                }

                long b = items.get(position).getFileSize();

                if (b != 0) {
                    linearLayout3.setVisibility(View.VISIBLE);
                    long KB = b / 1024;
                    long MB = KB / 1024;
                    if (MB != 0) {
                        size.setText(com.hj.classes.storage.AesCipher.decode("") + MB + ViewAnimator.decode(""));
                    } else {
                        size.setText(com.hj.classes.storage.AesCipher.decode("") + KB + ViewAnimator.decode(""));
                    }
                } else {
                    linearLayout3.setVisibility(View.GONE);
                }

                int c = items.get(position).getDuration();
                if (c != 0) {
                    linearLayout4.setVisibility(View.VISIBLE);
                    int h = c / 3600;
                    int m = c - h * 3600;
                    int mint = m / 60;
                    int s = m - mint * 60;
                    String durations;
                    if (h != 0) {
                        durations = h + com.hj.classes.storage.AesCipher.decode("") + mint + ViewAnimator.decode("") + resources.getString(R.string.NewRioActivity_Hr);
                    } else if (mint != 0) {
                        durations = mint + com.hj.classes.storage.AesCipher.decode("") + s + ViewAnimator.decode("") + resources.getString(R.string.NewRioActivity_Min);
                    } else {
                        durations = s + com.hj.classes.storage.AesCipher.decode("") + resources.getString(R.string.NewRioActivity_Sec);
                    }
                    duration.setText((durations) + "");
                } else {
                    linearLayout4.setVisibility(View.GONE);
                }

                String d = items.get(position).getLastPlayedDate();
                if (d != null && !d.isEmpty()) {
                    linearLayout5.setVisibility(View.VISIBLE);
                    last_played.setText(d);
                } else {
                    linearLayout5.setVisibility(View.GONE);
                }

                String e = items.get(position).getLongDescription();
                if (e != null && !e.isEmpty()) {
                    linearLayout6.setVisibility(View.VISIBLE);
                    description.setText(e);
                } else {
                    linearLayout6.setVisibility(View.GONE);
                }

                String e1 = items.get(position).getCopyText();
                if (e1 != null && !e1.isEmpty()) {
                    if (e1.contains(ViewAnimator.decode(""))||e1.contains(AesCipher.decode(""))) {
                        copy_code.setVisibility(View.VISIBLE);
                    } else {
                        copy_code.setVisibility(View.GONE);
                    }
                } else {
                    copy_code.setVisibility(View.GONE);
                }
            }
            if (content_id_description == 10) {
                linearLayout2.setVisibility(View.GONE);
                linearLayout3.setVisibility(View.GONE);
                linearLayout4.setVisibility(View.GONE);
                linearLayout5.setVisibility(View.GONE);
                linearLayout6.setVisibility(View.GONE);
                copy_code.setVisibility(View.GONE);
                int type_of_content = items.get(position).getContentType();
                if (type_of_content == 1) {
                    linearLayout9.setVisibility(View.GONE);
                    linearLayout10.setVisibility(View.GONE);

                    String j1 = items.get(position).getMcqStartDate();
                    String j2 = items.get(position).getMcqEndDate();
                    if (j1 != null && !j1.isEmpty()) {
                        String replace = j1.replace(com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode(""), com.hj.classes.storage.AesCipher.decode(""));
                        SimpleDateFormat parser = new SimpleDateFormat(com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode(""), Locale.ENGLISH);
                        Date parsed = parser.parse(replace);
                        SimpleDateFormat sdf = new SimpleDateFormat(com.hj.classes.storage.AesCipher.decode(""), Locale.ENGLISH);
                        assert parsed != null;
                        String formatted = sdf.format(parsed.getTime());
                        assert j2 != null;
                        String replace1 = j2.replace(com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode(""), com.hj.classes.storage.AesCipher.decode(""));
                        SimpleDateFormat parser1 = new SimpleDateFormat(com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode(""), Locale.ENGLISH);
                        Date parsed1 = parser1.parse(replace1);
                        SimpleDateFormat sdf2 = new SimpleDateFormat(com.hj.classes.storage.AesCipher.decode(""), Locale.ENGLISH);
                        assert parsed1 != null;
                        String formatted1 = sdf2.format(parsed1.getTime());
                        mcqStartDate.setText(formatted);
                        mcqEndDate.setText(formatted1);

                    } else {
                        linearLayout7.setVisibility(View.GONE);
                        linearLayout8.setVisibility(View.GONE);
                    }
                    String j6 = items.get(position).getExamInstructions();
                    if (j6 != null && !j6.isEmpty()) {

                        if (j6.matches("")) {
                            linearLayout12.setVisibility(View.GONE);
                        } else {
                            linearLayout12.setVisibility(View.VISIBLE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                pdf_notes.setText(Html.fromHtml(j6, 63));
                            } else {
                                pdf_notes.setText(Html.fromHtml(j6));
                            }
                        }
                    } else {
                        linearLayout12.setVisibility(View.GONE);
                    }
                }
                if (type_of_content == 2) {
                    linearLayout7.setVisibility(View.GONE);
                    linearLayout8.setVisibility(View.GONE);
                    String j3 = items.get(position).getTheoryStartDate();
                    String j4 = items.get(position).getTheoryEndDate();
                    if (j3 != null && !j3.isEmpty()) {
                        String replace = j3.replace(com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode(""), com.hj.classes.storage.AesCipher.decode(""));
                        SimpleDateFormat parser = new SimpleDateFormat(com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode(""), Locale.ENGLISH);
                        Date parsed = parser.parse(replace);
                        SimpleDateFormat sdf = new SimpleDateFormat(com.hj.classes.storage.AesCipher.decode(""), Locale.ENGLISH);
                        assert parsed != null;
                        String formatted = sdf.format(parsed.getTime());
                        assert j4 != null;
                        String replace1 = j4.replace(com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode(""), com.hj.classes.storage.AesCipher.decode(""));
                        SimpleDateFormat parser1 = new SimpleDateFormat(com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode(""), Locale.ENGLISH);
                        Date parsed1 = parser1.parse(replace1);
                        SimpleDateFormat sdf2 = new SimpleDateFormat(com.hj.classes.storage.AesCipher.decode(""), Locale.ENGLISH);
                        assert parsed1 != null;
                        String formatted1 = sdf2.format(parsed1.getTime());
                        theoryStartDate.setText(formatted);
                        theoryEndDate.setText(formatted1);
                    } else {
                        linearLayout9.setVisibility(View.GONE);
                        linearLayout10.setVisibility(View.GONE);
                    }

                    String j6 = items.get(position).getExamInstructions();

                    if (j6 != null && !j6.isEmpty()) {

                        if (j6.matches("")) {
                            linearLayout12.setVisibility(View.GONE);
                        } else {
                            linearLayout12.setVisibility(View.VISIBLE);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                pdf_notes.setText(Html.fromHtml(j6, 63));
                            } else {
                                pdf_notes.setText(Html.fromHtml(j6));
                            }
                        }
                    } else {
                        linearLayout12.setVisibility(View.GONE);
                    }
                }
            }
            Button cancel = dialog3.findViewById(R.id.cancel1_btnc);
            cancel.setOnClickListener(new CancelClickListener(DownloadController2.this));
            final Button report = dialog3.findViewById(R.id.report_);
            if(content_type_description == 2)
            {
                report.setVisibility(View.GONE);
            }
            else
            {
                report.setVisibility(View.VISIBLE);
            }
            DatabaseHelper helper = new DatabaseHelper(activity);
            report.setOnClickListener(new DownloadActionClickListener(DownloadController2.this,position, helper));
            copy_code.setOnClickListener(new CopyTextClickListener(DownloadController2.this,position));
            Button rate = dialog3.findViewById(R.id.rate_content_);
            rate.setOnClickListener(new DismissAndResetClickListener(DownloadController2.this));
            dialog3.show();
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    public String getPresignedUrl(final String objectKey2) {
        final String[] url = {null};
        /*
         * Reads the bucket, endpoint and keys from the stored settings
         * and signs a short-lived GET request for the given object.
         */
        try {
            CryptoUtils cryptoUtils = new CryptoUtils();
            long userType = prefs2.getLong(AesCipher.decode(""), 0);
            long custme = prefs2.getLong(ViewAnimator.decode(""), 0);
            long deviceNo = prefs2.getLong(AesCipher.decode(""), 0);
            DatabaseHelper helper = new DatabaseHelper(activity);
            settings = helper.querySettingsRange(custme,userType, deviceNo);
            if (settings.length != 0) {
                final String bucketName = settings[0].getBucketName();
                final String region = settings[0].getRegion();
                final String accessKey = settings[0].getAccessKey();
                final String secrtaccessKey = settings[0].getSecretKey();


                final String enBucket = cryptoUtils.encrypt(bucketName, com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode(""), false);
                final String enRegion = cryptoUtils.encrypt(region, com.hj.classes.storage.AesCipher.decode(""), false);
                final String enAccesskey = cryptoUtils.encrypt(accessKey, com.hj.classes.TheoryPapers.Utils.ViewAnimator.decode(""), false);
                final String enSecKey = cryptoUtils.encrypt(secrtaccessKey, com.hj.classes.storage.AesCipher.decode(""), false);


                final String bucketName2 = enBucket.trim();
                final String region2 = enRegion.trim();
                final String accessKey2 = enAccesskey.trim();
                final String secrtaccessKey2 = enSecKey.trim();

                try {

                    final BasicAWSCredentials credentials = new BasicAWSCredentials(accessKey2, secrtaccessKey2);
                    AmazonS3 s3Client = new AmazonS3Client(credentials, Region.getRegion(Regions.AP_SOUTH_1));
                    s3Client.setEndpoint(region2);

                    java.util.Date expiration = new java.util.Date();
                    long msec = expiration.getTime();
                    msec += 1000 * 60;
                    expiration.setTime(msec);

                    System.out.println(ViewAnimator.decode(""));
                    GeneratePresignedUrlRequest generatePresignedUrlRequest = new GeneratePresignedUrlRequest(bucketName2, objectKey2);
                    generatePresignedUrlRequest.withMethod(HttpMethod.GET);
                    generatePresignedUrlRequest.withExpiration(expiration);
                    url[0] = s3Client.generatePresignedUrl(generatePresignedUrlRequest).toString();
                    System.out.println(AesCipher.decode(""));

                } catch (AmazonServiceException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(activity, resources.getString(R.string.Content_Adapter_Vod_Settings), Toast.LENGTH_LONG).show();
            }
        } catch (Exception e) {
            try {
                e.printStackTrace();
            }catch (Exception e1)
            {
                e1.printStackTrace();
            }
        }
        return url[0];
    }

    final Downloader buildDownloader(DownloadViewHolder vh, DownloadTask ds) {
        Downloader downloader = Downloader.getInstance(activity).setListener(vh.downloadListener)
                .setUrl(ds.getUri())
                .setToken(ds.getToken())
                .setKeptAllDownload(false)
                .setAllowedOverRoaming(true)
                .setVisibleInDownloadsUi(true)
                .setDescription(Utils.readableFileSize(ds.getDownloadSize()))
                .setScanningByMediaScanner(true)
                .setNotificationVisibility(itemCount)
                .setAllowedNetworkTypes(3)
                .setDestinationDir(showAutoDateTimeDialog, ds.getFileName())
                .setNotificationTitle(ds.getFileName());
        if (Build.VERSION.SDK_INT >= 16) {
            downloader.setAllowedOverMetered(true);
        }
        return downloader;
    }

    final boolean isPositionVisible(int position) {
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        return first <= position && position <= last;
    }

}
