// Stand-in for the licensed CBFS Storage library: the error every vault operation reports.
package cbfsstorage;

public class CBFSStorageException extends Exception {
    public CBFSStorageException(String message) {
        super(message);
    }
}
