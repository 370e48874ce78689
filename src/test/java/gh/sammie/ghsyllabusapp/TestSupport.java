package gh.sammie.ghsyllabusapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.FirebaseDatabase;

import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** What the tests share: running the main looper, a signed-in user, the screen an activity opened. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Runs everything queued on the main looper (Firebase results and listeners come that way). */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An account made through the Auth stand-in, signed in, with the Users record the app writes at sign-up. */
    public static FirebaseUser signIn(String email, String name, String userType) {
        FirebaseAuth.getInstance().createUserWithEmailAndPassword(email, "secret123");
        idle();
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        Map<String, Object> record = new HashMap<>();
        record.put("email", email);
        record.put("uid", user.getUid());
        record.put("name", name);
        record.put("phone", "");
        record.put("image", "default");
        record.put("cover", "");
        record.put("onlineStatus", "online");
        record.put("typingTo", "noOne");
        record.put("userType", userType);
        FirebaseDatabase.getInstance().getReference("Users").child(user.getUid()).setValue(record);
        // Home signs a user out on the first launch after an update; an installed app has done that already.
        RuntimeEnvironment.getApplication().getSharedPreferences("first_time_prefs", 0).edit()
                .putBoolean("IsFirstTimeLaunchUpdate", false).commit();
        idle();
        return user;
    }

    /** The activity that the given one started last, or null. */
    public static Intent started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }
}
