/*
 * Robolectric tests of book comments on the user, favourite and admin detail screens. Each test
 * types text into the dialog that the add-comment button opens and submits it. It then checks the
 * record stored under Books/{bookId}/Comments and the rows shown in commentsRv. TestSupport.signIn
 * sets the current user whose uid each comment must carry. Store seeds the book and reads paths
 * back, and DetailTest.detail opens the user screen. Every click that writes to the database is
 * followed by idle(), so queued listeners and UI updates run before anything is asserted.
 */
package gh.sammie.ghsyllabusapp.bookstore;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static gh.sammie.ghsyllabusapp.bookstore.DetailTest.detail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfDetailAdminActivity;
import gh.sammie.ghsyllabusapp.Activities.PdfDetailFavoriteActivity;
import gh.sammie.ghsyllabusapp.Activities.PdfDetailUserActivity;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class CommentsTest {

    /**
     * Opens the comment dialog from the user detail screen, fills commentEt, taps submitBtn and
     * runs pending work. It returns the dialog so a caller can check whether it stayed open, which
     * it does when the text is refused. It relies on ShadowDialog.getLatestDialog being the dialog
     * the add-comment click just showed.
     */
    static Dialog typeComment(PdfDetailUserActivity detail, String text) {
        detail.addCommentBtn.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.commentEt)).setText(text);
        dialog.findViewById(R.id.submitBtn).performClick();
        idle();
        return dialog;
    }

    @Test
    public void addACommentThenDeleteIt() {
        String uid = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();
        Store.book("b1", "Algebra Basics", "c1", "0");
        PdfDetailUserActivity detail = detail("b1");

        // The leading and trailing spaces are there to show that the stored and displayed text is
        // trimmed to "Great book".
        typeComment(detail, "  Great book ");

        Map<?, ?> all = (Map<?, ?>) Store.read("Books/b1/Comments");
        assertEquals(1, all.size());
        // Comment keys are generated by the app, so with exactly one child the first value of the
        // map is the new comment.
        Map<?, ?> comment = (Map<?, ?>) all.values().iterator().next();
        assertEquals("Great book", comment.get("comment"));
        assertEquals(uid, comment.get("uid"));
        assertEquals("b1", comment.get("bookId"));
        RecyclerView rows = detail.findViewById(R.id.commentsRv);
        assertEquals("Great book", ((TextView) rows.getChildAt(0).findViewById(R.id.commentTv)).getText().toString());
        assertEquals("Ama", ((TextView) rows.getChildAt(0).findViewById(R.id.nameTv)).getText().toString());

        // Tapping the signed-in user's own row brings up a confirmation alert, and its positive
        // button deletes the comment.
        rows.getChildAt(0).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // With its only child removed, the Comments node reads back as null rather than as an
        // empty map, and the list drops to zero rows.
        assertNull(Store.read("Books/b1/Comments"));
        assertEquals(0, rows.getChildCount());
    }

    @Test
    public void emptyCommentIsRefusedAndOthersCommentsCannotBeDeleted() {
        TestSupport.signIn("ama@mail.example", "Ama", "user");
        Store.book("b1", "Algebra Basics", "c1", "0");
        // A comment owned by a different uid, written straight to the database so the signed-in
        // user is not its author.
        Map<String, Object> other = new HashMap<>();
        other.put("id", "1");
        other.put("bookId", "b1");
        other.put("timestamp", "1700000000001");
        other.put("comment", "Mine, not yours");
        other.put("uid", "someoneElse");
        FirebaseDatabase.getInstance().getReference("Books/b1/Comments/1").setValue(other);
        PdfDetailUserActivity detail = detail("b1");

        // Text of only spaces counts as empty: a toast appears, the dialog stays open and the
        // seeded comment is still the only one.
        Dialog dialog = typeComment(detail, "   ");
        assertEquals("Text field empty", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertEquals(1, ((Map<?, ?>) Store.read("Books/b1/Comments")).size());

        dialog.dismiss();
        // The latest alert is remembered before tapping another user's row. If it is still the
        // latest afterwards, no delete confirmation was offered.
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        RecyclerView rows = detail.findViewById(R.id.commentsRv);
        rows.getChildAt(0).performClick();
        idle();
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(1, ((Map<?, ?>) Store.read("Books/b1/Comments")).size());
    }

    @Test
    public void favouriteAndAdminDetailScreensStoreTheSameComment() throws InterruptedException {
        String uid = TestSupport.signIn("admin@mail.example", "Admin", "admin").getUid();
        Store.book("b1", "Algebra Basics", "c1", "0");
        // Both screens are open on the same book at once, and each posts through its own
        // addCommentButton and the shared submit helper.
        PdfDetailFavoriteActivity fav = Robolectric.buildActivity(PdfDetailFavoriteActivity.class,
                new Intent().putExtra("bookId", "b1")).setup().get();
        PdfDetailAdminActivity admin = Robolectric.buildActivity(PdfDetailAdminActivity.class,
                new Intent().putExtra("bookId", "b1")).setup().get();
        idle();

        fav.addCommentButton.performClick();
        submit("From favourites");
        Thread.sleep(2); // comments are keyed by the millisecond
        admin.addCommentButton.performClick();
        submit("From admin");

        List<String> texts = new ArrayList<>();
        for (Object v : ((Map<?, ?>) Store.read("Books/b1/Comments")).values()) {
            Map<?, ?> c = (Map<?, ?>) v;
            assertEquals(uid, c.get("uid"));
            assertEquals("b1", c.get("bookId"));
            // id equal to timestamp shows the comment's id is its creation time, which is why the
            // two posts above must fall in different milliseconds.
            assertEquals(c.get("id"), c.get("timestamp"));
            texts.add((String) c.get("comment"));
        }
        // Map order is not posting order, so the texts are sorted before being compared.
        Collections.sort(texts);
        assertEquals(List.of("From admin", "From favourites"), texts);
        RecyclerView rows = admin.findViewById(R.id.commentsRv);
        // The admin screen lists both comments, including the one posted from the favourite
        // screen, so its list follows database changes.
        assertEquals(2, rows.getChildCount());
    }

    /**
     * Same steps as typeComment, but for whichever screen opened the latest dialog, so the caller
     * must tap that screen's add button first.
     */
    private static void submit(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.commentEt)).setText(text);
        dialog.findViewById(R.id.submitBtn).performClick();
        idle();
    }
}
