/*
 * Fills a comment row with the commenter's name and profile picture taken from a user snapshot.
 */
package app.feed2;

import app.callbacks2.SnapshotValueHelper;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import gh.sammie.ghsyllabusapp.R;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class UserInfoBinder implements ValueEventListener {
    private final CommentsAdapter.CommentViewHolder viewHolder;

    /**
     * The adapter argument is not stored; only the row's views are used.
     */
    public UserInfoBinder(CommentsAdapter commentsAdapter, CommentsAdapter.CommentViewHolder viewHolder) {

        this.viewHolder = viewHolder;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        String name = SnapshotValueHelper.getChildString(snapshot, "name", new StringBuilder());
        String image = SnapshotValueHelper.getChildString(snapshot, "image", new StringBuilder());

        viewHolder.nameText.setText(name);

        // Picasso shows the face icon while the image loads; if building the request throws, the
        // icon is set directly instead.
        try {
            RequestCreator source = Picasso.get().load(image);
            source.placeholder(R.drawable.ic_face);
            // Passing a null callback means the load's success or failure is not reported back.
            source.into(viewHolder.profileImage, null);
        } catch (Exception ignored) {
            viewHolder.profileImage.setImageResource(R.drawable.ic_face);
        }
    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
