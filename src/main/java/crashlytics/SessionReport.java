package crashlytics;

/**
 * A crash report sent for one session.
 */
public class SessionReport {
    private final String sessionId;

    public SessionReport(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }
}
