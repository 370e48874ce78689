package app.feed2;

import app.callbacks2.SnapshotValueHelper;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import gh.sammie.ghsyllabusapp.R;

import y8.DataSnapshot;
import y8.DatabaseError;
import y8.ValueEventListener;

public class UserInfoBinder implements ValueEventListener {
    private final CommentsAdapter.CommentViewHolder viewHolder;

    public UserInfoBinder(CommentsAdapter commentsAdapter, CommentsAdapter.CommentViewHolder viewHolder) {

        this.viewHolder = viewHolder;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        String name = SnapshotValueHelper.getChildString(snapshot, "name", new StringBuilder());
        String image = SnapshotValueHelper.getChildString(snapshot, "image", new StringBuilder());

        viewHolder.nameText.setText(name);

        try {
            RequestCreator source = Picasso.d().f(image);
            source.c(R.drawable.ic_face);
            source.b(viewHolder.profileImage, null);
        } catch (Exception ignored) {
            viewHolder.profileImage.setImageResource(R.drawable.ic_face);
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
