/*
 * The first open pulls the whole vault file into memory, and every later open of the same instance
 * reuses that array, so repeated seeks cost one vault read. open fixes a start offset and a byte
 * budget, read copies from the array and counts the budget down, and close reports the end of a
 * transfer at most once per open. The vault stream itself is never closed here; its owner keeps
 * it.
 */
package com.hj.classes.storage;

import android.net.Uri;

import cbfsstorage.CBFSStorageException;
import cbfsstorage.CBFSStorageStream;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSpec;

import java.io.IOException;

// ExoPlayer data source over a file stream opened in the CBFS vault: the file is read once from the vault,
// then served from the requested position.
public class CbfsDataSource extends BaseDataSource {
    private final CBFSStorageStream stream;
    private final Uri uri;
    private byte[] data;
    private int readPosition;
    private long bytesRemaining;
    private boolean opened;

    public CbfsDataSource(CBFSStorageStream stream, Uri uri) {
        super(false);
        this.stream = stream;
        this.uri = uri;
    }

    @Override
    public long open(DataSpec dataSpec) throws IOException {
        transferInitializing(dataSpec);
        if (stream == null) {
            throw new IOException("No vault stream is open");
        }
        if (data == null) {
            try {
                // Reads the full length in a single call; the cached array then backs every later
                // open of this instance.
                data = stream.read((int) stream.getLength());
            } catch (CBFSStorageException e) {
                throw new IOException(e);
            }
        }
        if (dataSpec.position > data.length) {
            throw new IOException("Position " + dataSpec.position + " is past the end of the stream");
        }
        readPosition = (int) dataSpec.position;
        // Example: a 1000-byte file opened at position 400 with an unset length gives 600 bytes;
        // with a requested length of 100 it gives min(100, 600) = 100.
        bytesRemaining = dataSpec.length == C.LENGTH_UNSET ? data.length - readPosition : Math.min(dataSpec.length, data.length - readPosition);
        opened = true;
        transferStarted(dataSpec);
        return bytesRemaining;
    }

    @Override
    public int read(byte[] buffer, int offset, int length) {
        if (length == 0) {
            return 0;
        }
        // Once the budget set by open is spent, END_OF_INPUT tells ExoPlayer the requested range
        // is finished.
        if (bytesRemaining == 0) {
            return C.RESULT_END_OF_INPUT;
        }
        int count = (int) Math.min(length, bytesRemaining);
        System.arraycopy(data, readPosition, buffer, offset, count);
        readPosition += count;
        bytesRemaining -= count;
        bytesTransferred(count);
        return count;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public void close() {
        if (opened) {
            opened = false;
            transferEnded();
        }
    }
}
