/*
 * Tests the dashboard's forum feed: posts listed newest first, the search box filtering rows, an
 * animation when there are no posts, and an ad row once there are enough posts. openForum() builds
 * the dashboard and switches to the forum tab; the other forum test classes reuse it. titles()
 * reads the rows in their on-screen order and labels each ad row "ad".
 */
package gh.sammie.ghsyllabusapp.forum;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SearchView;
import android.widget.TextView;
import android.widget.Toolbar;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class ForumFeedTest {

    /** The rows' titles from top to bottom as laid out ("ad" for an ad row). */
    static List<String> titles(RecyclerView list) {
        // RecyclerView child order does not have to match screen order, so the rows are sorted by
        // their top edge. Only rows that are laid out are children, so off-screen rows are not
        // counted.
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) rows.add(list.getChildAt(i));
        rows.sort(Comparator.comparingInt(View::getTop));
        List<String> titles = new ArrayList<>();
        for (View row : rows) {
            TextView title = row.findViewById(R.id.pTitleTv);
            // A row without a post title view is taken to be an ad row.
            titles.add(title == null ? "ad" : title.getText().toString());
        }
        return titles;
    }

    static DashBoardActivity openForum() {
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class).setup().get();
        idle();
        // The dashboard does not open on the forum, so the nav item is clicked. Idling after each
        // step lets the forum page attach and its database listener deliver.
        dashboard.findViewById(R.id.nav_forum).performClick();
        idle();
        return dashboard;
    }

    @Test
    public void forumPageListsPostsNewestFirstAndSearchFilters() {
        String uid = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();
        // Each post's id doubles as its time, so 3000 is the newest and should be listed first.
        Forum.put("Posts/1000", Forum.post("1000", uid, "Ama", "Algebra notes", "Chapter one"));
        Forum.put("Posts/2000", Forum.post("2000", uid, "Ama", "Reading list", "Novels for algebra fans"));
        Forum.put("Posts/3000", Forum.post("3000", uid, "Ama", "Timetable", "Week two"));

        DashBoardActivity dashboard = openForum();
        RecyclerView list = dashboard.findViewById(R.id.postRecyclerView);
        assertEquals(List.of("Timetable", "Reading list", "Algebra notes"), titles(list));

        Toolbar toolbar = dashboard.findViewById(R.id.toolbar);
        SearchView search = (SearchView) toolbar.getMenu().findItem(R.id.action_search).getActionView();
        // "ALGEBRA" matches the title "Algebra notes" and the description of "Reading list", so
        // the search ignores case and also looks at descriptions. Timetable drops out, and the
        // remaining rows stay newest first.
        search.setQuery("ALGEBRA", false);
        idle();
        assertEquals(List.of("Reading list", "Algebra notes"), titles(list));
        // Clearing the query brings back all three posts.
        search.setQuery("", false);
        idle();
        assertEquals(3, titles(list).size());
    }

    @Test
    public void emptyFeedShowsAnimationSixPostsGetAnAdRow() {
        String uid = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();
        DashBoardActivity dashboard = openForum();
        RecyclerView list = dashboard.findViewById(R.id.postRecyclerView);
        // With no posts, the list is hidden and the empty-feed animation is shown.
        assertEquals(View.GONE, list.getVisibility());
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.animationView).getVisibility());

        // Posts are added while the forum is already open, so the feed's live listener must show
        // the list and rebuild it without reopening.
        for (int i = 1; i <= 6; i++) {
            Forum.put("Posts/" + i + "000", Forum.post(i + "000", uid, "Ama", "Post " + i, "Text"));
        }
        assertEquals(View.VISIBLE, list.getVisibility());
        // With six posts, one ad row is placed right after the newest post.
        assertEquals(List.of("Post 6", "ad", "Post 5", "Post 4", "Post 3", "Post 2", "Post 1"), titles(list));
        // The ad row is child index 5 here even though it is drawn second, because child order is
        // not screen order; its headline view shows the fixed text "Ad".
        ViewGroup ad = list.getChildAt(5).findViewById(R.id.adLayout);
        assertEquals("Ad", ((TextView) ad.findViewById(R.id.ad_headline)).getText().toString());
    }
}
