package com.hj.classes.ModuleDownload;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;
import com.hj.classes.Models.RioLiveSettings;
import com.hj.classes.R;
import com.hj.classes.TheoryPapers.Utils.ViewAnimator;
import com.hj.classes.vod.AntMediaLiveVideoPlayerActivity;
import com.hj.classes.callbacks.HistoryListAdapter;
import com.hj.classes.storage.AesCipher;
import com.hj.classes.storage.CryptoUtils;
import com.hj.classes.database.DatabaseHelper;
import com.shashank.sony.fancytoastlib.FancyToast;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import org.json.JSONArray;
import org.json.JSONObject;

public class DownloadController2 extends RecyclerView.Adapter<DownloadViewHolder> {

    Activity activity;
    public com.hj.classes.Models.Slot[] models;
    com.hj.classes.Models.UserProfile[] entries;
    RioLiveSettings[] settings;
    com.hj.classes.Models.DownloadTask[] downloadItems;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    Resources resources;
    ProgressDialog progressDialog;
    Dialog dialog,dialog3;
    ListView itemList;
    EditText inputField;
    TextView headerText;
    TextView messageText;
    JSONArray jsonArray;
    String lastKey2;
    public static ArrayList<HashMap<String, String>> downloadRows;
    int sectionIndex;
    public static boolean downloadActive;
    Cbvault vault;
    CBFSStorageStream vaultStream;


    public void handleLiveResponse(String jsonResponse) {
        try {
            if (jsonResponse != null && !jsonResponse.isEmpty()) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                JSONObject rootObject = new JSONObject(jsonResponse);

                    String tokenKey = ViewAnimator.decodeString("");
                    String tokenValue = rootObject.optString(tokenKey);
                    String timestamp = prefs.getString(AesCipher.decodeString(""), null);
                    String theUser = prefs.getString(ViewAnimator.decodeString(""), null);

                    String encryptedHash = new CryptoUtils().encrypt(theUser, AesCipher.decodeString(""), false).trim();

                    String finalToken = new StringBuilder()
                            .insert(0, encryptedHash)
                            .append(ViewAnimator.decodeString(""))
                            .append(lastKey2)
                            .append(AesCipher.decodeString(""))
                            .append(tokenValue)
                            .toString();

                    prefsEditor.putString(ViewAnimator.decodeString(""), finalToken);
                    prefsEditor.putInt(AesCipher.decodeString(""), 3);
                    prefsEditor.apply();
                    prefsEditor.putInt(ViewAnimator.decodeString(""), 1);
                    prefsEditor.apply();

                    Intent playIntent = new Intent(activity, AntMediaLiveVideoPlayerActivity.class);
                    activity.startActivity(playIntent);
            } else {
                showMessage(resources.getString(R.string.Server_Not_Responding));
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }


    public void showExamSections() {
        try {
            if (dialog3.isShowing()) {
                dialog3.dismiss();
            }

            dialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.display_exam_section_list);

            DatabaseHelper theLibrary = new DatabaseHelper(activity);
            itemList = dialog.findViewById(R.id.sublist);
            TextView examName = dialog.findViewById(R.id.display_exam_name_mcq);

            long theAuthor = prefs.getLong(ViewAnimator.decodeString(""), 0L);
            long theSection = prefs.getLong(AesCipher.decodeString(""), 0L);
            String theTitle = prefs.getString(ViewAnimator.decodeString(""), null);

            examName.setText(theTitle);
            downloadRows = new ArrayList<>();

            // Load all groups in this section
            models = theLibrary.loadGroups(theAuthor, theSection);

            if (models.length == 0) {
                FancyToast.makeText(
                        activity,
                        resources.getString(R.string.Content_Adapter_Data_Not_Available),
                        FancyToast.LENGTH_LONG,
                        FancyToast.DEFAULT,
                        true
                ).show();
                return;
            }

            // Ensure list is empty before adding
            if (downloadRows.size() > 0) {
                downloadRows.clear();
            }

            // Load groups into list
            for (int i = 0; i < models.length; i++) {
                HashMap<String, String> item = new HashMap<>();
                item.put(AesCipher.decodeString(""), models[i].getTag());
                item.put(ViewAnimator.decodeString(""), models[i].getNote());
                item.put(AesCipher.decodeString(""), "" + models[i].getCount());
                item.put(ViewAnimator.decodeString(""), "" + models[i].getStamp());
                item.put(AesCipher.decodeString(""), "" + models[i].getRetryCount());
                item.put(ViewAnimator.decodeString(""), models[i].getMode());
                item.put(AesCipher.decodeString(""), models[i].getTitle());
                item.put(ViewAnimator.decodeString(""), AesCipher.decodeString(""));

                int statusInt = prefs.getInt(ViewAnimator.decodeString(""), 0);
                if (statusInt != 0) {
                    item.put(AesCipher.decodeString(""), "" + statusInt);
                } else {
                    item.put(ViewAnimator.decodeString(""), AesCipher.decodeString(""));
                }

                // append to main list
                downloadRows.add(item);
            }

            // Extra rows are added only when a non-zero code is found
            long alertCode = theLibrary.findLongInRange(theAuthor, theSection);

            if (alertCode != 0) {
                downloadItems = theLibrary.loadDownloadItems(theSection, theAuthor,
                        prefs.getLong(ViewAnimator.decodeString(""), 0L));

                for (int j = 0; j < downloadItems.length; j++) {
                    HashMap<String, String> alertItem = new HashMap<>();
                    alertItem.put(AesCipher.decodeString(""), 9999 + "");
                    alertItem.put(ViewAnimator.decodeString(""), alertCode + "");
                    alertItem.put(AesCipher.decodeString(""), downloadItems[j].getTitle());
                    alertItem.put(ViewAnimator.decodeString(""), downloadItems[j].getDescription());

                    int storedStatus = prefs.getInt(AesCipher.decodeString(""), 0);
                    if (storedStatus != 0) {
                        alertItem.put(ViewAnimator.decodeString(""), storedStatus + "");
                    } else {
                        alertItem.put(AesCipher.decodeString(""), ViewAnimator.decodeString(""));
                    }

                    downloadRows.add(alertItem);
                }
            }

            // Show adapter
            ExamSectionsAdapter adapter = new ExamSectionsAdapter(this, activity, downloadRows);
            itemList.setAdapter(adapter);

            itemList.setOnItemClickListener(new SectionItemClickListener(this));

            Button return_button = (Button) dialog.findViewById(R.id.back_btn);

            return_button.setOnClickListener(new SectionBackClickListener(this));

            // Show final dialog
            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void showExamItems() {
        try {
            if (dialog3.isShowing()) {
                dialog3.dismiss();
            }

            dialog = new Dialog(activity, com.airbnb.lottie.R.style.Theme_AppCompat_Light);
            dialog.setCancelable(false);
            dialog.setContentView(R.layout.display_exam_section_list);

            itemList = dialog.findViewById(R.id.sublist);
            TextView examName = dialog.findViewById(R.id.display_exam_name_mcq);

            String courseTitle;
            ArrayList<HashMap<String, String>> itemsList = new ArrayList<>();

            for (int i = 0; i < entries.length; i++) {
                HashMap<String, String> map = new HashMap<>();

                courseTitle = prefs.getString(AesCipher.decodeString(""), null);

                // Extract data
                String batchCode = entries[i].getZipCode();
                String batchName = entries[i].getCountry();
                long batchPrice = entries[i].getTotalSpent();
                long extraAmount = entries[i].getBonus();

                // Add extra/bonus if available
                if (extraAmount != 0) {
                    batchPrice += extraAmount;
                }

                // Parse balance values
                String bal = entries[i].getCity();
                String priceStr = entries[i].getEmail();

                long validityDays = entries[i].getBalance();
                long purchaseDate = entries[i].getRegisteredAt();

                int balanceInt = entries[i].getQuantity();
                double balanceAmouunt = entries[i].getAverage();

                long topUp = 0;
                float elapsedDays = Float.parseFloat(bal) * balanceInt;

                topUp = (long) elapsedDays;


                if (priceStr != null && !priceStr.isEmpty() && !priceStr.matches("")) {
                    float otherFine = Float.parseFloat(priceStr);
                    if (otherFine != 0) {
                        float fineBranch3 = otherFine * balanceInt;
                        topUp += (long) fineBranch3;
                    }
                }

                map.put(ViewAnimator.decodeString(""), batchCode);
                map.put(AesCipher.decodeString(""), courseTitle);
                map.put(ViewAnimator.decodeString(""), batchName);
                map.put(AesCipher.decodeString(""), "" + batchPrice);
                map.put(ViewAnimator.decodeString(""), "" + validityDays);
                map.put(AesCipher.decodeString(""), "" + topUp);
                map.put(ViewAnimator.decodeString(""), "" + balanceAmouunt);
                map.put(AesCipher.decodeString(""), "" + purchaseDate);

                itemsList.add(map);
            }

            HistoryListAdapter paymentHistoryAdapter = new HistoryListAdapter(activity, itemsList);
            itemList.setAdapter(paymentHistoryAdapter);

            // Back button
            Button return_button = (Button) dialog.findViewById(R.id.back_btn);
            return_button.setOnClickListener(new ItemsBackClickListener(this));

            dialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public void processVideoFile(File file) {
        try {
            // Check if vault exists
            if (!file.exists()) {
                fetchStatus("");
                return;
            }


            try {
                vault = new Cbvault();
                vault.setRuntimeLicense(AesCipher.decodeString(""));
                vault.setVaultFile(file.getAbsolutePath());

                vault.setPathSeparator('/');
                vault.setUseJournaling(false);
                vault.setUseAccessTime(false);
                vault.setVaultEncryption(2);
                vault.openVault(2);

                vaultStream = vault.openRootData();
                byte[] data1 = vaultStream.read((int) vaultStream.getLength());

                String encodedPassword = new String(data1, "");
                CryptoUtils cryptoUtils = new CryptoUtils();
                String vaultPassword = cryptoUtils.encrypt(encodedPassword, ViewAnimator.decodeString(""), false);

                boolean passwordOk = vault.checkVaultPassword(vaultPassword);
                if (!passwordOk) {
                    return;
                }

                vault.setVaultPassword(vaultPassword);

                try {
                    CBFSStorageStream videoStream = vault.openFileEx(
                            AesCipher.decodeString(""),
                            2,
                            true,
                            false,
                            true,
                            true,
                            0,
                            vaultPassword,
                            0,
                            0,
                            0
                    );

                    byte[] videoBytes = videoStream.read((int) videoStream.getLength());
                    ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(videoBytes);

                    int size = byteArrayInputStream.available();
                    byte[] buffer = new byte[size];
                    byteArrayInputStream.read(buffer, 0, size);

                    String videoString = new String(buffer, Charset.forName(""));

                    // Play video
                    playVideo(videoString);
                } catch (CBFSStorageException e) {
                    // set error message
                    showMessage(e.getMessage() + "" + resources.getString(R.string.DisplayImage_Download_Error));
                    e.printStackTrace();
                }

            } catch (Exception e) {
                showMessage(e.getMessage());
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
