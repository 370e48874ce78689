/*
 * Shows GroupChat rows, each with a title, an icon and a live subscription to that group's latest
 * message. On every bind it clears the name, time and message text and detaches any listener the
 * recycled holder still carries. It then attaches a MessageLoadListener to a query for the last
 * entry under Groups/<groupId>/Messages and stores the query and listener on the holder. The icon
 * loads through Picasso with a face placeholder, and a row click passes the group id to
 * GroupChatClickListener.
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

import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;

import models.GroupChat;

public class GroupChatsAdapter extends RecyclerView.Adapter<GroupChatsAdapter.GroupViewHolder> {
    public Context context;
    public ArrayList<GroupChat> groups;

    public GroupChatsAdapter(Context context, ArrayList<GroupChat> groups) {
        this.context = context;
        this.groups = groups;
    }

    @NonNull
    @Override
    public GroupViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        //inflate layout for recyclerview row
        View view = LayoutInflater.from(context).inflate(R.layout.row_groupchats_list, parent, false);
        return new GroupViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GroupViewHolder holder, int position) {
        GroupChat model = groups.get(position);
        String groupId = model.getGroupId();

        String groupIcon = model.getGroupIcon();
        String groupTitle = model.getGroupTitle();

        //get info of group last message and time

        holder.nameView.setText("");
        holder.timeView.setText("");
        holder.messageView.setText("");

        //get info of the last message sent
        DatabaseReference groupRef = FirebaseDatabase.getInstance().getReference("Groups");
        // limitToLast(1) keeps only the last child in the default key order, so the listener sees
        // at most one message.
        Query lastMessageQuery = groupRef.child(model.getGroupId()).child("Messages").limitToLast(1);
        MessageLoadListener listener = new MessageLoadListener(this, holder, groupRef);
        // This must run before the new pair is stored. Otherwise the old listener stays attached
        // and keeps writing into this holder for a different group.
        removeMessageListener(holder);
        holder.lastMessageQuery = lastMessageQuery;
        holder.messageListener = listener;
        // addValueEventListener keeps the subscription open, so the row refreshes on each new
        // message until the next bind detaches it.
        lastMessageQuery.addValueEventListener(listener);

        //set data
        holder.groupTitleView.setText(groupTitle);

        holder.groupTitleView.setText(groupTitle);

        // If setting up the Picasso request throws, the catch shows the face drawable directly.
        try {
            RequestCreator requestCreator = Picasso.get().load(groupIcon);
            requestCreator.placeholder(R.drawable.ic_face);
            requestCreator.into(holder.groupIconView, null);
        } catch (Exception e){
            holder.groupIconView.setImageResource(R.drawable.ic_face);
        }
        //handle click listener
        holder.itemView.setOnClickListener(new GroupChatClickListener(this, groupId));
    }

    @Override
    public int getItemCount() {
        return groups.size();
    }

    /**
     * Both fields are nulled even when only one was set, so a holder never keeps half of a
     * query/listener pair.
     */
    private void removeMessageListener(GroupViewHolder holder) {
        if (holder.lastMessageQuery != null && holder.messageListener != null) {
            holder.lastMessageQuery.removeEventListener(holder.messageListener);
        }
        holder.lastMessageQuery = null;
        holder.messageListener = null;
    }

    //view holder class for row_groupchats_list.xml
    public class GroupViewHolder extends RecyclerView.ViewHolder{
        //ui views of the row_groupchats_list.xml
        public ImageView groupIconView;
        public TextView groupTitleView, nameView, messageView, timeView;
        /**
         * These hold the query and listener of this row's current subscription, or null when none
         * is attached. They are kept as a pair so the exact listener can be removed from the exact
         * query.
         */
        Query lastMessageQuery;
        MessageLoadListener messageListener;

        public GroupViewHolder(@NonNull View itemView) {
            super(itemView);

            //init views
            groupIconView = itemView.findViewById(R.id.groupIconIv);
            groupTitleView = itemView.findViewById(R.id.groupTitleTv);
            nameView = itemView.findViewById(R.id.nameTv);
            messageView = itemView.findViewById(R.id.messageTv);
            timeView = itemView.findViewById(R.id.timeTv);
        }
    }
}
