/*
 * Robolectric tests of member management on the screen that adds and manages group participants.
 * Each test seeds users and a group, signs in as the viewer, starts the screen for the group and
 * taps user rows. tap() returns the options of the dialog that opens, and choose() clicks one of
 * them. The tests then check roles and notifications in the database, status text and toasts. They
 * cover a creator stepping one user through add, make-admin and remove. They also cover a
 * participant who gets only a toast, an admin who may not touch the creator or another admin, and
 * an outsider who sees no rows at all.
 */
package gh.sammie.ghsyllabusapp.groups;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static gh.sammie.ghsyllabusapp.groups.Groups.column;
import static gh.sammie.ghsyllabusapp.groups.Groups.group;
import static gh.sammie.ghsyllabusapp.groups.Groups.member;
import static gh.sammie.ghsyllabusapp.groups.Groups.read;
import static gh.sammie.ghsyllabusapp.groups.Groups.row;
import static gh.sammie.ghsyllabusapp.groups.Groups.signInAgain;
import static gh.sammie.ghsyllabusapp.groups.Groups.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.firebase.database.DataSnapshot;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import gh.sammie.ghsyllabusapp.Activities.GroupInfoActivity;
import gh.sammie.ghsyllabusapp.Activities.GroupParticipantsAddActivity;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class ParticipantsTest {

    /**
     * Passed to Groups.group, so it is both the group key and its stored timestamp.
     */
    static final String GROUP = "1700000000001";

    static View screen(GroupParticipantsAddActivity activity) {
        // The decor view covers the whole window, so findViewById can reach the list wherever it
        // sits.
        return activity.getWindow().getDecorView();
    }

    /** Taps the user's row and returns the options offered (empty when none is offered). */
    static List<String> tap(GroupParticipantsAddActivity activity, String name) {
        // Clears the last dialog first; without this, a tap that shows only a toast would still
        // return the options of an earlier dialog.
        ShadowAlertDialog.reset();
        row(screen(activity), R.id.userRv, R.id.txt_name, name).performClick();
        idle();
        List<String> options = new ArrayList<>();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        if (dialog != null) {
            ListView list = dialog.getListView();
            // Options are read in adapter order, so assertions on the returned list also check
            // their order.
            for (int i = 0; i < list.getAdapter().getCount(); i++) options.add(list.getAdapter().getItem(i).toString());
        }
        return options;
    }

    /**
     * Call only after a tap that opened a dialog; with none it throws, and an option that is not
     * listed clicks nothing.
     */
    static void choose(String option) {
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        ListView list = dialog.getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (option.equals(list.getAdapter().getItem(i).toString())) shadowOf(dialog).clickOnItem(i);
        }
        idle();
    }

    static String notificationTo(String uid) {
        DataSnapshot last = null;
        // Keeps the last child in the order getChildren gives, and fails with a null pointer if
        // the user has no notifications.
        for (DataSnapshot n : read("Users/" + uid + "/Notifications").getChildren()) last = n;
        return (String) last.child("notification").getValue();
    }

    @Test
    public void theCreatorAddsAUserMakesHimAdminAndRemovesHim() {
        String yaw = TestSupport.signIn("yaw@mail.example", "Yaw", "user").getUid();
        TestSupport.signIn("kofi@mail.example", "Kofi", "user");
        // The creator signs in last and stays the current user, which the "(creator)" title below
        // confirms.
        String ama = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();
        group(GROUP, "Science Club", "Basic 9 science", ama);

        GroupInfoActivity info = start(GroupInfoActivity.class, GROUP);
        info.findViewById(R.id.addMemberTv).performClick();
        Intent intent = shadowOf(info).getNextStartedActivity();
        // The group id is taken from the intent the info screen fired, which proves the add screen
        // receives the same group.
        GroupParticipantsAddActivity add = start(GroupParticipantsAddActivity.class, intent.getStringExtra("groupId"));
        assertEquals("Science Club (creator)", add.getSupportActionBar().getTitle().toString());
        // Sorted because row order is not part of the contract; the signed-in creator is not among
        // the rows.
        assertEquals(List.of("Kofi", "Yaw"), column(screen(add), R.id.userRv, R.id.txt_name).stream().sorted().toList());

        // A user outside the group is offered only one action.
        assertEquals(List.of("Add Participant"), tap(add, "Yaw"));
        choose("Add Participant");
        assertEquals("participant", read("Groups/" + GROUP + "/Participants/" + yaw + "/role").getValue());
        assertEquals(yaw, read("Groups/" + GROUP + "/Participants/" + yaw + "/uid").getValue());
        assertEquals("You've been added to (Science Club) group", notificationTo(yaw));
        assertEquals("participant", ((android.widget.TextView) row(screen(add), R.id.userRv, R.id.txt_name, "Yaw")
                .findViewById(R.id.statusTv)).getText().toString());

        // Once added as a participant, the same user can be promoted or removed.
        assertEquals(List.of("Make Admin", "Remove User"), tap(add, "Yaw"));
        choose("Make Admin");
        assertEquals("admin", read("Groups/" + GROUP + "/Participants/" + yaw + "/role").getValue());
        assertEquals("congrats you've been made admin in (Science Club) group", notificationTo(yaw));

        // An admin can no longer be promoted, so for the creator only removal is left.
        assertEquals(List.of("Remove User"), tap(add, "Yaw"));
        choose("Remove User");
        // Removal deletes the whole participant entry, not just its role.
        assertFalse(read("Groups/" + GROUP + "/Participants/" + yaw).exists());
        assertEquals("Removed successfully...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void whatAParticipantAndAnAdminMayDo() {
        String yaw = TestSupport.signIn("yaw@mail.example", "Yaw", "user").getUid();
        String efua = TestSupport.signIn("efua@mail.example", "Efua", "user").getUid();
        String kofi = TestSupport.signIn("kofi@mail.example", "Kofi", "user").getUid();
        String ama = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();
        group(GROUP, "Science Club", "Basic 9 science", ama);
        member(GROUP, kofi, "participant");
        member(GROUP, efua, "admin");

        // Signs in as a plain participant, who may view the list but not manage it.
        signInAgain("kofi@mail.example");
        GroupParticipantsAddActivity asParticipant = start(GroupParticipantsAddActivity.class, GROUP);
        // An empty list means no dialog opened and only the toast below appeared.
        assertEquals(List.of(), tap(asParticipant, "Yaw"));
        assertEquals("Only the group creator or an admin can manage members", ShadowToast.getTextOfLatestToast());

        // Overwrites the same participant's role with admin; a fresh screen is started to act
        // under the new role.
        member(GROUP, kofi, "admin");
        GroupParticipantsAddActivity asAdmin = start(GroupParticipantsAddActivity.class, GROUP);
        assertEquals("Science Club (admin)", asAdmin.getSupportActionBar().getTitle().toString());
        // Even an admin gets only a toast for the creator's row and for another admin's row.
        assertEquals(List.of(), tap(asAdmin, "Ama"));
        assertEquals("Creator of the group", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of(), tap(asAdmin, "Efua"));
        assertEquals("Admin of the group", ShadowToast.getTextOfLatestToast());
        // An admin can still add users who are not yet in the group.
        assertEquals(List.of("Add Participant"), tap(asAdmin, "Yaw"));

        signInAgain("yaw@mail.example");
        GroupParticipantsAddActivity asOutsider = start(GroupParticipantsAddActivity.class, GROUP);
        // A signed-in user outside the group sees no rows at all.
        assertEquals(List.of(), column(screen(asOutsider), R.id.userRv, R.id.txt_name));
    }
}
