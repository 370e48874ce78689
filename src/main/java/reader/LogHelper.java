package reader;

import android.util.Log;

public final class LogHelper
{

    // Appends to the builder, logs it as an error and returns a new builder holding the message.
    public static StringBuilder logAndAppend(StringBuilder error, String append,String TAG, String message) {
        error.append(append);
        Log.e(TAG, error.toString());
        // The caller's builder keeps the appended text; only the returned builder starts over with
        // message.
        error = new StringBuilder().append(message);
        return error;
    }
}
