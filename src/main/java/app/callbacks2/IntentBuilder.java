package app.callbacks2;

import android.content.Intent;
import android.net.Uri;

/**
 * Stateless utility for building Intent objects.
 */
public final class IntentBuilder {

    /**
     * Creates a new Intent for the given action with one Uri extra and one String extra.
     *
     * @param action    the Intent action
     * @param uriKey    the key for the Uri extra
     * @param uri       the Uri value
     * @param strKey    the key for the String extra
     * @param strValue  the String value
     * @return the configured Intent
     */
    public static Intent buildIntent(String action, String uriKey, Uri uri,
                                     String strKey, String strValue) {
        Intent intent = new Intent(action);
        // Both extras are always added. A null uri or strValue is stored as a null extra, and
        // equal keys leave only the String value.
        intent.putExtra(uriKey, uri);
        intent.putExtra(strKey, strValue);
        return intent;
    }
}
