package app.encoding;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A crash report as named values, in the order they were put.
 */
public class CrashReport {
    public final Map<String, Object> values = new LinkedHashMap<>();
}
