/*
 * Holds the shared steps used by the profile and users tests. These steps seed database and
 * Storage records, open the dashboard and its screens, tap through dialogs and read views and
 * stored values back. Most writing and reading helpers call idle() afterwards, so the next step
 * sees a finished write or a delivered value. waitFor covers the picture loads and writes that
 * idle() alone does not finish.
 */
package gh.sammie.ghsyllabusapp.profiles;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;
import gh.sammie.ghsyllabusapp.R;

/** Shared steps of the profile and users tests. */
final class Screens {
    /**
     * Only static helpers live here, so the class is never instantiated.
     */
    private Screens() {
    }

    /** Runs the main looper (and its clock) until the condition holds: Picasso and some writes finish on other threads. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Allows up to 300 rounds. Each round moves the main looper's clock 50 ms and sleeps 10 ms
        // of real time, which is at most 15 s of looper time and about 3 s of wall time.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
        }
        // Checks once more after the loop, so a condition that never becomes true fails the test
        // here.
        assertTrue(condition.getAsBoolean());
    }

    static int bitmapWidth(View view) {
        Drawable d = ((ImageView) view).getDrawable();
        // Returns -1 when the view holds no bitmap drawable yet, so a comparison with a real width
        // stays false until the picture is loaded.
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap().getWidth() : -1;
    }

    static byte[] png(int w, int h) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Builds a blank ARGB picture; only its size matters to the tests. PNG is lossless, so the
        // quality argument of 100 has no effect.
        Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    /** A w x h picture put in the Storage stand-in; returns its download URL. */
    static String storedImage(String path, int w, int h) {
        // The upload and the URL request are both queued, and the idle() below runs their
        // callbacks. The one-slot array lets the lambda hand the URL out; the result is null if
        // the success callback never ran.
        FirebaseStorage.getInstance().getReference(path).putBytes(png(w, h));
        String[] url = new String[1];
        FirebaseStorage.getInstance().getReference(path).getDownloadUrl().addOnSuccessListener(u -> url[0] = u.toString());
        idle();
        return url[0];
    }

    /**
     * Idles after the write so screens opened next already see the value.
     */
    static void set(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
        idle();
    }

    /**
     * snapshot.getValue() gives a String, a Map or null for a missing node. onCancelled does
     * nothing, so a cancelled read also returns null.
     */
    static Object read(String path) {
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return value[0];
    }

    /**
     * uEmail and uDp start as "", so the propagation checks can tell an updated record from one
     * left alone.
     */
    static void post(String node, String pId, String uid, String name, String title) {
        Map<String, Object> p = new HashMap<>();
        p.put("pId", pId);
        p.put("uid", uid);
        p.put("uName", name);
        p.put("uEmail", "");
        p.put("uDp", "");
        p.put("pTitle", title);
        p.put("pDescr", title + " for class");
        p.put("pImage", "noImage");
        p.put("pTime", "1700000000000");
        p.put("pLikes", "0");
        p.put("pComments", "0");
        set(node + "/" + pId, p);
    }

    static void comment(String path, String uid, String name) {
        Map<String, Object> c = new HashMap<>();
        c.put("uid", uid);
        c.put("uName", name);
        c.put("uDp", "");
        c.put("comment", "Thanks");
        set(path, c);
    }

    /** A Users record, as sign-up writes it, for an account that isn't signed in. */
    static void user(String uid, String name, String email, String phone) {
        // image "default" and cover "" are the values the profile tests expect a fresh account to
        // keep.
        Map<String, Object> u = new HashMap<>();
        u.put("uid", uid);
        u.put("name", name);
        u.put("email", email);
        u.put("phone", phone);
        u.put("image", "default");
        u.put("cover", "");
        u.put("onlineStatus", "online");
        u.put("typingTo", "noOne");
        u.put("userType", "user");
        set("Users/" + uid, u);
    }

    static DashBoardActivity dashboard() {
        // setup() takes the activity through create, start and resume, so its views and options
        // menu exist when this returns.
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        idle();
        return dashboard;
    }

    /** The dashboard's "More" menu, "My Profile". */
    static DashBoardActivity profileFromDashboard() {
        DashBoardActivity dashboard = dashboard();
        dashboard.findViewById(R.id.nav_more).performClick();
        PopupMenu more = ShadowPopupMenu.getLatestPopupMenu();
        // findItem(1) looks the entry up by item id, not by position. Its click listener is called
        // directly instead of going through a shown popup.
        shadowOf(more).getOnMenuItemClickListener().onMenuItemClick(more.getMenu().findItem(1));
        idle();
        return dashboard;
    }

    /** Taps the profile's edit button and picks the option at the index. */
    static void editOption(Activity profile, int option) {
        // The fab opens the option list, and option is the position of the entry tapped in it.
        profile.findViewById(R.id.fab).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(option);
        idle();
    }

    static AlertDialog latestDialog() {
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * Searches depth-first and returns the first EditText in child order, or null if the tree has
     * none. Callers pass a dialog's decor view so the dialog's own content is searched.
     */
    static EditText editText(View v) {
        if (v instanceof EditText) return (EditText) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) v).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * There are two overloads: this one looks a view up in a whole activity, and the one below
     * looks it up inside a single list row.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
