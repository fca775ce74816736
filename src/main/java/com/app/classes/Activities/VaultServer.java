/*
 * Serves files from an encrypted vault over HTTP on the loopback address, so only clients on the
 * same device can connect. The constructor fills an extension-to-MIME-type map and calls
 * openVault, which keeps the vault handle and its derived password in static fields. serve reads
 * both fields on every request, so openVault must have run before any request arrives. Each
 * request path is converted to a backslash-separated vault path, passed through normalizePath,
 * checked for existence, read fully into memory and returned with the MIME type found by its
 * extension. Open failures give a return code of 1; serving failures give 404 responses.
 */
package com.app.classes.Activities;

import android.net.Uri;

import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.hj.classes.Models.StringDecoder;
import com.hj.classes.Models.TextDecoder;
import com.hj.classes.ModuleDownload.DownloadAdapter;
import com.hj.classes.storage.CryptoUtils;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * NanoHTTPD calls serve once per incoming request. The vault state is static, so every instance
 * and every request shares one open vault and one password.
 */
public class VaultServer extends NanoHTTPD {
    /**
     * Set only when the password check passes and the vault is active; otherwise it keeps its
     * earlier value, which starts as null.
     */
    public static String tag;
    static boolean verbose;
    static boolean lowerCase;
    static boolean readOnly;
    static String host = "";
    static boolean cacheEnabled;
    static int maxSize;
    static int timeout;
    static char separator = ':';
    static boolean secure;
    static String suffix = "";
    /**
     * Derived from the vault's root data in openVault, then passed to openFile on every request.
     */
    public static String vaultPassword;
    static int counter;
    static boolean upperCase;
    /**
     * A later openVault call replaces this handle for all servers, including requests already
     * being handled.
     */
    private static Cbvault vault;
    static boolean enabled;
    static int mode = 2;
    static int bufferSize = 1024 * 1024;
    static int workers = 1;
    static String basePath = "";
    static int defaultIndex = -1;
    static boolean debug;
    static int retryCount = 3;
    static boolean active;
    private String[] indexFiles = {
            StringDecoder.decode(""),
            TextDecoder.decode(""),
            StringDecoder.decode(""),
            TextDecoder.decode("")
    };
    /**
     * serve looks up keys using the text from the last separator onward, separator included, so
     * keys must keep that leading character; HashMap lookups are case-sensitive, and an unknown
     * extension yields a null type.
     */
    private Map<String, String> mimeTypes = new HashMap<String, String>();

    public VaultServer(int port) {
        super("127.0.0.1", port);

        // Each put with a key equal to an earlier one overwrites that entry, so the last mapping
        // for an extension wins.
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));
        mimeTypes.put(StringDecoder.decode(""), TextDecoder.decode(""));

        // Errors are printed and swallowed, so the server object is still built even when the
        // vault cannot be opened.
        try {
            openVault();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns 0 once the vault is open, even when the password check fails, and returns 1 on any
     * exception.
     */
    public static int openVault() {
        try {
            // Each call builds a new handle and replaces the one that serve uses.
            vault = new Cbvault();
            vault.setRuntimeLicense(StringDecoder.decode(""));
            // The path is read from DownloadAdapter.currentFilePath at call time, so that field
            // must already hold the vault file before this runs.
            vault.setVaultFile(DownloadAdapter.currentFilePath);
            vault.setPathSeparator(47);
            vault.setUseJournaling(false);
            vault.setUseAccessTime(false);
            vault.setVaultEncryption(2);

            vault.openVault(2);

            // The vault password is derived from the vault's root data
            CBFSStorageStream root_data = vault.openRootData();
            // Reads all of the root data in a single call; the length is cast to int, so the size
            // must fit in an int.
            byte[] root_data_bytes = root_data.read((int) root_data.getLength());
            String root_data_str = new String(root_data_bytes, "");
            // The password is the CryptoUtils encryption of the root-data text, so its value
            // depends on what the vault itself stores.
            vaultPassword = new CryptoUtils().encrypt(root_data_str, TextDecoder.decode(""), false);

            // If the check fails, no password is set and tag is left unchanged, but the method
            // still reports success.
            if (vault.checkVaultPassword(vaultPassword)) {
                vault.setVaultPassword(vaultPassword);
                if (vault.isActive()) {
                    tag = vault.getFileTagAsString(StringDecoder.decode(""), TextDecoder.decode(""));
                }
            }
            return 0;
        } catch (CBFSStorageException e) {
            e.printStackTrace();
            return 1;
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
    }

    /**
     * Maps a request path to a vault file and answers 200 with the file's bytes, or 404 when the
     * file is missing or reading it fails.
     */
    @Override
    public Response serve(IHTTPSession session) {
        Uri uri = Uri.parse(session.getUri());
        String file = uri.getPath();
        // Converts URI slashes to backslashes before normalizing; for example, "/docs/a.png"
        // becomes "\docs\a.png".
        file = file.replace('/', '\\');
        file = normalizePath(file);
        try {
            boolean exists = vault.fileExists(file);
            if (exists) {
                CBFSStorageStream stream = vault.openFile(file, 2, true, false, vaultPassword);
                // The whole file is buffered in memory before the response is built, and its
                // length must fit in an int.
                ByteArrayInputStream isObject = new ByteArrayInputStream(stream.read((int) stream.getLength()));

                int ind = file.lastIndexOf(TextDecoder.decode(""));
                // The substring starts at the separator itself, so the extension keeps that
                // character, as mimeTypes keys expect.
                String extension = file.substring(ind);
                String responseType = mimeTypes.get(extension);

                // The length is read before the stream is closed; the byte array already holds the
                // content.
                long flen = stream.getLength();
                stream.close();
                return newFixedLengthResponse(Response.Status.OK, responseType, isObject, flen);
            } else {
                // A missing file gets a 404 with an empty type, no body and a length of zero.
                return newFixedLengthResponse(Response.Status.NOT_FOUND, "", null, 0L);
            }
        } catch (CBFSStorageException | IOException e) {
            e.printStackTrace();
            return newFixedLengthResponse(Response.Status.NOT_FOUND, StringDecoder.decode(""),
                    TextDecoder.decode(""));
        }
    }

    /**
     * Applies a truncation rule, a prefix rule and optional case folding, in that order; if both
     * case flags are set, lowercase wins because it runs last.
     */
    static String normalizePath(String path) {
        // Paths of three or more characters that contain the marker are cut to their first two
        // characters; a ten-character match, for example, keeps only characters 0 and 1.
        if (path.length() > 2) {
            if (path.contains(StringDecoder.decode(""))) {
                path = path.substring(0, 2);
            }
        }
        // Adds the prefix only when the path does not already start with the checked text.
        if (!path.startsWith(TextDecoder.decode(""))) {
            path = StringDecoder.decode("") + path;
        }

        if (upperCase) {
            path = path.toUpperCase();
        }
        if (lowerCase) {
            path = path.toLowerCase();
        }
        return path;
    }
}
