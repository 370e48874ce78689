/*
 * Shows one group's details and lets the signed-in user manage their place in it. onCreate reads
 * the group id from the launching intent and registers two live database listeners, one on the
 * group record and one on the user's own entry among its participants, each handing snapshots to a
 * callback class given this activity. The notification switch stores a per-group flag and
 * subscribes or unsubscribes the device from a messaging topic named after the group id. The leave
 * control uses userRole to pick between deleting the whole group and removing only the user, and
 * onDestroy removes the member listener held in members.
 */
package gh.sammie.ghsyllabusapp.Activities;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.messaging.FirebaseMessaging;

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;

import app.feed2.ParticipantsAdapter;

import models.User;

import app.callbacks2.GroupLeaveSuccessListener;
import app.callbacks2.GroupInfoLoader;
import callbacks.GroupMembersListener;
import app.callbacks2.GroupUnsubscribeListener;
import app.callbacks2.GroupSubscribeListener;
import app.callbacks2.GroupInfoFailureListener;
import app.callbacks2.GroupDeleteSuccessListener;
import app.callbacks2.GroupInfoErrorListener;

import app.admin.callbacks.FirebaseQueryFactory;
import helpers.ActiveListener;

public class GroupInfoActivity extends AppCompatActivity {

    public static final int DEFAULT_FLAG = 0;
    public String groupId;
    public ImageView groupIconView;
    /**
     * Starts empty rather than null so the equals checks in the leave dialog cannot throw before a
     * role is assigned; while it is anything other than "creator", the dialog offers leaving
     * instead of deleting.
     */
    public String userRole = "";
    public RecyclerView memberRecycler;

    public TextView descriptionView,createdByView,editGroupView,leaveGroupView,addMemberView,membersView;

    public ParticipantsAdapter memberAdapter;

    public ArrayList<User> participants;
    /** The member list's listener (callbacks.GroupMembersListener attaches it). */
    public final ActiveListener members = new ActiveListener();

    public FirebaseAuth auth;
    public SharedPreferences prefs;
    public SwitchCompat notifSwitch;
    public SharedPreferences.Editor prefsEditor;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the app-wide "prefs" file before setContentView so the dark theme is applied
        // before the layout is inflated; setTheme after inflation would not restyle views already
        // created.
        prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        boolean darkTheme = prefs.getBoolean("dark_theme",false);
        if (darkTheme){
            setTheme(R.style.DarkTheme);
        }
        setContentView(R.layout.activity_group_info);

        Intent intent = getIntent();
        // getStringExtra returns null when the extra is absent; every database path, preference
        // key and topic name below is built from this value.
        groupId = intent.getStringExtra("groupId");

        auth = FirebaseAuth.getInstance();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //init view
        groupIconView = findViewById(R.id.groupIconIv);
        memberRecycler = findViewById(R.id.memberRv);
        createdByView = findViewById(R.id.createdByTv);
        descriptionView = findViewById(R.id.descriptionTv);
        editGroupView = findViewById(R.id.editGroupTv);
        leaveGroupView = findViewById(R.id.leaveGroupTv);
        addMemberView = findViewById(R.id.addMemberTv);
        membersView = findViewById(R.id.membersTv);
        notifSwitch = findViewById(R.id.notif_switch_group);

        // Live query for the group record whose groupId field equals this id; GroupInfoLoader
        // receives every update for as long as the listener stays attached.
        Query groupQuery = FirebaseQueryFactory.createBookQuery("Groups", true, "groupId");
        groupQuery.equalTo(groupId).addValueEventListener(new GroupInfoLoader(this));

        DatabaseReference memberQuery = FirebaseDatabase.getInstance().getReference("Groups");
        memberQuery.keepSynced(true);
        // Filters the group's Participants to children whose uid field equals the signed-in user's
        // id, so the snapshot holds only the current user's entries and is empty if they are not a
        // participant.
        memberQuery.child(groupId).child("Participants")
                .orderByChild("uid")
                .equalTo(auth.getUid())
                .addValueEventListener(new GroupMembersListener(this));
        // the same field now holds the per-group notification preferences used by the switch
        prefs = getSharedPreferences("Group_Notification_SP", MODE_PRIVATE);
        // The key is the group id as text, and "" + null gives "null"; a missing key reads as
        // false, so notifications start off for a group that was never toggled.
        boolean isNotifChecked = prefs.getBoolean("" + groupId, false);
        if (isNotifChecked){
            notifSwitch.setChecked(true);
        }else{
            notifSwitch.setChecked(false);
            // Only the unchecked state relabels the switch; when it is checked, the text from the
            // layout is kept.
            notifSwitch.setText("Allow Group Notification");
        }

        notifSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Writes to the file prefs points at when the toggle happens; apply saves in the
                // background, so the stored flag changes even if the topic request later fails.
                prefsEditor = prefs.edit();
                prefsEditor.putBoolean("" + groupId,isChecked);
                prefsEditor.apply();
                if (isChecked){
                    subscribeToGroupTopic();
                }else{
                    unsubscribeFromGroupTopic(GroupInfoActivity.this);
                }
            }
        });

        editGroupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent1 = new Intent(GroupInfoActivity.this,GroupEditActivity.class);
                intent1.putExtra("groupId",groupId);
                startActivity(intent1);
            }
        });

        addMemberView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent12 = new Intent(GroupInfoActivity.this,GroupParticipantsAddActivity.class);
                intent12.putExtra("groupId",groupId);
                startActivity(intent12);
            }
        });

        leaveGroupView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String dialogTitle;
                String dialogDescription;
                // The role decides both the dialog text and, at confirm time, the action: a
                // creator deletes the whole group, and anyone else only removes themselves.
                if (userRole.equals("creator")){
                    dialogTitle = "Delete Group";
                    dialogDescription = "Are you sure want to DELETE group permanently ?";
                }else{
                    dialogTitle = "Leave Group";
                    dialogDescription = "Are you sure want to LEAVE group ?";
                }
                AlertDialog.Builder builder = new AlertDialog.Builder(GroupInfoActivity.this);
                builder.setTitle(dialogTitle)
                        .setMessage(dialogDescription)
                        .setPositiveButton("DELETE", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                if (userRole.equals("creator")){
                                    deleteGroup();
                                }else{
                                    leaveFromGroup();
                                }
                            }
                        })
                        .setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .show();
            }
        });

    }

    /**
     * Removes the entire Groups/<groupId> node, including its Participants, and passes the outcome
     * to the success or failure callback.
     */
    private void deleteGroup(){
        DatabaseReference query = FirebaseDatabase.getInstance().getReference("Groups");
        query.keepSynced(true);
        query.child(groupId).removeValue()
                .addOnSuccessListener(new GroupDeleteSuccessListener(this))
                .addOnFailureListener(new GroupInfoFailureListener(this));
    }

    /**
     * Deletes the Participants child whose key is the user's uid, whereas the member query in
     * onCreate matches on the uid field's value.
     */
    private void leaveFromGroup(){
        FirebaseDatabase.getInstance().getReference("Groups")
                .child(groupId)
                .child("Participants").child(auth.getUid())
                .removeValue()
                .addOnSuccessListener(new GroupLeaveSuccessListener(this))
                .addOnFailureListener(new GroupInfoErrorListener(this));
    }

    private void subscribeToGroupTopic(){
        // The topic name is the group id; addOnCompleteListener calls GroupSubscribeListener
        // whether the subscription succeeded or failed.
        FirebaseMessaging.getInstance().subscribeToTopic("" + groupId)
                .addOnCompleteListener(new GroupSubscribeListener(this));
    }
    /**
     * Static and given the activity explicitly, reading groupId from it; the switch listener
     * passes GroupInfoActivity.this.
     */
    public static void unsubscribeFromGroupTopic(GroupInfoActivity activity){
        FirebaseMessaging.getInstance().unsubscribeFromTopic("" + activity.groupId)
                .addOnCompleteListener(new GroupUnsubscribeListener(activity));
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Makes the toolbar arrow behave like the back button, then returns the superclass result.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onDestroy() {
        // Detaches the member listener so it stops delivering updates to this activity; this runs
        // before super.onDestroy.
        members.remove();
        super.onDestroy();
    }
}
