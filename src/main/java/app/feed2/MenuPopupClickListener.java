package app.feed2;

import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

import app.menu.MenuHelper;

public class MenuPopupClickListener implements View.OnClickListener {
    public final PostsAdapter owner;
    public final PostsAdapter.PostViewHolder holder;
    public final String postOwnerUid;
    public final String itemId;
    public final String itemTitle;

    public MenuPopupClickListener(PostsAdapter owner, PostsAdapter.PostViewHolder holder, String postOwnerUid, String itemId, String itemTitle) {
        this.owner = owner;
        this.holder = holder;
        this.postOwnerUid = postOwnerUid;
        this.itemId = itemId;
        this.itemTitle = itemTitle;
    }

    @Override
    public void onClick(View view) {
        PostsAdapter owner1 = owner;
        ImageView likesText = holder.moreButton;
        String postOwnerUid1 = postOwnerUid;
        String myUid1 = owner.myUid;
        String itemId1 = itemId;
        String itemTtile1 = itemTitle;
        // The popup is anchored to the more button and aligned to its end edge.
        PopupMenu popupMenu = new PopupMenu(owner1.context, likesText, Gravity.END);
        //show delete option only for owner of post
        if (postOwnerUid1.equals(myUid1)) {
            //my post
            //add items in menu
            MenuHelper.addItem(popupMenu, 0, 0, 0, "Delete")
                    .add(0, 1, 0, "Edit");
        }
        // Item ids are 0 Delete, 1 Edit and 2 View Detail. These are the ids the click listener
        // receives.
        popupMenu.getMenu().add(0, 2, 0, "View Detail");

        //item click
        popupMenu.setOnMenuItemClickListener(new PostMenuItemClickListener(owner1, itemId1, itemTtile1));
        //show menu
        popupMenu.show();
    }
}
