/*
 * Serves files out of an encrypted CBFS vault over HTTP, listening only on the loopback address at
 * the given port. The constructor fills an extension-to-MIME map and then calls openVault, which
 * stores the opened vault and a password derived from the vault's root data in static fields
 * shared by every instance. serve then depends on those statics: it maps the request path into
 * vault form, reads the whole file into memory and returns it with the MIME type found for its
 * extension. openVault reports failure through its return code, which the constructor ignores, so
 * a server can exist whose vault never opened.
 */
package com.app.classes.Activities;

import android.net.Uri;

import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;
import cbfsstorage.Cbvault;

import com.hj.classes.Models.StringDecoder;
import com.hj.classes.security.StringCipher;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class Player2 extends NanoHTTPD {
    private String[] keyNames = new String[]{
            StringCipher.decryptString(""),
            StringDecoder.decodeString(""),
            StringCipher.decryptString(""),
            StringDecoder.decodeString("")};

    /**
     * Keys must equal the suffix serve cuts from the path, which begins at the last occurrence of
     * the separator string and includes it; a suffix with no entry yields a null MIME type in the
     * response.
     */
    private Map<String, String> mimeTypes = new HashMap<String, String>();
    /**
     * Static, so all instances share one vault, and each openVault call replaces it with a new
     * object.
     */
    private static Cbvault vault;
    static int accessMode = 2;
    static String basePath = "";
    static char tagSeparator = ':';
    static int maxBufferSize = 1024 * 1024;
    static boolean ready;
    static boolean verbose;
    /**
     * Set only when the password check passes and the vault reports active; otherwise it keeps its
     * earlier value, null until first set.
     */
    public static String fileTag;
    static int invalidIndex = -1;
    static int retryLimit = 3;
    static boolean stopped;
    static boolean started;
    static boolean closed;
    static boolean debugEnabled;
    private static CBFSStorageStream rootStream;
    static boolean loaded;
    static int errorCount;
    /**
     * Derived in openVault and passed to openFile in serve, so serve relies on openVault having
     * run first.
     */
    public static String vaultPassword;
    static String rootPrefix = "";
    static int counter;
    static int index;
    static String defaultMime = "";
    static boolean lowerCase;
    static boolean upperCase;
    static int startValue = 1;

    public Player2(int port) {
        super("127.0.0.1", port);
        // Each entry pairs a decoded extension with a decoded MIME type; if two calls decode to
        // the same key, the later put replaces the earlier value.
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));
        mimeTypes.put(StringCipher.decryptString(""), StringDecoder.decodeString(""));

        // openVault catches its own exceptions and returns 1 instead, and that code is discarded
        // here, so construction finishes even when the vault failed to open.
        try {
            openVault();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The steps run in this order: a path longer than two characters that contains the marker
     * string is cut to its first two characters, then the prefix is added if absent, then case is
     * folded. Both case flags are checked, and lowerCase runs last, so when both are true the
     * result is lower case; with both false the path keeps its case.
     */
    static String normalizePath(String path) {
        if (path.length() > 2 && path.contains(StringCipher.decryptString(""))) {
            path = path.substring(0, 2);
        }
        if (!path.startsWith(StringDecoder.decodeString(""))) {
            path = StringCipher.decryptString("") + path;
        }
        if (upperCase) {
            path = path.toUpperCase();
        }
        String path2 = lowerCase ? path.toLowerCase() : path;
        return path2;
    }

    @Override
    public Response serve(IHTTPSession session) {
        // The URI is parsed, its path taken, and every forward slash replaced by a backslash
        // before normalizing, so a request for /a/b reaches normalizePath as \a\b.
        String path = normalizePath(Uri.parse(session.getUri()).getPath().replace('/', '\\'));
        try {
            if (vault.fileExists(path)) {
                CBFSStorageStream f = vault.openFile(path, 2, true, false, vaultPassword);
                // The whole file is read in one call into a byte array, with its long length cast
                // to int, so the file has to fit in memory and in an int length.
                byte[] data = f.read((int) f.getLength());
                ByteArrayInputStream bais = new ByteArrayInputStream(data);
                // When the separator string does not occur, lastIndexOf returns -1 and substring
                // throws an unchecked exception, which the catch below does not handle because it
                // names only storage and I/O exceptions.
                String fe = path.substring(path.lastIndexOf(StringDecoder.decodeString("")));
                String mt = mimeTypes.get(fe);
                // The length is read before close, and the response wraps the byte array already
                // in memory, so closing the vault stream here does not cut off the body.
                long l = f.getLength();
                f.close();
                return newFixedLengthResponse(Response.Status.OK, mt, bais, l);
            } else {
                // A path the vault does not hold gets a 404 with an empty MIME type and no body.
                return newFixedLengthResponse(Response.Status.NOT_FOUND, "", null, 0);
            }
        } catch (CBFSStorageException | IOException e) {
            e.printStackTrace();
        }
        return newFixedLengthResponse(Response.Status.NOT_FOUND, StringCipher.decryptString(""), StringDecoder.decodeString(""));
    }

    /**
     * Returns 0 on success and 1 when either stage throws: the first stage opens the vault and
     * reads its root data, the second derives the password and reads the file tag.
     */
    public static int openVault() {
        byte[] array;
        try {
            // Replaces the static vault, so a second call discards the previous instance without
            // closing it here.
            vault = new Cbvault();

            vault.setRuntimeLicense(StringCipher.decryptString(""));

            // The vault file location comes from MainActivity.VC, which must be set before this
            // runs.
            vault.setVaultFile(MainActivity.VC);
            vault.setPathSeparator('/');
            vault.setUseJournaling(false);
            vault.setUseAccessTime(false);

            vault.setVaultEncryption(2);
            vault.openVault(2);
            // The root data stream is read whole, its long length cast to int, and this array is
            // what the password is derived from.
            CBFSStorageStream stream = vault.openRootData();
            long fileSize = stream.getLength();
            array = stream.read((int) fileSize);
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
        try {
            String readData = new String(array, "");
            StringCipher crypto = new StringCipher();
            // The root data text passes through StringCipher.encrypt and the output, not the raw
            // text, becomes the password.
            readData = crypto.encrypt(readData, StringDecoder.decodeString(""), false);
            vaultPassword = readData; // the vault password is derived from the vault's root data
            // When the check fails, vaultPassword still holds the derived value, the password is
            // not set, fileTag stays unchanged, and the method still returns 0.
            if (vault.checkVaultPassword(vaultPassword)) {
                vault.setVaultPassword(vaultPassword); // set password for access to data in the vault
                if (vault.isActive()) { // check that the vault was opened successfully
                    // read the file tag of the opened vault
                    fileTag = vault.getFileTagAsString(StringCipher.decryptString(""), StringDecoder.decodeString(""));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return 1;
        }
        return 0;
    }
}
