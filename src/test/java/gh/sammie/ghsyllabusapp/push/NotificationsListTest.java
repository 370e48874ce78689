/*
 * Runs the dashboard's notifications list under Robolectric. Each test stores notification entries
 * under a user's Notifications node, with the timestamp as the key, and opens the list through the
 * More menu. The tests then check the sender's name on each row, which detail screen a tap opens,
 * deletion by long press, the ad row mixed into the list, clearing everything with its empty-state
 * animation, and the redirect shown when signed out.
 */
package gh.sammie.ghsyllabusapp.push;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static gh.sammie.ghsyllabusapp.TestSupport.signIn;
import static gh.sammie.ghsyllabusapp.TestSupport.started;
import static gh.sammie.ghsyllabusapp.push.PushSupport.put;
import static gh.sammie.ghsyllabusapp.push.PushSupport.record;
import static gh.sammie.ghsyllabusapp.push.PushSupport.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;
import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;
import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;
import gh.sammie.ghsyllabusapp.Activities.SetupActivity;
import gh.sammie.ghsyllabusapp.R;

@RunWith(RobolectricTestRunner.class)
public class NotificationsListTest {

    /** A notification entry as the app writes it for a like or comment. */
    private static void notify(FirebaseUser receiver, FirebaseUser sender, String timestamp, String pId, String text) {
        Map<String, Object> entry = new HashMap<>();
        entry.put("pId", pId);
        entry.put("timestamp", timestamp);
        entry.put("pUid", receiver.getUid());
        entry.put("notification", text);
        entry.put("sUid", sender.getUid());
        put("Users/" + receiver.getUid() + "/Notifications/" + timestamp, entry);
    }

    private static DashBoardActivity openNotifications() {
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        idle();
        dashboard.findViewById(R.id.nav_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // findItem(2) looks the entry up by item id, and its listener is called directly instead
        // of through a shown popup.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(2));
        idle();
        return dashboard;
    }

    private static View row(DashBoardActivity dashboard, String text) {
        RecyclerView rows = dashboard.findViewById(R.id.recycler_notification);
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView notification = rows.getChildAt(i).findViewById(R.id.txt_notification);
            // Rows without a txt_notification view, such as ad rows, are skipped. The method
            // throws AssertionError when no row has the text.
            if (notification != null && text.equals(notification.getText().toString())) return rows.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void rowsShowTheSenderAndOpenThePostOrAnnouncementAndALongPressDeletes() {
        FirebaseUser kofi = signIn("kofi@mail.example", "Kofi", "user");
        // The test expects the list that is shown to be Ama's. Kofi only appears as the sender of
        // her entries.
        FirebaseUser ama = signIn("ama@mail.example", "Ama", "user");
        // Post 100 is stored under Posts and 200 under PostsAnnouncement, and the taps below
        // expect each id to open its matching detail screen.
        put("Posts/100", record(ama, "Ama", "100", "Homework", "Page 4", "noImage"));
        put("PostsAnnouncement/200", record(ama, "Admin", "200", "Exams", "Monday", "noImage"));
        notify(ama, kofi, "1700000000001", "100", "Liked your post");
        notify(ama, kofi, "1700000000002", "200", "Commented on your announcement");

        DashBoardActivity dashboard = openNotifications();
        View liked = row(dashboard, "Liked your post");
        // The row shows the sender's name, so the name is found from the entry's sUid.
        assertEquals("Kofi", ((TextView) liked.findViewById(R.id.txt_name)).getText().toString());

        liked.performClick();
        idle();
        Intent post = started(dashboard);
        assertEquals(PostDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("100", post.getStringExtra("postId"));
        row(dashboard, "Commented on your announcement").performClick();
        idle();
        Intent announcement = started(dashboard);
        assertEquals(AnnouncementDetailActivity.class.getName(), announcement.getComponent().getClassName());
        assertEquals("200", announcement.getStringExtra("announcementId"));

        // the long press is consumed, so the row's tap does not open the post as well
        assertTrue(row(dashboard, "Liked your post").performLongClick());
        // Confirming deletes only the pressed entry. The other entry stays, and one row is left.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(value("Users/" + ama.getUid() + "/Notifications/1700000000001"));
        assertNotNull(value("Users/" + ama.getUid() + "/Notifications/1700000000002"));
        assertEquals(1, ((RecyclerView) dashboard.findViewById(R.id.recycler_notification)).getChildCount());
    }

    @Test
    public void signedOutTheScreenSendsToTheAccountScreen() {
        FirebaseAuth.getInstance().signOut();
        DashBoardActivity dashboard = openNotifications();
        // Signed out, the screen shows a toast and starts SetupActivity instead of listing
        // anything.
        assertEquals("please create account or login", ShadowToast.getTextOfLatestToast());
        assertEquals(SetupActivity.class.getName(), started(dashboard).getComponent().getClassName());
    }

    @Test
    public void everyNinthRowIsAnAdAndClearingRemovesAllAndShowsTheAnimation() {
        FirebaseUser kofi = signIn("kofi@mail.example", "Kofi", "user");
        FirebaseUser ama = signIn("ama@mail.example", "Ama", "user");
        // The keys run from "1700000000001" to "1700000000009", so all nine entries are stored and
        // none overwrites another.
        for (int i = 1; i <= 9; i++) notify(ama, kofi, "170000000000" + i, "100", "Like " + i);

        DashBoardActivity dashboard = openNotifications();
        RecyclerView rows = dashboard.findViewById(R.id.recycler_notification);
        // Nine entries plus one ad row make ten children, and exactly one of them holds adLayout.
        assertEquals(10, rows.getChildCount());
        int ads = 0;
        for (int i = 0; i < rows.getChildCount(); i++) {
            if (rows.getChildAt(i).findViewById(R.id.adLayout) != null) ads++;
        }
        assertEquals(1, ads);

        // Confirming the clean action removes the whole Notifications node, hides the list and
        // shows the empty-state animation.
        shadowOf(dashboard).clickMenuItem(R.id.action_clean_notification);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(value("Users/" + ama.getUid() + "/Notifications"));
        assertEquals(View.GONE, rows.getVisibility());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.animationView).getVisibility());
    }
}
