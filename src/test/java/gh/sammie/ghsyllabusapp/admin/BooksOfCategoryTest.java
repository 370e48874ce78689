/*
 * Robolectric tests of the admin's per-category book list. The helpers reach the list through the
 * Home store card and the admin dashboard, read row titles, and drive each row's options dialog.
 * The tests then check editing, deleting and opening a book's detail. Deletion is checked in two
 * cases: while Storage still holds the book's PDF and cover, and after the PDF has already been
 * removed, when the record must stay. All data is seeded into Firebase through Store before any
 * screen is built, so the list shows it on its first load.
 */
package gh.sammie.ghsyllabusapp.admin;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static gh.sammie.ghsyllabusapp.TestSupport.started;
import static gh.sammie.ghsyllabusapp.admin.CategoriesTest.adminStore;
import static gh.sammie.ghsyllabusapp.admin.CategoriesTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.storage.FirebaseStorage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.DashBoardAdminBookActivity;
import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfDetailAdminActivity;
import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfEditActivity;
import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfListAdminActivity;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.TestSupport;
import gh.sammie.ghsyllabusapp.bookstore.Store;

@RunWith(RobolectricTestRunner.class)
public class BooksOfCategoryTest {

    /**
     * Reads the title of each row attached to the RecyclerView, in display order. getChildCount
     * counts only attached children, so rows outside the laid-out area would not appear.
     */
    static List<String> titles(PdfListAdminActivity list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.recyclerView.getChildCount(); i++) {
            out.add(((TextView) list.recyclerView.getChildAt(i).findViewById(R.id.titleTv)).getText().toString());
        }
        return out;
    }

    /** Opens the options of row i and picks Edit (0) or Delete (1). */
    static void option(PdfListAdminActivity list, int row, int item) {
        // The moreBtn click shows the options dialog, and getLatestAlertDialog must be read right
        // after it so the click lands on that dialog and not an older one.
        list.recyclerView.getChildAt(row).findViewById(R.id.moreBtn).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
        // Runs the queued work of the chosen action so callers can assert on stored data and the
        // list right away.
        idle();
    }

    /**
     * Taps whichever category is shown first, so the result is the Science list only because the
     * tests seed c1 Science before any other category.
     */
    static PdfListAdminActivity scienceBooks() {
        DashBoardAdminBookActivity admin = adminStore();
        admin.categoriesRv.getChildAt(0).performClick();
        return open(admin, PdfListAdminActivity.class);
    }

    /**
     * Asks for the object's metadata through its download URL. isSuccessful is false while the
     * task is pending as well as on failure, so a false result means a deleted object only once
     * the lookup has finished.
     */
    static boolean inStorage(Object url) {
        return FirebaseStorage.getInstance().getReferenceFromUrl((String) url).getMetadata().isSuccessful();
    }

    @Test
    public void listsTheCategorysBooksEditsDeletesAndOpensOne() {
        TestSupport.signIn("admin@mail.example", "Admin", "admin");
        Store.category("c1", "Science");
        Store.category("c2", "Maths");
        // The returned map holds the book's PDF url, used below to check that deletion removes it
        // from Storage.
        Map<String, Object> b1 = Store.book("b1", "Atoms", "c1", "5");
        String cover = Store.upload("Books/CoverImages/coverImage_Atoms", new byte[]{1, 2, 3});
        // Writing the cover URL into the record gives deletion a second Storage object to remove
        // besides the PDF.
        FirebaseDatabase.getInstance().getReference("Books/b1/imageUrl").setValue(cover);
        Store.book("b2", "Cells", "c1", "0");
        Store.book("b3", "Fractions", "c2", "0");
        // A comment stored under b2 lets the detail screen's comment list be checked once b1 is
        // gone.
        Map<String, Object> comment = new HashMap<>();
        comment.put("id", "1");
        comment.put("bookId", "b2");
        comment.put("timestamp", "1700000000001");
        comment.put("comment", "Nice diagrams");
        comment.put("uid", "someone");
        FirebaseDatabase.getInstance().getReference("Books/b2/Comments/1").setValue(comment);

        PdfListAdminActivity list = scienceBooks();
        // Only the c1 books are listed; Fractions belongs to c2 and is left out.
        assertEquals(List.of("Atoms", "Cells"), titles(list));

        // Item 0 of the options dialog is Edit, which starts PdfEditActivity with the row's id as
        // the bookId extra.
        option(list, 0, 0);
        Intent edit = started(list);
        assertEquals(PdfEditActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("b1", edit.getStringExtra("bookId"));

        // Item 1 is Delete: the record, the PDF and the cover must all be gone, and the row must
        // drop out of the open list.
        option(list, 0, 1);
        assertNull(Store.read("Books/b1"));
        assertFalse(inStorage(b1.get("url")));
        assertFalse(inStorage(cover));
        assertEquals("Book Deleted Successfully...", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("Cells"), titles(list));

        // After the deletion Cells is row 0, so tapping it opens that book's detail with its
        // comment.
        list.recyclerView.getChildAt(0).performClick();
        PdfDetailAdminActivity detail = open(list, PdfDetailAdminActivity.class);
        assertEquals("Cells", detail.titleView.getText().toString());
        RecyclerView comments = detail.findViewById(R.id.commentsRv);
        assertEquals("Nice diagrams", ((TextView) comments.getChildAt(0).findViewById(R.id.commentTv)).getText().toString());
    }

    @Test
    public void aBookWhosePdfIsGoneFromStorageIsNotDeleted() {
        TestSupport.signIn("admin@mail.example", "Admin", "admin");
        Store.category("c1", "Science");
        Map<String, Object> b1 = Store.book("b1", "Atoms", "c1", "5");
        // Removes the PDF before the screen opens so the Storage step of the delete fails. That
        // failure's message must show as a toast, and both the record and the row must remain.
        FirebaseStorage.getInstance().getReferenceFromUrl((String) b1.get("url")).delete();
        PdfListAdminActivity list = scienceBooks();

        option(list, 0, 1);

        assertEquals("Object does not exist at location.", ShadowToast.getTextOfLatestToast());
        assertNotNull(Store.read("Books/b1"));
        assertEquals(List.of("Atoms"), titles(list));
    }
}
