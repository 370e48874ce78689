/*
 * Mixes posts and ad rows in one RecyclerView by mapping adapter positions to list indices. Every
 * fifth position after 0 is an ad row, and each earlier ad shifts the post index down by one. Post
 * rows are filled from the Post model, keep a live Likes listener per holder for the heart state,
 * and wire the menu, share, profile and likes taps to separate listeners. Ad rows start a fresh
 * native ad load on every bind, unless the StopAds preference was set when the adapter was built.
 */
package app.feed2;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

import gh.sammie.ghsyllabusapp.R;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import app.callbacks2.DateFormatter;
import app.callbacks2.TextViewUtil;
import models.Post;
import preferences.PreferenceHolder;

/**
 * The posts on the profile screen (row_posts), with a native ad row (layout_ad) after every 5
 * posts unless ads are stopped. The author's own rows offer Delete and Edit in their menu.
 */
public class PostAdapter2 extends RecyclerView.Adapter {

    public Context context;
    public final Activity activity;
    public List<Post> posts;
    public String myUid;
    public boolean stopAds;

    public PostAdapter2(Context context, Activity activity, List<Post> posts) {
        this.context = context;
        this.activity = activity;
        this.posts = posts;
        // Requires a signed-in user; getCurrentUser() is null otherwise and this line throws.
        myUid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        // Read once here, so changing the preference later only takes effect in a new adapter.
        stopAds = PreferenceHolder.getInstance(context).preferences.getBoolean("StopAds", false);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Both layouts use PostViewHolder; findViewById leaves null any field whose id the
        // inflated layout lacks.
        int layout = viewType == 1 ? R.layout.layout_ad : R.layout.row_posts;
        return new PostViewHolder(LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder h, int position) {
        final PostViewHolder holder = (PostViewHolder) h;
        // Ad positions return early. For a post row such as position 11, 11 / 5 = 2 ad rows
        // precede it, so the post read below is posts[9].
        if (getItemViewType(position) == 1) {
            // With ads stopped, the ad row is still counted and bound; it just stays without an
            // ad.
            if (!stopAds) {
                AdLoader.Builder loaderBuilder = new AdLoader.Builder(activity, "YOUR_POST_AD_UNIT_ID");
                loaderBuilder.forNativeAd(new NativeAdRenderer(holder));
                loaderBuilder.withAdListener(new DefaultResultCallback(holder));
                loaderBuilder.build().loadAd(new AdRequest.Builder().build());
            }
            return;
        }
        // position / 5 ad rows come before this row
        Post post = posts.get(position - position / 5);
        final String uid = post.getUid();
        final String pId = post.getpId();
        final String pImage = post.getpImage();
        String pTitle = post.getpTitle();
        String pDescription = post.getpDescr();

        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        holder.userNameView.setText(post.getuName());
        holder.timeView.setText(DateFormatter.formatMillis(post.getpTime(), calendar, "dd/MM/yyyy hh:mm aa", calendar));
        holder.titleView.setText(pTitle);
        holder.descriptionView.setText(pDescription);
        TextViewUtil.appendAndSetText(post.getpLikes(), " Likes", holder.likesView);
        TextViewUtil.appendAndSetText(post.getpComments(), " Comments", holder.commentsView);

        DatabaseReference likesRef = FirebaseDatabase.getInstance().getReference("Likes");
        // A recycled holder still has the previous post's listener on Likes. Removing it first
        // keeps that post's changes from reaching this row and keeps one listener per holder.
        if (holder.likesListener != null) {
            likesRef.removeEventListener(holder.likesListener);
        }
        holder.likesListener = likesRef.addValueEventListener(new HeartStatusListener(this, pId, holder));

        // Any exception from building the Picasso request falls back to the face icon.
        try {
            Picasso.get().load(post.getuDp()).placeholder(R.drawable.ic_face).into(holder.profileImage);
        } catch (Exception e) {
            holder.profileImage.setImageResource(R.drawable.ic_face);
        }
        // noImage is the stored marker for a post without a picture; such rows hide the image view
        // instead of showing a placeholder.
        if (pImage.equals("noImage")) {
            holder.postImage.setVisibility(View.GONE);
        } else {
            holder.postImage.setVisibility(View.VISIBLE);
            try {
                Picasso.get().load(pImage).placeholder(R.drawable.default_post_image).into(holder.postImage);
            } catch (Exception e) {
                holder.postImage.setImageResource(R.drawable.default_post_image);
            }
        }

        holder.moreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PopupMenu popupMenu = new PopupMenu(context, holder.moreButton, Gravity.END);
                // Delete and Edit go only to the post's author; PostMenuItemListener receives the
                // item ids 0, 1 and 2.
                if (uid.equals(myUid)) {
                    popupMenu.getMenu().add(Menu.NONE, 0, 0, "Delete");
                    popupMenu.getMenu().add(Menu.NONE, 1, 0, "Edit");
                }
                popupMenu.getMenu().add(Menu.NONE, 2, 0, "View Detail");
                popupMenu.setOnMenuItemClickListener(new PostMenuItemListener(PostAdapter2.this, pId, pImage));
                popupMenu.show();
            }
        });
        holder.shareButton.setOnClickListener(new ShareClickListener(holder, holder, pTitle, pDescription));
        holder.profileLayout.setOnClickListener(new ProfileClickListener(holder, uid));
        holder.likesView.setOnClickListener(new PostLikesClickListener(holder, pId));
    }

    /**
     * No ads for 5 posts or fewer; 12 posts give 2 ads, at positions 5 and 10.
     */
    @Override
    public int getItemCount() {
        // Example: 7 posts give (7 + 1) / 5 = 1 ad, so there are 8 rows, with the ad at position 5
        // and posts[5] and posts[6] at positions 6 and 7.
        int ads = posts.size() > 5 ? (posts.size() + posts.size() / 5) / 5 : 0;
        return posts.size() + ads;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0 is excluded, so the first ad comes after five posts, at index 5.
        return position > 0 && position % 5 == 0 ? 1 : 0;
    }

    /**
     * Holds a post row or an ad row; adapter and outer both lead back to the adapter.
     */
    public class PostViewHolder extends RecyclerView.ViewHolder {
        public PostAdapter2 adapter = PostAdapter2.this;
        public PostAdapter2 outer = PostAdapter2.this;
        public ImageView profileImage, postImage, moreButton, likeButton, shareButton;
        public TextView userNameView, timeView, titleView, descriptionView, likesView, commentsView;
        public LinearLayout profileLayout;
        public FrameLayout adLayout;
        /**
         * The listener currently attached to Likes for this holder, kept so that the next bind can
         * detach it.
         */
        public ValueEventListener likesListener;

        public PostViewHolder(View itemView) {
            super(itemView);
            adLayout = itemView.findViewById(R.id.adLayout);
            profileImage = itemView.findViewById(R.id.uPictureIv);
            postImage = itemView.findViewById(R.id.pImageIv);
            moreButton = itemView.findViewById(R.id.moreBtn);
            likeButton = itemView.findViewById(R.id.likeBtn);
            shareButton = itemView.findViewById(R.id.shareBtn);
            userNameView = itemView.findViewById(R.id.uNameTv);
            timeView = itemView.findViewById(R.id.pTimeTv);
            titleView = itemView.findViewById(R.id.pTitleTv);
            descriptionView = itemView.findViewById(R.id.pDescriptionTv);
            likesView = itemView.findViewById(R.id.pLikesTv);
            commentsView = itemView.findViewById(R.id.pCommentsTv);
            profileLayout = itemView.findViewById(R.id.profileLayout);
        }
    }
}
