/*
 * Robolectric tests of favourites. The heart button on a detail screen adds or removes
 * Users/{uid}/Favorites/{bookId}, and its label follows that state. The store dashboard's
 * favourite button opens FavoriteBooksActivity, and a row there opens PdfDetailFavoriteActivity.
 * favourites(from) reads the last intent started by the given screen, so it must be called right
 * after the tap that starts the list. BrowseTest.openFromHome supplies the store dashboard.
 */
package gh.sammie.ghsyllabusapp.bookstore;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static gh.sammie.ghsyllabusapp.TestSupport.started;
import static gh.sammie.ghsyllabusapp.bookstore.DetailTest.detail;
import static gh.sammie.ghsyllabusapp.bookstore.DetailTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import gh.sammie.ghsyllabusapp.Activities.DashBoardBookStoreUserActivity;
import gh.sammie.ghsyllabusapp.Activities.FavoriteBooksActivity;
import gh.sammie.ghsyllabusapp.Activities.PdfDetailFavoriteActivity;
import gh.sammie.ghsyllabusapp.Activities.PdfDetailUserActivity;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class FavouritesTest {

    /**
     * Asserts the started intent targets FavoriteBooksActivity, then builds that screen from the
     * same intent and idles so the profile and favourites load.
     */
    static FavoriteBooksActivity favourites(android.app.Activity from) {
        Intent intent = started(from);
        assertEquals(FavoriteBooksActivity.class.getName(), intent.getComponent().getClassName());
        FavoriteBooksActivity list = Robolectric.buildActivity(FavoriteBooksActivity.class, intent).setup().get();
        idle();
        return list;
    }

    @Test
    public void heartAddsThenRemovesTheFavourite() {
        String uid = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();
        Store.book("b1", "Algebra Basics", "c1", "0");
        PdfDetailUserActivity detail = detail("b1");
        // The label reflects the current state: "Add Favorite" while the book is not yet a
        // favourite.
        assertEquals("Add Favorite", detail.favoriteBtn.getText().toString());

        detail.favoriteBtn.performClick();
        idle();
        // The favourite record holds the bookId, and the label flips to "Remove Favorite".
        assertEquals("b1", ((Map<?, ?>) Store.read("Users/" + uid + "/Favorites/b1")).get("bookId"));
        assertEquals("Remove Favorite", detail.favoriteBtn.getText().toString());

        detail.favoriteBtn.performClick();
        idle();
        assertNull(Store.read("Users/" + uid + "/Favorites/b1"));
        assertEquals("Add Favorite", detail.favoriteBtn.getText().toString());
    }

    @Test
    public void storeHeartListsFavouritesAndOpensOneInItsDetail() {
        TestSupport.signIn("ama@mail.example", "Ama", "user");
        Store.category("c1", "Science");
        Store.book("b1", "Algebra Basics", "c1", "0");
        Store.book("b2", "Biology Notes", "c1", "0");
        DashBoardBookStoreUserActivity store = BrowseTest.openFromHome();
        // The favourite is added through a separate detail screen while the dashboard is already
        // open.
        detail("b2").favoriteBtn.performClick();
        idle();

        store.favoriteButton.performClick();
        FavoriteBooksActivity list = favourites(store);

        assertEquals("Ama", text(list, R.id.nameTv));
        assertEquals("ama@mail.example", text(list, R.id.emailTv));
        // The count text is the number of favourites followed by " favorites"; here only b2 was
        // added.
        assertEquals("1 favorites", text(list, R.id.favoriteBookCountTv));
        RecyclerView rows = list.findViewById(R.id.recyclerview_favorite);
        assertEquals(1, rows.getChildCount());
        assertEquals("Biology Notes", ((TextView) rows.getChildAt(0).findViewById(R.id.titleTv)).getText().toString());
        assertEquals("Science", ((TextView) rows.getChildAt(0).findViewById(R.id.categoryTV)).getText().toString());

        rows.getChildAt(0).performClick();
        Intent intent = started(list);
        assertEquals(PdfDetailFavoriteActivity.class.getName(), intent.getComponent().getClassName());
        PdfDetailFavoriteActivity fav = Robolectric.buildActivity(PdfDetailFavoriteActivity.class, intent).setup().get();
        idle();
        assertEquals("Biology Notes", text(fav, R.id.titleTv));
        assertEquals("Science", text(fav, R.id.categoryTv));
        // The favourite detail screen opens with "Remove Favorite", because the book is already in
        // the user's favourites.
        assertEquals("Remove Favorite", fav.favoriteButton.getText().toString());
    }

    @Test
    public void emptyOrDeletedFavouritesAndSignedOutHeart() {
        String uid = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();
        DashBoardBookStoreUserActivity store = BrowseTest.openFromHome();
        store.favoriteButton.performClick();
        FavoriteBooksActivity empty = favourites(store);
        // With no favourites, the animation is shown, the list is hidden and a toast explains why.
        assertEquals("0 favorites", text(empty, R.id.favoriteBookCountTv));
        assertEquals(View.VISIBLE, empty.animationView.getVisibility());
        assertEquals(View.GONE, empty.recyclerView.getVisibility());
        assertEquals("You haven't like any book yet", ShadowToast.getTextOfLatestToast());

        // a liked book that the admin has since deleted
        FirebaseDatabase.getInstance().getReference("Users/" + uid + "/Favorites/old/bookId").setValue("old");
        idle();
        assertEquals("1 favorites", text(empty, R.id.favoriteBookCountTv));
        RecyclerView rows = empty.findViewById(R.id.recyclerview_favorite);
        // A favourite whose book cannot be found is listed as "Book not available".
        assertEquals("Book not available", ((TextView) rows.getChildAt(0).findViewById(R.id.titleTv)).getText().toString());
        rows.getChildAt(0).performClick();
        // Tapping that row starts no activity.
        assertNull(started(empty));

        // signed out: the heart writes nothing
        Store.book("b1", "Algebra Basics", "c1", "0");
        // Signing out before opening the screen leaves no current user, so the heart shows the
        // not-logged-in toast and nothing is written under the old uid.
        FirebaseAuth.getInstance().signOut();
        PdfDetailUserActivity detail = detail("b1");
        detail.favoriteBtn.performClick();
        idle();
        assertEquals("You're not logged in", ShadowToast.getTextOfLatestToast());
        assertNull(Store.read("Users/" + uid + "/Favorites/b1"));
    }
}
