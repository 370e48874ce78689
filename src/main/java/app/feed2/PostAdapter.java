/*
 * Feeds a RecyclerView with posts and a native ad row at every fifth position, and also sends post
 * notifications. The constructor needs a signed-in Firebase user, keeps references to the Likes
 * and Posts nodes, reads the StopAds preference and starts a one-shot read of the current user's
 * name and type. onBindViewHolder maps each non-ad position to a post, fills the row, keeps one
 * live Likes listener per holder and hands clicks to listener classes given the holder or the data
 * index. sendNotification writes a notification record for the post owner and reports the outcome
 * through its listeners.
 */
package app.feed2;

import android.app.Activity;
import android.content.Context;
import android.os.RemoteException;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.auth.FirebaseAuth;

import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.Utils.ReadMoreTextview;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.admin.callbacks.DatabaseChildWriter;
import app.admin.callbacks.ErrorLogUtil;
import app.admin.callbacks.FirebaseQueryFactory;
import app.admin.callbacks.TimestampAppender;
import app.callbacks2.DateFormatter;
import app.callbacks2.SnapshotValueHelper;
import app.callbacks2.TextViewUtil;
import models.Post;
import preferences.PreferenceHolder;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class PostAdapter extends RecyclerView.Adapter {

    //context
    public Context context;
    /**
     * Stored as passed in, so changes made by the caller show up on the next bind; getItemCount
     * derives the row count from its size.
     */
    public List<Post> posts;


    public final Activity activity;


    //uid
    public String currentUid;


    /**
     * Filled asynchronously by the query started in the constructor; both are null until that read
     * completes.
     */
    public String userName, userType;

    //likes and posts references
    public DatabaseReference likesRef;
    public DatabaseReference postsRef;

    //for ad view
    public Boolean stopAds;
    public RequestQueue requestQueue;

    public boolean isLiking = false;

    // set once a notification is being sent
    public boolean notifying = false;


    public PostAdapter(Context context, Activity activity, List<Post> posts) {
        this.context = context;
        this.posts = posts;
        this.activity = activity;
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();
        // getCurrentUser returns null when nobody is signed in, so building the adapter requires a
        // signed-in user.
        this.currentUid = firebaseUser.getUid();
        likesRef = FirebaseDatabase.getInstance().getReference().child("Likes");
        postsRef = FirebaseDatabase.getInstance().getReference().child("Posts");

        //stop ads
        PreferenceHolder sharedPreferenceHolder = PreferenceHolder.getInstance(context);
        stopAds = sharedPreferenceHolder.preferences.getBoolean("StopAds", false);

        Query userQuery = FirebaseQueryFactory.createBookQuery("Users", true, "uid").equalTo(currentUid);
        ValueEventListener nameLoadCallback = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // The query matches on uid, so normally one child comes back; if several did, the
                // last one's values win.
                for (DataSnapshot childSnapshot : dataSnapshot.getChildren()) {
                    userName = SnapshotValueHelper.getChildString(childSnapshot, "name", new StringBuilder(""));
                    userType = SnapshotValueHelper.getChildString(childSnapshot, "userType", new StringBuilder(""));
                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        userQuery.addListenerForSingleValueEvent(nameLoadCallback);




    }
    public static void sendNotification(PostAdapter postAdapter, String hisUid, String postId, String notificationBody) {
        postAdapter. notifying = true;

        // Re-reads the current user's record; this read runs alongside the write below and is not
        // awaited.
        Query userQuery = FirebaseQueryFactory.createBookQuery("Users", true, "uid").equalTo(postAdapter. currentUid);
        NameLoadCallback nameLoadCallback = new NameLoadCallback(postAdapter);
        userQuery.addListenerForSingleValueEvent(nameLoadCallback);


        //send notification
        DatabaseReference notifRef = FirebaseDatabase.getInstance().getReference("Users");
        String timeStamp = TimestampAppender.appendTimestamp(new StringBuilder().append(""));//timestamp, also the key of the notification node
        // Map.of rejects null keys and values, so postId and timeStamp must be non-null here,
        // while the entries put afterwards may be null; copying into a HashMap makes the map
        // mutable for those puts.
        HashMap hashMap = new HashMap(java.util.Map.of("pId", postId, "timestamp", timeStamp));
        hashMap.put("pUid", hisUid);
        hashMap.put("notification", notificationBody);
        hashMap.put("sUid", postAdapter.currentUid);
        // keepSynced keeps the local cache of the Users node in step with the server.
        notifRef.keepSynced(true);
        // The write is handed to DatabaseChildWriter with the owner's uid, the Notifications key
        // and the timestamp; success and failure go to the attached listeners, and this method
        // returns before either runs.
        DatabaseChildWriter.writeChild(notifRef, hisUid, "Notifications", timeStamp, hashMap).addOnSuccessListener(new PostReactionListener(postAdapter, hisUid, notificationBody, postId)).addOnFailureListener(new WriteFailureListener(postAdapter));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Null for any other view type, which getItemViewType never returns.
        PostHolder holder = null;
        if (viewType ==0) {

            View view = LayoutInflater.from(context).inflate(R.layout.row_posts, parent, false);
            holder = new PostHolder(view);
        }
        else if (viewType ==1) {

            View view = LayoutInflater.from(context).inflate(R.layout.layout_ad, parent, false);
            holder = new PostAdapter.PostHolder(view);
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        PostHolder postHolder = (PostHolder) holder;

        int type = postHolder.getItemViewType();
        if (type == 0) {
            final Post post = posts.get(position - position / 5 );

            // Each ad row before this position takes a slot, so position / 5 is subtracted:
            // position 13 has ads at 5 and 10 before it and maps to post 11.
            int index = position - position / 5;

            //  get the data
            String uid = posts.get(index).getUid();
            String uEmail = posts.get(index).getuEmail();
            String uName = posts.get(index).getuName();
            String uDp = posts.get(index).getuDp();
            String pId = posts.get(index).getpId();
            String pTitle = posts.get(index).getpTitle();
            String pDescription = posts.get(index).getpDescr();
            String pTimestamp = posts.get(index).getpTime();
            String pImage = posts.get(index).getpImage();
            String pLikes = posts.get(index).getpLikes();
            String pComments = posts.get(index).getpComments();

            // convert timestamp to a readable date
            Calendar calendar = Calendar.getInstance(Locale.getDefault());
            String pTime  = DateFormatter.formatMillis(pTimestamp, calendar, "dd/MM/yyyy hh:mm aa", calendar);

            //set the data
            postHolder.userNameView.setText(uName);
            postHolder.timeView.setText(pTime);
            postHolder.titleView.setText(pTitle);
            postHolder.descriptionView.setText(pDescription);
            TextViewUtil.appendAndSetText(pLikes, " Likes", postHolder.likesView);
            TextViewUtil.appendAndSetText(pComments, " Comments", postHolder.commentsView);
            LikeIconUpdater likesEventListener = new LikeIconUpdater(this, pId, postHolder);
            Query likesQuery = likesRef;
            // A recycled holder still has the listener added for its previous post; removing it
            // before adding the new one keeps a single live listener per holder instead of piling
            // them up on the Likes node.
            if (postHolder.likesListener != null) {
                likesQuery.removeEventListener(postHolder.likesListener);
            }
            postHolder.likesListener = likesEventListener;
            // addValueEventListener keeps firing on every change anywhere under Likes until it is
            // removed, not just once.
            likesQuery.addValueEventListener(likesEventListener);


            //set user dp
            try {
                // Any exception while loading the avatar is ignored so the rest of the row still
                // binds.
                RequestCreator requestCreator = Picasso.get().load(uDp);
                requestCreator.placeholder(R.drawable.ic_face);
                requestCreator.into(postHolder.profileImage, null);
            }
            catch (Exception e) {
            }

            //set post image
            //if there is no image set, the imageview will hide
            if (pImage.equals("noImage")) {
                //hide ImageView
                postHolder.postImage.setVisibility(View.GONE);
            }

            else {

                //show iv
                postHolder.postImage.setVisibility(View.VISIBLE);
                // Unlike the avatar, a failure here is passed to ErrorLogUtil under the
                // AdapterPosts tag before binding continues.
                try {
                    RequestCreator requestCreator = Picasso.get().load(pImage);
                    requestCreator.placeholder(R.drawable.default_post_image);
                    requestCreator.into(postHolder.postImage, null);
                } catch (Exception e) {
                    ErrorLogUtil.logError(e, new StringBuilder("failed to set post image due to: "), "AdapterPosts");

                }
                // The image click listener is set only for posts that have an image.
                postHolder.postImage.setOnClickListener(new ImageClickListener4(postHolder, pImage, pTitle));

            }




            //implement clicks
            postHolder.moreButton.setOnClickListener(new PostMenuClickListener2(postHolder, postHolder, uid, pId, pImage));
            // The like listener gets the data index, not the adapter position, so it addresses the
            // post list directly.
            postHolder.likeButton.setOnClickListener(new LikeClickListener3(postHolder, index, uid));
            postHolder.commentButton.setOnClickListener(new OpenPostDetailClickListener(postHolder, pId));
            postHolder.shareButton.setOnClickListener(new SharePostClickListener(postHolder, postHolder, pTitle, pDescription));

            // get user information
            postHolder.profileLayout.setOnClickListener(new OpenUserProfileClickListener(postHolder,uid ));


            postHolder.likesView.setOnClickListener(new LikesClickListener(postHolder,pId ));

        }


        // Handle ads
        else if (type == 1) {



            // Unlike NotificationAdapter, this branch falls through, so requestQueue below is still
            // assigned for ad rows.
            if (stopAds.equals(Boolean.TRUE)) {



                Log.e("AdapterPosts", "AD stop");

            }
            else {


            Activity activity = this.activity;
            AdLoader.Builder loaderBuilder = new AdLoader.Builder(activity, "YOUR_POST_AD_UNIT_ID");
            loaderBuilder.forNativeAd(new PostNativeAdListener(postHolder));
            loaderBuilder.withAdListener(new NoOpAdListener(postHolder));
            AdLoader adLoader = loaderBuilder.build();
            adLoader.loadAd(new AdRequest.Builder().build());

            }



        }

        // Created on the first bind, for post rows and ad rows alike, and reused afterwards.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(context);
        }

    }

    @Override
    public int getItemCount() {
        int arr = 0;

        if (posts.size() > 0) {

            if (posts.size() > 5) {
                // One ad slot per five items of the combined list: 12 posts give (12 + 2) / 5 = 2
                // ads and 14 rows, with ads at 5 and 10; with 5 or fewer posts no ad is added.
                arr = (posts.size() + posts.size() / 5) / 5;
            }


        }

        return posts.size() + arr;
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is never an ad, so a non-empty list opens with a post.
        if (position > 0 && position % 5 == 0) {

            return 1;

        }
        return 0;
    }


    //view holder for row_posts.xml and layout_ad.xml
    public class PostHolder extends RecyclerView.ViewHolder {

        public ImageView profileImage, postImage;
        public TextView userNameView, timeView, titleView;
        public ReadMoreTextview descriptionView;
        public TextView likesView, commentsView;//also for number of likes for post
        public ImageView moreButton, likeButton, commentButton , shareButton;
        public LinearLayout profileLayout;
        public FrameLayout adLayout;
        /**
         * Gives code that holds only a holder access to its adapter.
         */
        public PostAdapter adapter = PostAdapter.this;
        /**
         * The Likes listener currently registered for this holder, kept so the next bind can
         * remove it.
         */
        public ValueEventListener likesListener;




        /**
         * Used for both row layouts; ids missing from the inflated layout leave their fields null.
         */
        public PostHolder(View itemView) {

            super(itemView);

            //init
            adLayout = itemView.findViewById(R.id.adLayout);
            profileImage = itemView.findViewById(R.id.uPictureIv);
            postImage = itemView.findViewById(R.id.pImageIv);
            userNameView = itemView.findViewById(R.id.uNameTv);
            timeView = itemView.findViewById(R.id.pTimeTv);
            titleView = itemView.findViewById(R.id.pTitleTv);
            descriptionView = itemView.findViewById(R.id.pDescriptionTv);
            likesView = itemView.findViewById(R.id.pLikesTv);
            commentsView = itemView.findViewById(R.id.pCommentsTv);
            moreButton = itemView.findViewById(R.id.moreBtn);
            likeButton = itemView.findViewById(R.id.likeBtn);
            commentButton = itemView.findViewById(R.id.commentBtn);
            shareButton = itemView.findViewById(R.id.shareBtn);
            profileLayout = itemView.findViewById(R.id.profileLayout);





        }
    }


}
