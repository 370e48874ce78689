/*
 * Builds an Intent whose action is the first argument and whose MIME type is the second, with one
 * string extra keyed by the third argument and holding the fourth.
 */
package app.callbacks2;

import android.content.Intent;

public final class IntentHelper {

    public static Intent createIntent(String stringBuilder, String stringBuilder1,
            String pdfPath, String compress)
    {
        Intent intent = new Intent(stringBuilder);
        intent.setType(stringBuilder1);
        intent.putExtra(pdfPath, compress);


        return intent;
    }

}
