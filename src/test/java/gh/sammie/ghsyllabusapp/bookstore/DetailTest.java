/*
 * Robolectric tests of the user book detail screen and of the reader it opens. Store seeds a
 * category, a book with a three-page PDF and, in one test, a comment. detail(bookId) then launches
 * PdfDetailUserActivity with the id in the "bookId" extra and idles so database loads finish
 * before views are read. The reader tests take the intent the detail screen started and build
 * PdfBookStoreViewActivity from it. They check the title and page counter, the page saved in
 * PreferenceHolder, and the secure window flag.
 */
package gh.sammie.ghsyllabusapp.bookstore;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static gh.sammie.ghsyllabusapp.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

import gh.sammie.ghsyllabusapp.Activities.PdfDetailUserActivity;
import gh.sammie.ghsyllabusapp.App.MyApplication;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.TestSupport;
import gh.sammie.ghsyllabusapp.readerActivity.PdfBookStoreViewActivity;
import preferences.PreferenceHolder;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {

    static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Shared with the other bookstore tests through static import. The idle() call lets the book,
     * counts and comments load before the returned screen is inspected.
     */
    static PdfDetailUserActivity detail(String bookId) {
        Intent intent = new Intent().putExtra("bookId", bookId);
        PdfDetailUserActivity detail = Robolectric.buildActivity(PdfDetailUserActivity.class, intent).setup().get();
        idle();
        return detail;
    }

    @Test
    public void detailShowsBookCountsOneMoreViewAndComments() {
        Store.category("c1", "Science");
        Store.book("b1", "Algebra Basics", "c1", "5");
        Map<String, Object> comment = new HashMap<>();
        comment.put("id", "1700000000001");
        comment.put("bookId", "b1");
        comment.put("timestamp", "1700000000001");
        comment.put("comment", "Very clear");
        comment.put("uid", TestSupport.signIn("ama@mail.example", "Ama", "user").getUid());
        // The key matches the comment's id field, the same layout the app uses when it posts a
        // comment.
        FirebaseDatabase.getInstance().getReference("Books/b1/Comments/1700000000001").setValue(comment);
        idle();

        PdfDetailUserActivity detail = detail("b1");

        assertEquals("Algebra Basics", text(detail, R.id.titleTv));
        assertEquals("About Algebra Basics", text(detail, R.id.descriptionTV));
        assertEquals("Science", text(detail, R.id.categoryTv));
        // Store.book starts viewsCount at 0, so a single opening must leave it at 1 both in the
        // database and on screen.
        assertEquals(1L, ((Number) Store.read("Books/b1/viewsCount")).longValue());
        assertEquals("1", text(detail, R.id.viewTv));
        assertEquals("0", text(detail, R.id.downloadTv));
        // The stored price string "5" is shown with the " GHS" suffix.
        assertEquals("5 GHS", text(detail, R.id.priceTv));
        // The expected date comes from MyApplication.formatDate applied to the book's timestamp,
        // so the check follows whatever format that method uses.
        assertEquals(MyApplication.formatDate(1700000000000L), text(detail, R.id.dateTv));
        // The size line is the byte length of the uploaded three-page PDF, written with two
        // decimals and the word "bytes".
        assertEquals(String.format("%.2f bytes", (double) Store.pdf(3).length), text(detail, R.id.sizeTv));
        assertNotNull(detail.pdfView.getDrawable());
        assertEquals(View.VISIBLE, detail.downloadBtn.getVisibility());

        RecyclerView comments = detail.findViewById(R.id.commentsRv);
        assertEquals(1, comments.getChildCount());
        View row = comments.getChildAt(0);
        assertEquals("Very clear", ((TextView) row.findViewById(R.id.commentTv)).getText().toString());
        assertEquals("Ama", ((TextView) row.findViewById(R.id.nameTv)).getText().toString());
    }

    @Test
    public void readButtonShowsTheBookFromStorage() {
        Store.book("b1", "Algebra Basics", "c1", "0");
        PdfDetailUserActivity detail = detail("b1");

        detail.readBtn.performClick();
        Intent intent = started(detail);
        assertEquals(PdfBookStoreViewActivity.class.getName(), intent.getComponent().getClassName());
        PdfBookStoreViewActivity reader = Robolectric.buildActivity(PdfBookStoreViewActivity.class, intent).setup().get();
        idle();

        assertEquals("Algebra Basics", text(reader, R.id.toolbarTitleTV));
        // The reader starts at the first page of the three-page file, and the counter is numbered
        // from 1.
        assertEquals("1/3", text(reader, R.id.toolbarSubTitleTV));
        assertEquals(View.GONE, reader.progressBar.getVisibility());
    }

    @Test
    public void readerRestoresSavedPageSavesItOnStopAndStaysSecure() {
        Store.book("b1", "A Very Long Book Title", "c1", "0");
        // Store.book first uploads a valid PDF for "gone"; the next line overwrites that stored
        // file with bytes that are not a PDF.
        Store.book("gone", "Lost", "c1", "0");
        Store.upload("Books/gone", "not a pdf".getBytes());
        // Saved page index 2 for b1, so with zero-based pages the reader must open on the third
        // page, shown as "3/3".
        PreferenceHolder.getInstance(org.robolectric.RuntimeEnvironment.getApplication()).putInt("b1", 2);

        ActivityController<PdfBookStoreViewActivity> c = Robolectric.buildActivity(PdfBookStoreViewActivity.class,
                new Intent().putExtra("bookId", "b1")).setup();
        idle();
        PdfBookStoreViewActivity reader = c.get();
        // The title is cut to its first 15 characters followed by "...": "A Very Long Boo" is
        // exactly 15 characters.
        assertEquals("A Very Long Boo...", text(reader, R.id.toolbarTitleTV));
        assertEquals("3/3", text(reader, R.id.toolbarSubTitleTV));
        // FLAG_SECURE on the window keeps the page out of screenshots and non-secure displays.
        assertTrue((reader.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
        // The saved page is reset to 0 first, so the 2 read after stopping can only have been
        // written by the reader when it stopped.
        PreferenceHolder.getInstance(reader).putInt("b1", 0);
        c.pause().stop();
        assertEquals(2, PreferenceHolder.getInstance(reader).getInt("b1"));

        // a stored file that is not a PDF: its error is shown and no page
        PdfBookStoreViewActivity broken = Robolectric.buildActivity(PdfBookStoreViewActivity.class,
                new Intent().putExtra("bookId", "gone")).setup().get();
        idle();
        assertEquals("File not in PDF format or corrupted.", ShadowToast.getTextOfLatestToast());
        // No page loaded, so the page counter stays empty.
        assertEquals("", text(broken, R.id.toolbarSubTitleTV));
    }
}
