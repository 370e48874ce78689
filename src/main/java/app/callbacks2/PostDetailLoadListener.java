/*
 * Fills the post detail screen from a snapshot of matching posts. A missing snapshot is only
 * logged. Otherwise dataLoaded is set, each child's fields are read as strings and copied into
 * activity fields and views, and the timestamp is formatted as a date. The post image is hidden
 * for the "noImage" marker; otherwise Picasso loads it and a click opens ImageViewActivity. The
 * avatar falls back to a face icon. With several children, the last one's values remain.
 */
package app.callbacks2;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.feed2.NullSafeLogger;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import gh.sammie.ghsyllabusapp.Activities.ImageViewActivity;
import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;
import gh.sammie.ghsyllabusapp.R;

import java.util.Calendar;
import java.util.Locale;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class PostDetailLoadListener implements ValueEventListener {

    public final PostDetailActivity activity;

    public PostDetailLoadListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Returning before the flag is set leaves dataLoaded unchanged when the post no longer
        // exists.
        if (!snapshot.exists()) {
            Log.e("PostDetailActivity_TAG", "onDataChange: Sorry Post no longer exist");
            return;
        }
        activity.dataLoaded = true;
        for (DataSnapshot ds : (Iterable<DataSnapshot>) snapshot.getChildren()) {
            // get the data
            String ptitle = SnapshotValueHelper.getChildString(ds, "pTitle", new StringBuilder(""));
            String pdesc = SnapshotValueHelper.getChildString(ds, "pDescr", new StringBuilder(""));
            activity.likes = SnapshotValueHelper.getChildString(ds, "pLikes", new StringBuilder(""));
            // imageUrl and postImage get the same value. The "noImage" check and the click handler
            // below read imageUrl.
            activity.imageUrl = activity.postImage = SnapshotValueHelper.getChildString(ds, "pImage", new StringBuilder(""));
            String ptimeStamp = SnapshotValueHelper.getChildString(ds, "pTime", new StringBuilder(""));
            activity.userDp = SnapshotValueHelper.getChildString(ds, "uDp", new StringBuilder(""));
            // The owner's uid is kept in uid, ownerId and postOwnerUid, so code reading any of
            // them sees the same value.
            activity.uid = activity.ownerId = activity.postOwnerUid = SnapshotValueHelper.getChildString(ds, "uid", new StringBuilder(""));
            // The email is only passed to the logger and is not stored.
            NullSafeLogger.logIfPresent(ds.child("uEmail").getValue());
            activity.uName = SnapshotValueHelper.getChildString(ds, "uName", new StringBuilder(""));
            String commentCount = SnapshotValueHelper.getChildString(ds, "pComments", new StringBuilder(""));
            // convert timestamp to dd/MM/yyyy hh:mm am/pm
            Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
            // Formats ptimeStamp as day/month/year with 12-hour time and an AM/PM marker.
            String timeDate = DateFormatter.formatMillis(ptimeStamp,
                    calendar,
                    "dd/MM/yyyy hh:mm aa",
                    calendar);
            // set data
            activity.titleTv.setText(ptitle);
            activity.descriptionTv.setText(pdesc);
            // For likes "3" this shows "3 likes".
            activity.likesTv.setText(activity.likes + " likes");
            activity.timeTv.setText(timeDate);
            TextViewUtil.appendAndSetText(commentCount, " Comments", activity.commentsTv);
            activity.uNameTv.setText(activity.uName);
            // "noImage" is the marker stored for text-only posts.
            if (activity.imageUrl.equals("noImage")) {
                //hide imageview
                activity.imageView.setVisibility(View.GONE);
            } else {
                //show imageview
                activity.imageView.setVisibility(View.VISIBLE);
                // An exception while starting the load is only printed, and the click handler
                // below is still attached.
                try {
                    RequestCreator creator = Picasso.get().load(activity.imageUrl);
                    creator.placeholder(R.drawable.default_post_image);
                    creator.into(activity.imageView, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //handle imageView click
                activity.imageView.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        //click image to open it in its own activity
                        Intent intent = new Intent(activity, ImageViewActivity.class);
                        intent.putExtra("imageUrl", activity.imageUrl);
                        // ptitle is captured per iteration, while imageUrl is read from the
                        // activity when the click happens.
                        intent.putExtra("imageDesc", ptitle);
                        activity.startActivity(intent);
                    }
                });
            }
            // Picasso rejects an empty path string; when the load throws, the default face icon is
            // loaded instead.
            try {
                RequestCreator creator = Picasso.get().load(activity.userDp);
                creator.placeholder(R.drawable.ic_face);
                creator.into(activity.userDpView, null);
            } catch (Exception e) {
                Picasso.get().load(R.drawable.ic_face).into(activity.userDpView, null);
            }
        }
    }
}
