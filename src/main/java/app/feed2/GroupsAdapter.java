/*
 * Binds Group items to rows and keeps one live listener per holder on the signed-in user's
 * participant entry for that group. Each bind detaches the holder's previous listener, clears the
 * status and attaches GroupRoleListener2. The click handler then reads statusView to choose
 * between opening GroupChatActivity and offering joinGroup, which writes the participant entry.
 * JoinSuccessListener and ShowErrorListener2 handle the join's success and failure.
 */
package app.feed2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import java.util.HashMap;
import java.util.List;

import gh.sammie.ghsyllabusapp.Activities.GroupChatActivity;
import gh.sammie.ghsyllabusapp.R;
import models.Group;

/**
 * Every group, to join one: icon, title, description and the current user's role in it. Tapping a
 * group the user is in opens its chat; any other group asks to join it first.
 */
public class GroupsAdapter extends RecyclerView.Adapter<GroupsAdapter.GroupViewHolder> {

    public Context context;
    public Activity activity;
    public List<Group> groups;

    public GroupsAdapter(Context context, Activity activity, List<Group> groups) {
        this.context = context;
        this.activity = activity;
        this.groups = groups;
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_groups, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        Group group = groups.get(position);
        String groupId = group.getGroupId();
        String myUid = FirebaseAuth.getInstance().getUid();

        holder.groupTitleView.setText(group.getGroupTitle());
        holder.descriptionView.setText(group.getGroupDescription());
        try {
            Picasso.get().load(group.getGroupIcon()).placeholder(R.drawable.ic_face).into(holder.groupIconView);
        } catch (Exception e) {
            holder.groupIconView.setImageResource(R.drawable.ic_face);
        }

        // Points at Groups/<groupId>/Participants/<myUid>; the same reference serves the role
        // listener and any later join.
        DatabaseReference myEntry = FirebaseDatabase.getInstance().getReference("Groups").child(groupId).child("Participants").child(myUid);
        // Holders are reused, and a listener added with addValueEventListener stays attached until
        // it is removed. Detaching the old one first stops it from writing the previous group's
        // role into this row.
        if (holder.roleEntry != null) {
            holder.roleEntry.removeEventListener(holder.roleListener);
        }
        // Cleared so the row shows no role until the new listener's first callback.
        holder.statusView.setText("");
        holder.roleEntry = myEntry;
        // addValueEventListener returns the listener it registered. Storing it beside its
        // reference lets the next bind remove exactly that pair.
        holder.roleListener = myEntry.addValueEventListener(new GroupRoleListener2(this, holder));

        holder.itemView.setOnClickListener(v -> {
            // Membership is judged from the visible text alone. Any non-empty status opens the
            // chat; an empty one, including before the first role read arrives, offers to join.
            if (holder.statusView.getText().length() > 0) {
                Intent intent = new Intent(context, GroupChatActivity.class);
                intent.putExtra("groupId", groupId);
                context.startActivity(intent);
            } else {
                new AlertDialog.Builder(context)
                        .setTitle("Join Group")
                        .setMessage("Do you want to join " + group.getGroupTitle() + " ?")
                        .setPositiveButton("Join", (dialog, which) -> joinGroup(groupId, myEntry, myUid))
                        .setNegativeButton("Cancel", (dialog, which) -> dialog.dismiss())
                        .show();
            }
        });
    }

    /**
     * setValue replaces the whole participant node with uid, role "participant" and the current
     * time in milliseconds, stored as a String rather than a number.
     */
    private void joinGroup(String groupId, DatabaseReference myEntry, String myUid) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("uid", myUid);
        hashMap.put("role", "participant");
        hashMap.put("timestamp", "" + System.currentTimeMillis());
        myEntry.setValue(hashMap)
                .addOnSuccessListener(new JoinSuccessListener(this, groupId))
                .addOnFailureListener(new ShowErrorListener2(this));
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    public class GroupViewHolder extends RecyclerView.ViewHolder {
        public final GroupsAdapter adapter = GroupsAdapter.this;
        public ImageView groupIconView;
        public TextView groupTitleView, descriptionView, statusView;
        public FrameLayout adContainer;
        /**
         * The reference and listener registered by the latest bind; both are null until the first
         * bind.
         */
        DatabaseReference roleEntry;
        ValueEventListener roleListener;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);
            groupIconView = itemView.findViewById(R.id.groupIconIv);
            groupTitleView = itemView.findViewById(R.id.groupTitleTv);
            descriptionView = itemView.findViewById(R.id.descriptionTv);
            statusView = itemView.findViewById(R.id.statusTv);
            adContainer = itemView.findViewById(R.id.adContainer);
        }
    }
}
