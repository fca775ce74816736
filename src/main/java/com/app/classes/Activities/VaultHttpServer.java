/*
 * Serves files stored inside an encrypted vault over HTTP to clients on the same device. The
 * constructor fills a table that maps file suffixes to MIME types, then opens the shared static
 * vault through init_Vault. init_Vault derives the password from the vault's root data and keeps
 * it in vaultPassword. serve turns each request path into a vault path with normalizePath, reads
 * the whole file into memory and returns it with a fixed length, so init_Vault must succeed before
 * requests arrive.
 */
package com.app.classes.Activities;

import android.net.Uri;

import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.hj.classes.Models.UserProfile;
import com.hj.classes.ModuleDownload.ModuleDownloadAdapter;
import com.hj.classes.ZoomRio.keys.ActionKeys;
import com.hj.classes.storage.CryptoUtils;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * NanoHTTPD server whose vault handle and password are static, so every instance shares the vault
 * opened by the most recent init_Vault call.
 */
public class VaultHttpServer extends NanoHTTPD {
    /**
     * Keys are compared with the tail of the vault path, taken from the last occurrence of a
     * marker string; a suffix that is not a key gives a null MIME type.
     */
    private Map<String, String> mimeTypes = new HashMap<>(); // mime types map
    static boolean enabled = false;
    /**
     * Replaced by each init_Vault call and read by serve without locking.
     */
    private static Cbvault vault; // Declare Cbvault instance
    /**
     * Derived in init_Vault, set on the vault, and passed again to openFile for each request.
     */
    public static String vaultPassword;
    static int bufferSize = 0x100000;
    static String prefix = "";
    static int encryptionLevel = 2;
    static boolean upperCasePaths = false;
    static boolean running = false;
    static boolean finished = false;
    static char separatorChar = 0x3a;
    static String fileTagName = "";
    static boolean paused = false;
    static int unsetIndex = -1;
    static int counter = 0;
    static boolean cached = false;
    static boolean loaded = false;
    static int count = 0;
    static String lastPath = "";
    static boolean stopped = false;
    static int retryCount = 3;
    static int level = 1;
    static int total = 0;
    static boolean lowerCasePaths = false;

    private String[] defaultHeaders = {
            UserProfile.decode(""),
            ActionKeys.ConfigText.decode(""),
            UserProfile.decode(""),
            ActionKeys.ConfigText.decode("")
    };

    /**
     * Set only when the password check passes and the vault reports active; otherwise it keeps its
     * previous value.
     */
    public static String fileTagValue;


    /**
     * Binds to the loopback address, so only clients on this device can connect.
     */
    public VaultHttpServer(int port) {

        super("127.0.0.1", port);
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        mimeTypes.put(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
        // init_Vault catches its own exceptions and reports failure as a return code, which is
        // ignored here.
        try {
            init_Vault();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns 1 when an exception occurs. It also returns 0 when the password check fails or the
     * vault is inactive, so 0 alone does not mean fileTagValue was set.
     */
    public static int init_Vault() {
        try {
            vault = new Cbvault();
            vault.setRuntimeLicense(UserProfile.decode(""));
            // The vault file comes from ModuleDownloadAdapter.currentFilePath, so that field must
            // hold a path before the server is built.
            vault.setVaultFile(ModuleDownloadAdapter.currentFilePath);
            vault.setPathSeparator('/');
            vault.setUseJournaling(false);
            vault.setUseAccessTime(false);
            vault.setVaultEncryption(2);
            // The vault is opened before any password is set, because the root data read next is
            // the source of the password.
            vault.openVault(2);
            CBFSStorageStream stream = vault.openRootData();
            // Reads the whole root data stream in one call, with its length cast to int.
            byte[] bytes = stream.read((int) stream.getLength());
            stream.close();
            try {
                String cryptPass = new String(bytes, "");
                // The password is the root data text passed through CryptoUtils.encrypt with a
                // fixed key, so the same vault always gives the same password.
                vaultPassword = new CryptoUtils().encrypt(cryptPass, ActionKeys.ConfigText.decode(""), false);

                // Checking first means a wrong password is never set on the vault; that case falls
                // through to the final return 0.
                if (vault.checkVaultPassword(vaultPassword)) {
                    vault.setVaultPassword(vaultPassword); // Set the vault password
                    if (vault.isActive()) {
                        fileTagValue = vault.getFileTagAsString(UserProfile.decode(""), ActionKeys.ConfigText.decode(""));
                        return 0;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                return 1;
            }
        } catch (CBFSStorageException e) {
            e.printStackTrace();
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
        return 0;
    }


    /**
     * Steps run in a fixed order: shorten, add the prefix, then fold case. If both case flags are
     * true, lower case wins because it runs last, so "Ab" becomes "AB" and then "ab".
     */
    static String normalizePath(String str) {
        // A path longer than two characters that contains the marker keeps only its first two
        // characters, so "abcdef" becomes "ab".
        if (str.length() > 2 && str.contains(UserProfile.decode(""))) {
            str = str.substring(0, 2);
        }
        // The text checked and the text prepended come from separate decode calls.
        if (!str.startsWith(ActionKeys.ConfigText.decode(""))) {
            str = UserProfile.decode("") + str;
        }
        if (upperCasePaths) {
            str = str.toUpperCase();
        }
        if (lowerCasePaths) {
            str = str.toLowerCase();
        }
        return str;
    }

    /**
     * Each request path is parsed with Android's Uri, its forward slashes become backslashes, and
     * it goes through normalizePath before the vault lookup. A missing file gives an empty 404,
     * and a storage or I/O error gives a 404 with a text body.
     */
    @Override
    public Response serve(IHTTPSession session) {
        // Get the requested URI
        String uri = normalizePath(Uri.parse(session.getUri()).getPath().replace('/', '\\'));
        try {
            // Check if the file exists in the vault
            if (vault.fileExists(uri)) {
                // Read the file content from the vault
                CBFSStorageStream fileStream = vault.openFile(uri, 2, true, false, vaultPassword);
                // The whole file is read into memory. The stream can then be closed before
                // NanoHTTPD sends the body, because the response reads from the in-memory copy.
                byte[] fileData = fileStream.read((int) fileStream.getLength());
                ByteArrayInputStream bais = new ByteArrayInputStream(fileData);
                // Determine the proper MIME type for the file
                String extension = uri.substring(uri.lastIndexOf(ActionKeys.ConfigText.decode("")));
                String mimeType = mimeTypes.get(extension);

                // The length is taken before close, because the stream is not used after the next
                // line.
                long contentLength = fileStream.getLength();
                fileStream.close();

                return NanoHTTPD.newFixedLengthResponse(
                        NanoHTTPD.Response.Status.OK,
                        mimeType,
                        bais,
                        contentLength
                );
            } else {
                // A null body with length 0 sends a 404 with no content.
                return NanoHTTPD.newFixedLengthResponse(
                        NanoHTTPD.Response.Status.NOT_FOUND,
                        "",
                        null,
                        0
                );
            }
        } catch (CBFSStorageException | IOException e) {
            e.printStackTrace();
            // Storage errors and I/O errors both end as 404, so a client cannot tell them apart
            // from a missing file.
            return NanoHTTPD.newFixedLengthResponse(
                    NanoHTTPD.Response.Status.NOT_FOUND,
                    UserProfile.decode(""),
                    ActionKeys.ConfigText.decode("")
            );
        }
    }


}
