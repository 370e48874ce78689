package helpers;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows an exception's message after the given prefix as a toast.
 */
public final class ToastHelper {

    public static void showError(Exception e, StringBuilder builder, Context context, int duration) {
        builder.append(e.getMessage());
        Toast.makeText(context, builder.toString(), duration).show();
    }
}
