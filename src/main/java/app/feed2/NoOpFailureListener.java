package app.feed2;

import e6.OnFailureListener;

public class NoOpFailureListener implements OnFailureListener {
    public NoOpFailureListener(PostsAdapter postsAdapter) {
    }

    @Override
    public void onFailure(Exception e) {

    }

}
