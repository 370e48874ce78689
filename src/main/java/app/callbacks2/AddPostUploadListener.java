package app.callbacks2;

import android.net.Uri;

import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;

import java.util.HashMap;

/**
 * After the image upload, writes the post record with the image URL; likes and comments start at
 * zero.
 */
public class AddPostUploadListener implements e6.f_2<ga.b0_2.b_2> {


    public final AddPostActivity activity;
    public final String postId;
    public final String title;
    public final String description;

    public AddPostUploadListener(AddPostActivity activity, String postId, String title, String description) {
        this.activity = activity;
        this.postId = postId;
        this.title = title;
        this.description = description;
    }

    @Override
    public void b(ga.b0_2.b_2 uploadResult) {
        //image is uploading. now get url of uploaded image
        e6.i_2<Uri> downloadUri = uploadResult
                .b()
                .f();
        while (!downloadUri.s()){
        }
        String downloadUri1 = downloadUri.o().toString();
        if (downloadUri.s()) {
            //url is receive upload post in firebase database
            HashMap<String, String> hashMap = new HashMap<String, String>();
            hashMap.put("uid", activity.uid);
            hashMap.put("uName", activity.uName);
            hashMap.put("uEmail", activity.uEmail);
            hashMap.put("pId", postId);
            hashMap.put("uDp", activity.uDp);
            hashMap.put("pTitle", title);
            hashMap.put("pDescr", description);
            hashMap.put("pImage", downloadUri1);
            // pTime reuses postId; PostDetailLoadListener formats pTime as milliseconds, so postId
            // has to be a millisecond value.
            hashMap.put("pTime", postId);

            //path to store post data
            y8.f_2 ref = DataMapBuilder.putPairs(hashMap, "pLikes", "0",
                    "pComments", "0")
                    .d("Posts");
            ref.e(true);
            ref
                    .l(postId)
                    .p(hashMap)
                    //added in database
                    .h(new AddPostSuccessListener(this))
                    //failed to add in database
                    .f(new AddPostFailureListener(this));

        }
    }
}
