/*
 * Helpers the group tests share for seeding and inspecting the Firebase Realtime Database and
 * driving screens under Robolectric. A group record goes under Groups/<groupId>, and its creator
 * is entered under Participants with role "creator". Reads attach a single-value listener and
 * return whatever snapshot arrived by the time idle() returns. Activities are launched with the
 * group id as the "groupId" extra. Rows of a RecyclerView are read from its laid-out children.
 */
package gh.sammie.ghsyllabusapp.groups;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** What the group tests share: a group in the store, reading the store, starting a screen, reading a list. */
final class Groups {
    /**
     * Only static helpers, so no instances.
     */
    private Groups() {
    }

    /** A group as CreateGroupActivity stores it, with its creator as first participant. */
    static void group(String groupId, String title, String description, String creatorUid) {
        // The record sets groupType to "public" and stores groupId again as its timestamp, so the
        // one id string serves as both key and time.
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("Groups").child(groupId);
        ref.setValue(Map.of("groupId", groupId, "groupTitle", title, "groupDescription", description,
                "groupType", "public", "groupIcon", "", "timestamp", groupId, "createdBy", creatorUid));
        // Only member() calls idle(), so the group record and the creator entry are both written
        // before group() returns.
        member(groupId, creatorUid, "creator");
    }

    /**
     * Overwrites any entry for this uid, so calling it again for the same user replaces the role,
     * as ParticipantsTest does to promote a participant to admin.
     */
    static void member(String groupId, String uid, String role) {
        FirebaseDatabase.getInstance().getReference("Groups").child(groupId).child("Participants").child(uid)
                .setValue(Map.of("uid", uid, "role", role, "timestamp", groupId));
        idle();
    }

    static DataSnapshot read(String path) {
        // A one-element array lets the anonymous listener hand the snapshot back, because a local
        // variable it captures cannot be reassigned.
        DataSnapshot[] out = new DataSnapshot[1];
        FirebaseDatabase.getInstance().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                out[0] = snapshot;
            }

            // A cancelled read is ignored, so read() then returns null and the caller fails on
            // first use.
            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        // Stays null unless onDataChange ran before idle() returned.
        return out[0];
    }

    /**
     * setup() takes the activity through creation to a resumed, visible state, and idle() lets its
     * first database callbacks run before the test looks at it.
     */
    static <T extends Activity> T start(Class<T> screen, String groupId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("groupId", groupId);
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * Switches the current user to an account created earlier in the same test, so screens started
     * afterwards see that user.
     */
    static void signInAgain(String email) {
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secret123");
        idle();
    }

    /** The text of view textId in each row of the list. */
    static List<String> column(View root, int listId, int textId) {
        // Only laid-out children are counted, not all adapter items, and a row whose textId is
        // missing or is not a TextView throws.
        RecyclerView list = root.findViewById(listId);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return out;
    }

    /**
     * Returns the first row whose text matches exactly, so with duplicate names later rows are
     * never reached; no match fails the test.
     */
    static View row(View root, int listId, int textId, String text) {
        RecyclerView list = root.findViewById(listId);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (text.equals(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " is not listed");
    }
}
