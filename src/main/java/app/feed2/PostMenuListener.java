package app.feed2;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import app.feed.DeleteQueryFactory;
import app.feed.ProgressTaskFactory;

import e6.Task;
import e6.TaskExecutors;
import e6.c0_2;

import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;
import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;

import java.util.concurrent.Executor;

public class PostMenuListener implements PopupMenu.OnMenuItemClickListener {
    private final PostAdapter fragment;
    private final String postId;
    private final String imageUrl;

    public PostMenuListener(PostAdapter fragment, String postId, String imageUrl) {
        this.fragment = fragment;
        this.postId = postId;
        this.imageUrl = imageUrl;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item2) {
        //handle item clicks
        switch (item2.getItemId()) {
            case 0: {
                // delete the post; posts with an image go through the image task first
                if (imageUrl.equals("noImage")) {
                    ProgressDialog dialog = new ProgressDialog(fragment.context);
                    DeleteQueryFactory.create(dialog, "Deleting ...", "Posts", "pId", postId)
                            .b(new PostDeleteListener(fragment, dialog));
                } else {
                    ProgressDialog dialog = new ProgressDialog(fragment.context);
                    Task task = ProgressTaskFactory.create(dialog, "Deleting ...", imageUrl);
                    ImageDeleteSuccessListener successListener = new ImageDeleteSuccessListener(fragment, postId, dialog);
                    c0_2 taskImpl = (c0_2) task;
                    Executor executor = TaskExecutors.a;
                    taskImpl.i(executor, successListener);
                    taskImpl.g(executor, new ImageDeleteFailureListener(fragment, dialog));
                }
                break;
            }
            case 1:
                //start AddPostActivity with key "editPost" and the id of the post clicked
                Intent intent = new Intent(fragment.context, AddPostActivity.class);
                intent.putExtra("key", "editPost");
                intent.putExtra("editPostId", postId);
                fragment.context.startActivity(intent);
                break;
            case 2:
                //start PostDetailsActivity with key "postId" and the id of the post clicked
                Intent intent1 = new Intent(fragment.context, PostDetailActivity.class);
                intent1.putExtra("postId", postId);
                fragment.context.startActivity(intent1);
                break;
        }

        return false;
    }
}
