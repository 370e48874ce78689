/*
 * Displays GroupChatMessage items with two row layouts, chosen per position by comparing the
 * sender with the signed-in uid. Binding sets the time and shows either the text or the image; for
 * an image it also wires ImageClickListener3 with the image url. It then starts a one-off Users
 * query that fills in the sender's name later. The caller owns the message list, which is read by
 * index on every call.
 */
package app.feed2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.callbacks2.DateFormatter;
import app.callbacks2.SnapshotValueHelper;
import gh.sammie.ghsyllabusapp.Activities.GroupChatActivity;
import gh.sammie.ghsyllabusapp.R;
import models.GroupChatMessage;

/**
 * The messages of one group: the current user's on the right, others' on the left under the
 * sender's name. An image message shows the picture and opens it on tap.
 */
public class GroupChatAdapter extends RecyclerView.Adapter<GroupChatAdapter.GroupMessageViewHolder> {

    /**
     * View-type codes returned by getItemViewType and mapped to layouts in onCreateViewHolder;
     * both methods must use the same pair.
     */
    private static final int MSG_TYPE_LEFT = 0;
    private static final int MSG_TYPE_RIGHT = 1;

    public Context context;
    public List<GroupChatMessage> messages;

    public GroupChatAdapter(GroupChatActivity context, List<GroupChatMessage> messages) {
        this.context = context;
        this.messages = messages;
    }

    @Override
    public int getItemViewType(int position) {
        // When nobody is signed in, myUid is null, so no sender matches and every message uses the
        // left layout.
        String myUid = FirebaseAuth.getInstance().getUid();
        return messages.get(position).getSender().equals(myUid) ? MSG_TYPE_RIGHT : MSG_TYPE_LEFT;
    }

    @NonNull
    @Override
    public GroupMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == MSG_TYPE_RIGHT ? R.layout.row_groupchat_right : R.layout.row_groupchat_left;
        View view = LayoutInflater.from(context).inflate(layout, parent, false);
        return new GroupMessageViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupMessageViewHolder holder, int position) {
        GroupChatMessage message = messages.get(position);
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        // The time is formatted as day/month/year on a 12-hour clock with an AM/PM marker. A new
        // English-locale Calendar is created on each bind.
        holder.timeView.setText(DateFormatter.formatMillis(message.getTimestamp(), calendar, "dd/MM/yyyy hh:mm aa", calendar));

        // For image messages the message field holds the picture location, which is loaded into
        // the image view and handed to the click listener. Each branch sets both visibilities
        // because holders are reused between text rows and image rows.
        if ("image".equals(message.getType())) {
            holder.messageView.setVisibility(View.GONE);
            holder.messageImageView.setVisibility(View.VISIBLE);
            Picasso.get().load(message.getMessage()).placeholder(R.drawable.ic_baseline_image).into(holder.messageImageView);
            holder.messageImageView.setOnClickListener(new ImageClickListener3(this, message.getMessage()));
        } else {
            holder.messageView.setVisibility(View.VISIBLE);
            holder.messageImageView.setVisibility(View.GONE);
            holder.messageView.setText(message.getMessage());
        }

        // The name is not cleared before this query, so a reused holder keeps its previous name
        // until the callback runs and writes into the holder it captured.
        FirebaseDatabase.getInstance().getReference("Users").orderByChild("uid").equalTo(message.getSender())
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // If several Users nodes share the uid, the last one iterated sets the
                        // name; if none matches, the name stays unchanged.
                        for (DataSnapshot ds : snapshot.getChildren()) {
                            holder.nameView.setText(SnapshotValueHelper.getChildString(ds, "name", new StringBuilder("")));
                        }
                    }

                    // A failed lookup is ignored and leaves whatever name the view already had.
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                });
    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public class GroupMessageViewHolder extends RecyclerView.ViewHolder {
        public ImageView messageImageView;
        public TextView nameView, messageView, timeView;

        public GroupMessageViewHolder(@NonNull View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.nameTv);
            messageView = itemView.findViewById(R.id.messageTv);
            messageImageView = itemView.findViewById(R.id.messageIv);
            timeView = itemView.findViewById(R.id.timeTv);
        }
    }
}
