/*
 * Appends System.currentTimeMillis to the builder and returns all its text, just the digits when
 * it started empty.
 */
package app.admin.callbacks;

public final class TimestampAppender {

    public static String appendTimestamp(StringBuilder stringBuilder) {
        long timestamp = System.currentTimeMillis();
        stringBuilder.append(timestamp);
        return stringBuilder.toString();
    }
}
