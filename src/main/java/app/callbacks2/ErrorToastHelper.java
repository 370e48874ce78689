package app.callbacks2;

import android.app.Application;
import android.widget.Toast;

import org.json.JSONException;

/**
 * 🔁 Static helper class that shows a JSONException message as a toast.
 */
public final class ErrorToastHelper {

    public static void showError(JSONException e, StringBuilder builder, Application application, int duration) {
        builder.append(e.getMessage());
        Toast.makeText(application, builder.toString(), duration).show();
    }

}
