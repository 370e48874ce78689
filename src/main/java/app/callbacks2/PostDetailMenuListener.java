package app.callbacks2;

import android.app.ProgressDialog;
import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;
import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;

import java.util.concurrent.Executor;

public class PostDetailMenuListener implements PopupMenu.OnMenuItemClickListener {
    public final PostDetailActivity activity;

    public PostDetailMenuListener(PostDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        if (id == 0) {
            // Delete post
            if (activity.postImage.equals("noImage")) {
                // Post without Image
                ProgressDialog pd = new ProgressDialog(activity);
                pd.setMessage("Deleting ...");
                FirebaseQueryHelper.buildQuery("Posts", "pId").c(activity.postId).b(new PostDeleteDirectListener(activity, pd));
            } else {
                // Post with Image
                ProgressDialog pd = new ProgressDialog(activity);
                pd.setMessage("Deleting ...");
                e6.i_2<Void> deleteTask = ga.c_2.c().h(activity.postImage).d();
                PostDeleteStep deleteStep = new PostDeleteStep(activity, pd);
                e6.c0_2<Void> taskImpl = (e6.c0_2) deleteTask;
                Executor executor = e6.k_2.a;
                taskImpl.i(executor, deleteStep);
                taskImpl.g(executor, new PostDetailDeleteErrorListener(activity, pd));
            }
        } else if (id == 1) {
            // Start add post activity with "editPost" key and post id as extra
            Intent intent = new Intent(activity, AddPostActivity.class);
            intent.putExtra("key", "editPost");
            intent.putExtra("editPostId", activity.postId);
            activity.startActivity(intent);
        }
        return false;
    }
}
