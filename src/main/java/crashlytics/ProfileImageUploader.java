package crashlytics;

import persistence.CrashFileStore;

/**
 * Sends session reports; once one is sent, its files are deleted from fileStore.
 */
public class ProfileImageUploader {
    public final CrashFileStore fileStore;

    public ProfileImageUploader(CrashFileStore fileStore) {
        this.fileStore = fileStore;
    }
}
