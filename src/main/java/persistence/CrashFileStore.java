package persistence;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The folders that session files are kept in: open sessions, closed ones and native crashes.
 */
public class CrashFileStore {
    public final File openSessionFiles;
    public final File closedSessionFiles;
    public final File nativeSessionFiles;

    public CrashFileStore(File root) {
        openSessionFiles = new File(root, "open-sessions");
        closedSessionFiles = new File(root, "closed-sessions");
        nativeSessionFiles = new File(root, "native-sessions");
    }

    /** The files in dir that filter accepts; none when dir cannot be read. */
    public static List<File> listFiles(File dir, FilenameFilter filter) {
        File[] files = dir.listFiles(filter);
        return files == null ? Collections.emptyList() : Arrays.asList(files);
    }

    /** The lists one after the other in one new list. */
    @SafeVarargs
    public static List<File> concat(List<File>... lists) {
        List<File> all = new ArrayList<>();
        for (List<File> list : lists) {
            all.addAll(list);
        }
        return all;
    }
}
