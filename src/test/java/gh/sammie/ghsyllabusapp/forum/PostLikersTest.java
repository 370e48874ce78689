/*
 * Tests the list of users who liked a post, reached by tapping the likes count on a feed row.
 * Likes are stored as uid keys under the post's node in Likes. The list screen resolves each uid
 * to that user's name and shows the number of likers in its title. The second test changes a
 * liker's user record after the list has loaded, and checks that the refresh does not add that
 * liker again.
 */
package gh.sammie.ghsyllabusapp.forum;

import static gh.sammie.ghsyllabusapp.TestSupport.idle;
import static gh.sammie.ghsyllabusapp.TestSupport.started;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashSet;
import java.util.Set;

import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;
import gh.sammie.ghsyllabusapp.Activities.PostLikeByWhoActivity;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.TestSupport;

@RunWith(RobolectricTestRunner.class)
public class PostLikersTest {

    @Test
    public void likesCountOpensTheListOfWhoLiked() {
        String kofi = TestSupport.signIn("kofi@mail.example", "Kofi", "user").getUid();
        // Esi has an account but has not liked the post, so the list must leave her out.
        TestSupport.signIn("esi@mail.example", "Esi", "user");
        String ama = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();
        java.util.Map<String, Object> post = Forum.post("1000", kofi, "Kofi", "Exam dates", "Bring pens");
        post.put("pLikes", "2");
        Forum.put("Posts/1000", post);
        // Two like nodes, matching the post's pLikes of "2".
        Forum.put("Likes/1000/" + kofi, "Liked");
        Forum.put("Likes/1000/" + ama, "Liked");

        DashBoardActivity dashboard = ForumFeedTest.openForum();
        RecyclerView feed = dashboard.findViewById(R.id.postRecyclerView);
        TextView likes = feed.getChildAt(0).findViewById(R.id.pLikesTv);
        // The feed shows the stored like count, and tapping it starts the likers screen with the
        // post id as an extra.
        assertEquals("2 Likes", likes.getText().toString());
        likes.performClick();
        Intent intent = started(dashboard);
        assertEquals("1000", intent.getStringExtra("postId"));
        PostLikeByWhoActivity likers = Robolectric.buildActivity(PostLikeByWhoActivity.class, intent).setup().get();
        idle();

        RecyclerView list = likers.findViewById(R.id.recycler_view);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.nameTv)).getText().toString());
        }
        // The name set would hide a duplicate, so the child count is also checked: exactly two
        // rows.
        assertEquals(Set.of("Kofi", "Ama"), names);
        assertEquals(2, list.getChildCount());
        // The title counts the likers.
        assertEquals("Post Likes By 2", likers.getSupportActionBar().getTitle());
    }

    @Test
    public void aLikerWhoseRecordChangesStaysListedOnce() {
        String kofi = TestSupport.signIn("kofi@mail.example", "Kofi", "user").getUid();
        String ama = TestSupport.signIn("ama@mail.example", "Ama", "user").getUid();
        Forum.put("Likes/1000/" + kofi, "Liked");
        Forum.put("Likes/1000/" + ama, "Liked");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PostLikeByWhoActivity.class).putExtra("postId", "1000");
        PostLikeByWhoActivity likers = Robolectric.buildActivity(PostLikeByWhoActivity.class, intent).setup().get();
        idle();

        // Changing a liker's user record makes the list reload. The count staying at two shows
        // that the reload replaces the rows rather than adding to them.
        Forum.put("Users/" + kofi + "/onlineStatus", "offline");
        assertEquals("Post Likes By 2", likers.getSupportActionBar().getTitle());
        assertEquals(2, ((RecyclerView) likers.findViewById(R.id.recycler_view)).getChildCount());
    }
}
