package persistence;

import java.io.File;
import java.io.FilenameFilter;

/**
 * Accepts the files of one session: those whose name starts with its id.
 */
public class SessionFileFilter implements FilenameFilter {
    public final String sessionId;

    public SessionFileFilter(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public boolean accept(File dir, String name) {
        return name.startsWith(sessionId);
    }
}
