package app.feed;

import android.widget.ImageView;

import gh.sammie.ghsyllabusapp.R;

public class LikeIconUpdater implements y8.p_2 {

    public final RequestsAdapter owner;
    public final String uid;
    public final RequestsAdapter.RequestViewHolder holder;

    public LikeIconUpdater(RequestsAdapter owner, String uid, RequestsAdapter.RequestViewHolder holder) {
        this.owner = owner;
        this.uid = uid;
        this.holder = holder;
    }

    @Override
    public void a(y8.b_2 error) {

    }

    @Override
    public void b(y8.a_2 snapshot) {
        ImageView likeButton;
        int icon;
        if (snapshot.a(uid).f(owner.userId)) {
            likeButton = holder.likeButton;
            icon = R.drawable.ic_heart_liked;
        }
        else {
            likeButton = holder.likeButton;
            icon = R.drawable.ic_heart;
        }
        likeButton.setImageResource(icon);
    }
}
