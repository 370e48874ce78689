package cache;

import java.io.File;
import java.util.ArrayList;

/**
 * Files kept by the app between screens.
 */
public final class FileCache {

    public static final ArrayList<File> files = new ArrayList<>();

    private FileCache() {
    }
}
