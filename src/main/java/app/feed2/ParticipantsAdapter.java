/*
 * Lists a group's participants and holds the database actions run on them. The constructor stores
 * the group id and the viewer's role, reads the signed-in uid from FirebaseAuth and starts a
 * one-time read of the group's title. Each bound row shows name, email and avatar, starts a
 * one-time read of that member's Groups/<groupId>/Participants/<uid> entry for GroupRoleListener,
 * and sends clicks to ParticipantClickListener. The static helpers take the adapter as their first
 * argument to reach its group id, title and current uid, and they report through success and
 * failure listeners.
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
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import models.User;
import app.admin.callbacks.TimestampAppender;

public class ParticipantsAdapter extends RecyclerView.Adapter<ParticipantsAdapter.ParticipantViewHolder> {

    public String text;
    /**
     * groupTitle stays null until the constructor's title read returns. addParticipant passes
     * whatever value is here at the moment it is called.
     */
    public String groupTitle;
    public Context context;
    public ArrayList<User> participants;
    /**
     * This is the uid signed in when the adapter was built. sendNotification stores it as the
     * sender.
     */
    public String currentUid;

    /**
     * groupId names the node under Groups that every read and write in this class targets.
     */
    public String groupId, groupRole;

    public ParticipantsAdapter(Context context, ArrayList<User> participants, String groupId, String groupRole) {
        this.context = context;
        this.participants = participants;
        this.groupId = groupId;
        this.groupRole = groupRole;
        currentUid = FirebaseAuth.getInstance().getUid();
        // the group's title, named in the notifications sent from this list
        FirebaseDatabase.getInstance().getReference("Groups").child(groupId).child("groupTitle")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // The "" + prefix stores a missing title as the text "null" rather than as
                        // null.
                        ParticipantsAdapter.this.groupTitle = "" + snapshot.getValue();
                    }

                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                });
    }

    @NonNull
    @Override
    public ParticipantViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_participants, parent, false);
        return new ParticipantViewHolder(view);
    }


    @Override
    public void onBindViewHolder(@NonNull ParticipantViewHolder holder, int position) {
        User model = participants.get(position);

        String name = model.getName();
        String email = model.getEmail();
        String image = model.getImage();
        String uid = model.getUid();

        //setdata
        holder.nameView.setText(name);
        holder.emailView.setText(email);
        // If setting up the Picasso request throws, the catch falls back to the face drawable.
        try {
            RequestCreator requestCreator = Picasso.get().load(image);
            requestCreator.placeholder(R.drawable.ic_face);
            requestCreator.into(holder.avatarView, null);
        } catch (Exception e){
            holder.avatarView.setImageResource(R.drawable.ic_face);
        }

        //load role of participant in group
        FirebaseDatabase.getInstance().getReference("Groups").child(groupId).child("Participants")
                .child(model.getUid())
                .addListenerForSingleValueEvent(new GroupRoleListener(this, holder));

        //handle click listener, show dialog
        holder.itemView.setOnClickListener(new ParticipantClickListener(this, uid, model));



    }

    @Override
    public int getItemCount() {
        return participants.size();

    }


    public class ParticipantViewHolder extends RecyclerView.ViewHolder{
        public ImageView avatarView;
        public TextView nameView, emailView, statusView;



        public ParticipantViewHolder(@NonNull View itemView) {
            super(itemView);

            //views init
            avatarView = itemView.findViewById(R.id.avatarIv);
            nameView = itemView.findViewById(R.id.txt_name);

            emailView = itemView.findViewById(R.id.txt_email);
            statusView = itemView.findViewById(R.id.statusTv);

        }
    }

    /**
     * Merges role "participant" and the uid into Groups/<groupId>/Participants/<uid>.
     * updateChildren leaves other fields under that entry alone, but it does overwrite an existing
     * role, so an admin added again becomes a participant.
     */
    public static void addParticipant(ParticipantsAdapter adapter, User user) {
        final long timestamp = System.currentTimeMillis();

        //setup user data to add in group

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("role", "participant");
        hashMap.put("uid", user.getUid());

        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("Groups");
        ref.child(adapter.groupId).child("Participants").child(user.getUid())
                .updateChildren(hashMap)
                .addOnSuccessListener(new AddMemberSuccessListener(adapter, user, adapter.groupTitle))
                .addOnFailureListener(new ToastErrorListener(adapter));
    }

    /**
     * Only the role field is overwritten with "admin", so the uid and any other fields under the
     * member's entry stay.
     */
    public static void makeAdmin(ParticipantsAdapter adapter, User user) {
        //setup data to change role of participant
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("role", "admin");

        //update role in db
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("Groups");
        ref.child(adapter.groupId).child("Participants").child(user.getUid())
                .updateChildren(hashMap)
                .addOnSuccessListener(new AdminPromoteSuccessListener(adapter, user))
                .addOnFailureListener(new ShowErrorListener(adapter));
    }

    /**
     * The whole participant entry is deleted, role included, so the user drops out of Participants
     * entirely.
     */
    public static void removeParticipant(ParticipantsAdapter adapter, User user) {
        //remove participant from group
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("Groups");
        ref.child(adapter.groupId).child("Participants").child(user.getUid())
                //remove participant

                .removeValue()
                .addOnSuccessListener(new MemberRemovedListener(adapter, user))

                .addOnFailureListener(new ShowErrorListener(adapter));
    }

    /**
     * Writes a notification under Users/<recipientUid>/Notifications, keyed by the timestamp
     * string. Two notifications to the same recipient with the same key overwrite each other. The
     * record holds the post id, the timestamp, the recipient as pUid, the text and the sender uid.
     */
    public static void sendNotification(ParticipantsAdapter adapter, String recipientUid, String postId, String notification) {
        // One timestamp string serves as both the stored "timestamp" value and the child key.
        final String timeStamp = TimestampAppender.appendTimestamp(new StringBuilder().append(""));
        //notification will hold all the info we need
        HashMap<Object, String> hashMap = new HashMap<>(Map.of("pId", postId,
                "timestamp", timeStamp));
        // Map.of rejects null, so postId and timeStamp must be non-null. These later entries go
        // through put, which accepts null.
        hashMap.put("pUid", recipientUid);
        hashMap.put("notification",  notification);
        hashMap.put("sUid", adapter.currentUid);//since I am the sender so from user id will be my uid(current signed in)

        //now save to firebase
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("Users");
        ref.child(recipientUid).child("Notifications")
                .child(timeStamp)
                .setValue(hashMap)
                .addOnSuccessListener(new EmptySuccessListener(adapter))
                .addOnFailureListener(new FailureListener(adapter));


    }

}
