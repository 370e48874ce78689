/*
 * Binds announcement posts from a list into recycler rows, filling the author, time, title,
 * description, like and comment counts, and the author and post images. The constructor needs a
 * signed-in Firebase user, keeps its uid, and opens references to the Likes and PostsAnnouncement
 * database nodes. Each bind lazily creates one shared Volley queue, swaps the row's like listener
 * for a new LikeIconUpdater2, and wires click listeners that are given this adapter.
 * sendNotification queries the Users node for the current user's record and writes a notification
 * record under the receiver's user node, keyed by a timestamp.
 */
package app.feed2;

import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.Utils.ReadMoreTextview;

import app.admin.callbacks.FirebaseQueryFactory;
import app.admin.callbacks.TimestampAppender;
import app.callbacks2.DateFormatter;
import app.callbacks2.TextViewUtil;
import models.Post;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class AnnouncementAdapter2 extends RecyclerView.Adapter {
    public String name,currentUid;
    public Context context;
    public boolean pending=false;
    /**
     * Becomes true once sendNotification runs.
     */
    public boolean notifying=false;
    public List<Post> items;
    public DatabaseReference likesRef;
    public DatabaseReference announcementsRef;
public RequestQueue requestQueue;



    /**
     * A user must be signed in when the adapter is built; the uid read here stays fixed for the
     * adapter's lifetime and is used as the sender id in notifications.
     */
    public AnnouncementAdapter2(Context context, List<Post> items) {
        this.context = context;
        this.items = items;
        FirebaseUser user = FirebaseAuth.getInstance().getCurrentUser();
        currentUid =  user.getUid();
        likesRef = FirebaseDatabase.getInstance().getReference().child("Likes");
        announcementsRef =FirebaseDatabase.getInstance().getReference().child("PostsAnnouncement");
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position ){

        AnnouncementAdapter2.AnnouncementHolder announcementHolder=(AnnouncementHolder)holder;
        // The queue is built once per adapter, on the first bind, and every later bind reuses it.
        if (requestQueue == null) {
            requestQueue =Volley.newRequestQueue(context);
        }
/*
getting data
 */

        String uid=items.get(position).getUid();
        String uEmail=items.get(position).getuEmail();
        String uname=items.get(position).getuName();
        String uPicture=( items.get(position).getuDp());
                 String pID=items.get(position).getpId();
                   String pTitle=items.get(position).getpTitle();

        String pDescription=items.get(position).getpDescr();
        // Same value as pDescription; this copy goes to the card's menu listener.
        String fullDescription=items.get(position).getpDescr();
        String pTimeStamp=items.get(position).getpTime();
        String pImage=items.get(position).getpImage();

        String pLikes=items.get(position).getpLikes();
                String pComments=items.get(position).getpComments();

        Calendar calendar = Calendar.getInstance(Locale.getDefault());

         // The stored millisecond string is formatted as day/month/year with a 12-hour time and an
         // AM/PM marker.
         String pTime  = DateFormatter.formatMillis(pTimeStamp, calendar,"dd/MM/yyyy hh:mm aa", calendar);





        announcementHolder.userName.setText(uname);
        announcementHolder.postTime.setText(pTime);
        announcementHolder.postTitle.setText(pTitle);

        // Lets a long description scroll inside its own view.
        announcementHolder.description.setMovementMethod(new ScrollingMovementMethod());
        announcementHolder.description.setText(pDescription);
        TextViewUtil.appendAndSetText(pLikes, " Likes",announcementHolder.likesCount);
        TextViewUtil.appendAndSetText(pComments, " Comments", announcementHolder.commentsCount);

        // A recycled holder still carries the listener from the post it showed before; removing it
        // first keeps one live listener per row, so an earlier post's updates stop reaching this
        // row.
        if (announcementHolder.likeListener != null) {
            likesRef.removeEventListener(announcementHolder.likeListener);
        }
        ValueEventListener l = new LikeIconUpdater2(this,pID,
                announcementHolder);
        // Listens on the whole Likes node, so a change anywhere under it fires this row's updater.
        likesRef.addValueEventListener(l);
        announcementHolder.likeListener = l;


        try {
            RequestCreator  requestCreator=Picasso.get().load(uPicture);
            requestCreator.placeholder(R.drawable.ic_face);
            requestCreator.into(announcementHolder.userPicture,null);
        } catch (Exception e) {

        }
        // "noImage" marks a post without a picture; its image view is removed from the layout with
        // GONE.
        if (pImage.equals("noImage") ){
            announcementHolder.postImage.setVisibility(View.GONE);
        }
        else{
            announcementHolder.postImage.setVisibility(View.VISIBLE);

            try {
                // A description of 250 characters or more hides the image even when one exists:
                // 249 characters shows it, 250 hides it.
                if (pDescription.length()>249) {
                    announcementHolder.postImage.setVisibility(View.GONE);

                } else{
                    RequestCreator  requestCreator=Picasso.get().load(pImage);

                    requestCreator.placeholder(R.drawable.default_post_image);
                    requestCreator.into(announcementHolder.postImage,null);
                }
            }catch (Exception e){

            }
            // Attached whenever the post has an image, including when the length rule above hid
            // the view.
            announcementHolder.postImage.setOnClickListener(new ImageClickListener2(this,pImage, pTitle));
        }

        // The position is captured at bind time and passed on with the post's fields.
        announcementHolder.card.setOnClickListener(new AnnouncementMenuListener(this
                ,announcementHolder,pImage,uid,
                pID,position, pTitle,fullDescription));


        announcementHolder.moreText.setOnClickListener(new AnnouncementClickListener(this,pID));
    }

    @Override
    public int getItemCount(){
        return items.size();
    }

    /**
     * viewType is ignored; every row uses the same layout and holder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        /*
inflate layout of row_announcement.xml
         */
        View view = LayoutInflater.from(context).inflate(R.layout.row_announcement,parent,false);

        return new AnnouncementHolder(view);
    }
    /**
     * Looks up the row views once when the holder is created, so binds need no further lookups.
     */
    public class AnnouncementHolder extends RecyclerView.ViewHolder{

        public ImageView moreButton,likeButton;
       public ImageView userPicture, postImage;
        public TextView userName, postTime,postTitle,moreText, likesCount, commentsCount;
        public ReadMoreTextview description;
        public CardView card;
        /**
         * Tracks the listener attached at the last bind so the next bind can detach it.
         */
        ValueEventListener likeListener;

         public AnnouncementHolder(@NonNull View itemView) {
            super(itemView);

                     userPicture=itemView.findViewById(R.id.uPictureIv);
              postImage=itemView.findViewById(R.id.pImageIv);
              userName=itemView.findViewById(R.id.uNameTv);
              postTitle=itemView.findViewById(R.id.pTitleTv);
              postTime=itemView.findViewById(R.id.pTimeTv);
                  moreText=itemView.findViewById(R.id.txtMore);
            description=itemView.findViewById(R.id.pDescriptionTv);
                 likesCount=itemView.findViewById(R.id.pLikesTv);
                commentsCount=itemView.findViewById(R.id.pCommentsTv);
                       card =itemView.findViewById(R.id.row_annnouncement_layout);
                    moreButton=itemView.findViewById(R.id.moreBtn);
            likeButton=itemView.findViewById(R.id.likeBtn);
            ImageView commentButton=itemView.findViewById(R.id.commentBtn);
            ImageView shareButton=itemView.findViewById(R.id.shareBtn);
            LinearLayout profileLayout=itemView.findViewById(R.id.profileLayout);



        }


    }

    /**
     * The name query and the notification write both start here without waiting for each other;
     * only the write's success and failure listeners continue the flow.
     */
    public static void sendNotification(AnnouncementAdapter2 adapter, final String receiverUid, final String pId, final String notification){
        adapter.notifying = true;
        /*querying userName from db*/
        FirebaseQueryFactory.createBookQuery("Users",true, "uid").equalTo(adapter.currentUid).addListenerForSingleValueEvent(new ReadNameListener(adapter));

        /*preparing data for notification*/
        String timestamp = TimestampAppender.appendTimestamp(new StringBuilder().append(""));
        HashMap<Object,String> hashMap= new HashMap<>();
        hashMap.put("pId",pId);
        hashMap.put("timestamp", timestamp);
        hashMap.put("pUid",receiverUid);
        hashMap.put("notification",notification);
        hashMap.put("sUid",adapter.currentUid);
        // The record's key is the timestamp, so two notifications to the same receiver with the
        // same timestamp string overwrite each other, because setValue replaces the node.
        FirebaseDatabase.getInstance().getReference("Users").child(receiverUid).child("Notifications").child(timestamp).setValue(hashMap)
                .addOnSuccessListener(new NotifyTokenListener(adapter, receiverUid, notification, pId)).addOnFailureListener(new NotificationFailureListener(adapter));

    }

}
