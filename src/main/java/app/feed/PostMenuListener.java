/*
 * Shows the overflow menu for a request row. On click it anchors a popup at the row's more button.
 * It fills the popup according to whether the current user wrote the post or holds an admin or
 * moderator role. It then hands the post's data to PostMenuItemListener, which handles the chosen
 * item.
 */
package app.feed;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import app.menu.MenuHelper;

public class PostMenuListener implements View.OnClickListener {
    public final String postTitle;
    public final String postDescr;
    public final String postId;
    public final String authorId;
    public final String postImage;
    public final String postTime;
    public final RequestsAdapter.RequestViewHolder adapterHolder;
    public final RequestsAdapter.RequestViewHolder itemHolder;

    public PostMenuListener(RequestsAdapter.RequestViewHolder adapterHolder, RequestsAdapter.RequestViewHolder itemHolder, String authorId, String postId, String postTitle, String postDescr, String postImage, String postTime) {
        this.adapterHolder = adapterHolder;
        this.itemHolder = itemHolder;
        this.authorId = authorId;
        this.postId = postId;
        this.postTitle = postTitle;
        this.postDescr = postDescr;
        this.postImage = postImage;
        this.postTime = postTime;
    }

    @Override
    public void onClick(View v) {
        RequestsAdapter adapter = adapterHolder.adapter;
        ImageView moreButton = itemHolder.moreButton;
        PopupMenu popupMenu = new PopupMenu(adapter.context, moreButton, Gravity.END);
        // Authors can delete their own requests; admins and moderators can also set the status
        if (authorId.equals(adapter.userId)) {
            // Item id 0 is Delete and id 1 is Set Status, and these ids are what the item click
            // listener receives. The author check runs first, so an admin who wrote the post gets
            // only Delete.
            popupMenu.getMenu().add(0, 0, 0, "Delete");
        } else if (adapter.userRole.equals("admin") || adapter.userRole.equals("moderator")) {
            MenuHelper.addItem(popupMenu, 0, 0, 0, "Delete").add(0, 1, 0, "Set Status");
        }
        popupMenu.setOnMenuItemClickListener(new PostMenuItemListener(adapter, postId, postTitle, authorId, postImage, postDescr, postTime));
        // For a user who is neither the author nor an admin or moderator, the popup is still
        // shown, with no items.
        popupMenu.show();
    }

}
