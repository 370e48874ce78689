package app.chat;

import android.net.Uri;
import android.widget.Toast;

/**
 * For each announcement with a "Comments" child, queries PostsAnnouncement/<postId>/Comments by
 * "uid" and the profile uid. Every returned comment's "uDp" is set to the new image URI.
 */
public class AnnouncementImageUpdateListener implements y8.p_2 {

    public final ProfileFragment.Owner owner;
    public final Uri imageUri;

    @Override
    public void a(y8.b_2 error) {
        Toast.makeText(owner.profileFragment.m(), "Error updating image post due to " + error.b, Toast.LENGTH_SHORT).show();

    }

    @Override
    public void b(y8.a_2 snapshot) {

        // update the picture on this user's comments of every announcement that has comments
        for (y8.a_2 snap: snapshot.c()) {

            String key = snap.d();


            if (snapshot.a(key).f("Comments")) {


                String postId=  ""+snapshot.a(key).d();

                y8.i_2.b().d("PostsAnnouncement").l(postId).l("Comments").g("uid").c(owner.profileFragment.uid).b(new y8.p_2() {
                    @Override
                    public void b(y8.a_2 dataSnapshot) {
                        for (y8.a_2 snap: dataSnapshot.c()) {
                            String reUserUid = snap.d();


                            if (reUserUid != null) {

                                dataSnapshot.b.l(reUserUid).l("uDp").p(imageUri.toString());

                            }

                        }
                    }

                    // Failures of the per-announcement query are ignored; only the outer listener
                    // shows a toast.
                    @Override
                    public void a(y8.b_2 databaseError) {

                    }

                });
            }

        }


    }

    public AnnouncementImageUpdateListener(ProfileFragment.Owner owner, Uri imageUri) {
        this.owner = owner;
        this.imageUri = imageUri;
    }
}
