package app.callbacks2;

import android.net.Uri;

import java.util.HashMap;

import e6.i_2;

public class PostSaveListener implements e6.f_2 {
    public final PostImageUploader postData;

    public PostSaveListener(PostImageUploader postData) {
        this.postData = postData;
    }

    @Override
    public void b(Object uploadResult) {
        i_2<Uri> downloadUri = ((ga.b0_2.b_2) uploadResult).b().f();
        // Busy-waits until the download URL task reports success.
        while (!downloadUri.s()) {
        }
        String downloadUriData = downloadUri.o().toString();

        if (downloadUri.s()) {
            HashMap<String, Object> hashMap = new HashMap<>();
            hashMap.put("uid", postData.activity.uid);
            hashMap.put("uName", postData.activity.name);
            hashMap.put("uEmail", postData.activity.email);
            hashMap.put("uDp", postData.activity.dp);
            hashMap.put("pTitle", postData.title);

            y8.f_2 ref = DatabaseMapHelper.putTwo(hashMap, "pDescr", postData.description, "pImage", downloadUriData)
                    .d("Posts");
            ref.e(true);
            ref.l(postData.postId).q(hashMap)
                    .h(new ProfileUpdateSuccessListener(this))
                    .f(new ProfileUpdateFailureListener(this));
        }
    }
}
