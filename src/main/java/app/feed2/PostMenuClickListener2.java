/*
 * Builds a fresh popup on each tap of a PostAdapter row's more button, anchored to the row's
 * button and checked against the adapter's current user. The adapter is taken from one holder and
 * the anchor from the other.
 */
package app.feed2;

import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.PopupMenu;

/**
 * The "more" button of a forum post row. Its author gets Delete (0) and Edit (1); everyone gets
 * View Detail (2). PostMenuListener handles the item ids.
 */
public class PostMenuClickListener2 implements View.OnClickListener {
    public final PostAdapter.PostHolder ownerHolder;
    public final PostAdapter.PostHolder viewHolder;
    public final String uid;
    public final String postId;
    public final String postImage;

    public PostMenuClickListener2(PostAdapter.PostHolder ownerHolder, PostAdapter.PostHolder viewHolder, String hisUid, String pId, String pImage) {
        this.ownerHolder = ownerHolder;
        this.viewHolder = viewHolder;
        this.uid = hisUid;
        this.postId = pId;
        this.postImage = pImage;
    }

    @Override
    public void onClick(View view) {
        PostAdapter adapter = ownerHolder.adapter;
        PopupMenu popupMenu = new PopupMenu(adapter.context, viewHolder.moreButton, Gravity.END);
        // The author check compares the post's uid with the adapter's currentUid; other users see
        // only View Detail.
        if (uid.equals(adapter.currentUid)) {
            popupMenu.getMenu().add(Menu.NONE, 0, 0, "Delete");
            popupMenu.getMenu().add(Menu.NONE, 1, 0, "Edit");
        }
        popupMenu.getMenu().add(Menu.NONE, 2, 0, "View Detail");
        // A new item listener on each tap carries this row's post id and image.
        popupMenu.setOnMenuItemClickListener(new PostMenuListener(adapter, postId, postImage));
        popupMenu.show();
    }
}
