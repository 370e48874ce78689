/*
 * Appends a profile's token to the builder and logs the full line at error level; a null token
 * appears as "null".
 */
package app.callbacks2;

import android.util.Log;

import models.UserProfile;

public final class TokenLogHelper {

    public static void logToken(UserProfile userProfile, StringBuilder sb, String tag) {
        sb.append(userProfile.getToken());
        Log.e(tag, sb.toString());
    }
}
