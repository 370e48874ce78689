package preferences;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings: the ad switch ("StopAds"), the reader's dark mode, the last page read
 * per book and the chat drafts per receiver.
 */
public class PreferenceHolder {

    private static final String NAME = "app_settings";

    public final SharedPreferences preferences;

    private PreferenceHolder(Context context) {
        preferences = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static PreferenceHolder getInstance(Context context) {
        return new PreferenceHolder(context);
    }

    public void putInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    /** The int stored under key, 0 when there is none. */
    public int getInt(String key) {
        return preferences.getInt(key, 0);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void saveDraft(String receiverId, String message) {
        preferences.edit().putString("draft_" + receiverId, message).apply();
    }

    /** The unsent message kept for receiverId, or null. */
    public String getDraft(String receiverId) {
        return preferences.getString("draft_" + receiverId, null);
    }
}
