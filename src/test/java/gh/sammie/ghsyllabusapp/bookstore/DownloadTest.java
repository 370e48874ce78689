/*
 * Robolectric tests of downloading a book from the detail screens into Download/Curriculum Aid on
 * external storage. Ama is signed in before each test. A free book (price "0") is written to disk
 * and raises downloadsCount. A priced book needs a held purchase that passes the app's own check.
 * Storage permission is requested first when missing. The downloaded helper gives the expected
 * file path, so tests can compare the bytes written or check that no file was created.
 */
package gh.sammie.ghsyllabusapp.bookstore;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static gh.sammie.ghsyllabusapp.bookstore.DetailTest.detail;
import static gh.sammie.ghsyllabusapp.bookstore.DetailTest.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;

import gh.sammie.ghsyllabusapp.Activities.PdfDetailFavoriteActivity;
import gh.sammie.ghsyllabusapp.Activities.PdfDetailUserActivity;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    /**
     * The Robolectric application, whose shadow grants WRITE_EXTERNAL_STORAGE in the tests that
     * need it before tapping download.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Expected location of a downloaded book: the title plus ".pdf" under Download/Curriculum Aid
     * on external storage.
     */
    static File downloaded(String title) {
        return new File(Environment.getExternalStorageDirectory() + "/Download/Curriculum Aid/" + title + ".pdf");
    }

    @Before
    public void signedIn() {
        TestSupport.signIn("ama@mail.example", "Ama", "user");
    }

    @Test
    public void freeBookDownloadsAfterRewardedAdAndCountsIt() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Store.book("b1", "Algebra Basics", "c1", "0");
        PdfDetailUserActivity detail = detail("b1");

        detail.downloadBtn.performClick();
        idle();

        // The saved file equals Store.pdf(3), the bytes Store.book uploaded. The count moves from
        // 0 to 1 both in the database and on screen.
        assertArrayEquals(Store.pdf(3), Files.readAllBytes(downloaded("Algebra Basics").toPath()));
        assertEquals(1L, ((Number) Store.read("Books/b1/downloadsCount")).longValue());
        assertEquals("1", text(detail, R.id.downloadTv));
    }

    @Test
    public void downloadAsksForPermissionFirstAndAnExistingFileIsNotFetchedAgain() {
        Store.book("b1", "Algebra Basics", "c1", "0");
        PdfDetailUserActivity detail = detail("b1");

        // no storage permission yet: it is asked for; a refusal downloads nothing
        detail.downloadBtn.performClick();
        // The recorded request carries the request code and permission names. They are passed back
        // below as if the system had answered the prompt.
        ShadowActivity.PermissionsRequest ask = shadowOf(detail).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, ask.requestedPermissions);
        // A denial is delivered straight to the activity's callback: a toast, and no file is
        // written.
        detail.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        assertEquals("Permission was denied", ShadowToast.getTextOfLatestToast());
        assertFalse(downloaded("Algebra Basics").exists());

        // granted: the free book comes down after its ad
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        detail.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        idle();
        assertEquals(1L, ((Number) Store.read("Books/b1/downloadsCount")).longValue());

        // a second tap finds the file there: nothing fetched, the count stays
        detail.downloadBtn.performClick();
        idle();
        // The toast names the file already on disk, and downloadsCount stays at 1, so nothing was
        // fetched again.
        assertEquals("File already exist on your phone please check Download folder \n" + downloaded("Algebra Basics"),
                ShadowToast.getTextOfLatestToast());
        assertEquals(1L, ((Number) Store.read("Books/b1/downloadsCount")).longValue());
    }

    @Test
    public void paidBookStaysClosedWhenUnpaidAndWhenAHeldPurchaseFailsTheSignatureCheck() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Store.book("b2", "Biology Notes", "c1", "5");
        PdfDetailUserActivity detail = detail("b2");

        // With no purchase, the tap shows the purchase-required toast at once. After idle the
        // purchase flow reports it was cancelled, and no file is written.
        detail.downloadBtn.performClick();
        assertEquals("You have to purchase this book inorder to download thanks", ShadowToast.getTextOfLatestToast());
        idle();
        assertEquals("Purchase Cancelled", ShadowToast.getTextOfLatestToast());
        assertFalse(downloaded("Biology Notes").exists());

        // the store holds a purchase of this book's product: the app's own signature check refuses it
        BillingClient.addPurchaseForTest(app, BillingClient.SkuType.INAPP, new Purchase(
                "{\"productId\":\"biologynotes\",\"purchaseToken\":\"t1\",\"purchaseState\":0,\"acknowledged\":true}",
                "c2lnbmF0dXJl"));
        // A new detail screen checks held purchases while it starts, so the invalid-purchase toast
        // appears during setup, before any tap.
        PdfDetailUserActivity again = detail("b2");
        assertEquals("Error : Invalid Purchase", ShadowToast.getTextOfLatestToast());
        again.downloadBtn.performClick();
        idle();
        assertEquals("Error : Invalid Purchase", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isPurchased());
        assertFalse(downloaded("Biology Notes").exists());
        // The refused purchase leaves downloadsCount at its starting 0.
        assertEquals(0L, ((Number) Store.read("Books/b2/downloadsCount")).longValue());

        // the same from the favourites' detail screen
        PdfDetailFavoriteActivity fav = Robolectric.buildActivity(PdfDetailFavoriteActivity.class,
                new Intent().putExtra("bookId", "b2")).setup().get();
        idle();
        fav.downloadButton.performClick();
        idle();
        assertEquals("Error : Invalid Purchase", ShadowToast.getTextOfLatestToast());
        assertFalse(fav.isPurchased());
        assertFalse(downloaded("Biology Notes").exists());
    }
}
