package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;
import y8.DataSnapshot;
import y8.DatabaseError;
import y8.DatabaseReference;
import y8.ValueEventListener;

/**
 * Toggles the current user's like on an announcement and updates the stored like count.
 */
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
        // Only a pending tap toggles the like. The flag is cleared after one toggle, so the writes
        // below and later data changes do not flip it back.
        if (announcementActivity.processLike) {
            if (snapshot.a(announcementActivity.announcementId).f(announcementActivity.myUid)) {
                //user has liked this value already , so remove like
                announcementsRef.l(announcementActivity.announcementId).l("pLikes").p("" + (Integer.parseInt(announcementActivity.likesCount) - 1));
                likesRef.l(announcementActivity.announcementId).l(announcementActivity.myUid).o();
                announcementActivity.processLike = false;


            } else {
                //user has not liked the announcement, like the announcement
                announcementsRef.l(announcementActivity.announcementId).l("pLikes").p("" + (Integer.parseInt(announcementActivity.likesCount) + 1));
                likesRef.l(announcementActivity.announcementId).l(announcementActivity.myUid).p("Liked");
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
