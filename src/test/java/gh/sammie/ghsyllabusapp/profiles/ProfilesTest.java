/*
 * Runs the signed-in user's own profile screen under Robolectric and checks what it shows and what
 * it writes back to the database and Storage. Each test seeds Users, Posts, PostsAnnouncement and
 * comment records through the Screens helpers, opens the profile from the dashboard's More menu,
 * and then acts through the edit button's option list. Going by the tests, option 0 is the profile
 * picture, 1 the cover, 2 the name, 3 the phone and 4 the password. After each action the test
 * reads the stored values back and compares them with the views, so the tests cover both the
 * screen and the data it changes.
 */
package gh.sammie.ghsyllabusapp.profiles;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static gh.sammie.ghsyllabusapp.profiles.Screens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.EditText;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.TestSupport;

/**
 * Native graphics lets the PNG bytes made by png decode to their real sizes, so the checks below
 * can tell pictures apart by width alone.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfilesTest {

    @Test
    public void ownProfileShowsUserPictureCoverPostsAndSearch() throws Exception {
        FirebaseUser me = TestSupport.signIn("ama@mail.example", "Ama", "user");
        set("Users/" + me.getUid() + "/phone", "0244000001");
        set("Users/" + me.getUid() + "/image", storedImage("pics/ama", 40, 40));
        set("Users/" + me.getUid() + "/cover", storedImage("pics/ama_cover", 80, 20));
        // Two of the three posts belong to Ama. p3 belongs to another user and also has "Algebra"
        // in its title, so the search check below also shows that results stay inside her own
        // posts.
        post("Posts", "p1", me.getUid(), "Ama", "Algebra notes");
        post("Posts", "p2", me.getUid(), "Ama", "Poetry");
        post("Posts", "p3", "someoneElse", "Kofi", "Algebra answers");

        DashBoardActivity profile = profileFromDashboard();
        assertEquals("Ama", text(profile, R.id.name_tv));
        assertEquals("ama@mail.example", text(profile, R.id.emailTv));
        assertEquals("0244000001", text(profile, R.id.phoneTv));
        // The avatar and cover pictures were stored at widths 40 and 80, so each view can be
        // matched to the picture it loaded. Both checks sit in one condition so the loop keeps
        // polling until both pictures have arrived.
        waitFor(() -> bitmapWidth(profile.findViewById(R.id.avatarIv)) == 40
                && bitmapWidth(profile.findViewById(R.id.coverImage)) == 80);
        RecyclerView posts = profile.findViewById(R.id.recyclerview_posts);
        assertEquals(2, posts.getChildCount());

        SearchView search = (SearchView) shadowOf(profile).getOptionsMenu().findItem(R.id.action_search).getActionView();
        // The lower-case query matches "Algebra notes", so the expected filter ignores case.
        // Passing false does not submit the query; the list follows the typed text.
        search.setQuery("algebra", false);
        idle();
        assertEquals(1, posts.getChildCount());
        assertEquals("Algebra notes", text(posts.getChildAt(0), R.id.pTitleTv));
        // Clearing the query brings back both of her posts.
        search.setQuery("", false);
        idle();
        assertEquals(2, posts.getChildCount());
    }

    @Test
    public void newNameReachesPostsAnnouncementsAndCommentsAndEmptyPhoneIsRefused() throws Exception {
        FirebaseUser me = TestSupport.signIn("ama@mail.example", "Ama", "user");
        String uid = me.getUid();
        post("Posts", "p1", uid, "Ama", "Algebra notes");
        post("Posts", "p2", "kofiUid", "Kofi", "Poetry");
        // Ama commented on Kofi's post, and Kofi commented there too, so the rename must change
        // her entries by uid and leave his alone.
        comment("Posts/p2/Comments/c1", uid, "Ama");
        comment("Posts/p2/Comments/c2", "kofiUid", "Kofi");
        post("PostsAnnouncement", "a1", uid, "Ama", "Exams");
        comment("PostsAnnouncement/a1/Comments/c3", uid, "Ama");
        DashBoardActivity profile = profileFromDashboard();

        // The name dialog opens holding the current name, which the test checks before replacing
        // it.
        editOption(profile, 2);
        AlertDialog dialog = latestDialog();
        EditText name = editText(dialog.getWindow().getDecorView());
        assertEquals("Ama", name.getText().toString());
        name.setText("Ama Owusu");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls for the two nested comment records because a single idle() is not enough for them.
        // The remaining checks read values that are already written once this passes.
        waitFor(() -> "Ama Owusu".equals(read("PostsAnnouncement/a1/Comments/c3/uName"))
                && "Ama Owusu".equals(read("Posts/p2/Comments/c1/uName")));
        assertEquals("Ama Owusu", read("Users/" + uid + "/name"));
        assertEquals("Ama Owusu", text(profile, R.id.name_tv));
        assertEquals("Ama Owusu", read("Posts/p1/uName"));
        assertEquals("Ama Owusu", read("PostsAnnouncement/a1/uName"));
        // Kofi's post and his comment keep "Kofi", so only records whose uid is Ama's are renamed.
        assertEquals("Kofi", read("Posts/p2/uName"));
        assertEquals("Kofi", read("Posts/p2/Comments/c2/uName"));

        // A phone made only of spaces is refused, which means the input is trimmed before the
        // empty check. The stored phone stays as the empty string that the signed-in record holds.
        editOption(profile, 3);
        dialog = latestDialog();
        editText(dialog.getWindow().getDecorView()).setText("   ");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("Please enter phone", ShadowToast.getTextOfLatestToast());
        assertEquals("", read("Users/" + uid + "/phone"));

        editOption(profile, 3);
        dialog = latestDialog();
        editText(dialog.getWindow().getDecorView()).setText("0201112222");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("0201112222", text(profile, R.id.phoneTv));
    }

    @Test
    public void galleryPictureIsUploadedAndReachesPostsThenRemoveClearsIt() throws Exception {
        FirebaseUser me = TestSupport.signIn("ama@mail.example", "Ama", "user");
        String uid = me.getUid();
        post("Posts", "p1", uid, "Ama", "Algebra notes");
        post("Posts", "p2", "kofiUid", "Kofi", "Poetry");
        comment("Posts/p2/Comments/c1", uid, "Ama");
        post("PostsAnnouncement", "a1", uid, "Ama", "Exams");
        comment("PostsAnnouncement/a1/Comments/c2", uid, "Ama");
        // The storage permission is granted in advance, so choosing the gallery goes straight to
        // the pick intent and no permission request is started first.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        Files.write(picked.toPath(), png(30, 30));
        DashBoardActivity profile = profileFromDashboard();

        // Option 0 opens the picture choices, and item 1 is the gallery.
        editOption(profile, 0);
        shadowOf(latestDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Hands back the picked file's Uri as the result data, the way a gallery app returns a
        // choice.
        shadowOf(profile).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        idle();

        // The stored name is "image_" plus the uid in a fixed folder, so every new picture for
        // this user goes to the same path.
        String url = (String) read("Users/" + uid + "/image");
        assertTrue(url, url.endsWith("Users_Profile_Cover_Imgs/image_" + uid));
        // The new URL is copied into each of Ama's posts, announcements and comments, including
        // her comment on Kofi's post. Kofi's own post keeps "".
        assertEquals(url, read("Posts/p1/uDp"));
        assertEquals("", read("Posts/p2/uDp"));
        assertEquals(url, read("Posts/p2/Comments/c1/uDp"));
        assertEquals(url, read("PostsAnnouncement/a1/uDp"));
        assertEquals(url, read("PostsAnnouncement/a1/Comments/c2/uDp"));
        // Robolectric's MediaStore reads any picked picture as 100 x 100
        waitFor(() -> bitmapWidth(profile.findViewById(R.id.avatarIv)) == 100);

        // Item 2 removes the picture. The image field becomes "" and the file behind the URL is
        // deleted; here the URL's path names a local file.
        editOption(profile, 0);
        shadowOf(latestDialog()).clickOnItem(2);
        idle();
        assertEquals("", read("Users/" + uid + "/image"));
        assertFalse(new File(Uri.parse(url).getPath()).exists());
    }

    @Test
    public void cameraAsksPermissionsFirstAndItsCoverLeavesPostsAlone() throws Exception {
        FirebaseUser me = TestSupport.signIn("ama@mail.example", "Ama", "user");
        post("Posts", "p1", me.getUid(), "Ama", "Algebra notes");
        DashBoardActivity profile = profileFromDashboard();

        // Option 1 is the cover and item 0 is the camera. Neither permission has been granted in
        // this test, so the screen must ask for both with request code 100 before it opens the
        // camera.
        editOption(profile, 1);
        shadowOf(latestDialog()).clickOnItem(0);
        ShadowActivity.PermissionsRequest asked = shadowOf(profile).getLastRequestedPermission();
        assertEquals(100, asked.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                asked.requestedPermissions);
        // the next one started is the system's permission screen, not the camera
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(profile).getNextStartedActivityForResult().intent.getAction());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Calls the result callback directly to play the user's answer. The grants come first so
        // the screen's own permission checks also pass.
        profile.onRequestPermissionsResult(100,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        ShadowActivity.IntentForResult capture = shadowOf(profile).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        // The camera is told to write to this output Uri. Registering a 60 x 20 PNG under it makes
        // the screen read that picture back, as if the camera had written it.
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(profile.getContentResolver()).registerInputStream(output, new ByteArrayInputStream(png(60, 20)));
        // An empty result Intent is enough, because the picture is taken from the output Uri and
        // not from the result data.
        shadowOf(profile).receiveResult(capture.intent, Activity.RESULT_OK, new Intent());
        idle();

        String url = (String) read("Users/" + me.getUid() + "/cover");
        // The cover shares the folder with profile pictures but gets the "cover_" prefix.
        assertTrue(url, url.endsWith("Users_Profile_Cover_Imgs/cover_" + me.getUid()));
        // A new cover leaves the image field at "default" and leaves the posts' uDp at "", so the
        // cover is not copied into posts.
        assertEquals("default", read("Users/" + me.getUid() + "/image"));
        assertEquals("", read("Posts/p1/uDp"));
    }

    /**
     * Option 4 opens the password dialog: passwordEdt takes the current password and cpasswordEdt
     * the new one. The idle() after the update tap lets the toast and the auth work finish before
     * callers assert.
     */
    static void changePassword(Activity profile, String current, String next) {
        editOption(profile, 4);
        AlertDialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.passwordEdt)).setText(current);
        ((EditText) dialog.findViewById(R.id.cpasswordEdt)).setText(next);
        dialog.findViewById(R.id.updateBtn).performClick();
        idle();
    }

    @Test
    public void changePasswordReauthenticatesThenSetsTheNewOne() {
        TestSupport.signIn("ama@mail.example", "Ama", "user");
        DashBoardActivity profile = profileFromDashboard();

        // The test treats "secret123" as the signed-in account's current password.
        changePassword(profile, "secret123", "fresh-pass");
        assertEquals("Password Updated Successfully", ShadowToast.getTextOfLatestToast());
        FirebaseAuth.getInstance().signOut();
        // Signing out and back in with the new password shows the change really reached the
        // account.
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword("ama@mail.example", "fresh-pass").isSuccessful());
    }

    @Test
    public void changePasswordRefusesEmptyShortAndWrongCurrent() {
        TestSupport.signIn("ama@mail.example", "Ama", "user");
        DashBoardActivity profile = profileFromDashboard();

        // Three refusals in order: an empty current password, a new password of five characters
        // ("12345") against the six-character minimum, and a wrong current password. For the last
        // one, the toast shows the re-authentication error's message.
        changePassword(profile, "", "fresh-pass");
        assertEquals("Enter your current password...", ShadowToast.getTextOfLatestToast());
        changePassword(profile, "secret123", "12345");
        assertEquals("Password length must be atleast 6 characters", ShadowToast.getTextOfLatestToast());
        changePassword(profile, "not-mine", "fresh-pass");
        assertEquals("The password is invalid or the user does not have a password.", ShadowToast.getTextOfLatestToast());

        // After the three refused attempts the old password still signs in, so none of them
        // changed it.
        FirebaseAuth.getInstance().signOut();
        assertTrue(FirebaseAuth.getInstance().signInWithEmailAndPassword("ama@mail.example", "secret123").isSuccessful());
    }
}
