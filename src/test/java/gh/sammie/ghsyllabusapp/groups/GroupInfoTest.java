/*
 * Tests the group info screen and the edit screen it leads to. Info shows the group's title,
 * description, creator and members, and hides editing and adding for plain participants. For the
 * creator, its leave action becomes a delete. Its notification switch stores the choice per group
 * in shared preferences. The tests seed the group with the Groups helpers, act through the
 * screen's views and confirm dialogs, then read the database back to see what changed; one test
 * destroys the screen first to check that it stops listening.
 */
package gh.sammie.ghsyllabusapp.groups;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static gh.sammie.ghsyllabusapp.groups.Groups.column;
import static gh.sammie.ghsyllabusapp.groups.Groups.group;
import static gh.sammie.ghsyllabusapp.groups.Groups.member;
import static gh.sammie.ghsyllabusapp.groups.Groups.read;
import static gh.sammie.ghsyllabusapp.groups.Groups.signInAgain;
import static gh.sammie.ghsyllabusapp.groups.Groups.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;
import gh.sammie.ghsyllabusapp.Activities.GroupEditActivity;
import gh.sammie.ghsyllabusapp.Activities.GroupInfoActivity;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class GroupInfoTest {

    /**
     * Fixed group id, used both as the database key and as the preference key.
     */
    static final String GROUP = "1700000000001";

    static String text(GroupInfoActivity info, int id) {
        return ((TextView) info.findViewById(id)).getText().toString();
    }

    static void confirmLeaveButton(GroupInfoActivity info) {
        // Leaving and deleting share one view and one confirm dialog. This clicks the view,
        // presses the dialog's positive button and runs pending work.
        info.findViewById(R.id.leaveGroupTv).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void infoShowsTheGroupItsCreatorAndMembersAndTheSwitchFollowsTheTopic() {
        String ama = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();
        String kofi = TestSupport.signIn("kofi@mail.example", "Kofi", "user").getUid();
        group(GROUP, "Science Club", "Basic 9 science", ama);
        member(GROUP, kofi, "participant");

        GroupInfoActivity info = start(GroupInfoActivity.class, GROUP);
        assertEquals("Science Club", info.getSupportActionBar().getTitle().toString());
        assertEquals("Basic 9 science", text(info, R.id.descriptionTv));
        // Only the start of the text is fixed; the rest is the creation date, which varies.
        assertTrue(text(info, R.id.createdByTv), text(info, R.id.createdByTv).startsWith("Created By Ama on "));
        // The creator plus Kofi makes two members.
        assertEquals("Group members (2)", text(info, R.id.membersTv));
        View screen = info.getWindow().getDecorView();
        // Member order is not fixed, so the names are sorted before comparing.
        assertEquals(List.of("Ama", "Kofi"), column(screen, R.id.memberRv, R.id.txt_name).stream().sorted().toList());
        // Kofi, signed in last, is a participant, so both admin actions are hidden.
        assertEquals(View.GONE, info.findViewById(R.id.editGroupTv).getVisibility());
        assertEquals(View.GONE, info.findViewById(R.id.addMemberTv).getVisibility());
        assertEquals("Leave Group", text(info, R.id.leaveGroupTv));

        SwitchCompat notifications = info.findViewById(R.id.notif_switch_group);
        // The first tap turns notifications on: a toast appears, the label changes to offer
        // muting, and the group id is stored as true.
        notifications.performClick();
        idle();
        assertEquals("You will receive notification messages from this group", ShadowToast.getTextOfLatestToast());
        assertEquals("Mute Notifications", notifications.getText().toString());
        // The default of false means a missing entry also fails, so the key must really be written
        // as true. The later check uses a default of true for the same reason.
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("Group_Notification_SP", 0).getBoolean(GROUP, false));
        notifications.performClick();
        idle();
        // The second tap turns notifications off again.
        assertEquals("Allow Group Notifications", notifications.getText().toString());
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("Group_Notification_SP", 0).getBoolean(GROUP, true));
    }

    @Test
    public void aClosedInfoScreenNoLongerFollowsTheMembers() {
        String ama = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();
        String kofi = TestSupport.signIn("kofi@mail.example", "Kofi", "user").getUid();
        group(GROUP, "Science Club", "Basic 9 science", ama);
        signInAgain("ama@mail.example");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GroupInfoActivity.class).putExtra("groupId", GROUP);
        // The screen is set up and destroyed before Kofi joins. The count stays at one, which
        // shows that its member listener was removed on destroy.
        GroupInfoActivity info = Robolectric.buildActivity(GroupInfoActivity.class, intent).setup().destroy().get();
        idle();
        member(GROUP, kofi, "participant");
        assertEquals("Group members (1)", text(info, R.id.membersTv));
    }

    @Test
    public void aMemberLeavesAloneAndTheCreatorDeletesTheGroup() {
        String ama = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();
        String kofi = TestSupport.signIn("kofi@mail.example", "Kofi", "user").getUid();
        group(GROUP, "Science Club", "Basic 9 science", ama);
        member(GROUP, kofi, "participant");

        GroupInfoActivity kofisInfo = start(GroupInfoActivity.class, GROUP);
        // When Kofi leaves, only his own participant entry goes and the creator's stays. The
        // screen then returns to the dashboard and finishes.
        confirmLeaveButton(kofisInfo);
        assertTrue(ShadowToast.showedToast("Group left successfully..."));
        assertFalse(read("Groups/" + GROUP + "/Participants/" + kofi).exists());
        assertTrue(read("Groups/" + GROUP + "/Participants/" + ama).exists());
        assertEquals(DashBoardActivity.class.getName(), shadowOf(kofisInfo).getNextStartedActivity().getComponent().getClassName());
        assertTrue(kofisInfo.isFinishing());

        signInAgain("ama@mail.example");
        GroupInfoActivity info = start(GroupInfoActivity.class, GROUP);
        // For the creator, the same view reads Delete Group, and the edit and add actions are
        // shown.
        assertEquals("Delete Group", text(info, R.id.leaveGroupTv));
        assertEquals(View.VISIBLE, info.findViewById(R.id.editGroupTv).getVisibility());
        assertEquals(View.VISIBLE, info.findViewById(R.id.addMemberTv).getVisibility());
        confirmLeaveButton(info);
        assertEquals("Group successfully deleted...", ShadowToast.getTextOfLatestToast());
        // Confirming as creator removes the whole group node.
        assertFalse(read("Groups/" + GROUP).exists());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked picture is decoded for the preview
    public void editFromInfoChangesTitleDescriptionAndIcon() throws Exception {
        String ama = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();
        group(GROUP, "Science Club", "Basic 9 science", ama);
        GroupInfoActivity info = start(GroupInfoActivity.class, GROUP);
        info.findViewById(R.id.editGroupTv).performClick();
        Intent editIntent = shadowOf(info).getNextStartedActivity();
        assertEquals(GroupEditActivity.class.getName(), editIntent.getComponent().getClassName());

        // The edit screen is built from the groupId the info screen passed, and it is prefilled
        // from the database.
        GroupEditActivity edit = start(GroupEditActivity.class, editIntent.getStringExtra("groupId"));
        EditText title = edit.findViewById(R.id.groupTitleEt);
        EditText description = edit.findViewById(R.id.groupDescriptionEt);
        assertEquals("Science Club", title.getText().toString());
        assertEquals("Basic 9 science", description.getText().toString());
        assertEquals("Edit Science Club", edit.getSupportActionBar().getTitle().toString());

        // A title made only of a space is refused with a toast.
        title.setText(" ");
        edit.findViewById(R.id.updateGroupBtn).performClick();
        idle();
        assertEquals("Group title is required...", ShadowToast.getTextOfLatestToast());

        // With storage permission already granted, choosing the second entry of the picture source
        // dialog starts the picker straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        edit.findViewById(R.id.groupIconIv).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The picker's result is fed back as a small PNG file, the way the gallery would return
        // it.
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(GroupListTest.photo(edit)));
        title.setText("Science and Tech Club");
        description.setText("Basic 9 science and ICT");
        edit.findViewById(R.id.updateGroupBtn).performClick();
        idle();
        assertEquals("Group info updated...", ShadowToast.getTextOfLatestToast());
        assertEquals("Science and Tech Club", read("Groups/" + GROUP + "/groupTitle").getValue());
        assertEquals("Basic 9 science and ICT", read("Groups/" + GROUP + "/groupDescription").getValue());
        String icon = (String) read("Groups/" + GROUP + "/groupIcon").getValue();
        // The icon is stored under Group_Imgs with an image_ prefix, and its URL points to a
        // non-empty local file.
        assertTrue(icon, icon.contains("Group_Imgs/image_"));
        assertTrue(new File(Uri.parse(icon).getPath()).length() > 0);
        // The info screen, still open, picks up the new title.
        assertEquals("Science and Tech Club", info.getSupportActionBar().getTitle().toString());
    }
}
