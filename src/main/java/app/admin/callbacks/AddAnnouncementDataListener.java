package app.admin.callbacks;

import com.squareup.picasso.Picasso;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.AddAnnouncementActivity;

import app.callbacks2.SnapshotValueHelper;

public class AddAnnouncementDataListener implements y8.p_2 {
    public final AddAnnouncementActivity activity;

    @Override
    public void b(y8.a_2 snapshot) {
        // Every child is applied in turn. If several arrive, the fields and image end up showing
        // the last one.
        for (y8.a_2 ds: snapshot.c()){
            activity.loadedTitle = SnapshotValueHelper.getChildString(ds, "pTitle", android.support.v4.media.a_2.a(""));
            activity.loadedDescription = SnapshotValueHelper.getChildString(ds, "pDescr", android.support.v4.media.a_2.a(""));
            activity.loadedImage = SnapshotValueHelper.getChildString(ds, "pImage", android.support.v4.media.a_2.a(""));
            activity.titleEditText.setText(activity.loadedTitle);
            activity.descriptionEditText.setText(activity.loadedDescription);
            // "noImage" marks a post without a picture, and only other values are passed to
            // Picasso.
            if (!activity.loadedImage.equals("noImage")){
                // If the image load throws, it is ignored so the text fields stay filled.
                try {
                    Picasso.get().load(activity.loadedImage).into(activity.postImageView, null);
                }
                catch (Exception e){

                }
            }
        }
    }

    public AddAnnouncementDataListener(AddAnnouncementActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(y8.b_2 error) {

    }
}
