package gh.sammie.ghsyllabusapp.forum;

import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.android.volley.CacheDispatcher;
import com.android.volley.NetworkDispatcher;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.messaging.FirebaseMessaging;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import gh.sammie.ghsyllabusapp.TestSupport;

/** What the forum tests share: post records, reads of the store, and waiting for pushes. */
final class Forum {
    private Forum() {
    }

    /** A post record as the app writes it, with no image, no likes and no comments. */
    static Map<String, Object> post(String pId, String uid, String uName, String title, String descr) {
        Map<String, Object> p = new HashMap<>();
        p.put("uid", uid);
        p.put("uName", uName);
        p.put("uEmail", uName.toLowerCase() + "@mail.example");
        p.put("uDp", "");
        p.put("pId", pId);
        p.put("pTitle", title);
        p.put("pDescr", descr);
        p.put("pImage", "noImage");
        p.put("pTime", pId);
        p.put("pLikes", "0");
        p.put("pComments", "0");
        return p;
    }

    static void put(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
        TestSupport.idle();
    }

    /** The value stored at path (a String, a Map of children, or null). */
    static Object read(String path) {
        Object[] out = new Object[1];
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference(path);
        ref.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                out[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        TestSupport.idle();
        return out[0];
    }

    /** This device's messaging token, stored as the given user's token (his device is this one). */
    static void tokenFor(String uid) {
        String token = FirebaseMessaging.getInstance().getToken().getResult();
        Map<String, Object> record = new HashMap<>();
        record.put("token", token);
        put("Tokens/" + uid, record);
    }

    /**
     * Runs the main looper and waits for every Volley request to leave its network thread, until
     * neither has anything left: the pushes the app sent have reached the FCM stand-in and what it
     * delivered has run.
     */
    static void settle() {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (System.nanoTime() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (volleyIdle() && shadowOf(Looper.getMainLooper()).isIdle()) {
                return;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("Volley did not finish");
    }

    /** No Volley dispatcher has a request queued or in hand. */
    private static boolean volleyIdle() {
        try {
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t instanceof NetworkDispatcher) {
                    if (!waiting(t) || !empty(t, NetworkDispatcher.class, "mQueue")) return false;
                } else if (t instanceof CacheDispatcher) {
                    if (!waiting(t) || !empty(t, CacheDispatcher.class, "mCacheQueue")
                            || !empty(t, CacheDispatcher.class, "mNetworkQueue")) return false;
                }
            }
            return true;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean waiting(Thread t) {
        Thread.State s = t.getState();
        return s == Thread.State.WAITING || s == Thread.State.TERMINATED;
    }

    private static boolean empty(Thread t, Class<?> c, String field) throws ReflectiveOperationException {
        Field f = c.getDeclaredField(field);
        f.setAccessible(true);
        return ((Collection<?>) f.get(t)).isEmpty();
    }

    /** The system notifications shown so far. */
    static List<Notification> notifications() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(nm).getAllNotifications();
    }

    static String title(Notification n) {
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    static String text(Notification n) {
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    /**
     * Runs the main looper, with the clock moving on, until the condition holds: Picasso loads on
     * threads of its own and hands its results over in batches a little later.
     */
    static void until(BooleanSupplier condition) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return;
            if (System.nanoTime() > end) throw new AssertionError("condition not met in time");
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
