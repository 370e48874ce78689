/*
 * Shows one forum post from four live Realtime Database listeners: the post matched by pId, the
 * signed-in user's record, the whole "Likes" node and the post's "Comments". Each is handed to a
 * listener object that gets this activity. The query and listener pairs are kept so onDestroy can
 * detach them. The public fields and flags are left open so those listener objects can reach them.
 * A like starts one read of "Likes" through PostLikeToggleListener, a comment is written under the
 * post with its millisecond timestamp as key, and the static helpers build notification records
 * for another user.
 */
package gh.sammie.ghsyllabusapp.Activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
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
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.callbacks2.NoopFailureListener;
import app.callbacks2.PostAuthorListener;
import app.callbacks2.PostCommentSuccessListener;
import app.callbacks2.PostDetailCommentsListener;
import app.callbacks2.PostDetailFailureListener;
import app.callbacks2.PostDetailLoadListener;
import app.callbacks2.PostDetailMenuListener;
import app.callbacks2.PostLikeStatusListener;
import app.callbacks2.PostLikeToggleListener;
import app.callbacks2.PostLikeTokenListener;
import app.feed2.PostCommentAdapter;
import models.PostModel;

/**
 * One forum post, with its likes and comments. The post id comes in the "postId" extra. The
 * signed-in user can like it, comment on it, and, as its author, delete or edit it.
 */
public class PostDetailActivity extends AppCompatActivity {

    public String postId;

    /**
     * The signed-in user: uid (under both names), email, name and picture from "Users".
     */
    public String myUid, currentUserId, myEmail;
    public String userName, myName, userImage;

    /**
     * The post's author (uid under three names), name and picture, and the post's like count and
     * image url (under two names), as PostDetailLoadListener reads them.
     */
    public String uid, ownerId, postOwnerUid;
    public String uName, userDp;
    public String likes, imageUrl, postImage;

    /**
     * processLike and processComment let one like or comment change the counts once; isLiking
     * lets one like send one push.
     */
    public boolean processLike = false, processComment = false, isLiking = false;
    public boolean commentAdded = false, dataLoaded = false;

    public ProgressDialog progressDialog;
    public RequestQueue requestQueue;

    public List<PostModel> postList;
    public PostCommentAdapter postAdapter;
    public RecyclerView commentsRecycler;

    public TextView titleTv, descriptionTv, likesTv, timeTv, commentsTv, uNameTv;
    public ImageView imageView, userDpView, userAvatarIv, likeImageView, moreButton;
    public EditText commentEt;
    public ImageButton sendButton;

    /**
     * Each query is paired with the listener it carries, so the same pair can be passed to
     * removeEventListener in onDestroy.
     */
    private Query postQuery, userQuery, likesQuery, commentsQuery;
    private ValueEventListener postListener, userListener, likesListener, commentsListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_detail);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("Post Detail");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        postId = getIntent().getStringExtra("postId");

        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        // A signed-in user is required. With none, user is null and getUid() throws before the
        // screen is built.
        myUid = currentUserId = user.getUid();
        myEmail = user.getEmail();

        requestQueue = Volley.newRequestQueue(this);
        progressDialog = new ProgressDialog(this);

        userDpView = findViewById(R.id.uPictureIv);
        uNameTv = findViewById(R.id.uNameTv);
        timeTv = findViewById(R.id.pTimeTv);
        moreButton = findViewById(R.id.moreBtn);
        titleTv = findViewById(R.id.pTitleTv);
        descriptionTv = findViewById(R.id.pDescriptionTv);
        imageView = findViewById(R.id.pImageIv);
        likeImageView = findViewById(R.id.likeBtn);
        likesTv = findViewById(R.id.pLikesTv);
        commentsTv = findViewById(R.id.pCommentsTv);
        commentsRecycler = findViewById(R.id.recyclerView);
        userAvatarIv = findViewById(R.id.cAvatarIv);
        commentEt = findViewById(R.id.commentEt);
        sendButton = findViewById(R.id.sendBtn);

        postList = new ArrayList<>();

        FirebaseDatabase database = FirebaseDatabase.getInstance();
        // the post, kept up to date so the counts follow each like and comment
        postQuery = database.getReference("Posts").orderByChild("pId").equalTo(postId);
        // addValueEventListener returns the listener it was given, so the stored reference is the
        // one attached.
        postListener = postQuery.addValueEventListener(new PostDetailLoadListener(this));
        // the signed-in user's name and picture, used for comments
        userQuery = database.getReference("Users").orderByChild("uid").equalTo(myUid);
        userListener = userQuery.addValueEventListener(new PostAuthorListener(this));
        likesQuery = database.getReference("Likes");
        // The listener is on the whole "Likes" node, so a like change on any post calls it again.
        likesListener = likesQuery.addValueEventListener(new PostLikeStatusListener(this));
        commentsQuery = database.getReference("Posts").child(postId).child("Comments");
        commentsListener = commentsQuery.addValueEventListener(new PostDetailCommentsListener(this));

        likeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likePost();
            }
        });

        sendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postComment();
            }
        });

        moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMoreOptions();
            }
        });
    }

    private void likePost() {
        // the like count is rewritten from the loaded post
        if (!dataLoaded) {
            return;
        }
        // The flag is set before the read starts, so it is already true when the toggle listener
        // runs.
        processLike = true;
        DatabaseReference likesRef = FirebaseDatabase.getInstance().getReference("Likes");
        DatabaseReference postsRef = FirebaseDatabase.getInstance().getReference("Posts");
        likesRef.addListenerForSingleValueEvent(new PostLikeToggleListener(this, postsRef, likesRef));
    }

    private void postComment() {
        // The text is trimmed, so input made only of spaces counts as empty and nothing is
        // written.
        String comment = commentEt.getText().toString().trim();
        if (TextUtils.isEmpty(comment)) {
            Toast.makeText(this, "Comment is empty...", Toast.LENGTH_SHORT).show();
            return;
        }
        progressDialog.setMessage("Adding comment...");
        progressDialog.show();

        // One millisecond value is used as the comment id, its timestamp and its key. Two comments
        // on this post in the same millisecond would share a key, and the later one would replace
        // the earlier.
        String timeStamp = String.valueOf(System.currentTimeMillis());
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("cId", timeStamp);
        hashMap.put("comment", comment);
        hashMap.put("timestamp", timeStamp);
        hashMap.put("uid", myUid);
        hashMap.put("uEmail", myEmail);
        // userImage and userName come from the user listener. They stay null if it has not
        // delivered yet.
        hashMap.put("uDp", userImage);
        hashMap.put("uName", userName);

        processComment = true;
        FirebaseDatabase.getInstance().getReference("Posts").child(postId).child("Comments").child(timeStamp)
                .setValue(hashMap)
                .addOnSuccessListener(new PostCommentSuccessListener(this, comment))
                .addOnFailureListener(new PostDetailFailureListener(this));
        // The field is cleared at once, without waiting for the write to succeed or fail.
        commentEt.setText("");
    }

    /**
     * The author's menu: Delete (0) and Edit (1), handled by PostDetailMenuListener.
     */
    private void showMoreOptions() {
        PopupMenu popupMenu = new PopupMenu(this, moreButton, Gravity.END);
        // uid is null until the post has loaded, and equals(null) is false. Until then, and for
        // anyone but the author, the menu has no items.
        if (myUid.equals(uid)) {
            popupMenu.getMenu().add(Menu.NONE, 0, 0, "Delete");
            popupMenu.getMenu().add(Menu.NONE, 1, 0, "Edit");
        }
        popupMenu.setOnMenuItemClickListener(new PostDetailMenuListener(this));
        popupMenu.show();
    }

    /**
     * Saves a reaction under "Users/<hisUid>/Notifications/<time>", then PostLikeTokenListener
     * pushes it to his device.
     */
    public static void addNotification(PostDetailActivity activity, String hisUid, String pId, String notification) {
        // Both values are set before the write, so they are in place when PostLikeTokenListener
        // runs after success.
        activity.isLiking = true;
        // the sender's name that goes with the push
        activity.myName = activity.userName;
        // The millisecond timestamp is both the record's key and its "timestamp" field.
        String timestamp = String.valueOf(System.currentTimeMillis());
        FirebaseDatabase.getInstance().getReference("Users").child(hisUid).child("Notifications").child(timestamp)
                .setValue(notificationMap(activity, hisUid, pId, notification, timestamp))
                .addOnSuccessListener(new PostLikeTokenListener(activity, hisUid, notification))
                .addOnFailureListener(new NoopFailureListener(activity));
    }

    /**
     * Saves a comment notice under "Users/<hisUid>/Notifications/<time>"; the subscribers of the
     * post get their push from PostCommentSuccessListener.
     */
    public static void sendCommentNotification(PostDetailActivity activity, String hisUid, String pId, String notification) {
        String timestamp = String.valueOf(System.currentTimeMillis());
        // Unlike addNotification, this method adds no success listener, so no push is started from
        // here.
        FirebaseDatabase.getInstance().getReference("Users").child(hisUid).child("Notifications").child(timestamp)
                .setValue(notificationMap(activity, hisUid, pId, notification, timestamp))
                .addOnFailureListener(new NoopFailureListener(activity));
    }

    /**
     * pUid holds the receiving user and sUid the sender, taken from the activity's myUid.
     */
    private static HashMap<String, Object> notificationMap(PostDetailActivity activity, String hisUid, String pId, String notification, String timestamp) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pId", pId);
        hashMap.put("timestamp", timestamp);
        hashMap.put("pUid", hisUid);
        hashMap.put("notification", notification);
        hashMap.put("sUid", activity.myUid);
        return hashMap;
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Navigating up behaves like Back, and the super call still gives the return value.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    protected void onDestroy() {
        // Detaching comes before super.onDestroy, so none of the four listeners gets updates for a
        // finished screen.
        removeListener(postQuery, postListener);
        removeListener(userQuery, userListener);
        removeListener(likesQuery, likesListener);
        removeListener(commentsQuery, commentsListener);
        super.onDestroy();
    }

    private static void removeListener(Query query, ValueEventListener listener) {
        // Guards against a null query or listener.
        if (query != null && listener != null) {
            query.removeEventListener(listener);
        }
    }
}
