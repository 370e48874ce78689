/*
 * Sets the announcement detail screen's like icon from a likes snapshot: a filled heart if the
 * current user has an entry under this announcement's id, otherwise the empty heart.
 */
package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;
import gh.sammie.ghsyllabusapp.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class AnnouncementLikeIconListener implements ValueEventListener {
    public final AnnouncementDetailActivity announcementActivity;

    public AnnouncementLikeIconListener(AnnouncementDetailActivity announcementActivity) {
        this.announcementActivity = announcementActivity;
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // The snapshot is read as announcementId > uid. A uid child present under the announcement
        // gives the filled heart. A missing announcement node has no children, so it counts as not
        // liked.
        if (snapshot.child(announcementActivity.announcementId).hasChild(announcementActivity.myUid)) {
            //user has liked this announcement
            announcementActivity.likeIcon.setImageResource(R.drawable.ic_heart_liked);
        } else {
            //user has not liked this announcement
            announcementActivity.likeIcon.setImageResource(R.drawable.ic_heart);
        }
    }
}
