package helpers;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags for things that happen once: the reader's first-run guide ("isFirstTime") and the sign-out
 * on the first launch after an update ("IsFirstTimeLaunchUpdate"). Callers write through
 * {@link #editor} and commit it.
 */
public class PrefManager {

    private static final String NAME = "first_time_prefs";

    public final SharedPreferences preferences;
    public final SharedPreferences.Editor editor;

    public PrefManager(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        editor = preferences.edit();
    }
}
