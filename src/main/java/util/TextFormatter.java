package util;

import android.content.Context;
import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Card labels as shown: each word starts with a capital letter ("creative arts" -> "Creative
 * Arts"). {@link #messenger} shows a short message at the foot of a screen.
 */
public final class TextFormatter {

    public static final Messenger messenger = new Messenger();

    private TextFormatter() {
    }

    public static String format(String text) {
        if (text == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder(text.trim());
        for (int i = 0; i < builder.length(); i++) {
            if (i == 0 || builder.charAt(i - 1) == ' ') {
                builder.setCharAt(i, Character.toUpperCase(builder.charAt(i)));
            }
        }
        return builder.toString();
    }

    /** Shows a message in a snackbar over a screen's content view. */
    public static final class Messenger {

        public void show(Context context, View view, String message) {
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
        }
    }
}
