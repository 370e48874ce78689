/*
 * Robolectric tests drive the post form through its own views: publishing from the dashboard's add
 * button, attaching a gallery image, editing a stored post, and refusing blank fields. Each test
 * signs in through TestSupport and seeds the database with Forum.put. It then opens the form with
 * open(), types with fill() and clicks upload. Forum.settle() waits until both the main looper and
 * Volley's threads are done, so pushes have arrived, and onlyPost() reads back the single stored
 * post. The image tests need real bitmap encoding, and pickFromGallery replays the chooser dialog
 * and the activity result the form waits for.
 */
package gh.sammie.ghsyllabusapp.forum;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static gh.sammie.ghsyllabusapp.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.widget.EditText;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;

import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;
import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;
import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class AddPostTest {

    /**
     * setup() takes the activity through create, start and resume; the idle afterwards lets
     * database reads started in onCreate deliver, such as loading a post in edit mode, before the
     * caller reads any field.
     */
    static AddPostActivity open(Intent intent) {
        AddPostActivity add = Robolectric.buildActivity(AddPostActivity.class, intent).setup().get();
        idle();
        return add;
    }

    /**
     * Only sets text and clicks nothing, so a test can fill, click upload, check a refusal, and
     * fill again.
     */
    static void fill(Activity add, String title, String descr) {
        ((EditText) add.findViewById(R.id.pTitleEt)).setText(title);
        ((EditText) add.findViewById(R.id.pDescriptionEt)).setText(descr);
    }

    /**
     * Reads the whole Posts node, which maps each post id to its record, and requires exactly one
     * child. A publish that wrote twice, or an edit that added a new key instead of overwriting,
     * fails here. If nothing was stored, read returns null and size() throws.
     */
    @SuppressWarnings("unchecked")
    static Map<String, Object> onlyPost() {
        Map<String, Object> posts = (Map<String, Object>) Forum.read("Posts");
        assertEquals(1, posts.size());
        return (Map<String, Object>) posts.values().iterator().next();
    }

    @Test
    public void forumButtonOpensFormThatPublishesPostAndPushesToPostTopic() {
        // Ama is the signed-in user, so the new post must carry her uid and name.
        String ama = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();
        DashBoardActivity dashboard = ForumFeedTest.openForum();
        // The button starts the form rather than showing it, so the started intent is taken from
        // the dashboard and built into a separate activity.
        dashboard.findViewById(R.id.fab).performClick();
        AddPostActivity add = open(started(dashboard));
        // the receiving device is Kofi's (his dashboard stored his id) and holds the POST topic,
        // as the settings switch does
        RuntimeEnvironment.getApplication().getSharedPreferences("SP_USER", 0).edit()
                .putString("Current_USERID", "kofi-uid").commit();
        // Subscribing this process to the POST topic is what lets the new-post push reach this
        // device's tray, so the notifications() check below has something to find.
        FirebaseMessaging.getInstance().subscribeToTopic("POST");
        idle();

        fill(add, "Exam dates", "Bring pens");
        add.findViewById(R.id.pUploadBtn).performClick();
        // settle rather than idle, because the push is sent on Volley threads that the main looper
        // alone does not wait for.
        Forum.settle();

        Map<String, Object> post = onlyPost();
        assertEquals(ama, post.get("uid"));
        assertEquals("Ama", post.get("uName"));
        assertEquals("Exam dates", post.get("pTitle"));
        assertEquals("Bring pens", post.get("pDescr"));
        // With no image picked, pImage holds the noImage marker, and the counts start as the
        // string "0", not a number.
        assertEquals("noImage", post.get("pImage"));
        assertEquals("0", post.get("pLikes"));
        // The form uses one value for both the post id and its time, which is how the fixture in
        // Forum.post builds records too.
        assertEquals(post.get("pId"), post.get("pTime"));
        assertTrue(add.isFinishing());
        // The first notification must be this post's push; its title is built from the author's
        // name.
        Notification push = Forum.notifications().get(0);
        assertEquals("Ama added new post in forum", Forum.title(push));
        // The body is the title and the description joined by a newline.
        assertEquals("Exam dates\nBring pens", Forum.text(push));
        // Tapping the push opens the detail screen for exactly the post just written, matched by
        // its id.
        Intent open = shadowOf(push.contentIntent).getSavedIntent();
        assertEquals(PostDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(post.get("pId"), open.getStringExtra("postId"));
    }

    /** A small PNG in the app's cache, as a gallery pick hands back. */
    static Uri pngFile(String name, int color) throws Exception {
        // Written to the app's cache directory, so the form reads it back through a plain file
        // Uri.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // 8×8 pixels, all one colour, so any pixel decoded later shows whether this picture is the
        // one that was stored.
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect and the colour survives the
            // round trip.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /**
     * NATIVE graphics mode makes Bitmap compress and decode work on real pixels, so the stored
     * file has content and can be read back.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void imagePickedFromGalleryIsStoredAndNamedInThePost() throws Exception {
        TestSupport.signIn("ama@mail.example", "Ama", "user");
        AddPostActivity add = open(new Intent(RuntimeEnvironment.getApplication(), AddPostActivity.class));

        // The image is picked before the text is filled; the upload click then stores the image
        // first and writes its URL into the post.
        pickFromGallery(add, pngFile("pick.png", Color.RED));

        fill(add, "Map", "The region map");
        add.findViewById(R.id.pUploadBtn).performClick();
        Forum.settle();

        Map<String, Object> post = onlyPost();
        // The stored URL resolves to a file on this machine, named post_ followed by the post id,
        // and the file must be non-empty.
        Uri image = Uri.parse((String) post.get("pImage"));
        assertEquals("post_" + post.get("pId"), image.getLastPathSegment());
        assertTrue(new File(image.getPath()).length() > 0);
        assertEquals("Map", post.get("pTitle"));
        // Posts with an image still start their comment count at "0".
        assertEquals("0", post.get("pComments"));
    }

    @Test
    public void editLoadsThePostAndSavesChangesKeepingCounts() {
        String ama = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();
        // Seeds post 1000 with four likes, a count the form never shows, so the edit must save it
        // back untouched.
        Map<String, Object> old = Forum.post("1000", ama, "Ama", "Old title", "Old text");
        old.put("pLikes", "4");
        Forum.put("Posts/1000", old);
        // The extras key=editPost and editPostId switch the form into edit mode: it loads that
        // post into the fields and retitles the action bar.
        AddPostActivity add = open(new Intent(RuntimeEnvironment.getApplication(), AddPostActivity.class)
                .putExtra("key", "editPost").putExtra("editPostId", "1000"));

        EditText title = add.findViewById(R.id.pTitleEt);
        assertEquals("Old title", title.getText().toString());
        assertEquals("Update Post", add.getSupportActionBar().getTitle());
        title.setText("New title");
        add.findViewById(R.id.pUploadBtn).performClick();
        Forum.settle();

        Map<String, Object> post = onlyPost();
        assertEquals("New title", post.get("pTitle"));
        assertEquals("Old text", post.get("pDescr"));
        assertEquals("4", post.get("pLikes"));
        // pTime stays at the original 1000; saving an edit does not restamp the post.
        assertEquals("1000", post.get("pTime"));
        assertEquals("Updated...", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void emptyTitleOrDescriptionIsRefused() {
        TestSupport.signIn("ama@mail.example", "Ama", "user");
        AddPostActivity add = open(new Intent(RuntimeEnvironment.getApplication(), AddPostActivity.class));

        // A single space counts as an empty title, so upload shows a toast and writes nothing.
        fill(add, " ", "Text");
        add.findViewById(R.id.pUploadBtn).performClick();
        idle();
        assertEquals("Enter title...", ShadowToast.getTextOfLatestToast());
        // With the title now valid, the empty description is the next refusal.
        fill(add, "Title", "");
        add.findViewById(R.id.pUploadBtn).performClick();
        idle();
        assertEquals("Enter description...", ShadowToast.getTextOfLatestToast());
        // Neither refused click wrote anything: the Posts node does not exist, so read returns
        // null.
        assertNull(Forum.read("Posts"));
    }

    /**
     * Granting the storage permission first lets the image click skip the permission request. The
     * click opens a chooser dialog whose item 1 is Gallery. The started pick intent is then
     * answered with RESULT_OK and the picked Uri as data, which is what the form's result handler
     * reads.
     */
    static void pickFromGallery(AddPostActivity add, Uri picked) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        add.findViewById(R.id.pImageIv).performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1); // Gallery
        Intent pick = shadowOf(add).getNextStartedActivityForResult().intent;
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void editReplacesThePostsImageInStorage() throws Exception {
        String ama = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();
        // Seeds a stored object at Posts/post_1000 and saves its download URL as the post's image,
        // so the edit has an old image to replace.
        StorageReference old = FirebaseStorage.getInstance().getReference().child("Posts/post_1000");
        old.putBytes(new byte[] {1, 2, 3});
        Map<String, Object> post = Forum.post("1000", ama, "Ama", "Map", "Region");
        post.put("pImage", old.getDownloadUrl().getResult().toString());
        post.put("pComments", "3");
        Forum.put("Posts/1000", post);
        AddPostActivity add = open(new Intent(RuntimeEnvironment.getApplication(), AddPostActivity.class)
                .putExtra("key", "editPost").putExtra("editPostId", "1000"));

        pickFromGallery(add, pngFile("new.png", Color.RED));
        add.findViewById(R.id.pUploadBtn).performClick();
        Forum.settle();

        Map<String, Object> saved = onlyPost();
        // After the edit, the old object's download URL no longer resolves.
        assertFalse(old.getDownloadUrl().isSuccessful());
        Uri image = Uri.parse((String) saved.get("pImage"));
        // The centre pixel must be mostly red, which shows the saved file is the newly picked
        // picture. The seeded three bytes could not decode to red, and the thresholds leave room
        // for small colour shifts.
        int pixel = BitmapFactory.decodeFile(image.getPath()).getPixel(4, 4);
        assertTrue(Color.red(pixel) > 200 && Color.green(pixel) < 60);
        // The comment count of "3", which the form does not show, survives the edit.
        assertEquals("3", saved.get("pComments"));
        assertEquals("Map", saved.get("pTitle"));
        assertEquals("Updated...", ShadowToast.getTextOfLatestToast());
    }
}
