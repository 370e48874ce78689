/*
 * Tests creating, listing and joining groups. Creating needs a title and stores the group with the
 * signed-in user as creator, optionally uploading a picked icon. The My Groups page on the
 * dashboard lists only the groups the user is in, with each one's last message and sender, and
 * opens the chat, join and create screens. The join screen lists every group, asks before joining
 * one the user is not in and opens the chat directly otherwise. Search on both pages ignores case.
 */
package gh.sammie.ghsyllabusapp.groups;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static gh.sammie.ghsyllabusapp.groups.Groups.column;
import static gh.sammie.ghsyllabusapp.groups.Groups.group;
import static gh.sammie.ghsyllabusapp.groups.Groups.member;
import static gh.sammie.ghsyllabusapp.groups.Groups.read;
import static gh.sammie.ghsyllabusapp.groups.Groups.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;

import androidx.appcompat.widget.SearchView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.Map;

import gh.sammie.ghsyllabusapp.Activities.CreateGroupActivity;
import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;
import gh.sammie.ghsyllabusapp.Activities.GroupChatActivity;
import gh.sammie.ghsyllabusapp.Activities.JoinGroupActivity;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class GroupListTest {

    @Test
    public void createRefusesAnEmptyTitleThenStoresTheGroupWithYouAsCreator() {
        String ama = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();

        create.findViewById(R.id.createGroupBtn).performClick();
        idle();
        // With no title, a toast is shown and nothing is written under Groups.
        assertEquals("Please enter group title...", ShadowToast.getTextOfLatestToast());
        assertFalse(read("Groups").exists());

        ((EditText) create.findViewById(R.id.groupTitleEt)).setText("Science Club");
        ((EditText) create.findViewById(R.id.groupDescriptionEt)).setText("Basic 9 science");
        create.findViewById(R.id.createGroupBtn).performClick();
        idle();

        assertEquals("Group created Successfully", ShadowToast.getTextOfLatestToast());
        DataSnapshot group = read("Groups").getChildren().iterator().next();
        // The group's key is the same as its stored groupId.
        assertEquals(group.getKey(), group.child("groupId").getValue());
        assertEquals("Science Club", group.child("groupTitle").getValue());
        assertEquals("Basic 9 science", group.child("groupDescription").getValue());
        // Without a picked icon, groupIcon is an empty string.
        assertEquals("", group.child("groupIcon").getValue());
        assertEquals(ama, group.child("createdBy").getValue());
        // The creator is added to Participants with the role creator and her own uid.
        assertEquals("creator", group.child("Participants").child(ama).child("role").getValue());
        assertEquals(ama, group.child("Participants").child(ama).child("uid").getValue());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the picked picture is decoded for the preview
    public void createUploadsAPickedIcon() throws Exception {
        TestSupport.signIn("ama@mail.example", "Ama", "user");
        CreateGroupActivity create = Robolectric.buildActivity(CreateGroupActivity.class).setup().get();
        // The permission is granted up front, so choosing the second entry of the source dialog
        // opens the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        create.findViewById(R.id.groupIconIv).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        Intent pick = shadowOf(create).getNextStartedActivityForResult().intent;
        shadowOf(create).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(photo(create)));

        ((EditText) create.findViewById(R.id.groupTitleEt)).setText("Art Club");
        create.findViewById(R.id.createGroupBtn).performClick();
        idle();

        // Only one group exists, so the first child is that group.
        String icon = (String) read("Groups").getChildren().iterator().next().child("groupIcon").getValue();
        assertTrue(icon, icon.contains("Group_Imgs/image"));
        // The icon URL parses to a local file path that holds the uploaded bytes.
        assertTrue(new File(Uri.parse(icon).getPath()).length() > 0);
    }

    /** A picture as the gallery hands it back: a file the app can read. */
    static Uri photo(Activity activity) throws Exception {
        // A 4 by 4 PNG is written into the activity's cache directory and returned as a file URI.
        File file = new File(activity.getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    @Test
    public void myGroupsPageListsYourGroupsWithTheirLastMessage() {
        String kofi = TestSupport.signIn("kofi@mail.example", "Kofi", "user").getUid();
        String ama = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();
        group("1700000000001", "Science Club", "Basic 9 science", ama);
        group("1700000000002", "Maths Club", "Numbers", kofi);
        // Ama created Science Club and Kofi created Maths Club; Kofi also joins Science Club, so
        // it gets his message below.
        member("1700000000001", kofi, "participant");
        FirebaseDatabase.getInstance().getReference("Groups/1700000000001/Messages/1700000000100")
                .setValue(Map.of("sender", kofi, "message", "Lab at 3", "timestamp", "1700000000100", "type", "text"));

        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        dashboard.findViewById(R.id.nav_more).performClick();
        PopupMenu more = ShadowPopupMenu.getLatestPopupMenu();
        // Item id 3 of the dashboard's more popup opens the My Groups page.
        shadowOf(more).getOnMenuItemClickListener().onMenuItemClick(more.getMenu().findItem(3));
        idle();

        View page = dashboard.findViewById(R.id.content);
        // Maths Club is Kofi's and Ama is not in it, so only Science Club is listed.
        assertEquals(List.of("Science Club"), column(page, R.id.recycler_group, R.id.groupTitleTv));
        // The sender's name is shown with a trailing colon.
        assertEquals(List.of("Kofi:"), column(page, R.id.recycler_group, R.id.nameTv));
        assertEquals(List.of("Lab at 3"), column(page, R.id.recycler_group, R.id.messageTv));

        row(page, R.id.recycler_group, R.id.groupTitleTv, "Science Club").performClick();
        Intent chat = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(GroupChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1700000000001", chat.getStringExtra("groupId"));
        dashboard.findViewById(R.id.joinGroupfab).performClick();
        assertEquals(JoinGroupActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        dashboard.findViewById(R.id.createGroup).performClick();
        assertEquals(CreateGroupActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());

        SearchView search = (SearchView) shadowOf(dashboard).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // "maths" matches none of Ama's groups, so the empty-list animation shows.
        search.setQuery("maths", false);
        idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.animationView).getVisibility());
        // A query in capitals still matches Science Club, and the list comes back.
        search.setQuery("SCIENCE", false);
        idle();
        assertEquals(List.of("Science Club"), column(page, R.id.recycler_group, R.id.groupTitleTv));
    }

    @Test
    public void joinListsEveryGroupAndJoiningOpensItsChat() {
        String kofi = TestSupport.signIn("kofi@mail.example", "Kofi", "user").getUid();
        String ama = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();
        group("1700000000001", "Science Club", "Basic 9 science", ama);
        group("1700000000002", "Maths Club", "Numbers", kofi);

        JoinGroupActivity join = Robolectric.buildActivity(JoinGroupActivity.class).setup().get();
        idle();
        View screen = join.getWindow().getDecorView();
        // Every group is listed, in this order, whether or not Ama is in it.
        assertEquals(List.of("Science Club", "Maths Club"), column(screen, R.id.groupRv, R.id.groupTitleTv));
        // The status shows Ama's role in each group: creator of Science Club and none in Maths
        // Club, which leaves an empty string.
        assertEquals(List.of("creator", ""), column(screen, R.id.groupRv, R.id.statusTv));

        // Ama is not in Maths Club, so the tap asks for confirmation. Confirming adds her as a
        // participant and opens the chat.
        row(screen, R.id.groupRv, R.id.groupTitleTv, "Maths Club").performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("participant", read("Groups/1700000000002/Participants/" + ama + "/role").getValue());
        assertEquals(ama, read("Groups/1700000000002/Participants/" + ama + "/uid").getValue());
        Intent chat = shadowOf(join).getNextStartedActivity();
        assertEquals(GroupChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("1700000000002", chat.getStringExtra("groupId"));

        // Clearing the latest dialog lets the null check prove that no dialog opens for a group
        // she already belongs to.
        ShadowAlertDialog.reset();
        row(screen, R.id.groupRv, R.id.groupTitleTv, "Science Club").performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("1700000000001", shadowOf(join).getNextStartedActivity().getStringExtra("groupId"));

        SearchView search = (SearchView) shadowOf(join).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // "numbers" appears only in Maths Club's description, so the search also covers
        // descriptions.
        search.setQuery("numbers", false);
        idle();
        assertEquals(List.of("Maths Club"), column(screen, R.id.groupRv, R.id.groupTitleTv));
    }
}
