package com.app.classes.Activities;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.telephony.PhoneStateListener;
import android.util.Log;
import android.view.SurfaceHolder;

import androidx.appcompat.app.AppCompatActivity;

import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.hj.classes.Models.Book;
import com.hj.classes.Models.DeviceRecord;
import com.hj.classes.ModuleDownload.DownloadStore2;
import com.hj.classes.R;
import com.hj.classes.ZoomRio.inmeetingfunction.customizedmeetingui.view.support.PreferenceKeys;
import com.hj.classes.storage.CryptoUtils;

import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.util.Timer;

import org.json.JSONObject;

public class NewRioActivity extends AppCompatActivity implements SurfaceHolder.Callback {

    Cbvault vault;
    CBFSStorageStream rootStream;
   public CBFSStorageStream storageStream;
    Resources resources;
    SharedPreferences prefs;
     String filePath = "";
    String fileExtension, fileTag = "";

    long contentId, userId, courseId, elapsedMs, mediaDurationRaw;
    boolean isPaused = false;
    DeviceRecord mediaInfo;

    Book[] items;
    PhoneStateListener phoneListener;
    Timer timer;


    // Opens the encrypted vault, unlocks it and reads the stored media metadata.
    public void loadVault() {
        byte[] bytes;
        try {
            this.filePath = this.prefs.getString(DownloadStore2.decodeString(""), null);
            Cbvault cbvault = new Cbvault();
            vault = cbvault;
            cbvault.setRuntimeLicense(PreferenceKeys.decode(""));
            this.vault.setVaultFile(this.filePath);
            this.vault.setPathSeparator('/');
            this.vault.setUseJournaling(false);
            this.vault.setUseAccessTime(false);
            this.vault.setVaultEncryption(2);
            this.vault.openVault(2);
            CBFSStorageStream readStream = this.vault.openRootData();
            this.rootStream = readStream;
            bytes = readStream.read((int) readStream.getLength());
        } catch (Exception e) {
            showMessageDialog(e.getMessage());
            e.printStackTrace();
            return;
        }
        try {
            String passwordKey = new String(bytes, "");
            CryptoUtils cryptoUtils = new CryptoUtils();
            String vaultPassword = cryptoUtils.decrypt(passwordKey, DownloadStore2.decodeString(""), false);
            if (this.vault.checkVaultPassword(vaultPassword)) {
                this.vault.setVaultPassword(vaultPassword);
                if (this.vault.isActive()) {
                    this.fileTag = this.vault.getFileTagAsString(PreferenceKeys.decode(""), DownloadStore2.decodeString(""));
                }
                try {
                    String str = this.fileTag;
                    this.fileExtension = str.substring(str.lastIndexOf(PreferenceKeys.decode("")));
                    this.storageStream = this.vault.openFile(this.fileTag, 2, true, false, vaultPassword);
                    CBFSStorageStream encryptedFile = this.vault.openFileEx(DownloadStore2.decodeString(""), 2, true, false, true, true, 0, vaultPassword, 0, 0, 0);
                    ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(encryptedFile.read((int) encryptedFile.getLength()));
                    byte[] buffer = new byte[byteArrayInputStream.available()];
                    byteArrayInputStream.read(buffer, 0, buffer.length);
                    String metaString = new String(buffer, Charset.forName(""));
                    JSONObject metaData = new JSONObject(metaString);
                    this.mediaInfo = new DeviceRecord();
                    this.userId = metaData.optLong(PreferenceKeys.decode(""));
                    int someInt = metaData.optInt(DownloadStore2.decodeString(""));
                    this.elapsedMs = metaData.optLong(PreferenceKeys.decode(""));
                    String someStr = metaData.optString(DownloadStore2.decodeString(""));
                    String someStr2 = metaData.optString(PreferenceKeys.decode(""));
                    int someInt2 = metaData.optInt(DownloadStore2.decodeString(""));
                    int someInt3 = metaData.optInt(PreferenceKeys.decode(""));
                    String someStr3 = metaData.optString(DownloadStore2.decodeString(""));
                    int someInt4 = metaData.optInt(PreferenceKeys.decode(""));
                    int someInt5 = metaData.optInt(DownloadStore2.decodeString(""));
                    int someInt6 = metaData.optInt(PreferenceKeys.decode(""));
                    int someInt7 = metaData.optInt(DownloadStore2.decodeString(""));
                    int someInt8 = metaData.optInt(PreferenceKeys.decode(""));
                    int someInt9 = metaData.optInt(DownloadStore2.decodeString(""));
                    String someStr4 = metaData.optString(PreferenceKeys.decode(""));
                    String someStr5 = metaData.optString(DownloadStore2.decodeString(""));
                    String someStr6 = metaData.optString(PreferenceKeys.decode(""));
                    String someStr7 = metaData.optString(DownloadStore2.decodeString(""));
                    String someStr8 = metaData.optString(PreferenceKeys.decode(""));
                    int someInt10 = metaData.optInt(DownloadStore2.decodeString(""));
                    String someStr9 = metaData.optString(PreferenceKeys.decode(""));
                    String someStr10 = metaData.optString(DownloadStore2.decodeString(""));
                    String someStr11 = metaData.optString(PreferenceKeys.decode(""));
                    String someStr12 = metaData.optString(DownloadStore2.decodeString(""));
                    this.mediaInfo.setUserId(this.userId);
                    this.mediaInfo.setFirstInt(someInt);
                    this.mediaInfo.setElapsedMs(this.elapsedMs);
                    this.mediaInfo.setFirstText(someStr);
                    this.mediaInfo.setSecondText(someStr2);
                    this.mediaInfo.setSecondInt(someInt2);
                    this.mediaInfo.setThirdInt(someInt3);
                    this.mediaInfo.setThirdText(someStr3);
                    this.mediaInfo.setFourthInt(someInt4);
                    this.mediaInfo.setFifthInt(someInt5);
                    this.mediaInfo.setSixthInt(someInt6);
                    this.mediaInfo.setSeventhInt(someInt7);
                    this.mediaInfo.setEighthInt(someInt8);
                    this.mediaInfo.setNinthInt(someInt9);
                    this.mediaInfo.setFourthText(someStr4);
                    this.mediaInfo.setFifthText(someStr5);
                    this.mediaInfo.setSixthText(someStr6);
                    this.mediaInfo.setSeventhText(someStr7);
                    this.mediaInfo.setEighthText(someStr8);
                    this.mediaInfo.setTenthInt(someInt10);
                    this.mediaInfo.setNinthText(someStr9);
                    this.mediaInfo.setTenthText(someStr10);
                    this.mediaInfo.setEleventhText(someStr11);
                    this.mediaInfo.setTwelfthText(someStr12);
                    this.contentId = this.vault.getFileTagAsNumber(PreferenceKeys.decode(""), DownloadStore2.decodeString(""));
                    this.courseId = this.vault.getFileTagAsNumber(PreferenceKeys.decode(""), DownloadStore2.decodeString(""));
                    this.mediaDurationRaw = this.vault.getFileTagAsNumber(PreferenceKeys.decode(""), DownloadStore2.decodeString(""));
                    this.mediaDurationRaw = this.vault.getFileTagAsNumber(PreferenceKeys.decode(""), DownloadStore2.decodeString(""));
                    this.mediaInfo.setCourseId(this.courseId);
                    this.mediaInfo.setMediaDuration(this.mediaDurationRaw);
                    refreshPlaybackState();
                } catch (CBFSStorageException e2) {
                    showMessageDialog(e2.getMessage() + this.resources.getString(R.string.NewRioActivity_Not_fully_downloaded));
                    e2.printStackTrace();
                }
            }
        } catch (Exception e3) {
            showMessageDialog(e3.getMessage());
            e3.printStackTrace();
        }
    }

    // Formats a duration in milliseconds as hours, minutes and seconds.
    private String formatDuration(long millis) {
        StringBuffer sb = new StringBuffer();
        int hours = (int) (millis / 3600000);
        long millis2 = millis % 3600000;
        int minutes = (int) (millis2 / 60000);
        int seconds = (int) ((millis2 % 60000) / 1000);
        sb.append(String.format(PreferenceKeys.decode(""), Integer.valueOf(hours)));
        sb.append(DownloadStore2.decodeString(""));
        sb.append(String.format(PreferenceKeys.decode(""), Integer.valueOf(minutes)));
        sb.append(DownloadStore2.decodeString(""));
        sb.append(String.format(PreferenceKeys.decode(""), Integer.valueOf(seconds)));
        return sb.toString();
    }

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        Log.e(DownloadStore2.decodeString(""), PreferenceKeys.decode(""));
    }

}
