/*
 * Toggles the current user's like on an announcement when a likes snapshot arrives, but only while
 * the detail screen's processLike flag is set. A like is detected by a uid child under the
 * announcement's node in the likes snapshot. A toggle rewrites the announcement's pLikes value
 * from the screen's cached likesCount and adds or removes the uid marker. Each new like also
 * records a notification for the author.
 */
package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

public class AnnouncementLikeListener implements ValueEventListener {
    public final AnnouncementDetailActivity announcementActivity;
    public final DatabaseReference announcementsRef;
    public final DatabaseReference likesRef;

    public AnnouncementLikeListener(AnnouncementDetailActivity announcementActivity, DatabaseReference announcementsRef, DatabaseReference likesRef) {
        this.announcementActivity = announcementActivity;
        this.announcementsRef = announcementsRef;
        this.likesRef = likesRef;
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // processLike gates the toggle, so a call made while the flag is clear changes nothing.
        // Both branches clear it right after writing, which gives one toggle for each time the
        // flag is set.
        if (announcementActivity.processLike) {
            // likesCount must parse as an integer. The new count is stored back as a string, so
            // "4" becomes "3" on unlike or "5" on like.
            if (snapshot.child(announcementActivity.announcementId).hasChild(announcementActivity.myUid)) {
                //user has liked this value already , so remove like
                announcementsRef.child(announcementActivity.announcementId).child("pLikes").setValue("" + (Integer.parseInt(announcementActivity.likesCount) - 1));
                likesRef.child(announcementActivity.announcementId).child(announcementActivity.myUid).removeValue();
                announcementActivity.processLike = false;


            } else {
                //user has not liked the announcement, like the announcement
                announcementsRef.child(announcementActivity.announcementId).child("pLikes").setValue("" + (Integer.parseInt(announcementActivity.likesCount) + 1));
                // The uid child holds the literal "Liked". The checks here and in the icon
                // listener test only whether the child is present, not its value.
                likesRef.child(announcementActivity.announcementId).child(announcementActivity.myUid).setValue("Liked");
                // Liking one's own announcement still adds a notification for the author, only
                // with a different message.
                announcementActivity.processLike = false;
                //send notification
                if (announcementActivity.authorUid.equals(announcementActivity.myUid)) {
                    //the user liked their own announcement
                    AnnouncementDetailActivity.addToHisNotifications(announcementActivity, "" + announcementActivity.authorUid, "" + announcementActivity.announcementId, "You liked your announcement");
                } else {
                    //send notification to the user who posted the announcement
                    AnnouncementDetailActivity.addToHisNotifications(announcementActivity, "" + announcementActivity.authorUid, "" + announcementActivity.announcementId, "Liked your announcement");
                }
            }
        }

    }
}
