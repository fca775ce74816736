/*
 * A static slot, shared across the app, for one vault stream and one length. Every setter name,
 * clearStream included, stores its argument in the same stream field, so the last call wins. Every
 * getter name returns that field. The StreamHolder classes in the storage and stream packages
 * write through setStream. Both Uri getters return Uri.EMPTY whatever the stream is, and the
 * String helpers forward to AppConstants.decode.
 */
package com.hj.classes.storage;

import android.net.Uri;

import com.hj.classes.AppConstants;

import cbfsstorage.CBFSStorageStream;

// Holds the vault stream the player is reading, for the data source to pick up.
public class StreamState {
    static CBFSStorageStream stream;
    static long length;

    public static String decode(String s) { return AppConstants.decode(s); }

    public static String getText(String s) { return AppConstants.decode(s); }

    public static String decrypt(String s) { return AppConstants.decode(s); }

    public static String get(String s) { return AppConstants.decode(s); }

    public static String getKey(String s) { return AppConstants.decode(s); }

    public static String lookupKey(String s) { return AppConstants.decode(s); }

    public static void setStream(CBFSStorageStream s) { stream = s; }

    public static void setStorageStream(CBFSStorageStream s) { setStream(s); }

    public static void attachStream(CBFSStorageStream s) { setStream(s); }

    public static void clearStream(CBFSStorageStream s) { setStream(s); }

    /**
     * setBuffer and setStreamLength write the same length field.
     */
    public static void setBuffer(long len) { length = len; }

    public static void setStreamLength(long len) { length = len; }

    public static CBFSStorageStream getInstance() { return stream; }

    public static CBFSStorageStream getBuffer() { return stream; }

    public static CBFSStorageStream getStorage() { return stream; }

    public static Uri getUri() { return Uri.EMPTY; }

    public static Uri getStreamUri() { return Uri.EMPTY; }
}
