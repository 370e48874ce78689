/*
 * Runs the admin's add-book form end to end. The form is filled through its fields, pick() answers
 * list dialogs and answer() answers picker requests, and then it is submitted. The stored Books
 * entry, the uploaded bytes and the push notification are then checked. A second test submits
 * after each fix in turn to show the order of the empty-field checks. Both tests sign in as an
 * admin first, so the admin screens open.
 */
package gh.sammie.ghsyllabusapp.admin;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static gh.sammie.ghsyllabusapp.admin.CategoriesTest.adminStore;
import static gh.sammie.ghsyllabusapp.admin.CategoriesTest.open;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;

import androidx.appcompat.app.AlertDialog;

import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.storage.FirebaseStorage;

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
import java.io.IOException;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.DashBoardAdminBookActivity;
import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfAddActivity;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.TestSupport;
import gh.sammie.ghsyllabusapp.bookstore.Store;

// Real image decoding, so that a picked picture becomes the bitmap the app compresses and uploads.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@RunWith(RobolectricTestRunner.class)
public class AddBookTest {

    /** Taps item i of the dialog that is showing. */
    static void pick(int i) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, i, i);
        // Lets the click's handler and any Firebase work it posts run before the next step.
        idle();
    }

    /** A picture file as a gallery would hand it back. */
    static Uri picture() throws IOException {
        // The same cache file is rewritten on every call.
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), "cover.png");
        // A solid 8×12 image: small, but a real PNG that decodes to a bitmap under NATIVE
        // graphics.
        Bitmap bitmap = Bitmap.createBitmap(8, 12, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff336699);
        try (FileOutputStream out = new FileOutputStream(f)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(f);
    }

    /** Answers the activity's last request for a result with the given data. */
    static void answer(Activity activity, Uri data) {
        // Takes the last startActivityForResult request and delivers RESULT_OK with the data under
        // that request's code; with no pending request this fails with a NullPointerException.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().setData(data));
        idle();
    }

    static Map<?, ?> onlyBook() {
        Map<?, ?> books = (Map<?, ?>) Store.read("Books");
        // Fails unless exactly one book was written, then returns that book's fields.
        assertEquals(1, books.size());
        return (Map<?, ?>) books.values().iterator().next();
    }

    static byte[] stored(Object url) {
        // getResult() assumes the download already completed; getBytes refuses files over
        // 7,000,000 bytes.
        return FirebaseStorage.getInstance().getReferenceFromUrl((String) url).getBytes(7000000).getResult();
    }

    @Test
    public void addsABookWithCoverAndPdfAndPushesTheNewBook() throws Exception {
        TestSupport.signIn("admin@mail.example", "Admin", "admin");
        Context app = RuntimeEnvironment.getApplication();
        // Granted up front so the PDF pick is not stopped by a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Subscribing makes this device a receiver of the topic the add pushes to.
        FirebaseMessaging.getInstance().subscribeToTopic("POST_BOOK_ADD");
        Store.category("c1", "Science");
        File pdf = new File(app.getCacheDir(), "chem.pdf");
        Files.write(pdf.toPath(), Store.pdf(2));

        DashBoardAdminBookActivity admin = adminStore();
        admin.findViewById(R.id.addPdfFab).performClick();
        PdfAddActivity add = open(admin, PdfAddActivity.class);
        add.titleInput.setText("Chemistry");
        add.descriptionInput.setText("Atoms and bonds");
        add.priceInput.setText("10");
        add.categoryView.performClick();
        // Item 0 is the only category, "Science", stored as c1.
        pick(0);
        assertEquals("Science", add.categoryView.getText().toString());
        add.coverImageLabel.performClick();
        // Item 1 of the cover dialog starts the picture request that answer() then satisfies.
        pick(1);
        answer(add, picture());
        add.addPdfFab.performClick();
        answer(add, Uri.fromFile(pdf));

        // Home noted the admin as this device's user, and nobody is told of their own push: the
        // device stands here for a reader who holds the topic.
        app.getSharedPreferences("SP_USER", Context.MODE_PRIVATE).edit().putString("Current_USERID", "reader").commit();
        add.submitButton.performClick();
        idle();

        Map<?, ?> book = onlyBook();
        assertEquals("Chemistry", book.get("title"));
        assertEquals("Atoms and bonds", book.get("description"));
        assertEquals("c1", book.get("categoryId"));
        assertEquals("10", book.get("price"));
        // The PDF in storage holds exactly the bytes written to the picked file.
        assertArrayEquals(Store.pdf(2), stored(book.get("url")));
        // The cover is located through the path built from the title, and its bytes must match
        // those behind the book's imageUrl.
        assertArrayEquals(stored(FirebaseStorage.getInstance().getReference("Books/CoverImages/coverImage_Chemistry")
                .getDownloadUrl().getResult().toString()), stored(book.get("imageUrl")));
        assertEquals("Successfully uploaded", ShadowToast.getTextOfLatestToast());
        // A successful add clears the form.
        assertEquals("", add.titleInput.getText().toString());

        // the push to POST_BOOK_ADD goes out through Volley and comes back to this subscribed device
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Volley sends the push on its own threads, so this polls up to 200 × 25 ms, about five
        // seconds, running the main looper each round and stopping at the first notification.
        for (int i = 0; i < 200 && shadowOf(nm).getAllNotifications().isEmpty(); i++) {
            Thread.sleep(25);
            idle();
        }
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        // Exactly one notification: the push is shown once.
        assertEquals(1, shown.size());
        assertEquals("New item added to Book Store", shadowOf(shown.get(0)).getContentTitle().toString());
        assertEquals("Chemistry\nCheck it out !", shadowOf(shown.get(0)).getContentText().toString());
    }

    @Test
    public void emptyFieldsAreRefusedInTurnAndABookWithoutCoverHasNoImageUrl() throws Exception {
        TestSupport.signIn("admin@mail.example", "Admin", "admin");
        Store.category("c1", "Science");
        File pdf = new File(RuntimeEnvironment.getApplication().getCacheDir(), "chem.pdf");
        Files.write(pdf.toPath(), Store.pdf(1));
        PdfAddActivity add = Robolectric.buildActivity(PdfAddActivity.class).setup().get();
        idle();

        // The checks run in this order and each submit stops at the first failure, so fix i makes
        // refusal i + 1 the next one shown.
        String[] refusals = {"Enter Title", "Enter Description...", "select a category...", "Enter a price value...", "Pls select pdf..."};
        Runnable[] fixes = {
                () -> add.titleInput.setText("Chemistry"),
                () -> add.descriptionInput.setText("Atoms"),
                () -> { add.categoryView.performClick(); pick(0); },
                () -> add.priceInput.setText("0"),
                () -> { add.addPdfFab.performClick(); answer(add, Uri.fromFile(pdf)); }};
        // A title of only spaces counts as empty.
        add.titleInput.setText("   ");
        for (int i = 0; i < refusals.length; i++) {
            add.submitButton.performClick();
            idle();
            assertEquals(refusals[i], ShadowToast.getTextOfLatestToast());
            // Nothing is written while any check fails.
            assertNull(Store.read("Books"));
            fixes[i].run();
        }

        add.submitButton.performClick();
        idle();
        assertEquals("Chemistry", onlyBook().get("title"));
        // With no cover picked, imageUrl is stored as an empty string, not left out.
        assertEquals("", onlyBook().get("imageUrl"));
    }
}
