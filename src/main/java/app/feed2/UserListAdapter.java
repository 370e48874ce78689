/*
 * Binds each User to a row and keeps the row's block icon up to date with a Realtime Database
 * listener on the current user's BlockedUsers node, filtered to that row's uid. Rows are recycled,
 * so each bind first detaches the listener the holder got last time, then resets the block state
 * and attaches a new one. A tap on the block icon reads the holder's latest blocked flag to choose
 * between writing a BlockedUsers entry and passing the matching entries to UnblockListener.
 */
package app.feed2;

import android.app.Activity;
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
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

import gh.sammie.ghsyllabusapp.R;
import models.User;

/**
 * A list of users: picture, name and email. A row offers the user's profile or a chat; the block
 * icon blocks or unblocks the user for the current user ("Users/{myUid}/BlockedUsers/{uid}").
 */
public class UserListAdapter extends RecyclerView.Adapter<UserListAdapter.UserViewHolder> {

    public Context context;
    public Activity activity;
    public List<User> users;
    public String myUid;

    public UserListAdapter(Context context, Activity activity, List<User> users) {
        this.context = context;
        this.activity = activity;
        this.users = users;
        // Read once here, so every row's queries and writes use the uid of whoever was signed in
        // when the adapter was made.
        myUid = FirebaseAuth.getInstance().getUid();
    }

    @NonNull
    @Override
    public UserViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_users, parent, false);
        return new UserViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull UserViewHolder holder, int position) {
        User user = users.get(position);
        String hisUid = user.getUid();
        String userName = user.getName();

        holder.nameView.setText(userName);
        holder.emailView.setText(user.getEmail());
        // If Picasso rejects the image value, the face icon is set directly instead of through the
        // placeholder.
        try {
            Picasso.get().load(user.getImage()).placeholder(R.drawable.ic_face).into(holder.avatarView);
        } catch (Exception e) {
            holder.avatarView.setImageResource(R.drawable.ic_face);
        }

        DatabaseReference blockedRef = FirebaseDatabase.getInstance().getReference("Users").child(myUid).child("BlockedUsers");
        // Matches entries whose uid field equals this row's uid. The block write below stores
        // exactly such an entry, keyed by that uid, so a block shows up here.
        Query blockedQuery = blockedRef.orderByChild("uid").equalTo(hisUid);
        // Reset before the new listener answers, so a recycled row never shows the previous user's
        // state. Until the first answer arrives, the row counts as not blocked.
        holder.blocked = false;
        holder.blockView.setImageResource(R.drawable.ic_unblock_green);
        // Detaching the old listener stops answers about the row's previous user from overwriting
        // this user's flag and icon.
        if (holder.blockedListener != null) {
            holder.blockedQuery.removeEventListener(holder.blockedListener);
        }
        holder.blockedQuery = blockedQuery;
        holder.blockedListener = blockedQuery.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot snapshot) {
                // Any matching entry means blocked. For example, after a block the snapshot
                // exists, the flag becomes true and the block icon appears.
                holder.blocked = snapshot.exists();
                holder.blockView.setImageResource(holder.blocked ? R.drawable.ic_baseline_block_24 : R.drawable.ic_unblock_green);
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
            }
        });

        holder.itemView.setOnClickListener(new UserOptionsClickListener2(holder, hisUid));
        holder.blockView.setOnClickListener(v -> {
            // The flag is whatever the live listener last reported, so a tap before its first
            // answer takes the block path.
            if (holder.blocked) {
                blockedQuery.addListenerForSingleValueEvent(new UnblockListener(this, userName));
            } else {
                HashMap<String, String> hashMap = new HashMap<>();
                hashMap.put("uid", hisUid);
                blockedRef.child(hisUid).setValue(hashMap)
                        .addOnSuccessListener(new BlockSuccessListener(this, userName))
                        .addOnFailureListener(new BlockFailureListener(this, userName));
            }
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    public class UserViewHolder extends RecyclerView.ViewHolder {
        public final UserListAdapter adapter = UserListAdapter.this;
        public ImageView avatarView, blockView;
        public TextView nameView, emailView;
        public boolean blocked;
        /**
         * These hold the query and listener attached at the last bind, so the next bind can detach
         * them.
         */
        private Query blockedQuery;
        private ValueEventListener blockedListener;

        public UserViewHolder(@NonNull View itemView) {
            super(itemView);
            avatarView = itemView.findViewById(R.id.avatarIv);
            blockView = itemView.findViewById(R.id.blockIv);
            nameView = itemView.findViewById(R.id.nameTv);
            emailView = itemView.findViewById(R.id.emailTv);
        }
    }
}
