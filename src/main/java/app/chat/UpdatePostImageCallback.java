package app.chat;

import android.net.Uri;
import android.support.v4.media.a_2;
import android.widget.Toast;

public class UpdatePostImageCallback implements y8.p_2 {

    public final ProfileFragment.UploadCompleteListener parent;
    public final Uri imageUri;

    @Override
    public void a(y8.b_2 error) {
        Toast.makeText(parent.fragment.m(), a_2.a("Error updating image post due to ").append(error.b), Toast.LENGTH_SHORT).show();

    }

    /**
     * Every child in the result gets the same new image url under "uDp", looked up by that child's
     * key. An empty result writes nothing.
     */
    @Override
    public void b(y8.a_2 dataSnapshot) {
        for (y8.a_2 dataSnapshot2: dataSnapshot.c()){
            String childName = dataSnapshot2.d();
            dataSnapshot.b.l(childName).l("uDp").p(imageUri.toString());
        }
    }

    public UpdatePostImageCallback(ProfileFragment.UploadCompleteListener parent, Uri imageUri) {
        this.parent = parent;
        this.imageUri = imageUri;
    }
}
