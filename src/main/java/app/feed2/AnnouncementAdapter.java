/*
 * Binds announcements from an in-memory list into a RecyclerView, with ad rows at positions 5, 10,
 * 15 and so on; every other position maps back to a list index. The constructor fixes the current
 * uid, the Likes and PostsAnnouncement references and the ad switch. Each bound row reads Likes
 * once to pick its heart icon and gets click listeners built from that row's post. The comment
 * button and the more text both open the detail screen. sendNotification stores a notification
 * under the receiver without observing the result.
 */
package app.feed2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;
import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.Utils.ReadMoreTextview;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.admin.callbacks.FirebaseQueryFactory;
import app.admin.callbacks.TimestampAppender;
import app.callbacks2.DateFormatter;
import app.callbacks2.TextViewUtil;
import models.Post;
import preferences.PreferenceHolder;

/**
 * The list of all announcements (row_announcement), with a native ad row after every 5
 * announcements unless ads are stopped.
 */
public class AnnouncementAdapter extends RecyclerView.Adapter {

    public Context context;
    public final Activity activity;
    public List<Post> posts;
    public String currentUid, userName;
    public DatabaseReference likesRef;
    public DatabaseReference announcementsRef;
    public boolean stopAds;

    /** Set while a like tap waits for LikeClickListener2's Likes read. */
    public boolean adLoaded = false;

    public AnnouncementAdapter(Context context, Activity activity, List<Post> posts) {
        this.context = context;
        this.activity = activity;
        this.posts = posts;
        // getCurrentUser() is null when no one is signed in, so this adapter must be built only
        // for a signed-in user.
        currentUid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        likesRef = FirebaseDatabase.getInstance().getReference().child("Likes");
        announcementsRef = FirebaseDatabase.getInstance().getReference().child("PostsAnnouncement");
        // Read once here, so a later change to StopAds applies only to a new adapter.
        stopAds = PreferenceHolder.getInstance(context).preferences.getBoolean("StopAds", false);
    }

    /**
     * Writes the notification to the receiver's Notifications, keyed by its timestamp, after
     * starting the lookup of the sender's name.
     */
    public static void sendNotification(AnnouncementAdapter adapter, String hisUid, String pId, String notification) {
        // The sender's name lookup starts first, but the write below does not wait for it.
        FirebaseQueryFactory.createBookQuery("Users", true, "uid").equalTo(adapter.currentUid)
                .addListenerForSingleValueEvent(new UserNameListener2(adapter));

        // The timestamp is both a stored field and the child key under Notifications. Two
        // notifications to one receiver with the same timestamp share a key, and the later write
        // replaces the earlier one.
        String timestamp = TimestampAppender.appendTimestamp(new StringBuilder());
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("pId", pId);
        hashMap.put("timestamp", timestamp);
        hashMap.put("pUid", hisUid);
        hashMap.put("notification", notification);
        hashMap.put("sUid", adapter.currentUid);
        // The write's outcome is not observed; the method returns as soon as the write is issued.
        FirebaseDatabase.getInstance().getReference("Users").child(hisUid).child("Notifications").child(timestamp).setValue(hashMap);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts share AnnouncementHolder. Ad rows use only adLayout, and request rows never
        // touch it.
        int layout = viewType == 1 ? R.layout.layout_ad : R.layout.row_announcement;
        return new AnnouncementHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        AnnouncementHolder holder = (AnnouncementHolder) viewHolder;
        // Ad rows return early and never read posts; with stopAds set they stay empty. Otherwise a
        // fresh AdLoader is built on every bind of an ad row.
        if (getItemViewType(position) == 1) {
            if (!stopAds) {
                new AdLoader.Builder(activity, "YOUR_ANNOUNCEMENT_AD_UNIT_ID")
                        .forNativeAd(new NativeAdLoadedListener(holder))
                        .withAdListener(new AdFailureLogger(holder))
                        .build()
                        .loadAd(new AdRequest.Builder().build());
            }
            return;
        }
        // position / 5 ad rows come before this row
        int index = position - position / 5;
        // Worked example: position 13 follows 13 / 5 = 2 ad rows, so it reads posts.get(11).
        Post post = posts.get(index);
        String uid = post.getUid();
        String pId = post.getpId();
        String pTitle = post.getpTitle();
        String pDescription = post.getpDescr();
        String pImage = post.getpImage();

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        holder.userNameView.setText(post.getuName());
        holder.timeView.setText(DateFormatter.formatMillis(post.getpTime(), calendar, "dd/MM/yyyy hh:mm aa", calendar));
        holder.titleView.setText(pTitle);
        holder.descriptionView.setText(pDescription);
        TextViewUtil.appendAndSetText(post.getpLikes(), " Likes", holder.likesView);
        TextViewUtil.appendAndSetText(post.getpComments(), " Comments", holder.commentsView);

        // A one-time read of all of Likes on each bind, instead of a live listener. The heart
        // shows as liked when Likes/pId has a child keyed by the current uid.
        likesRef.addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                // The read is asynchronous. If the holder has since been rebound to another
                // position, or detached and so reports NO_POSITION, the result belongs to an older
                // post and is dropped.
                if (holder.getAdapterPosition() != position) {
                    return;
                }
                holder.likeButton.setImageResource(snapshot.child(pId).hasChild(currentUid) ? R.drawable.ic_heart_liked : R.drawable.ic_heart);
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });

        // If the Picasso call throws, the face placeholder is set directly, so a recycled view
        // does not keep the previous avatar.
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

        // Each bind rebuilds these listeners from this post, so a recycled holder acts on the post
        // it now shows. The like listener gets the list index, not the adapter position.
        holder.moreButton.setOnClickListener(new PostMenuClickListener(holder, holder, uid, pId, pImage));
        holder.likeButton.setOnClickListener(new LikeClickListener2(holder, index, uid));
        holder.likesView.setOnClickListener(new OpenPostLikesListener(holder, pId));
        holder.profileLayout.setOnClickListener(new OpenUserProfileListener(holder, uid));
        // Captures this bind's pId, so a recycled holder opens the announcement it currently
        // shows.
        View.OnClickListener openDetail = v -> {
            Intent intent = new Intent(context, AnnouncementDetailActivity.class);
            intent.putExtra("announcementId", pId);
            context.startActivity(intent);
        };
        holder.commentButton.setOnClickListener(openDetail);
        holder.moreText.setOnClickListener(openDetail);
    }

    @Override
    public int getItemCount() {
        // one ad after every 5 announcements, none for 5 or fewer
        int ads = posts.size() > 5 ? (posts.size() + posts.size() / 5) / 5 : 0;
        // Worked example: for 6 announcements, (6 + 1) / 5 = 1 ad, giving 7 rows. The ad is at
        // position 5, and position 6 reads posts.get(5).
        return posts.size() + ads;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is excluded so the first row is an announcement; every other multiple of 5 is
        // an ad row.
        return position > 0 && position % 5 == 0 ? 1 : 0;
    }

    /** The views of row_announcement, or the ad container of layout_ad. */
    public class AnnouncementHolder extends RecyclerView.ViewHolder {
        /**
         * Both fields refer to the same enclosing adapter, for the listeners built from this
         * holder.
         */
        public final AnnouncementAdapter adapter = AnnouncementAdapter.this;
        public final AnnouncementAdapter outer = AnnouncementAdapter.this;
        public ImageView profileImage, postImage, moreButton, likeButton, commentButton;
        public TextView userNameView, timeView, titleView, likesView, commentsView, moreText;
        public ReadMoreTextview descriptionView;
        public LinearLayout profileLayout;
        public FrameLayout adLayout;

        public AnnouncementHolder(View itemView) {
            super(itemView);
            // findViewById returns null for any id the inflated layout lacks, so which fields are
            // set depends on the layout chosen in onCreateViewHolder.
            adLayout = itemView.findViewById(R.id.adLayout);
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
            profileLayout = itemView.findViewById(R.id.profileLayout);
        }
    }
}
