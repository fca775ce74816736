// Stand-in for the licensed CBFS Storage library: a stream over a vault file's bytes (none can be opened without a runtime licence).
package cbfsstorage;

import java.io.Closeable;
import java.io.IOException;

public class CBFSStorageStream implements Closeable {
    private final byte[] data;
    private int position;
    private boolean closed;

    CBFSStorageStream(byte[] data) {
        this.data = data;
    }

    public long getLength() {
        return data.length;
    }

    public byte[] read(int count) throws CBFSStorageException {
        if (closed) {
            throw new CBFSStorageException("Stream is closed");
        }
        int n = Math.max(0, Math.min(count, data.length - position));
        byte[] out = new byte[n];
        System.arraycopy(data, position, out, 0, n);
        position += n;
        return out;
    }

    @Override
    public void close() throws IOException {
        closed = true;
    }
}
