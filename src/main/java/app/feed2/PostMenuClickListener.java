/*
 * Opens the overflow popup for an announcement row, anchored at the row's more button. Delete (id
 * 0) and Edit (id 1) are added only when the post's uid equals the adapter's current uid, while
 * View Detail (id 2) is always there. The chosen item is handled by an AnnouncementMenuListener2
 * built from the adapter, the post id and the image.
 */
package app.feed2;

import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;

public class PostMenuClickListener implements View.OnClickListener {
    public final AnnouncementAdapter.AnnouncementHolder ownerHolder;
    public final AnnouncementAdapter.AnnouncementHolder viewHolder;
    public final String uid;
    public final String postId;
    public final String postImage;

    public PostMenuClickListener(AnnouncementAdapter.AnnouncementHolder announcementHolder, AnnouncementAdapter.AnnouncementHolder viewHolder, String hisUid, String pId, String pImage) {
        this.ownerHolder=announcementHolder;
        this.viewHolder=viewHolder;
        this.uid=hisUid;
        this.postId=pId;
        this.postImage=pImage;
    }

    @Override
    public void onClick(View view) {
        // Context and current uid come from the adapter behind ownerHolder, while the anchor comes
        // from viewHolder.
        AnnouncementAdapter postAdapter7 = ownerHolder.outer;
        ImageView moreButton = viewHolder.moreButton;
        String hisUid = uid;
        String myUid = postAdapter7.currentUid;
        String pId = postId;
        String pImage = postImage;
        PopupMenu popupMenu = new PopupMenu(postAdapter7.context, moreButton, Gravity.END);

        if (hisUid.equals(myUid)) {

            popupMenu.getMenu().add(Menu.NONE, 0, 0, "Delete");
            popupMenu.getMenu().add(Menu.NONE, 1, 0, "Edit");

        }
        popupMenu.getMenu().add(Menu.NONE, 2, 0, "View Detail");
        popupMenu.setOnMenuItemClickListener(new AnnouncementMenuListener2(postAdapter7, pId, pImage));
        popupMenu.show();
    }
}
