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

import y8.a_2;
import y8.b_2;
import y8.p_2;

/**
 * Fills AnnouncementDetailActivity from the snapshot's children. Each child overwrites the same
 * fields and views, so the last child's values remain.
 */
public class AnnouncementLoadListener implements p_2 {

    public final AnnouncementDetailActivity announcementDetailActivity;

    public AnnouncementLoadListener(AnnouncementDetailActivity announcementDetailActivity) {
        this.announcementDetailActivity = announcementDetailActivity;
    }

    @Override
    public void b(a_2 forSnapshot) {


        // When forSnapshot.b() is false, only a log line is written. announcementExists and all
        // views keep their previous values.
        if (!forSnapshot.b()) {
            Log.e("AnnouncementDet_TAG", "onDataChange: Sorry Announcement no longer exist");
        } else {

            announcementDetailActivity.announcementExists=true;

            for (a_2 ds : forSnapshot.c()){

                String uTitle = SnapshotText.appendChild(ds, "pTitle", new StringBuilder(""));
                String uDescription = SnapshotText.appendChild(ds, "pDescr", new StringBuilder(""));
                announcementDetailActivity.likes = SnapshotText.appendChild(ds, "pLikes", new StringBuilder(""));
                announcementDetailActivity.imageUrl = SnapshotText.appendChild(ds, "pImage", new StringBuilder(""));
                String uBTimeMillis = SnapshotText.appendChild(ds, "pTime", new StringBuilder(""));
                announcementDetailActivity.userDp = SnapshotText.appendChild(ds, "uDp", new StringBuilder(""));
                announcementDetailActivity.userId = SnapshotText.appendChild(ds, "uid", new StringBuilder(""));
                // uEmail is only handed to NullSafeLogger. It is not kept on the activity.
                NullSafeLogger.logIfPresent(ds.a("uEmail").e());
                announcementDetailActivity.userName = SnapshotText.appendChild(ds, "uName", new StringBuilder(""));
                String uCText = SnapshotText.appendChild(ds, "pComments", new StringBuilder(""));
                Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
                // pTime must hold a millisecond count. A missing or non-numeric value makes
                // formatMillis throw NumberFormatException and stops filling the remaining views.
                String postTime = DateFormatter.formatMillis(uBTimeMillis, calendar, "dd/MM/yyyy hh:mm aa", calendar);
                announcementDetailActivity.titleTv.setText(uTitle);
                announcementDetailActivity.descriptionTv.setText(uDescription);
                // likes is stored as the raw text, so "3" is shown as "3 likes".
                announcementDetailActivity.likesTv.setText(announcementDetailActivity.likes +" likes");
                announcementDetailActivity.timeTv.setText(postTime);
                TextViewUtil.appendAndSetText(uCText, " Comments", announcementDetailActivity.commentsTv);

                announcementDetailActivity.nameTv.setText(announcementDetailActivity.userName);
                // "noImage" marks a post without a picture. imageUrl must not be null here, or
                // equals throws.
                if(announcementDetailActivity.imageUrl.equals("noImage")){

                    announcementDetailActivity.postImageView.setVisibility(View.GONE);

                }else{

                    announcementDetailActivity.postImageView.setVisibility(View.VISIBLE);
                    // Exceptions while starting the image load are only printed, and the image
                    // view stays visible.
                    try{

                        com.squareup.picasso.n_2 requestCreator = com.squareup.picasso.k_2.d().f(announcementDetailActivity.imageUrl);
                        requestCreator.c(R.drawable.default_post_image);
                        requestCreator.b(announcementDetailActivity.postImageView, null);

                    }catch (Exception e){

                        e.printStackTrace();
                    }


                    announcementDetailActivity.postImageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // The title is captured per child. The image URL is read from the
                            // activity when the click happens, so it reflects the last value
                            // written.
                            String enterTitle = uTitle;
                            Intent intent = new Intent(announcementDetailActivity, ImageViewActivity.class);
                            intent.putExtra("imageUrl", announcementDetailActivity.imageUrl);
                            intent.putExtra("imageDesc",enterTitle);
                            announcementDetailActivity.startActivity(intent);

                        }
                    });

                }

                // If starting the avatar load throws, ic_face is loaded into userImageView
                // instead.
                try{
                    com.squareup.picasso.n_2 requestCreator =
                            com.squareup.picasso.k_2.d().f(announcementDetailActivity.userDp);
                    requestCreator.c(R.drawable.ic_face);
                    requestCreator.b(announcementDetailActivity.userImageView, null);

                }catch (Exception e){
                    com.squareup.picasso.k_2.d().e(R.drawable.ic_face)
                            .b(announcementDetailActivity.userImageView, null);
                }

            }
        }
    }

    @Override
    public void a(b_2 databaseError) {

    }
}
