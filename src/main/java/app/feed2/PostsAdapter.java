/*
 * Shows social posts in a RecyclerView. Each row holds the author, the time, the title, the text,
 * an optional image and like and comment counts. Binding a row starts a live listener on the whole
 * Likes node, which keeps that row's like state current. Each button gets its own listener object
 * that holds this adapter and the row's ids. The adapter also holds state that those listeners and
 * the static sendPostNotification share: the current user's uid and name, the Likes and Posts
 * references, the isNotifying flag and one Volley queue. sendPostNotification stores a
 * notification under the post author's Notifications node. Only after that write succeeds does it
 * hand off to TokenNotifySuccessListener for the push step.
 */
package app.feed2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import gh.sammie.ghsyllabusapp.R;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.admin.callbacks.FirebaseQueryFactory;
import app.admin.callbacks.TimestampAppender;
import app.callbacks2.DateFormatter;
import app.callbacks2.TextViewUtil;
import models.Post;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

public class PostsAdapter extends RecyclerView.Adapter {

    public Context context;
    /**
     * Used by reference; callers that change the list must notify the adapter themselves.
     */
    public List<Post> posts;

    public DatabaseReference likesRef; // for likes database node
    public DatabaseReference postsRef;

    /**
     * myUid is fixed when the adapter is built; myName is left for a later lookup to fill in.
     */
    public String myUid;
    public String myName;
    public boolean isLiking = false, isNotifying = false;

    //Volley request queue
    public RequestQueue requestQueue;

    public class PostViewHolder extends RecyclerView.ViewHolder{
        //view
        public ImageView profileImage, postImage;
        public TextView userName, postTime, postTitle, postDescription;
        public TextView likesText, commentsText;
        public ImageView moreButton, likeButton, commentButton, shareButton;
        /**
         * Holds the listener currently attached for this row, so it can be detached when the
         * holder is reused for another post.
         */
        public LikeStatusListener likeStatusListener;

        public PostViewHolder(View view){
            super(view);
            profileImage = view.findViewById(R.id.uPictureIv);
            postImage = view.findViewById(R.id.pImageIv);
            userName = view.findViewById(R.id.uNameTv);
            postTime = view.findViewById(R.id.pTimeTv);
            postTitle = view.findViewById(R.id.pTitleTv);
            postDescription = view.findViewById(R.id.pDescriptionTv);
            likesText = view.findViewById(R.id.pLikesTv);
            commentsText = view.findViewById(R.id.pCommentsTv);
            moreButton = view.findViewById(R.id.moreBtn);
            likeButton = view.findViewById(R.id.likeBtn);
            commentButton = view.findViewById(R.id.commentBtn);
            shareButton = view.findViewById(R.id.shareBtn);

            LinearLayout profileLayout = view.findViewById(R.id.profileLayout);
        }
    }

    /**
     * There must be a signed-in user when the adapter is built, since myUid is read from
     * FirebaseAuth's current user here.
     */
    public PostsAdapter(Context context, List<Post> posts) {
        this.context = context;
        this.posts = posts;

        FirebaseUser fUser = FirebaseAuth.getInstance().getCurrentUser();
        myUid = fUser.getUid();

        likesRef = FirebaseDatabase.getInstance().getReference().child("Likes");
        postsRef = FirebaseDatabase.getInstance().getReference().child("Posts");
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_posts,parent,false);
        return new PostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        PostViewHolder holder = (PostViewHolder) h;
        //Get Data
        String uid = posts.get(position).getUid();
        String uEmail = posts.get(position).getuEmail();
        String uName = posts.get(position).getuName();
        String uDp = posts.get(position).getuDp();
        String pId = posts.get(position).getpId();
        String pTitle = posts.get(position).getpTitle();
        String pDescription = posts.get(position).getpDescr();
        String pTimeStamp = posts.get(position).getpTime();
        String pImage = posts.get(position).getpImage();
        String pLikes = posts.get(position).getpLikes();//total likes for a post
        String pComments = posts.get(position).getpComments();//total comments for a post

        //Format time
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        // The stored post time is a millisecond string; the pattern gives day/month/year and a
        // 12-hour clock with an AM/PM marker.
        String pTime = DateFormatter.formatMillis(pTimeStamp, calendar, "dd/MM/yyyy hh:mm aa",calendar);

        //Set Data
        //Volley request queue
        if (requestQueue == null) {
            // The queue is created on the first bind, because that is the first point at which
            // this code needs it.
            requestQueue = Volley.newRequestQueue(context);
        }

        holder.userName.setText(uName);
        holder.postTime.setText(pTime);
        holder.postTitle.setText(pTitle);
        holder.postDescription.setText(pDescription);
        // Like and comment counts are stored as strings and are shown with a label after them.
        TextViewUtil.appendAndSetText(pLikes, " Likes", holder.likesText);
        TextViewUtil.appendAndSetText(pComments, " Comments", holder.commentsText);

        // Set Likes States
        Query likesQuery = likesRef;
        // A recycled holder still has the listener from its previous post; without removing it,
        // that listener would keep changing this row's icon with the old post's state, and
        // listeners would pile up on the Likes node.
        if (holder.likeStatusListener != null) {
            likesQuery.removeEventListener(holder.likeStatusListener);
        }
        LikeStatusListener likeStatusListener = new LikeStatusListener(this, pId, holder);
        holder.likeStatusListener = likeStatusListener;
        // This is a continuous listener on the entire Likes node, so every like anywhere triggers
        // it again for every bound row.
        likesQuery.addValueEventListener(likeStatusListener);

        //Set User Profile
        try{
            // Any exception while building the Picasso request is swallowed, so a bad avatar URL
            // leaves the view unchanged instead of crashing the bind.
            RequestCreator requestCreator= Picasso.get().load(uDp);
            requestCreator.placeholder(R.drawable.ic_face);
            requestCreator.into(holder.profileImage, null);
        }catch (Exception e){

        }

        //Set Post Image
        //If there is no image PImage.setVisibility(View.GONE) else PImage.setVisibility(View.VISIBLE)
        if (pImage.equals("noImage")){
            //hide ImageView
            holder.postImage.setVisibility(View.GONE);

        }else{
            //show ImageView
            holder.postImage.setVisibility(View.VISIBLE);

            // Posts without an image store the literal "noImage"; pImage has to be non-null, or
            // the equals check above throws.
            try {
                RequestCreator requestCreator = Picasso.get().load(pImage);
                requestCreator.placeholder(R.drawable.default_post_image);
                requestCreator.into(holder.postImage,null);
            }catch (Exception ignored) {
            }
        }

        //Handle Button Clicks
        holder.moreButton.setOnClickListener(new MenuPopupClickListener(this,holder,uid,pId,pImage));

        // The like handler receives the adapter position rather than the post id, so it reads the
        // post from the list itself.
        holder.likeButton.setOnClickListener(new LikeClickListener(this,position,uid));

        holder.commentButton.setOnClickListener(new PostClickListener(this,pId));

        holder.shareButton.setOnClickListener(new ShareClickListener2(this,holder,pTitle,pDescription));

        holder.likesText.setOnClickListener(new OpenLikersListener(this,pId));

    }

    @Override
    public int getItemCount() {
        return posts.size();
    }

    // NOTIFICATION METHODS
    /*----------------------------------------------------------------------------------------*/

    /**
     * Saves a post notification under the publisher's Notifications node.
     *
     * @param adapter  adapter object
     * @param pUid     publisher uid
     * @param pId      post id to be notified
     * @param notification notification text
     */
    public static void sendPostNotification(PostsAdapter adapter, String pUid, String pId, String notification) {
        // The flag is raised before any async work starts, so code watching isNotifying sees it at
        // once.
        adapter.isNotifying = true;

        //find the current user in Users
        FirebaseQueryFactory.createBookQuery("Users", true, "uid").equalTo(adapter.myUid).addListenerForSingleValueEvent(new UserNameListener(adapter));

        //timestamp, also used as the notification key
        String timestamp = TimestampAppender.appendTimestamp(new StringBuilder().append(""));

        /*
         * Map to hold the contents:
         * post id, timestamp, publisher uid, notification, sender uid
         */
        HashMap<String, String> hashMap = new HashMap<>();
        // The map keeps the post id, the time, the post author, the text and the sender. It is
        // written under Users/pUid/Notifications/timestamp. The user lookup above and this write
        // both run asynchronously and are not ordered against each other, and a second
        // notification with the same timestamp key replaces the first.
        hashMap.put("pId", pId);
        hashMap.put("timestamp", timestamp);
        hashMap.put("pUid", pUid);
        hashMap.put("notification", notification);
        hashMap.put("sUid", adapter.myUid);

        // Put values in DB Path
        FirebaseDatabase.getInstance().getReference("Users")
                .child(pUid).child("Notifications").child(timestamp).setValue(hashMap).addOnSuccessListener(new TokenNotifySuccessListener(adapter, pUid, notification, pId)).addOnFailureListener(new NoOpFailureListener(adapter));
    }
}
