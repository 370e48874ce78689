/*
 * Shows the comments on an announcement as rows of the row_comments layout, each with the author's
 * name, comment text, a formatted time and an avatar loaded through Picasso. The items list
 * supplies both the row count and the data bound at each position. On each bind, the row's click
 * action is chosen by comparing the comment's author uid with currentUserId. The viewer's own
 * comments get a delete listener keyed by the comment id. Comments by anyone else get a
 * user-options listener keyed by the author's uid.
 */
package app.feed2;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import gh.sammie.ghsyllabusapp.R;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.callbacks2.DateFormatter;
import models.PostModel;

public class AnnouncementCommentAdapter extends RecyclerView.Adapter {
    public Context context;
    public String currentUserId, ownerId;
    /**
     * Stored by reference as passed in, not copied, so the caller's later changes to the list
     * appear in this adapter.
     */
    public List<PostModel> items;

    public AnnouncementCommentAdapter(Context context, List<PostModel> commentlist, String myUid, String uid) {
        this.context = context;
        this.items = commentlist;
        this.currentUserId = myUid;
        this.ownerId = uid;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {


        // The row is inflated with the parent but not attached (false), as RecyclerView attaches
        // rows itself.
        View view = LayoutInflater.from(context).inflate(R.layout.row_comments, viewGroup, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The cast holds because onCreateViewHolder only ever creates CommentViewHolder instances.
        CommentViewHolder viewHolder = (CommentViewHolder) holder;
        String uid = items.get(position).getUid();
        final String name = items.get(position).getuName();
        String email = items.get(position).getuEmail();
        String image = items.get(position).getuDp();
        final String cId = items.get(position).getcId();
        String comment = items.get(position).getComment();
        String timestamp = items.get(position).getTimestamp();

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // The same Calendar is passed twice. The pattern gives a day/month/year date and a 12-hour
        // clock time with an AM/PM marker.
        String time = DateFormatter.formatMillis(timestamp, calendar, "dd/MM/yyyy hh:mm aa", calendar);

        viewHolder.nameView.setText(name);
        viewHolder.commentView.setText(comment);
        viewHolder.timeView.setText(time);

        // If building or starting the Picasso request throws, the catch loads the ic_face drawable
        // instead, so the avatar is never left showing the previous row's image.
        try {
            RequestCreator photoCreator = Picasso.get().load(image);
            photoCreator.placeholder(R.drawable.ic_face);
            photoCreator.into(viewHolder.avatarView, null);

        } catch (Exception e) {
            RequestCreator photoCreator = Picasso.get().load(R.drawable.ic_face);
            photoCreator.into(viewHolder.avatarView, null);
        }

        // currentUserId must be non-null because equals is called on it. The two conditions are
        // exact opposites, so each bind sets one listener, replacing whatever a recycled row
        // carried.
        if (currentUserId.equals(uid)) {

            viewHolder.itemView.setOnClickListener(new CommentDeleteClickListener(this, cId));
        } else {
          Log.d("adapter comment", "cant delete other peoples comment: ");
        }
        if (!currentUserId.equals(uid)) {
            viewHolder.itemView.setOnClickListener(new UserOptionsClickListener(this, uid));


        }


    }


    /**
     * Looks up the four child views once, when the row is created, so binding only sets their
     * contents.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatarView;
        public TextView nameView, commentView, timeView;

        public CommentViewHolder(@NonNull View itemView) {
            super(itemView);


            avatarView = itemView.findViewById(R.id.AvatarIv);
            nameView = itemView.findViewById(R.id.nameTv);
            commentView = itemView.findViewById(R.id.commentTv);
            timeView = itemView.findViewById(R.id.timeTv);

        }
    }


    @Override
    public int getItemCount() {
        // Reads the live list size, so it always agrees with the positions read in
        // onBindViewHolder.
        return items.size();
    }


}
