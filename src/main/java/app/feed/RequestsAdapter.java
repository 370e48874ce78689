/*
 * Binds book requests from an in-memory list into a RecyclerView and interleaves ad rows:
 * positions 5, 10, 15 and so on are ads, and every other position maps back to a list index. The
 * constructor fixes the current uid, the Likes and BookRequests references, the ad switch and a
 * Volley queue, then starts a single read of the user's name and role. Each bound request row gets
 * a live Likes listener, which replaces the one from its previous bind, plus click listeners built
 * from that row's post. sendNotification stores a notification under the receiver and chains the
 * push on success.
 */
package app.feed;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.Utils.ReadMoreTextview;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.admin.callbacks.FirebaseQueryFactory;
import app.admin.callbacks.TimestampAppender;
import app.callbacks2.DateFormatter;
import app.callbacks2.SnapshotValueHelper;
import app.callbacks2.TextViewUtil;
import models.Post;
import preferences.PreferenceHolder;

/**
 * The book requests (row_announcement), with a native ad row after every 5 requests unless ads
 * are stopped. The signed-in user's name and role (userType) are read once, for the reactions it
 * sends and for the admin's "Set Status" menu.
 */
public class RequestsAdapter extends RecyclerView.Adapter {

    /**
     * Used by the menu and delete listeners for toasts, progress dialogs and starting activities.
     */
    public Context context;
    public final Activity activity;
    public List<Post> items;
    public DatabaseReference likesRef;
    public DatabaseReference bookRequestsRef;
    public String userId, userName;
    /**
     * userRole starts as "" so it is not null before the Users read fills it, and it stays "" if
     * no entry matches; userName stays null in that case.
     */
    public String userRole = "";
    /**
     * Read once in the constructor, so a later change to StopAds applies only to a new adapter.
     */
    public boolean stopAds;

    /** Set while a like tap waits for LikeClickListener's Likes read. */
    public boolean pendingRequest = false;
    /** Set while a like notification waits for TokenSendListener. */
    public boolean requestSent = false;
    public RequestQueue sessionState;

    public RequestsAdapter(Context context, Activity activity, List<Post> items) {
        this.context = context;
        this.activity = activity;
        this.items = items;
        // getCurrentUser() is null when no one is signed in, so the adapter must be built only for
        // a signed-in user.
        userId = FirebaseAuth.getInstance().getCurrentUser().getUid();
        likesRef = FirebaseDatabase.getInstance().getReference().child("Likes");
        bookRequestsRef = FirebaseDatabase.getInstance().getReference().child("BookRequests");
        stopAds = PreferenceHolder.getInstance(context).preferences.getBoolean("StopAds", false);
        sessionState = Volley.newRequestQueue(context);

        // Single read of the Users entries whose uid equals the current user. If several match,
        // the last one's name and userType win; a cancelled read leaves both fields unchanged.
        FirebaseQueryFactory.createBookQuery("Users", true, "uid").equalTo(userId)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        for (DataSnapshot ds : snapshot.getChildren()) {
                            userName = SnapshotValueHelper.getChildString(ds, "name", new StringBuilder());
                            userRole = SnapshotValueHelper.getChildString(ds, "userType", new StringBuilder());
                        }
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });
    }

    /**
     * Writes the notification to the receiver's Notifications, keyed by its timestamp; once it is
     * saved, TokenSendListener pushes it to the receiver.
     */
    public static void sendNotification(RequestsAdapter adapter, String hisUid, String pId, String notification) {
        adapter.requestSent = true;
        // The sender's name lookup runs alongside the write below; nothing here waits for it.
        FirebaseQueryFactory.createBookQuery("Users", true, "uid").equalTo(adapter.userId)
                .addListenerForSingleValueEvent(new UserNameListener(adapter));

        // The timestamp is both a stored field and the child key. Two notifications to the same
        // receiver with the same timestamp share a path, and the later write replaces the earlier
        // one.
        String timestamp = TimestampAppender.appendTimestamp(new StringBuilder());
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pId", pId);
        hashMap.put("timestamp", timestamp);
        hashMap.put("pUid", hisUid);
        hashMap.put("notification", notification);
        hashMap.put("sUid", adapter.userId);
        // TokenSendListener runs only after the write succeeds, with the receiver, text and post
        // id; a failed write goes to NoOpFailureListener.
        FirebaseDatabase.getInstance().getReference("Users").child(hisUid).child("Notifications").child(timestamp).setValue(hashMap)
                .addOnSuccessListener(new TokenSendListener(adapter, hisUid, notification, pId))
                .addOnFailureListener(new NoOpFailureListener(adapter));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts share RequestViewHolder. Ad rows use only adContainer, and the request
        // branch of onBindViewHolder never touches it.
        int layout = viewType == 1 ? R.layout.layout_ad : R.layout.row_announcement;
        return new RequestViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RequestViewHolder holder = (RequestViewHolder) viewHolder;
        // Ad rows return early and never read items; with stopAds set they stay empty. Otherwise a
        // new AdLoader is built on every bind of an ad row.
        if (getItemViewType(position) == 1) {
            if (!stopAds) {
                new AdLoader.Builder(activity, "YOUR_REQUEST_AD_UNIT_ID")
                        .forNativeAd(new NativeAdLoadedListener(holder))
                        .withAdListener(new AnnouncementAdListener(holder))
                        .build()
                        .loadAd(new AdRequest.Builder().build());
            }
            return;
        }
        // position / 5 ad rows come before this row
        int index = position - position / 5;
        // Worked example: position 7 follows 7 / 5 = 1 ad row, so it reads items.get(6); position
        // 11 follows 2 ad rows and reads items.get(9).
        Post post = items.get(index);
        String uid = post.getUid();
        String pId = post.getpId();
        String pTitle = post.getpTitle();
        String pDescription = post.getpDescr();
        String pImage = post.getpImage();
        String pTime = post.getpTime();

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        holder.userNameView.setText(post.getuName());
        holder.timeView.setText(DateFormatter.formatMillis(pTime, calendar, "dd/MM/yyyy hh:mm aa", calendar));
        holder.titleView.setText(pTitle);
        holder.descriptionView.setText(pDescription);
        TextViewUtil.appendAndSetText(post.getpLikes(), " Likes", holder.likesView);
        TextViewUtil.appendAndSetText(post.getpComments(), " Comments", holder.commentsView);
        // A recycled holder still carries the Likes listener from the post it showed before.
        // Removing that listener first keeps one listener per holder, so an old post's likes can
        // no longer repaint this row.
        if (holder.likesListener != null) {
            likesRef.removeEventListener(holder.likesListener);
        }
        holder.likesListener = new LikeIconUpdater(this, pId, holder);
        // addValueEventListener stays attached and fires on every change anywhere under Likes, not
        // just once.
        likesRef.addValueEventListener(holder.likesListener);

        // If the Picasso call throws, the face placeholder is set directly, so a recycled view
        // does not keep the previous row's avatar.
        try {
            Picasso.get().load(post.getuDp()).placeholder(R.drawable.ic_face).into(holder.profileImage);
        } catch (Exception e) {
            holder.profileImage.setImageResource(R.drawable.ic_face);
        }
        // The literal "noImage" hides the picture. The else branch sets VISIBLE again because a
        // recycled holder may have been hidden by an earlier post.
        if (pImage.equals("noImage")) {
            holder.postImage.setVisibility(View.GONE);
        } else {
            holder.postImage.setVisibility(View.VISIBLE);
            try {
                Picasso.get().load(pImage).placeholder(R.drawable.default_post_image).into(holder.postImage);
            } catch (Exception e) {
                holder.postImage.setImageResource(R.drawable.default_post_image);
            }
            holder.postImage.setOnClickListener(new ImageClickListener(holder, pImage, pTitle));
        }

        // Every click listener is rebuilt on each bind from this post's values, so a recycled
        // holder acts on the post it now shows. Like taps get the list index, not the adapter
        // position.
        holder.moreButton.setOnClickListener(new PostMenuListener(holder, holder, uid, pId, pTitle, pDescription, pImage, pTime));
        holder.likeButton.setOnClickListener(new LikeClickListener(holder, index, uid));
        holder.likesView.setOnClickListener(new OpenLikesClickListener(holder, pId));
        holder.profileLayout.setOnClickListener(new OpenProfileClickListener(holder, uid));
        holder.shareButton.setOnClickListener(new ShareClickListener(holder, holder, pTitle, pDescription));
        // requests have no detail screen and no comments
        holder.moreText.setVisibility(View.GONE);
        holder.commentButton.setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // one ad after every 5 requests, none for 5 or fewer
        int ads = items.size() > 5 ? (items.size() + items.size() / 5) / 5 : 0;
        // Worked example: for 12 requests, (12 + 2) / 5 = 2 ads, giving 14 rows with ads at
        // positions 5 and 10. For exactly 5 requests the list ends before position 5, so no ad is
        // counted.
        return items.size() + ads;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is excluded so the first row is a request; every other multiple of 5 is an ad
        // row.
        return position > 0 && position % 5 == 0 ? 1 : 0;
    }

    /** The views of row_announcement, or the ad container of layout_ad. */
    public class RequestViewHolder extends RecyclerView.ViewHolder {
        public final RequestsAdapter adapter = RequestsAdapter.this;
        public final RequestsAdapter owner = RequestsAdapter.this;
        public ImageView profileImage, postImage, moreButton, likeButton, commentButton, shareButton;
        public TextView userNameView, timeView, titleView, likesView, commentsView, moreText;
        public ReadMoreTextview descriptionView;
        public LinearLayout profileLayout;
        public FrameLayout adContainer;
        /**
         * The live Likes listener this holder last attached; onBindViewHolder removes it before
         * attaching the next one.
         */
        public ValueEventListener likesListener;

        public RequestViewHolder(View itemView) {
            super(itemView);
            // findViewById returns null for any id the inflated layout lacks, so which fields are
            // set depends on whether layout_ad or row_announcement was inflated.
            adContainer = itemView.findViewById(R.id.adLayout);
            profileImage = itemView.findViewById(R.id.uPictureIv);
            postImage = itemView.findViewById(R.id.pImageIv);
            userNameView = itemView.findViewById(R.id.uNameTv);
            timeView = itemView.findViewById(R.id.pTimeTv);
            titleView = itemView.findViewById(R.id.pTitleTv);
            descriptionView = itemView.findViewById(R.id.pDescriptionTv);
            likesView = itemView.findViewById(R.id.pLikesTv);
            commentsView = itemView.findViewById(R.id.pCommentsTv);
            moreText = itemView.findViewById(R.id.txtMore);
            moreButton = itemView.findViewById(R.id.moreBtn);
            likeButton = itemView.findViewById(R.id.likeBtn);
            commentButton = itemView.findViewById(R.id.commentBtn);
            shareButton = itemView.findViewById(R.id.shareBtn);
            profileLayout = itemView.findViewById(R.id.profileLayout);
        }
    }
}
