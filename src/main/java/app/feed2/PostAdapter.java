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
import app.feed.EmptyRecordFactory;
import app.feed.HashSetWrapper;
import app.model.Post;
import app.prefs.SharedPreferenceHolder;

import k5.dw;
import k5.fn;
import k5.gl;
import k5.gn;
import k5.ly;
import k5.mk;
import k5.ok;
import k5.qk;
import k5.rj;
import k5.xm;
import k5.yj;
import k5.ym;

/**
 * Adapter for the post feed, with a native ad row after every 5 posts. Posts and ads share
 * PostHolder.
 */
public class PostAdapter extends RecyclerView.Adapter {

    //context
    public Context context;
    public List<Post> posts;


    public final Activity activity;


    //uid
    public String currentUid;


    /**
     * Filled in asynchronously by the Users query in the constructor. They stay null until it
     * answers, and stay null if it fails, because the error callback is empty.
     */
    public String userName, userType;

    //likes and posts references
    public y8.f_2 likesRef;
    public y8.f_2 postsRef;

    //for ad view
    public Boolean stopAds;
    public v2.p_2 adConfig;

    /**
     * Set by LikeClickListener while a like is being written.
     */
    public boolean isLiking = false;

    // set once a notification is being sent
    public boolean notifying = false;


    public PostAdapter(Context context, Activity activity, List<Post> posts) {
        this.context = context;
        this.posts = posts;
        this.activity = activity;
        f8.s_2 firebaseUser = FirebaseAuth.getInstance().f;
        this.currentUid = firebaseUser.U();
        likesRef = y8.i_2.b().c().l("Likes");
        postsRef = y8.i_2.b().c().l("Posts");

        //stop ads
        SharedPreferenceHolder sharedPreferenceHolder = SharedPreferenceHolder.getInstance(context);
        stopAds = sharedPreferenceHolder.preferences.getBoolean("StopAds", false);

        y8.m_2 userQuery = FirebaseQueryFactory.createBookQuery("Users", true, "uid").c(currentUid);
        y8.p_2 nameLoadCallback = new y8.p_2() {
            @Override
            public void b(y8.a_2 dataSnapshot) {
                // If more than one child matches the uid, the last one wins.
                for (y8.a_2 childSnapshot : dataSnapshot.c()) {
                    userName = SnapshotValueHelper.getChildString(childSnapshot, "name", android.support.v4.media.a_2.a(""));
                    userType = SnapshotValueHelper.getChildString(childSnapshot, "userType", android.support.v4.media.a_2.a(""));
                }
            }

            @Override
            public void a(y8.b_2 databaseError) {

            }
        };
        userQuery.b(nameLoadCallback);




    }
    /**
     * The notification map stores the receiver as pUid and the sender as sUid. NotificationAdapter
     * looks up the sender through getsUid.
     */
    public static void sendNotification(PostAdapter postAdapter, String hisUid, String postId, String notificationBody) {
        // The flag is set before the write starts and is not cleared here.
        postAdapter. notifying = true;

        // This query only fires NameLoadCallback and does not hold up the write below.
        y8.m_2 userQuery = FirebaseQueryFactory.createBookQuery("Users", true, "uid").c(postAdapter. currentUid);
        NameLoadCallback nameLoadCallback = new NameLoadCallback(postAdapter);
        userQuery.b(nameLoadCallback);


        //send notification
        y8.f_2 notifRef = y8.i_2.b().d("Users");
        String timeStamp = TimestampAppender.appendTimestamp(new StringBuilder().append(""));//timestamp, also the key of the notification node
        // pId and timestamp go into the map first, and the remaining fields are added next.
        HashMap hashMap = k5.n0_2.a("pId", postId, "timestamp", timeStamp);
        hashMap.put("pUid", hisUid);
        hashMap.put("notification", notificationBody);
        hashMap.put("sUid", postAdapter.currentUid);
        notifRef.e(true);
        DatabaseChildWriter.writeChild(notifRef, hisUid, "Notifications", timeStamp, hashMap).h(new PostReactionListener(postAdapter, hisUid, notificationBody, postId)).f(new WriteFailureListener(postAdapter));

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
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
        // The cast holds because onCreateViewHolder only builds PostHolder.
        PostHolder postHolder = (PostHolder) holder;

        int type = postHolder.getItemViewType();
        if (type == 0) {
            // Ads sit at positions 5, 10, 15 and so on, so position / 5 ads come before this row.
            // For example, position 6 follows one ad and maps to post 5.
            final Post post = posts.get(position - position / 5 );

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
            // Likes and comments are stored as strings and shown with a suffix, for example "3"
            // becomes "3 Likes".
            TextViewUtil.appendAndSetText(pLikes, " Likes", postHolder.likesView);
            TextViewUtil.appendAndSetText(pComments, " Comments", postHolder.commentsView);
            LikeIconUpdater likesEventListener = new LikeIconUpdater(this, pId, postHolder);
            y8.m_2 likesQuery = likesRef;
            likesQuery.a(new d9.n0_2(likesQuery.a, likesEventListener, likesQuery.d()));


            //set user dp
            try {
                com.squareup.picasso.n_2 requestCreator = com.squareup.picasso.k_2.d().f(uDp);
                requestCreator.c(R.drawable.ic_face);
                requestCreator.b(postHolder.profileImage, null);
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
                try {
                    com.squareup.picasso.n_2 requestCreator = com.squareup.picasso.k_2.d().f(pImage);
                    requestCreator.c(R.drawable.default_post_image);
                    requestCreator.b(postHolder.postImage, null);
                } catch (Exception e) {
                    ErrorLogUtil.logError(e, android.support.v4.media.a_2.a("failed to set post image due to: "), "AdapterPosts");

                }
                postHolder.postImage.setOnClickListener(new ImageClickListener4(postHolder, pImage, pTitle));

            }




            //implement clicks
            postHolder.moreButton.setOnClickListener(new PostMenuClickListener2(postHolder, postHolder, uid, pId, pImage));
            // Passes the data index, not the adapter position with its ad offset, because the
            // listener reads from posts directly.
            postHolder.likeButton.setOnClickListener(new LikeClickListener3(postHolder, index, uid));
            postHolder.commentButton.setOnClickListener(new OpenPostDetailClickListener(postHolder, pId));
            postHolder.shareButton.setOnClickListener(new SharePostClickListener(postHolder, postHolder, pTitle, pDescription));

            // get user information
            postHolder.profileLayout.setOnClickListener(new OpenUserProfileClickListener(postHolder,uid ));


            postHolder.likesView.setOnClickListener(new LikesClickListener(postHolder,pId ));

        }


        // Handle ads
        else if (type == 1) {



            // Unlike NotificationAdapter, this branch falls through, so adConfig below is still
            // assigned for ad rows.
            if (stopAds.equals(Boolean.TRUE)) {



                Log.e("AdapterPosts", "AD stop");

            }
            else {


            Activity activity = this.activity;
            com.google.android.gms.common.internal.f_2.i(activity, "context cannot be null");
            ok adClient = qk.f.b;
            dw adapterCreator = EmptyRecordFactory.createEmpty(adClient);
            gl loaderBuilder = (gl) new mk(adClient, activity, "YOUR_POST_AD_UNIT_ID", adapterCreator, 0).d(activity, false);

            try {
                loaderBuilder.K0(new ly(new PostNativeAdListener(postHolder)));
            } catch (RemoteException e2) {
                g4.s0_2.j("Failed to add google native ad listener", e2);
            }

            try {
                loaderBuilder.o4(new rj(new NoOpAdListener(postHolder)));
            } catch (RemoteException e3) {
                g4.s0_2.j("Failed to set AdListener.", e3);
            }
            z3.e_2 adLoader;

            try {
                adLoader = new z3.e_2(activity, loaderBuilder.b(), yj.a);

            } catch (RemoteException e4) {

                gn failedLoader = z3.d_2.a("Failed to build AdLoader.", e4);
                adLoader = new z3.e_2(activity, new fn(failedLoader), yj.a);
            }

            xm requestBuilder = new xm();
            ym adRequest= HashSetWrapper.addAndWrap(requestBuilder.d, "YOUR_TEST_DEVICE_ID", requestBuilder);

            try {

                adLoader.c.z1(adLoader.a.a(adLoader.b, adRequest));
            } catch (RemoteException e5) {

                g4.s0_2.g("Failed to load ad.", e5);

            }

            }



        }

        // Runs on every bind, for post rows and ad rows alike.
        adConfig = w2.n_2.a(context);

    }

    @Override
    public int getItemCount() {
        int arr = 0;

        // No ads for 5 posts or fewer. For example, 12 posts give (12 + 2) / 5 = 2 ads at
        // positions 5 and 10, for 14 rows in total.
        if (posts.size() > 0) {

            if (posts.size() > 5) {
                arr = (posts.size() + posts.size() / 5) / 5;
            }


        }

        return posts.size() + arr;
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is never an ad, even though 0 % 5 == 0.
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
