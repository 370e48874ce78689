/*
 * Turns a list of User objects into chat rows. onBindViewHolder reads the user at the row's index,
 * looks up that uid in userStatuses for the preview line, then sets the name, the online label and
 * the picture. The adapter reads users and userStatuses only while binding, so a change to either
 * shows once the caller notifies the adapter and the rows are rebound. Each bound row gets its own
 * click listener, which carries that row's uid.
 */
package app.feed2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

import gh.sammie.ghsyllabusapp.Activities.ChatActivity;
import gh.sammie.ghsyllabusapp.R;
import models.User;

/**
 * The users the current user chats with: picture, name, online state and the last message
 * (userStatuses, by uid, filled in by the chat list). A row opens the chat with that user.
 */
public class ChatListAdapter extends RecyclerView.Adapter<ChatListAdapter.ChatListViewHolder> {

    public Context context;
    public Activity activity;
    public List<User> users;
    /**
     * Starts empty and is public, so its owner fills it; the keys are the uids that
     * onBindViewHolder looks up.
     */
    public HashMap<String, String> userStatuses = new HashMap<>();

    public ChatListAdapter(Context context, Activity activity, List<User> users) {
        this.context = context;
        this.activity = activity;
        this.users = users;
    }

    @NonNull
    @Override
    public ChatListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_chatlist, parent, false);
        return new ChatListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChatListViewHolder holder, int position) {
        User user = users.get(position);
        String hisUid = user.getUid();
        String lastMessage = userStatuses.get(hisUid);

        holder.nameView.setText(user.getName());
        // A missing entry and the marker "default" both hide the view with GONE, which collapses
        // the line. The else branch sets VISIBLE again because a reused holder may have been
        // hidden by an earlier user.
        if (lastMessage == null || lastMessage.equals("default")) {
            holder.lastMessageView.setVisibility(View.GONE);
        } else {
            holder.lastMessageView.setVisibility(View.VISIBLE);
            holder.lastMessageView.setText(lastMessage);
        }
        // Only the exact value "online" shows the label. Any other status, including null, clears
        // it, because the constant is on the left of equals.
        holder.onlineStatusView.setText("online".equals(user.getOnlineStatus()) ? "online" : "");
        // If building the Picasso request throws, the face drawable is set directly, so the row
        // shows the default face instead of the previous picture.
        try {
            Picasso.get().load(user.getImage()).placeholder(R.drawable.ic_face).into(holder.profileView);
        } catch (Exception e) {
            holder.profileView.setImageResource(R.drawable.ic_face);
        }

        // Rebinding replaces this listener, so a reused row opens the chat of the uid bound last;
        // ChatActivity receives that uid as "hisUID".
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, ChatActivity.class);
            intent.putExtra("hisUID", hisUid);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public class ChatListViewHolder extends RecyclerView.ViewHolder {
        public ImageView profileView;
        public TextView nameView, lastMessageView, onlineStatusView;

        public ChatListViewHolder(@NonNull View itemView) {
            super(itemView);
            profileView = itemView.findViewById(R.id.profileIv);
            nameView = itemView.findViewById(R.id.nameTv);
            lastMessageView = itemView.findViewById(R.id.lastMessageTv);
            onlineStatusView = itemView.findViewById(R.id.onlineStatusTv);
        }
    }
}
