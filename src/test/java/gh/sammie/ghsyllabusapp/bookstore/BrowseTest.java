/*
 * Robolectric tests open the book store from the home screen's grid, then check its tabs, rows,
 * search and sorting. Tab titles are read from the tab strip, and rows are read from the books
 * list in the view pager in on-screen order. Tests cover category tabs, the size label,
 * case-insensitive title search, the sign-in subtitle and a most-viewed tab capped at ten books.
 */
package gh.sammie.ghsyllabusapp.bookstore;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static gh.sammie.ghsyllabusapp.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;
import gh.sammie.ghsyllabusapp.Activities.DashBoardBookStoreUserActivity;
import gh.sammie.ghsyllabusapp.Activities.PdfDetailUserActivity;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class BrowseTest {

    /**
     * Reads each tab's title from the tab layout's first child, the strip that holds one TextView
     * per tab.
     */
    static List<String> tabs(DashBoardBookStoreUserActivity store) {
        ViewGroup strip = (ViewGroup) store.tabLayout.getChildAt(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < strip.getChildCount(); i++) {
            titles.add(((TextView) strip.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    /**
     * Gathers the laid-out rows of booksRv and sorts them by getTop, so the result follows screen
     * order from top to bottom. It returns the text of the view with the given id in each row.
     */
    static List<String> rows(DashBoardBookStoreUserActivity store, int id) {
        RecyclerView list = store.viewPager.findViewById(R.id.booksRv);
        List<View> shown = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) shown.add(list.getChildAt(i));
        shown.sort(Comparator.comparingInt(View::getTop));
        List<String> out = new ArrayList<>();
        for (View row : shown) out.add(((TextView) row.findViewById(id)).getText().toString());
        return out;
    }

    static DashBoardBookStoreUserActivity openFromHome() {
        DashBoardActivity home = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        idle();
        RecyclerView grid = home.findViewById(R.id.recycler_view);
        // Clicks the grid's sixth card and checks that it starts the store before building the
        // store from that same intent.
        grid.getChildAt(5).performClick();
        idle();
        Intent intent = started(home);
        assertEquals(DashBoardBookStoreUserActivity.class.getName(), intent.getComponent().getClassName());
        DashBoardBookStoreUserActivity store = Robolectric.buildActivity(DashBoardBookStoreUserActivity.class, intent).setup().get();
        idle();
        return store;
    }

    @Test
    public void homeCardOpensStoreWithCategoryTabsBooksSizesAndSearch() {
        TestSupport.signIn("ama@mail.example", "Ama", "user");
        Store.category("c1", "Science");
        Store.book("b1", "Algebra Basics", "c1", "0");
        Store.book("b2", "Biology Notes", "c1", "5");

        DashBoardBookStoreUserActivity store = openFromHome();

        // The three fixed tabs come first, followed by one tab for each category.
        assertEquals(List.of("All", "Most Viewed", "Most Downloaded", "Science"), tabs(store));
        assertEquals(List.of("Algebra Basics", "Biology Notes"), rows(store, R.id.titleTv));
        assertEquals(List.of("Science", "Science"), rows(store, R.id.categoryTV));
        // The size label prints the file's byte count with two decimals, so a 1234-byte file would
        // read "1234.00 bytes".
        int size = Store.pdf(3).length;
        assertEquals(String.format("%.2f bytes", (double) size), rows(store, R.id.sizeTV).get(0));

        EditText search = store.viewPager.findViewById(R.id.searchEt);
        // "bio" matches only "Biology Notes", and clicking that row opens the PDF detail screen
        // with the book id "b2".
        search.setText("bio");
        idle();
        assertEquals(List.of("Biology Notes"), rows(store, R.id.titleTv));

        RecyclerView list = store.viewPager.findViewById(R.id.booksRv);
        list.getChildAt(0).performClick();
        Intent detail = started(store);
        assertEquals(PdfDetailUserActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("b2", detail.getStringExtra("bookId"));
    }

    @Test
    public void categoryTabShowsOnlyItsBooksAndAClearedSearchShowsAllAgain() {
        Store.category("c1", "Science");
        Store.category("c2", "Maths");
        Store.book("b1", "Algebra Basics", "c2", "0");
        Store.book("b2", "Biology Notes", "c1", "0");
        Store.book("b3", "Geometry", "c2", "0");

        DashBoardBookStoreUserActivity store = openFromHome();
        // No one is signed in during this test, so the subtitle reads "Not Logged In".
        assertEquals("Not Logged In", store.subTitleView.getText().toString());

        EditText search = store.viewPager.findViewById(R.id.searchEt);
        // The upper-case "ALG" still finds "Algebra Basics". Clearing the search brings back all
        // three books.
        search.setText("ALG");
        idle();
        assertEquals(List.of("Algebra Basics"), rows(store, R.id.titleTv));
        search.setText("");
        idle();
        assertEquals(List.of("Algebra Basics", "Biology Notes", "Geometry"), rows(store, R.id.titleTv));

        ((ViewGroup) store.tabLayout.getChildAt(0)).getChildAt(tabs(store).indexOf("Maths")).performClick();
        idle();
        // The Maths tab (category c2) shows only b1 and b3.
        assertEquals(List.of("Algebra Basics", "Geometry"), rows(store, R.id.titleTv));
    }

    @Test
    public void mostViewedTabShowsTheTenMostViewedBooksMostViewedFirst() {
        // Eleven books, b0 to b10, get view counts from 100 to 110. The tab keeps the ten highest,
        // so Book 0 with 100 drops out and the list starts with Book 10 (110) and then Book 9
        // (109).
        for (int i = 0; i <= 10; i++) {
            Store.book("b" + i, "Book " + i, "c1", "0");
            FirebaseDatabase.getInstance().getReference("Books/b" + i + "/viewsCount").setValue(100 + i);
        }
        DashBoardBookStoreUserActivity store = openFromHome();

        ((ViewGroup) store.tabLayout.getChildAt(0)).getChildAt(tabs(store).indexOf("Most Viewed")).performClick();
        idle();

        List<String> shown = rows(store, R.id.titleTv);
        assertEquals(10, shown.size());
        assertFalse(shown.contains("Book 0"));
        assertEquals(List.of("Book 10", "Book 9"), shown.subList(0, 2));
    }
}
