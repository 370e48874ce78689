package gh.sammie.ghsyllabusapp.Activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.callbacks2.AnnouncementCommentListener;
import app.callbacks2.AnnouncementDetailFailureListener;
import app.callbacks2.AnnouncementDetailListener;
import app.callbacks2.AnnouncementFailureListener;
import app.callbacks2.AnnouncementLikeIconListener;
import app.callbacks2.AnnouncementLikeListener;
import app.callbacks2.AnnouncementLoadListener;
import app.callbacks2.AnnouncementMenuListener;
import app.callbacks2.AnnouncementTokenListener;
import app.callbacks2.UserProfileLoader;
import app.feed2.AnnouncementCommentAdapter;
import models.PostModel;

/**
 * One announcement, with its likes and comments. Its id comes in the "announcementId" extra. The
 * signed-in user can like it and comment on it, and its author can delete or edit it.
 */
public class AnnouncementDetailActivity extends AppCompatActivity {

    /** The announcement's id, under both names the listeners read. */
    public String announcementId, postId;

    /**
     * The signed-in user: uid, email, and name and picture from "Users" (UserProfileLoader).
     * ownerId is the uid again, as the comment list takes it; title is the name sent with a push.
     */
    public String myUid, ownerId, myEmail, userName, userImage, title;

    /**
     * senderName is the announcement id again, as the comment list and the like push take it.
     */
    public String senderName;

    /**
     * The announcement's author (uid under three names), name and picture, and the announcement's
     * like count (under two names) and image url, as AnnouncementLoadListener reads them.
     */
    public String userId, authorUid, ownerUid, authorName, userDp;
    public String likes, likesCount, imageUrl;

    /**
     * processLike and processComment let one like or comment change the counts once; isSending
     * lets one like send one push.
     */
    public boolean processLike = false, processComment = false, isSending = false;
    public boolean commentAdded = false, announcementExists = false;

    public ProgressDialog progressDialog;
    public RequestQueue requestQueue;

    public List<PostModel> posts;
    public AnnouncementCommentAdapter adapter;
    public RecyclerView recyclerView;

    public TextView titleTv, descriptionTv, likesTv, timeTv, commentsTv, nameTv;
    public ImageView postImageView, userImageView, userAvatarView, likeIcon, moreButton;
    public EditText commentEt;
    public ImageButton sendButton;

    private Query announcementQuery, userQuery, likesQuery, commentsQuery;
    private ValueEventListener announcementListener, userListener, likesListener, commentsListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announcement_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Announcement");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        announcementId = postId = senderName = getIntent().getStringExtra("announcementId");

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        myUid = ownerId = user.getUid();
        myEmail = user.getEmail();

        requestQueue = Volley.newRequestQueue(this);
        progressDialog = new ProgressDialog(this);

        userImageView = findViewById(R.id.uPictureIv);
        nameTv = findViewById(R.id.uNameTv);
        timeTv = findViewById(R.id.pTimeTv);
        moreButton = findViewById(R.id.moreBtn);
        titleTv = findViewById(R.id.pTitleTv);
        descriptionTv = findViewById(R.id.pDescriptionTv);
        postImageView = findViewById(R.id.pImageIv);
        likeIcon = findViewById(R.id.likeBtn);
        likesTv = findViewById(R.id.pLikesTv);
        commentsTv = findViewById(R.id.pCommentsTv);
        recyclerView = findViewById(R.id.recyclerView);
        userAvatarView = findViewById(R.id.cAvatarIv);
        commentEt = findViewById(R.id.commentEt);
        sendButton = findViewById(R.id.sendBtn);

        posts = new ArrayList<>();

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // the announcement, kept up to date so the counts follow each like and comment
        announcementQuery = database.getReference("PostsAnnouncement").orderByChild("pId").equalTo(announcementId);
        announcementListener = announcementQuery.addValueEventListener(new AnnouncementLoadListener(this));
        // the signed-in user's name and picture, used for comments and pushes
        userQuery = database.getReference("Users").orderByChild("uid").equalTo(myUid);
        userListener = userQuery.addValueEventListener(new UserProfileLoader(this));
        likesQuery = database.getReference("Likes");
        likesListener = likesQuery.addValueEventListener(new AnnouncementLikeIconListener(this));
        commentsQuery = database.getReference("PostsAnnouncement").child(announcementId).child("Comments");
        commentsListener = commentsQuery.addValueEventListener(new AnnouncementDetailListener(this));

        likeIcon.setOnClickListener(v -> likeAnnouncement());
        sendButton.setOnClickListener(v -> postComment());
        moreButton.setOnClickListener(v -> showMoreOptions());
    }

    private void likeAnnouncement() {
        // the like count is rewritten from the loaded announcement
        if (!announcementExists) {
            return;
        }
        processLike = true;
        DatabaseReference likesRef = FirebaseDatabase.getInstance().getReference("Likes");
        DatabaseReference announcementsRef = FirebaseDatabase.getInstance().getReference("PostsAnnouncement");
        likesRef.addListenerForSingleValueEvent(new AnnouncementLikeListener(this, announcementsRef, likesRef));
    }

    private void postComment() {
        String comment = commentEt.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            Toast.makeText(this, "Comment is empty...", Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.setMessage("Adding comment...");
        progressDialog.show();

        String timeStamp = String.valueOf(System.currentTimeMillis());
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("cId", timeStamp);
        hashMap.put("comment", comment);
        hashMap.put("timestamp", timeStamp);
        hashMap.put("uid", myUid);
        hashMap.put("uEmail", myEmail);
        hashMap.put("uDp", userImage);
        hashMap.put("uName", userName);

        processComment = true;
        FirebaseDatabase.getInstance().getReference("PostsAnnouncement").child(announcementId).child("Comments").child(timeStamp)
                .setValue(hashMap)
                .addOnSuccessListener(new AnnouncementCommentListener(this, comment))
                .addOnFailureListener(new AnnouncementFailureListener(this));
        commentEt.setText("");
    }

    /**
     * The author's menu: Delete (0) and Edit (1), handled by AnnouncementMenuListener.
     */
    private void showMoreOptions() {
        PopupMenu popupMenu = new PopupMenu(this, moreButton, Gravity.END);
        if (myUid.equals(userId)) {
            popupMenu.getMenu().add(Menu.NONE, 0, 0, "Delete");
            popupMenu.getMenu().add(Menu.NONE, 1, 0, "Edit");
        }
        popupMenu.setOnMenuItemClickListener(new AnnouncementMenuListener(this));
        popupMenu.show();
    }

    /**
     * Saves a reaction under "Users/<hisUid>/Notifications/<time>", then AnnouncementTokenListener
     * pushes it to his device.
     */
    public static void addToHisNotifications(AnnouncementDetailActivity activity, String hisUid, String pId, String notification) {
        activity.isSending = true;
        // the sender's name that goes with the push
        activity.title = activity.userName;
        String timestamp = String.valueOf(System.currentTimeMillis());
        FirebaseDatabase.getInstance().getReference("Users").child(hisUid).child("Notifications").child(timestamp)
                .setValue(notificationMap(activity, hisUid, pId, notification, timestamp))
                .addOnSuccessListener(new AnnouncementTokenListener(activity, hisUid, notification))
                .addOnFailureListener(new AnnouncementDetailFailureListener(activity));
    }

    /**
     * Saves a comment notice under "Users/<hisUid>/Notifications/<time>"; the subscribers of the
     * announcement get their push from AnnouncementCommentListener.
     */
    public static void notifyUser(AnnouncementDetailActivity activity, String hisUid, String pId, String notification) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        FirebaseDatabase.getInstance().getReference("Users").child(hisUid).child("Notifications").child(timestamp)
                .setValue(notificationMap(activity, hisUid, pId, notification, timestamp))
                .addOnFailureListener(new AnnouncementDetailFailureListener(activity));
    }

    private static HashMap<String, Object> notificationMap(AnnouncementDetailActivity activity, String hisUid, String pId, String notification, String timestamp) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pId", pId);
        hashMap.put("timestamp", timestamp);
        hashMap.put("pUid", hisUid);
        hashMap.put("notification", notification);
        hashMap.put("sUid", activity.myUid);
        return hashMap;
    }

    @Override
    protected void onDestroy() {
        announcementQuery.removeEventListener(announcementListener);
        userQuery.removeEventListener(userListener);
        likesQuery.removeEventListener(likesListener);
        commentsQuery.removeEventListener(commentsListener);
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
