/*
 * Lists a post's comments as row_comments rows, filling in the author's name, comment text and a
 * time string formatted from the stored timestamp, and loading the avatar through Picasso with
 * ic_face as the placeholder. The items list drives both getItemCount and what is bound at each
 * position. The click action for a row depends on who wrote the comment. Comments by the current
 * user get a delete listener carrying the comment id. Other comments get a listener that receives
 * the author's uid.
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

public class PostCommentAdapter extends RecyclerView.Adapter {
    public Context context;
    public String currentUserId, ownerId;
    /**
     * Held by reference and not copied, so changes the caller makes to the list are what the
     * adapter renders.
     */
    public List<PostModel> items;

    public PostCommentAdapter(Context context, List<PostModel> commentlist, String myUid, String uid) {
        this.context = context;
        this.items = commentlist;
        this.currentUserId = myUid;
        this.ownerId = uid;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int position) {


        View view = LayoutInflater.from(context).inflate(R.layout.row_comments, viewGroup, false);
        return new PostCommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // This cast cannot fail, as onCreateViewHolder returns nothing but PostCommentViewHolder.
        PostCommentViewHolder viewHolder = (PostCommentViewHolder) holder;
        String uid = items.get(position).getUid();
        final String name = items.get(position).getuName();
        String email = items.get(position).getuEmail();
        String image = items.get(position).getuDp();
        final String cId = items.get(position).getcId();
        String comment = items.get(position).getComment();
        String timestamp = items.get(position).getTimestamp();

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // The timestamp string and one Calendar, used for both Calendar arguments, go to
        // DateFormatter with a day/month/year, 12-hour, AM/PM pattern.
        String time = DateFormatter.formatMillis(timestamp, calendar, "dd/MM/yyyy hh:mm aa", calendar);

        viewHolder.nameView.setText(name);
        viewHolder.commentView.setText(comment);
        viewHolder.timeView.setText(time);

        // Any exception while loading the avatar URL falls back to the ic_face drawable, so a
        // recycled row does not keep another author's picture.
        try {
            RequestCreator photoCreator = Picasso.get().load(image);
            photoCreator.placeholder(R.drawable.ic_face);
            photoCreator.into(viewHolder.avatarView, null);

        } catch (Exception e) {
            RequestCreator photoCreator = Picasso.get().load(R.drawable.ic_face);
            photoCreator.into(viewHolder.avatarView, null);
        }

        // equals is called on currentUserId, so it must not be null. The two tests are
        // complements, so each bind installs exactly one click listener over any left on a
        // recycled row.
        if (currentUserId.equals(uid)) {

            viewHolder.itemView.setOnClickListener(new PostCommentDeleteClickListener(this, cId));
        } else {
          Log.d("adapter comment", "cant delete other peoples comment: ");
        }
        if (!currentUserId.equals(uid)) {
            viewHolder.itemView.setOnClickListener(new ProfileOrChatClickListener(this, uid));


        }


    }


    /**
     * Caches the avatar and the three text views found once per inflated row.
     */
    public class PostCommentViewHolder extends RecyclerView.ViewHolder {

        public ImageView avatarView;
        public TextView nameView, commentView, timeView;

        public PostCommentViewHolder(@NonNull View itemView) {
            super(itemView);


            avatarView = itemView.findViewById(R.id.AvatarIv);
            nameView = itemView.findViewById(R.id.nameTv);
            commentView = itemView.findViewById(R.id.commentTv);
            timeView = itemView.findViewById(R.id.timeTv);

        }
    }


    @Override
    public int getItemCount() {
        // Returns the list size, matching the range of positions onBindViewHolder reads.
        return items.size();
    }


}
