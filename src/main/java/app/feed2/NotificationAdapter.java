/*
 * Feeds a RecyclerView with notifications and interleaves a native ad row at every eighth
 * position. getItemCount and getItemViewType define the mixed layout, and onBindViewHolder maps
 * each non-ad position back to an index in the notification list, formats the timestamp, starts a
 * one-shot lookup of the sender's user record and attaches click and long-click listeners. Ad rows
 * load an ad through the AdLoader unless the StopAds preference, read once in the constructor, is
 * set.
 */
package app.feed2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import app.callbacks2.DateFormatter;
import models.Notification;
import preferences.PreferenceHolder;

public class NotificationAdapter extends RecyclerView.Adapter {

    public Context context;
    public ArrayList<Notification> notifications;
    public FirebaseAuth firebaseAuth;
    public final Activity activity;
    /**
     * Read once when the adapter is built; a later change to the preference is not seen until a
     * new adapter is created.
     */
    public Boolean stopAds;



    public NotificationAdapter(Context context,Activity activity, ArrayList<Notification> notifications) {
        this.context = context;
        this.notifications=notifications;
        this.activity =activity;

        //init
        firebaseAuth=FirebaseAuth.getInstance();

        PreferenceHolder sharedPreferenceHolder = PreferenceHolder.getInstance(context);
        stopAds = sharedPreferenceHolder.preferences.getBoolean("StopAds", false);


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than 0 or 1, though getItemViewType returns only
        // those two.
        NotificationHolder holder = null;

        if (viewType ==0) {


            View view = LayoutInflater.from(context).inflate(R.layout.row_notification, parent, false);
            holder = new NotificationHolder(view);
        }

        else if (viewType ==1) {

            View view = LayoutInflater.from(context).inflate(R.layout.layout_ad, parent, false);
            holder = new NotificationHolder(view);

        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        NotificationHolder notificationHolder = (NotificationHolder) holder;

        int type = notificationHolder.getItemViewType();
        if (type == 0) {
            // every 8th position is an ad, so shift the index into the data list
            final Notification notification = notifications.get(position - position / 8 );

            // Each ad row before this position takes one slot, so subtracting position / 8 gives
            // the list index: position 21 has ads at 8 and 16 before it and maps to 21 - 2 = 19.
            int index = position - position / 8;

            // Get data
            String userName = notifications.get(index).getsName();
            String userNotification = notifications.get(index).getNotification();
            String userImage = notifications.get(index).getsImage();
            String hisUid = notifications.get(index).getsUid();
            String notificationTime = notifications.get(index).getTimestamp();
            String pId = notifications.get(index).getpId();

            // convert timestamp to a readable date
            Calendar calender = Calendar.getInstance(Locale.getDefault());
            String notificationDate  = DateFormatter.formatMillis(notificationTime, calender, "dd/MM/yyyy hh:mm aa", calender);

            // query the sender's user record
            Query user = FirebaseDatabase.getInstance().getReference("Users").orderByChild("uid").equalTo(hisUid);
            // The lookup completes after this method returns, so whatever the listener fills in
            // arrives later, while the time and text below are set at once.
            UserProfileListener userEventListener = new UserProfileListener(notificationHolder, notification, notificationHolder);
            user.addListenerForSingleValueEvent(userEventListener);

            //set data
            notificationHolder.timeView.setText(notificationDate);
            notificationHolder.notificationView.setText(userNotification);
            //set Listeners
            notificationHolder.itemView.setOnClickListener(new NotificationClickListener(notificationHolder,notification, pId));
            notificationHolder.itemView.setOnLongClickListener(new NotificationLongClickListener(notificationHolder, notificationTime));

        }

       //extra code for ad holder
        else if (type == 1) {

            // With ads stopped the row keeps its empty inflated ad layout and no ad request is
            // made.
            if (stopAds.equals(Boolean.TRUE)) {

                Log.e("==>ADAPTER_NOTIFICATION", "AD stop");
                return;

            }




            Activity activity = this.activity;
            new AdLoader.Builder(activity, "YOUR_NOTIFICATION_AD_UNIT_ID").forNativeAd(new AdLoadedCallback(notificationHolder))
                    .withAdListener(new AdFailedListener(notificationHolder)).build().loadAd(new AdRequest.Builder().build());

        }


    }

    @Override
    public int getItemCount() {
        int arr = 0;

        if (notifications.size() > 0) {

            if (notifications.size() > 8) {
                // Adds one ad slot per eight items of the combined list: 20 notifications give (20
                // + 2) / 8 = 2 ads and 22 rows, with ads at 8 and 16. Up to 8 notifications get no
                // ad, matching getItemViewType, since position 8 is then never reached.
                arr = (notifications.size() + notifications.size() / 8) / 8;
            }


        }

        return notifications.size() + arr;
    }

    @Override
    public int getItemViewType(int position) {

        // Position 0 is excluded so the list never opens with an ad.
        if (position > 0 && position % 8 == 0) {

            return 1;

        }
        return 0;
    }

    /**
     * One holder class serves both layouts; findViewById returns null for ids the inflated layout
     * lacks, so those fields stay null.
     */
    public class NotificationHolder extends RecyclerView.ViewHolder {

        public final NotificationAdapter adapter = NotificationAdapter.this;
        public TextView nameView, notificationView, timeView;
        public ImageView avatarView;
        public FrameLayout adLayout;

        public NotificationHolder(View itemView) {
            super(itemView);

            avatarView = itemView.findViewById(R.id.avatarIv);
            nameView = itemView.findViewById(R.id.txt_name);
            notificationView = itemView.findViewById(R.id.txt_notification);
            timeView = itemView.findViewById(R.id.txt_time);
            adLayout = itemView.findViewById(R.id.adLayout);


        }




}
}
