package app.callbacks2;

import android.widget.TextView;

/**
 * Stateless utility for setting a TextView's text from a string and a suffix.
 */
public final class TextViewUtil {

    /**
     * Sets {@code view}'s text to {@code currentText + suffix}.
     */
    public static void appendAndSetText(String currentText, String suffix, TextView view) {
        // A null currentText concatenates as "null", so null + " Comments" gives "null Comments".
        view.setText(currentText + suffix);
    }
}
