package gh.sammie.ghsyllabusapp.push;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/**
 * What the push and announcement tests share: reading and writing the Database stand-in, waiting
 * for the replies of FCM posts that the app's Volley queues make, and the system notifications.
 */
public final class PushSupport {
    private PushSupport() {
    }

    /**
     * A post, announcement or book request record as the app's forms write it under Posts,
     * PostsAnnouncement or BookRequests.
     */
    public static Map<String, Object> record(FirebaseUser author, String name, String pId, String title, String descr, String image) {
        Map<String, Object> record = new HashMap<>();
        record.put("uid", author.getUid());
        record.put("uName", name);
        record.put("uEmail", author.getEmail());
        record.put("uDp", "default");
        record.put("pId", pId);
        record.put("pTitle", title);
        record.put("pDescr", descr);
        record.put("pImage", image);
        record.put("pTime", pId);
        record.put("pLikes", "0");
        record.put("pComments", "0");
        return record;
    }

    /** A file kept in the Storage stand-in under path, as an upload leaves it. */
    public static StorageReference storedFile(String path) {
        StorageReference file = FirebaseStorage.getInstance().getReference().child(path);
        file.putBytes(new byte[]{1, 2, 3});
        idle();
        return file;
    }

    /** The value stored at path (a map, a string ...), or null. */
    public static Object value(String path) {
        AtomicReference<Object> result = new AtomicReference<>();
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                result.set(snapshot.getValue());
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return result.get();
    }

    public static void put(String path, Object value) {
        FirebaseDatabase.getInstance().getReference(path).setValue(value);
        idle();
    }

    /**
     * Waits, running the main looper, until Volley's network threads have had count replies from
     * the FCM endpoint and those replies reached the app's listeners (which log them under
     * "JSON_RESPONSE" or "JSON_ERROR"). A message that the endpoint delivered reaches the messaging
     * service on the main looper before its reply does.
     */
    public static void awaitFcmReplies(int count) {
        awaitTrue(() -> ShadowLog.getLogsForTag("JSON_RESPONSE").size()
                + ShadowLog.getLogsForTag("JSON_ERROR").size() >= count);
    }

    /** Runs the main looper until condition holds, while background threads work; fails after ~10 s. */
    public static void awaitTrue(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out");
    }

    /**
     * Posts a message to FCM's send endpoint through Volley, as the app on another phone does:
     * {"to": to, "data": data}. Its reply is logged like the app's, for awaitFcmReplies.
     */
    public static void send(String to, Map<String, String> data) {
        JSONObject body = new JSONObject();
        try {
            body.put("to", to);
            body.put("data", new JSONObject(data));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        RequestQueue queue = Volley.newRequestQueue(RuntimeEnvironment.getApplication());
        queue.add(new JsonObjectRequest("https://fcm.googleapis.com/fcm/send", body, reply -> {
            queue.stop();
            Log.d("JSON_RESPONSE", String.valueOf(reply));
        }, error -> {
            queue.stop();
            Log.e("JSON_ERROR", String.valueOf(error));
        }));
    }

    /** The system notifications the app has posted. */
    public static List<Notification> notifications() {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getAllNotifications();
    }

    /** The activity intent that tapping the notification starts. */
    public static Intent tapIntent(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }
}
