package app.callbacks2;

import android.widget.EditText;

public final class TextFieldUtils {
    // Returns the text in the given editText field,
    // with any leading or trailing spaces removed.
    public static String getTrimmedText(EditText editText) {
        return editText.getText().toString().trim();
    }
}
