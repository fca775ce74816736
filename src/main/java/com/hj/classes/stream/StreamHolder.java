/*
 * Forwards a vault stream to StreamState.setStream, replacing any stream stored there.
 */
package com.hj.classes.stream;

import cbfsstorage.CBFSStorageStream;

import com.hj.classes.storage.StreamState;

public class StreamHolder {
    public static void setStream(CBFSStorageStream stream) {
        StreamState.setStream(stream);
    }
}
