/*
 * Robolectric tests of the announcement form. They cover publishing from Home, attaching a gallery
 * picture, a cancelled camera shot, editing an existing announcement, and the admin-only button
 * with the required title. Each announcement is written under PostsAnnouncement. When a new one is
 * published, the tests wait with awaitFcmReplies for the push to the POST_ANNOUNCEMENT topic and
 * inspect the shown notification through PushSupport. Native graphics mode lets a real PNG be
 * encoded for the picked picture.
 */
package gh.sammie.ghsyllabusapp.announcements;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static gh.sammie.ghsyllabusapp.TestSupport.signIn;
import static gh.sammie.ghsyllabusapp.TestSupport.started;
import static gh.sammie.ghsyllabusapp.push.PushSupport.awaitFcmReplies;
import static gh.sammie.ghsyllabusapp.push.PushSupport.notifications;
import static gh.sammie.ghsyllabusapp.push.PushSupport.put;
import static gh.sammie.ghsyllabusapp.push.PushSupport.record;
import static gh.sammie.ghsyllabusapp.push.PushSupport.storedFile;
import static gh.sammie.ghsyllabusapp.push.PushSupport.tapIntent;
import static gh.sammie.ghsyllabusapp.push.PushSupport.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.AddAnnouncementActivity;
import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;
import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;
import gh.sammie.ghsyllabusapp.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddAnnouncementTest {

    /**
     * Sets the title and description fields by id; the same helper fills new and edit forms.
     */
    private static void fill(Activity form, String title, String description) {
        ((EditText) form.findViewById(R.id.pTitleEt)).setText(title);
        ((EditText) form.findViewById(R.id.pDescriptionEt)).setText(description);
    }

    /** Picks a picture from the gallery, as the image's dialog offers. */
    private static void pickPicture(AddAnnouncementActivity form, String name) throws Exception {
        // Writes a 4×4 PNG under the given name in the app's cache dir; the two tests use
        // different names so their files stay apart.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream png = new FileOutputStream(file)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        // Granted first so the image dialog leads straight to the gallery intent checked below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        form.findViewById(R.id.pImageIv).performClick();
        // Item 1 of the image dialog is the gallery and item 0 the camera, which the
        // cancelled-shot test uses.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent gallery = shadowOf(form).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, gallery.getAction());
        // The result is delivered for the exact intent the form started, so its result handler
        // takes the file's URI as the picked image.
        shadowOf(form).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    @Test
    public void adminPublishesFromHomeAndTopicSubscribersAreTold() {
        signIn("admin@mail.example", "Admin", "admin");
        DashBoardActivity home = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        idle();
        View fab = home.findViewById(R.id.fab_post);
        // Only an admin sees the post button; the user test below expects it GONE.
        assertEquals(View.VISIBLE, fab.getVisibility());
        fab.performClick();
        // The intent the button started is kept and used to build the form later, after the
        // sign-in switches below.
        Intent add = started(home);

        // Ama's phone holds the announcements topic (the app itself never subscribes to it)
        signIn("ama@mail.example", "Ama", "user");
        Robolectric.buildActivity(DashBoardActivity.class).setup();
        FirebaseMessaging.getInstance().subscribeToTopic("POST_ANNOUNCEMENT");
        // Signs the admin back in before the form is built, so the published record carries the
        // name Admin, as checked below.
        FirebaseAuth.getInstance().signInWithEmailAndPassword("admin@mail.example", "secret123");
        idle();

        AddAnnouncementActivity form = Robolectric.buildActivity(AddAnnouncementActivity.class, add).setup().get();
        idle();
        fill(form, "Exams", "Start Monday");
        form.findViewById(R.id.pUploadBtn).performClick();
        // Waits for one FCM reply, the push sent for the new announcement.
        awaitFcmReplies(1);

        Map<?, ?> all = (Map<?, ?>) value("PostsAnnouncement");
        assertEquals(1, all.size());
        // The announcement's key is generated, so it is taken from the single entry; the
        // notification's tap intent must carry this same id.
        String pId = (String) all.keySet().iterator().next();
        Map<?, ?> record = (Map<?, ?>) all.get(pId);
        assertEquals("Exams", record.get("pTitle"));
        assertEquals("Start Monday", record.get("pDescr"));
        assertEquals("Admin", record.get("uName"));
        // With no picture, pImage holds "noImage", and pLikes starts as the string "0".
        assertEquals("noImage", record.get("pImage"));
        assertEquals("0", record.get("pLikes"));
        // The title field is emptied once the announcement is published.
        assertEquals("", ((EditText) form.findViewById(R.id.pTitleEt)).getText().toString());

        assertEquals(1, notifications().size());
        Notification shown = notifications().get(0);
        assertEquals("New Announcement is Posted Check Now !", shown.extras.getString(Notification.EXTRA_TITLE));
        // The notification text joins title and description with a newline: "Exams\nStart Monday".
        assertEquals("Exams\nStart Monday", shown.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(AnnouncementDetailActivity.class.getName(), tapIntent(shown).getComponent().getClassName());
        assertEquals(pId, tapIntent(shown).getStringExtra("announcementId"));
    }

    @Test
    public void pictureFromTheGalleryIsStoredAndPublishedWithTheAnnouncement() throws Exception {
        signIn("admin@mail.example", "Admin", "admin");
        AddAnnouncementActivity form = Robolectric.buildActivity(AddAnnouncementActivity.class).setup().get();
        idle();
        pickPicture(form, "picked7.png");
        fill(form, "Sports day", "Bring water");
        form.findViewById(R.id.pUploadBtn).performClick();
        awaitFcmReplies(1);

        Map<?, ?> all = (Map<?, ?>) value("PostsAnnouncement");
        Map<?, ?> record = (Map<?, ?>) all.values().iterator().next();
        assertEquals("Sports day", record.get("pTitle"));
        StorageReference picture = FirebaseStorage.getInstance().getReferenceFromUrl((String) record.get("pImage"));
        // The picture is stored under a PostsAnnouncement/post_ path. The byte limit 1 << 20 is
        // 1,048,576, well above the tiny PNG.
        assertTrue(picture.getPath().startsWith("/PostsAnnouncement/post_"));
        assertTrue(picture.getBytes(1 << 20).getResult().length > 0);
        // imageUri is cleared after publishing, so a later post would not reuse the picture.
        assertNull(form.imageUri);
    }

    @Test
    public void aCancelledCameraShotLeavesTheAnnouncementWithoutAPicture() {
        signIn("admin@mail.example", "Admin", "admin");
        AddAnnouncementActivity form = Robolectric.buildActivity(AddAnnouncementActivity.class).setup().get();
        idle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        form.findViewById(R.id.pImageIv).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        Intent camera = shadowOf(form).getNextStartedActivityForResult().intent;
        // A cancelled result with null data leaves no picture, so the record's pImage must be
        // "noImage".
        shadowOf(form).receiveResult(camera, Activity.RESULT_CANCELED, null);
        fill(form, "Exams", "Start Monday");
        form.findViewById(R.id.pUploadBtn).performClick();
        awaitFcmReplies(1);

        Map<?, ?> record = (Map<?, ?>) ((Map<?, ?>) value("PostsAnnouncement")).values().iterator().next();
        assertEquals("noImage", record.get("pImage"));
    }

    @Test
    public void editLoadsTheAnnouncementAndReplacesTextAndPictureKeepingItsCounts() throws Exception {
        FirebaseUser admin = signIn("admin@mail.example", "Admin", "admin");
        // Seeds an existing picture and a record with id "1" and pLikes "3", so the edit can be
        // checked for what it keeps and what it replaces.
        StorageReference old = storedFile("PostsAnnouncement/post_1");
        Map<String, Object> stored = record(admin, "Admin", "1", "Exams", "Start Monday", old.getDownloadUrl().getResult().toString());
        stored.put("pLikes", "3");
        put("PostsAnnouncement/1", stored);

        // The "key" extra set to "editPost" together with editPostId turns the form into an edit
        // of record 1, filling both fields from it.
        Intent edit = new Intent().putExtra("key", "editPost").putExtra("editPostId", "1");
        AddAnnouncementActivity form = Robolectric.buildActivity(AddAnnouncementActivity.class, edit).setup().get();
        idle();
        assertEquals("Exams", ((EditText) form.findViewById(R.id.pTitleEt)).getText().toString());
        assertEquals("Start Monday", ((EditText) form.findViewById(R.id.pDescriptionEt)).getText().toString());
        pickPicture(form, "picked8.png");
        fill(form, "Exams moved", "Start Tuesday");
        form.findViewById(R.id.pUploadBtn).performClick();
        // Only idle() is used here; this test waits for no FCM reply.
        idle();

        Map<?, ?> record = (Map<?, ?>) value("PostsAnnouncement/1");
        assertEquals("Exams moved", record.get("pTitle"));
        assertEquals("Start Tuesday", record.get("pDescr"));
        // pLikes and pTime come from the stored record, so the edit replaces only the text and the
        // picture.
        assertEquals("3", record.get("pLikes"));
        assertEquals("1", record.get("pTime"));
        // The old picture's download URL no longer resolves, while the new pImage downloads.
        assertFalse(old.getDownloadUrl().isSuccessful());
        assertTrue(FirebaseStorage.getInstance().getReferenceFromUrl((String) record.get("pImage")).getBytes(1 << 20).isSuccessful());
    }

    @Test
    public void onlyAnAdminSeesTheButtonAndATitleIsNeeded() {
        signIn("ama@mail.example", "Ama", "user");
        DashBoardActivity home = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        idle();
        // For the user role the post button is GONE.
        assertEquals(View.GONE, home.findViewById(R.id.fab_post).getVisibility());

        // Built directly; an empty title is refused with a toast, and nothing is written under
        // PostsAnnouncement.
        AddAnnouncementActivity form = Robolectric.buildActivity(AddAnnouncementActivity.class).setup().get();
        idle();
        fill(form, "", "Start Monday");
        form.findViewById(R.id.pUploadBtn).performClick();
        idle();
        assertEquals("Enter title...", ShadowToast.getTextOfLatestToast());
        assertNull(value("PostsAnnouncement"));
    }
}
