package com.hj.classes.storage;

import cbfsstorage.CBFSStorageStream;

// Hands the open vault stream of the offline players to the data source.
public class StreamHolder {
    public static void setStream(CBFSStorageStream stream) {
        StreamState.setStream(stream);
    }

    public static void setActiveStream(CBFSStorageStream stream) {
        StreamState.setStream(stream);
    }
}
