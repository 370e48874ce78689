/*
 * Fills the announcement detail screen from a database snapshot. When the snapshot exists, it
 * marks the announcement as present and, for each child, reads the post fields as strings. It
 * copies likes, image URL, avatar, author ids and name into shared activity fields, formats the
 * stored millisecond time, and writes the text views. The post image is hidden for the "noImage"
 * marker; otherwise it is loaded with Picasso and made clickable to open a full-screen viewer. The
 * author avatar is loaded last, with a face placeholder.
 */
package app.callbacks2;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.feed2.NullSafeLogger;
import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;
import gh.sammie.ghsyllabusapp.Activities.ImageViewActivity;
import gh.sammie.ghsyllabusapp.R;

import java.util.Calendar;
import java.util.Locale;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class AnnouncementLoadListener implements ValueEventListener {

    public final AnnouncementDetailActivity announcementDetailActivity;

    public AnnouncementLoadListener(AnnouncementDetailActivity announcementDetailActivity) {
        this.announcementDetailActivity = announcementDetailActivity;
    }

    @Override
    public void onDataChange(DataSnapshot forSnapshot) {


        // A missing snapshot only logs; announcementExists keeps its previous value and no view is
        // touched.
        if (!forSnapshot.exists()) {
            Log.e("AnnouncementDet_TAG", "onDataChange: Sorry Announcement no longer exist");
        } else {

            announcementDetailActivity.announcementExists=true;

            // The snapshot is read as a query result whose children are posts. Each pass writes
            // the same views and activity fields, so with more than one child the last one is what
            // stays on screen.
            for (DataSnapshot ds : forSnapshot.getChildren()){

                String uTitle = SnapshotValueHelper.getChildString(ds, "pTitle", new StringBuilder(""));
                String uDescription = SnapshotValueHelper.getChildString(ds, "pDescr", new StringBuilder(""));
                // likes and likesCount receive the same string, and likes is shown below in
                // likesTv with a " likes" suffix, e.g. "4" becomes "4 likes".
                announcementDetailActivity.likes = announcementDetailActivity.likesCount = SnapshotValueHelper.getChildString(ds, "pLikes", new StringBuilder(""));
                announcementDetailActivity.imageUrl = SnapshotValueHelper.getChildString(ds, "pImage", new StringBuilder(""));
                String uBTimeMillis = SnapshotValueHelper.getChildString(ds, "pTime", new StringBuilder(""));
                announcementDetailActivity.userDp = SnapshotValueHelper.getChildString(ds, "uDp", new StringBuilder(""));
                // The uid is copied into three activity fields in one statement, so after this
                // line userId, authorUid and ownerUid hold the same value.
                announcementDetailActivity.userId = announcementDetailActivity.authorUid = announcementDetailActivity.ownerUid = SnapshotValueHelper.getChildString(ds, "uid", new StringBuilder(""));
                // The email is only passed to NullSafeLogger; it is not stored on the activity.
                NullSafeLogger.logIfPresent(ds.child("uEmail").getValue());
                announcementDetailActivity.authorName = SnapshotValueHelper.getChildString(ds, "uName", new StringBuilder(""));
                String uCText = SnapshotValueHelper.getChildString(ds, "pComments", new StringBuilder(""));
                Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                // DateFormatter parses pTime as a long, sets the calendar and formats that same
                // calendar. For example, "0" gives 01/01/1970 12:00 AM when the device zone is
                // UTC. A non-numeric pTime throws NumberFormatException out of this callback
                // before any view is written.
                String postTime = DateFormatter.formatMillis(uBTimeMillis, calendar, "dd/MM/yyyy hh:mm aa", calendar);
                announcementDetailActivity.titleTv.setText(uTitle);
                announcementDetailActivity.descriptionTv.setText(uDescription);
                announcementDetailActivity.likesTv.setText(announcementDetailActivity.likes +" likes");
                announcementDetailActivity.timeTv.setText(postTime);
                // The comment label is the raw pComments value plus " Comments", e.g. "3" gives "3
                // Comments".
                TextViewUtil.appendAndSetText(uCText, " Comments", announcementDetailActivity.commentsTv);

                announcementDetailActivity.nameTv.setText(announcementDetailActivity.authorName);
                // The literal "noImage" stored in pImage marks a post with no picture, so the
                // image view is removed from layout instead of showing the placeholder.
                if(announcementDetailActivity.imageUrl.equals("noImage")){

                    announcementDetailActivity.postImageView.setVisibility(View.GONE);

                }else{

                    announcementDetailActivity.postImageView.setVisibility(View.VISIBLE);
                    // Exceptions raised while building the Picasso request are caught and printed,
                    // so binding continues with the click handler and the avatar.
                    try{

                        RequestCreator requestCreator = Picasso.get().load(announcementDetailActivity.imageUrl);
                        requestCreator.placeholder(R.drawable.default_post_image);
                        requestCreator.into(announcementDetailActivity.postImageView, null);

                    }catch (Exception e){

                        e.printStackTrace();
                    }


                    // The handler captures this iteration's uTitle but reads imageUrl from the
                    // activity at click time. If a later load changes that field, the viewer opens
                    // the new image with the old caption.
                    announcementDetailActivity.postImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            String enterTitle = uTitle;
                            Intent intent = new Intent(announcementDetailActivity, ImageViewActivity.class);
                            intent.putExtra("imageUrl", announcementDetailActivity.imageUrl);
                            intent.putExtra("imageDesc",enterTitle);
                            announcementDetailActivity.startActivity(intent);

                        }
                    });

                }

                // The avatar loads whether or not the post has an image. If Picasso throws on
                // userDp, the catch loads the face drawable directly into the same view.
                try{
                    RequestCreator requestCreator =
                            Picasso.get().load(announcementDetailActivity.userDp);
                    requestCreator.placeholder(R.drawable.ic_face);
                    requestCreator.into(announcementDetailActivity.userImageView, null);

                }catch (Exception e){
                    Picasso.get().load(R.drawable.ic_face)
                            .into(announcementDetailActivity.userImageView, null);
                }

            }
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
