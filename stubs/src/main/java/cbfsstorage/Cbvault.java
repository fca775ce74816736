// Stand-in for the licensed CBFS Storage library: holds the vault settings; no runtime licence is accepted, so every vault operation fails.
package cbfsstorage;

public class Cbvault {
    private static final String NO_LICENCE = "No runtime licence is set: the CBFS Storage vault is not available";
    private String vaultFile;
    private String vaultPassword;
    private int pathSeparator = '\\';
    private int vaultEncryption;
    private boolean useJournaling, useAccessTime;

    /**
     * The key is dropped, so every vault operation below throws CBFSStorageException; the licensed
     * library keeps the key and, when it is valid, opens and reads vaults.
     */
    public void setRuntimeLicense(String key) {
    }

    public void setVaultFile(String vaultFile) {
        this.vaultFile = vaultFile;
    }

    public void setVaultPassword(String vaultPassword) {
        this.vaultPassword = vaultPassword;
    }

    public void setVaultEncryption(int vaultEncryption) {
        this.vaultEncryption = vaultEncryption;
    }

    public void setUseJournaling(boolean useJournaling) {
        this.useJournaling = useJournaling;
    }

    public void setUseAccessTime(boolean useAccessTime) {
        this.useAccessTime = useAccessTime;
    }

    public void setPathSeparator(int pathSeparator) {
        this.pathSeparator = pathSeparator;
    }

    /**
     * Fixed false here; in the library it reports whether a vault is open.
     */
    public boolean isActive() {
        return false;
    }

    private static CBFSStorageException unlicensed() {
        return new CBFSStorageException(NO_LICENCE);
    }

    public void openVault(int openMode) throws CBFSStorageException {
        throw unlicensed();
    }

    // no vault is ever opened without a licence, so there is nothing to close
    public void closeVault() {
    }

    public boolean checkVaultPassword(String password) throws CBFSStorageException {
        throw unlicensed();
    }

    public CBFSStorageStream openRootData() throws CBFSStorageException {
        throw unlicensed();
    }

    public boolean fileExists(String fileName) throws CBFSStorageException {
        throw unlicensed();
    }

    public CBFSStorageStream openFile(String fileName, int openMode, boolean readEnabled, boolean writeEnabled,
                                      String password) throws CBFSStorageException {
        throw unlicensed();
    }

    public CBFSStorageStream openFileEx(String fileName, int openMode, boolean readEnabled, boolean writeEnabled,
                                        boolean shareDenyRead, boolean shareDenyWrite, int encryption, String password,
                                        int compression, int compressionLevel, int pagesPerCluster)
            throws CBFSStorageException {
        throw unlicensed();
    }

    public String getFileTagAsString(String fileName, String tagName) throws CBFSStorageException {
        throw unlicensed();
    }

    public long getFileTagAsNumber(String fileName, String tagName) throws CBFSStorageException {
        throw unlicensed();
    }
}
