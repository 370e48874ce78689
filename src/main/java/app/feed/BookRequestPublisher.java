package app.feed;

import android.net.Uri;

import app.callbacks2.DataMapBuilder;
import gh.sammie.ghsyllabusapp.RequestBook.AddRequestBookActivity;

import java.util.HashMap;

/**
 * Runs after the image upload succeeds. It writes the book request under BookRequests, keyed by
 * postId.
 */
public class BookRequestPublisher implements e6.f_2 {
    public final AddRequestBookActivity activity;
    public final String postId;
    public final String postTitle;
    public final String postDescr;

    public BookRequestPublisher(AddRequestBookActivity activity, String postId, String postTitle, String postDescr) {
        this.activity = activity;
        this.postId = postId;
        this.postTitle = postTitle;
        this.postDescr = postDescr;
    }

    @Override
    public void b(Object obj) {
        ga.b0_2.b_2 uploadResult = (ga.b0_2.b_2) obj;
        e6.i_2<Uri> task = uploadResult.b().f();
        // Wait until the download URL of the uploaded image is available
        while (!task.s()) ;
        String downloadUri = task.o().toString();
        if (task.s()) {
            HashMap<Object, String> hashMap = new HashMap<>();
            hashMap.put("uid", this.activity.myUid);
            hashMap.put("uName", this.activity.myName);
            hashMap.put("uEmail", this.activity.myEmail);
            hashMap.put("pId", this.postId);
            hashMap.put("uDp", this.activity.myImage);
            hashMap.put("pTitle", this.postTitle);
            hashMap.put("pDescr", this.postDescr);
            hashMap.put("pImage", downloadUri);
            hashMap.put("pTime", this.postId);
            // pLikes and pComments start as the text "0". LikeClickListener parses pLikes with
            // Integer.parseInt, so it must stay a numeric string.
            y8.f_2 child = DataMapBuilder.putPairs(hashMap, "pLikes", "0", "pComments", "0").d("BookRequests");
            child.e(true);
            // The post id is both the record key and its pId field. The outcome goes to the
            // publish success or failure listener.
            child.l(this.postId).p(hashMap).h(new PublishSuccessListener(this)).f(new PublishFailureListener(this));
        }
    }

}
