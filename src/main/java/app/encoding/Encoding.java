package app.encoding;

import org.json.JSONObject;

/**
 * Writes crash reports as JSON text.
 */
public final class Encoding {
    public static final Encoding ENCODER = new Encoding();

    public String encode(CrashReport report) {
        return new JSONObject(report.values).toString();
    }
}
