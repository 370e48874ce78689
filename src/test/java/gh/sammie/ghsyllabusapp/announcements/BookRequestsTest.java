/*
 * Robolectric tests cover book requests, from the store's request page through adding, liking, row
 * menus and status updates. A request is added through the same title, description and upload form
 * used later to set its status; the form finishes when done, and the page that opened it shows the
 * new row. A like is stored under the request's id and leaves a notice for the requester, and it
 * is pushed to the requester's phone when the requester is the one signed in. The row menu depends
 * on the role: another user gets nothing, the owner can delete, and an admin can also set a status
 * that is pushed to the owner.
 */
package gh.sammie.ghsyllabusapp.announcements;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static gh.sammie.ghsyllabusapp.TestSupport.signIn;
import static gh.sammie.ghsyllabusapp.TestSupport.started;
import static gh.sammie.ghsyllabusapp.push.PushSupport.awaitFcmReplies;
import static gh.sammie.ghsyllabusapp.push.PushSupport.notifications;
import static gh.sammie.ghsyllabusapp.push.PushSupport.put;
import static gh.sammie.ghsyllabusapp.push.PushSupport.record;
import static gh.sammie.ghsyllabusapp.push.PushSupport.tapIntent;
import static gh.sammie.ghsyllabusapp.push.PushSupport.value;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Intent;
import android.view.Menu;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.Map;

import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;
import gh.sammie.ghsyllabusapp.Activities.DashBoardBookStoreUserActivity;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.RequestBook.AddRequestBookActivity;
import gh.sammie.ghsyllabusapp.RequestBook.RequestPageActivity;

@RunWith(RobolectricTestRunner.class)
public class BookRequestsTest {

    /**
     * Builds the request page with no intent extras and idles before returning it.
     */
    private static RequestPageActivity openRequests() {
        RequestPageActivity page = Robolectric.buildActivity(RequestPageActivity.class).setup().get();
        idle();
        return page;
    }

    /**
     * Opens the first row's more menu and returns the popup it shows.
     */
    private static PopupMenu rowMenu(RequestPageActivity page) {
        RecyclerView rows = page.findViewById(R.id.requestsRv);
        rows.getChildAt(0).findViewById(R.id.moreBtn).performClick();
        return ShadowPopupMenu.getLatestPopupMenu();
    }

    private static void signInAgain(String email) {
        FirebaseAuth.getInstance().signInWithEmailAndPassword(email, "secret123");
        idle();
    }

    @Test
    public void bookStoreButtonListsRequestsWhereOneIsAddedAndLiked() {
        FirebaseUser ama = signIn("ama@mail.example", "Ama", "user");
        DashBoardBookStoreUserActivity store = Robolectric.buildActivity(DashBoardBookStoreUserActivity.class).setup().get();
        idle();
        // The store's fab starts the request page, and the page's fab starts the add form. Each
        // screen is built from the intent its caller started.
        store.findViewById(R.id.fab).performClick();
        RequestPageActivity page = Robolectric.buildActivity(RequestPageActivity.class, started(store)).setup().get();
        idle();
        page.findViewById(R.id.fab).performClick();
        AddRequestBookActivity add = Robolectric.buildActivity(AddRequestBookActivity.class, started(page)).setup().get();
        idle();
        ((EditText) add.findViewById(R.id.pTitleEt)).setText("Integrated Science B7");
        ((EditText) add.findViewById(R.id.pDescriptionEt)).setText("The new syllabus edition");
        add.findViewById(R.id.pUploadBtn).performClick();
        idle();
        // Uploading finishes the form, and the page opened before it shows the new request without
        // being reopened.
        assertTrue(add.isFinishing());

        RecyclerView rows = page.findViewById(R.id.requestsRv);
        assertEquals("Integrated Science B7", ((TextView) rows.getChildAt(0).findViewById(R.id.pTitleTv)).getText().toString());
        assertEquals("Ama", ((TextView) rows.getChildAt(0).findViewById(R.id.uNameTv)).getText().toString());
        // The generated request id is read back as the only key under BookRequests.
        String pId = (String) ((Map<?, ?>) value("BookRequests")).keySet().iterator().next();

        FirebaseUser kofi = signIn("kofi@mail.example", "Kofi", "user");
        page = openRequests();
        ((RecyclerView) page.findViewById(R.id.requestsRv)).getChildAt(0).findViewById(R.id.likeBtn).performClick();
        idle();
        assertEquals("Liked", value("Likes/" + pId + "/" + kofi.getUid()));
        // The like count is stored as the string "1", and the requester's notice carries both the
        // liker's uid and the request id.
        assertEquals("1", value("BookRequests/" + pId + "/pLikes"));
        Map<?, ?> notice = (Map<?, ?>) ((Map<?, ?>) value("Users/" + ama.getUid() + "/Notifications")).values().iterator().next();
        assertEquals(kofi.getUid(), notice.get("sUid"));
        assertEquals(pId, notice.get("pId"));
    }

    @Test
    public void likeIsPushedToTheRequestersPhone() {
        FirebaseUser ama = signIn("ama@mail.example", "Ama", "user");
        Robolectric.buildActivity(DashBoardActivity.class).setup();
        put("BookRequests/5", record(ama, "Ama", "5", "Atlas", "Any edition", "noImage"));
        signIn("kofi@mail.example", "Kofi", "user");
        RequestPageActivity page = openRequests();
        // The page was opened as Kofi, but Ama is signed in when the like lands, so the push shows
        // on her phone.
        signInAgain("ama@mail.example");

        ((RecyclerView) page.findViewById(R.id.requestsRv)).getChildAt(0).findViewById(R.id.likeBtn).performClick();
        awaitFcmReplies(1);
        assertEquals(1, notifications().size());
        // The pushed text is worded the same as an announcement like.
        assertEquals("Kofi: Liked your announcement", notifications().get(0).extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void menuLetsTheRequesterDeleteAndAnAdminAlsoSetTheStatusWhichIsPushedToTheRequester() {
        FirebaseUser ama = signIn("ama@mail.example", "Ama", "user");
        Robolectric.buildActivity(DashBoardActivity.class).setup();
        put("BookRequests/5", record(ama, "Ama", "5", "Atlas", "Any edition", "noImage"));
        put("BookRequests/6", record(ama, "Ama", "6", "Maths B9", "Workbook", "noImage"));

        signIn("kofi@mail.example", "Kofi", "user");
        // Kofi neither owns the request nor is an admin, so his menu is empty.
        assertEquals(0, rowMenu(openRequests()).getMenu().size());

        signIn("admin@mail.example", "Admin", "admin");
        RequestPageActivity page = openRequests();
        PopupMenu menu = rowMenu(page);
        Menu items = menu.getMenu();
        // The admin gets two items. Id 1, "Set Status", starts the form with the request id as
        // "requestId", and the form opens already filled with that request's title.
        assertEquals(2, items.size());
        assertEquals("Set Status", items.findItem(1).getTitle().toString());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(items.findItem(1));
        Intent status = started(page);
        AddRequestBookActivity form = Robolectric.buildActivity(AddRequestBookActivity.class, status).setup().get();
        idle();
        String title = ((EditText) form.findViewById(R.id.pTitleEt)).getText().toString();
        String pId = status.getStringExtra("requestId");
        assertEquals(((Map<?, ?>) value("BookRequests/" + pId)).get("pTitle"), title);
        ((EditText) form.findViewById(R.id.pDescriptionEt)).setText("Available now");
        // the push arrives on Ama's phone
        signInAgain("ama@mail.example");
        form.findViewById(R.id.pUploadBtn).performClick();
        awaitFcmReplies(1);
        // The form's description text becomes the request's pDescr, and the push titled "Book
        // Request Notification" opens the book store when tapped.
        assertEquals("Available now", value("BookRequests/" + pId + "/pDescr"));
        assertTrue(form.isFinishing());
        assertEquals(1, notifications().size());
        Notification shown = notifications().get(0);
        assertEquals("Book Request Notification", shown.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(DashBoardBookStoreUserActivity.class.getName(), tapIntent(shown).getComponent().getClassName());

        // As the owner with a user role, Ama's menu has one item, id 0, which deletes the request
        // and leaves one of the two.
        page = openRequests();
        menu = rowMenu(page);
        assertEquals(1, menu.getMenu().size());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(0));
        idle();
        assertEquals(1, ((Map<?, ?>) value("BookRequests")).size());
    }
}
