/*
 * Appends the exception message to the caller's builder, which stays changed, and logs the result
 * at error level.
 */
package app.admin.callbacks;

import android.util.Log;

public final class ErrorLogUtil {

    public static void logError(Exception e, StringBuilder stringBuilder, String errorTag) {
        stringBuilder.append(e.getMessage());
        Log.e(errorTag, stringBuilder.toString());
    }
}
