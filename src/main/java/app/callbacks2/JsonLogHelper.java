/*
 * Appends a response's JSON to the given builder and logs it at error level. It then returns a new
 * builder holding only spacerPart.
 */
package app.callbacks2;

import android.util.Log;

import org.json.JSONObject;

public final class JsonLogHelper {

    public static StringBuilder logJsonResponse(
            JSONObject response,
            StringBuilder sb,
            String tag,
            String spacerPart
    ) {
        sb.append(response.toString());
        Log.e(tag, sb.toString());
        return new StringBuilder().append(spacerPart);
    }
}
