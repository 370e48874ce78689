package app.callbacks2;

import android.view.View;
import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementListActivity;

import app.feed2.AnnouncementAdapter;
import app.models.Post;
import y8.a_2;
import y8.b_2;
import y8.p_2;

public class AnnouncementSearchListener implements p_2 {
    public final AnnouncementListActivity activity;
    public final String query;

    public AnnouncementSearchListener(AnnouncementListActivity activity, String query) {
        this.activity = activity;
        this.query = query;
    }

    @Override
    public void b(a_2 snapshot) {
        activity.announcementList.clear();
        for (a_2 ds : snapshot.c()) {
            Post post = h9.a_2.b(ds.a.q.getValue(), Post.class);
            if (post.getpTitle().toLowerCase().contains(query.toLowerCase()) ||
                    post.getpDescr().toLowerCase().contains(query.toLowerCase())) {
                activity.announcementList.add(post);
            }
        }

        if (!activity.announcementList.isEmpty()) {
            activity.announcementsRv.setVisibility(View.VISIBLE);
            activity.animationView.setVisibility(View.GONE);
            activity.animationView.c();
        } else {
            activity.announcementsRv.setVisibility(View.GONE);
            activity.animationView.setVisibility(View.VISIBLE);
            activity.animationView.h();
        }

        activity.announcementAdapter = new AnnouncementAdapter(activity, activity, activity.announcementList);
        activity.announcementsRv.setAdapter(activity.announcementAdapter);
    }

    @Override
    public void a(b_2 error) {
        Toast.makeText(activity, "" + error.b, Toast.LENGTH_SHORT).show();
    }
}
