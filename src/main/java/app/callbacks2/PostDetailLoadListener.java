package app.callbacks2;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import app.feed2.NullSafeLogger;

import com.squareup.picasso.k_2;
import com.squareup.picasso.n_2;

import gh.sammie.ghsyllabusapp.Activities.ImageViewActivity;
import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;
import gh.sammie.ghsyllabusapp.R;

import java.util.Calendar;
import java.util.Locale;

/**
 * Fills the post detail screen from the query snapshot; database errors are ignored.
 */
public class PostDetailLoadListener implements y8.p_2 {

    public final PostDetailActivity activity;

    public PostDetailLoadListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(y8.b_2 databaseError) {
    }

    @Override
    public void b(y8.a_2 snapshot) {
        // When the snapshot check fails, this only logs and returns, so dataLoaded stays false and
        // the views keep their contents.
        if (!snapshot.b()) {
            Log.e("PostDetailActivity_TAG", "onDataChange: Sorry Post no longer exist");
            return;
        }
        // dataLoaded is set before the loop, so it is true even when the snapshot has no children.
        activity.dataLoaded = true;
        // Every child writes to the same views and activity fields, so with several matches the
        // last child wins.
        for (y8.a_2 ds : (Iterable<y8.a_2>) snapshot.c()) {
            // get the data
            String ptitle = SnapshotValueHelper.getChildString(ds, "pTitle", android.support.v4.media.a_2.a(""));
            String pdesc = SnapshotValueHelper.getChildString(ds, "pDescr", android.support.v4.media.a_2.a(""));
            activity.likes = SnapshotValueHelper.getChildString(ds, "pLikes", android.support.v4.media.a_2.a(""));
            activity.imageUrl = SnapshotValueHelper.getChildString(ds, "pImage", android.support.v4.media.a_2.a(""));
            String ptimeStamp = SnapshotValueHelper.getChildString(ds, "pTime", android.support.v4.media.a_2.a(""));
            activity.userDp = SnapshotValueHelper.getChildString(ds, "uDp", android.support.v4.media.a_2.a(""));
            activity.uid = SnapshotValueHelper.getChildString(ds, "uid", android.support.v4.media.a_2.a(""));
            NullSafeLogger.logIfPresent(ds.a("uEmail").e());
            activity.uName = SnapshotValueHelper.getChildString(ds, "uName", android.support.v4.media.a_2.a(""));
            String commentCount = SnapshotValueHelper.getChildString(ds, "pComments", android.support.v4.media.a_2.a(""));
            // convert timestamp to dd/MM/yyyy hh:mm am/pm
            Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
            String timeDate = DateFormatter.formatMillis(ptimeStamp,
                    calendar,
                    "dd/MM/yyyy hh:mm aa",
                    calendar);
            // set data
            activity.titleTv.setText(ptitle);
            activity.descriptionTv.setText(pdesc);
            activity.likesTv.setText(activity.likes + " likes");
            activity.timeTv.setText(timeDate);
            TextViewUtil.appendAndSetText(commentCount, " Comments", activity.commentsTv);
            activity.uNameTv.setText(activity.uName);
            // The value "noImage" in pImage hides the image view; any other value is loaded as an
            // image URL.
            if (activity.imageUrl.equals("noImage")) {
                //hide imageview
                activity.imageView.setVisibility(View.GONE);
            } else {
                //show imageview
                activity.imageView.setVisibility(View.VISIBLE);
                // A failed image request is only printed; the view stays visible and keeps its
                // placeholder or previous picture.
                try {
                    n_2 creator = k_2.d().f(activity.imageUrl);
                    creator.c(R.drawable.default_post_image);
                    creator.b(activity.imageView, null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                //handle imageView click
                activity.imageView.setOnClickListener(new View.OnClickListener() {
                    // Each child sets a new listener, so a click opens the image URL and title of
                    // the last child.
                    public void onClick(View v) {
                        //click image to open it in its own activity
                        Intent intent = new Intent(activity, ImageViewActivity.class);
                        intent.putExtra("imageUrl", activity.imageUrl);
                        intent.putExtra("imageDesc", ptitle);
                        activity.startActivity(intent);
                    }
                });
            }
            // If the avatar request throws, the ic_face drawable is loaded directly instead.
            try {
                n_2 creator = k_2.d().f(activity.userDp);
                creator.c(R.drawable.ic_face);
                creator.b(activity.userDpView, null);
            } catch (Exception e) {
                k_2.d().e(R.drawable.ic_face).b(activity.userDpView, null);
            }
        }
    }
}
