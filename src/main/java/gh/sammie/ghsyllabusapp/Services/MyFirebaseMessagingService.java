/*
 * Turns incoming Firebase Cloud Messaging data messages into system notifications for a signed-in
 * user. It also records the device's registration token. Each data message is routed on its
 * notificationType field. Addressed types (addToHisNotification, addToHisAdminNotify,
 * ChatNotification, BookStoreRequestUser) are shown only when the payload's sent field equals the
 * signed-in uid. Broadcast types (GroupNotification, AnnouncementNotification, PostNotification,
 * BookStoreNotification) are shown unless the sender equals the id stored under Current_USERID.
 * Tapping a notification opens a post, announcement, chat, group chat or bookstore dashboard
 * screen. Refreshed tokens go to local preferences and, for a signed-in user, to Tokens/<uid> in
 * the Realtime Database.
 */
package gh.sammie.ghsyllabusapp.Services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementDetailActivity;
import gh.sammie.ghsyllabusapp.Activities.ChatActivity;
import gh.sammie.ghsyllabusapp.Activities.DashBoardBookStoreUserActivity;
import gh.sammie.ghsyllabusapp.Activities.GroupChatActivity;
import gh.sammie.ghsyllabusapp.Activities.PostDetailActivity;
import gh.sammie.ghsyllabusapp.R;

import java.util.Random;

import models.UserProfile;

import helpers.NotificationHelper;

/**
 * Android creates this service and calls onNewToken when the registration token changes and
 * onMessageReceived for incoming messages; every method uses the service itself as the Context for
 * preferences, resources, system services and intents.
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Request code 0, passed to PendingIntent.getActivity where no per-notification code is used:
     * both branches of showNotification and the pre-Oreo branches of showPostNotification and
     * showAnnouncementNotification. The system treats PendingIntents with an equal request code
     * and a matching intent as one object and does not compare their extras.
     */
    public static final int defaultRequestCode = 0;
    private long time = System.currentTimeMillis();

    /**
     * Writes the token, wrapped in a UserProfile built from it, as the value of Tokens/<uid of the
     * signed-in user>. A user must be signed in because the uid is the key; onNewToken checks for
     * one before calling.
     */
    public static void saveTokenToDatabase(String token) {
        Log.e("--> Notification", "updateToken: value " + token);
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

        DatabaseReference reference = FirebaseDatabase.getInstance().getReference("Tokens");
        UserProfile token1 = new UserProfile(token);
        // setValue replaces whatever the node held, so each uid keeps a single entry holding the
        // latest token written for it.
        reference.child(firebaseUser.getUid()).setValue(token1);
    }

    /**
     * Handles one incoming message. A message with a non-empty data map is dispatched on its
     * notificationType. A message with no data but with a notification block is only logged.
     * Nothing is shown while no Firebase user is signed in.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {


        // get firebase user
        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

        // firebase user
        if (firebaseUser == null){
            // Every addressed branch compares against the signed-in uid, so without a user the
            // message is logged and dropped before any payload is read.
            Log.e("--> Notification", "onMessageReceived: "+"User not logged in" );
            return;

        }


        // The id stored under Current_USERID in the SP_USER file is what each branch compares the
        // payload's sender against. When the key is absent it reads as "None", so those sender
        // checks pass unless a sender is literally "None".
        SharedPreferences preferences = getSharedPreferences("SP_USER", MODE_PRIVATE);
        String currentOnlineUserID = preferences.getString("Current_USERID", "None");


        // 1) check the notification data/payload

        if  (remoteMessage.getData().size() >0){

               // getData() is the message's string key/value map. Every field read below comes
               // from it and is null when the sender left it out.
               Log.e("--> Notification", "Message data payload: " + remoteMessage.getData());

               String notificationType = remoteMessage.getData().get("notificationType");

               assert notificationType != null;
               // Each case reads its own fields and returns through break. A notificationType that
               // matches no case falls through the switch without showing anything.
               switch (notificationType) {

                   // Post notice sent to one user. It is shown only when the payload's sent field
                   // equals the signed-in uid and its user field differs from the stored
                   // Current_USERID. A tap opens PostDetailActivity with hisUID and postId extras.
                   case "addToHisNotification":
                       String sent = remoteMessage.getData().get("sent");
                       String user = remoteMessage.getData().get("user");

                       FirebaseUser fUser = FirebaseAuth.getInstance().getCurrentUser();

                       // The sent field must be present, since equals is called on it. A message
                       // whose sent field names another account leaves the switch without a
                       // notification.
                       if (fUser != null && sent.equals(fUser.getUid())) {
                           // A message whose user field equals the stored Current_USERID is
                           // skipped. The payload's user is treated below as the sender, keying
                           // both the notification id and the hisUID extra.
                           if (!currentOnlineUserID.equals(user)) {
                               /* check if android version is oreo or above*/

                               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                                   // Extract data
                                   String notificationTitle = remoteMessage.getData().get("title");
                                   // On this path title and body become the notification text, and
                                   // icon is passed to NotificationHelper as a string. user feeds
                                   // both the numeric id and the hisUID extra, and postId selects
                                   // the post to open.
                                   String notificationBody = remoteMessage.getData().get("body");
                                   String notificationIcon = remoteMessage.getData().get("icon");
                                   String notificationSender = remoteMessage.getData().get("user");
                                   String notificationPostId = remoteMessage.getData().get("postId");
                                   remoteMessage.getNotification();

                                   // Extract numeric value from uid for notification id generation
                                   int id = new java.math.BigInteger("0" + notificationSender.replaceAll("[\\D]", "")).intValue() & Integer.MAX_VALUE;

                                   // prepare intent
                                   Intent openPost = new Intent(this, PostDetailActivity.class);
                                   Bundle bundle = new Bundle();
                                   bundle.putString("hisUID",notificationSender);
                                   bundle.putString("postId", notificationPostId);
                                   openPost.putExtras(bundle);
                                   // With FLAG_ACTIVITY_CLEAR_TOP, if PostDetailActivity is
                                   // already in the task, the activities above it are finished and
                                   // it comes back to the top instead of a second copy being
                                   // stacked over them.
                                   openPost.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                   // The post in the intent's data, so a later message from the same sender
                                   // gets a PendingIntent of its own rather than this sender's earlier one
                                   openPost.setData(Uri.fromParts("post", notificationPostId, null));
                                   // The request code is the sender-derived id. FLAG_ONE_SHOT lets
                                   // the intent be sent once. FLAG_IMMUTABLE stops the holder from
                                   // altering its extras, and Android 12 and later require either
                                   // it or FLAG_MUTABLE.
                                   PendingIntent pendingIntent = PendingIntent.getActivity(this, id, openPost, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                                   Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


                                   // Show notification from oreo and above
                                   NotificationHelper notificationHelper = new NotificationHelper(this);
                                   // NotificationHelper turns the text, tap intent, sound and icon
                                   // string into a Notification.Builder for Oreo and later, and
                                   // its manager posts the result below.
                                   Notification.Builder builder = notificationHelper.createBuilder(notificationTitle, notificationBody, pendingIntent, defaultSound, notificationIcon);

                                   // Only digits survive the replaceAll, so id is never negative
                                   // and notiId equals id. A uid such as "a1b2c3" gives digits
                                   // "123" and id 123. A uid with no digits, or one whose digits
                                   // exceed the int range, gets 0 or the number's low 31 bits
                                   // instead.
                                   int notiId = (id > 0) ? id : 0;
                                   // notify with an id already on screen replaces that
                                   // notification. Because the id comes from the sender, a second
                                   // post notice from the same sender takes the place of the first
                                   // in the shade instead of adding another.
                                   notificationHelper.getManager().notify(notiId, builder.build());


                               } else {

                                   // Extract data
                                   String notificationTitle = remoteMessage.getData().get("title");
                                   // Same fields as the Oreo path. Here icon must be the decimal
                                   // form of a drawable resource id, because it is parsed with
                                   // Integer.parseInt for setSmallIcon.
                                   String notificationBody = remoteMessage.getData().get("body");
                                   String notificationIcon = remoteMessage.getData().get("icon");
                                   String notificationSender = remoteMessage.getData().get("user");
                                   String notificationPostId = remoteMessage.getData().get("postId");
                                   remoteMessage.getNotification();

                                   // Extract numeric value from uid for notification id generation
                                   int id = Integer.parseInt(notificationSender.replaceAll("[\\D]", ""));

                                   // prepare intent
                                   Intent openPost = new Intent(this, PostDetailActivity.class);
                                   Bundle bundle = new Bundle();
                                   bundle.putString("hisUID",notificationSender);
                                   bundle.putString("postId", notificationPostId);
                                   openPost.putExtras(bundle);
                                   // Same extras and CLEAR_TOP flag as the Oreo path, so the tap
                                   // lands in PostDetailActivity the same way on older devices.
                                   openPost.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                   PendingIntent pendingIntent = PendingIntent.getActivity(this, id, openPost, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                                   Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                                   // For oreo and bellow create NotificationCompat builder
                                   NotificationCompat.Builder builder = new NotificationCompat.Builder(this, (String) null);

                                   // update notification builder for below oreo
                                   builder.setSmallIcon(Integer.parseInt(notificationIcon))
                                           .setColor(Color.parseColor("#FCD116"))
                                           .setContentTitle(notificationTitle)
                                           .setContentText(notificationBody)
                                           .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                                           .setAutoCancel(true)
                                           .setContentIntent(pendingIntent)
                                           .setSound(defaultSound)
                                           .setContentIntent(pendingIntent);

                                   // On this path id comes from Integer.parseInt of the sender's
                                   // digits, so "a1b2c3" gives 123. A uid with no digits, or with
                                   // more digits than an int can hold, makes parseInt throw
                                   // NumberFormatException, ending onMessageReceived before
                                   // anything is posted. A parsed digit string is never negative,
                                   // so notiId equals id.
                                   int notiId = (id > 0) ? id : 0;


                                   // notify the user
                                   NotificationManager notification = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                   // getSystemService may return null; in that case the built
                                   // notification is not posted.
                                   if (notification != null) {
                                       notification.notify(notiId, builder.build());
                                   }


                               }

                           }
                       }
                       // Leaves the switch whether or not either nested check let a notification
                       // through.
                       break;


                   // Announcement sent to one user. It uses the same sent/user checks and
                   // sender-derived id as addToHisNotification, but the tap opens
                   // AnnouncementDetailActivity, and the payload's postId field travels as the
                   // announcementId extra.
                   case "addToHisAdminNotify":

                       String sent1 = remoteMessage.getData().get("sent");
                       String user1 = remoteMessage.getData().get("user");

                       FirebaseUser fUser1 = FirebaseAuth.getInstance().getCurrentUser();

                       if (fUser1 != null && sent1.equals(fUser1.getUid())) {
                           // As in the post case, a notification is shown only when the payload's
                           // user differs from the stored Current_USERID.
                           if (!currentOnlineUserID.equals(user1)) {
                               /* check if android version is oreo or above*/

                               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                                   // Extract data
                                   String notificationTitle = remoteMessage.getData().get("title");
                                   // In this type the payload's postId field carries the
                                   // announcement's id, which AnnouncementDetailActivity receives
                                   // as announcementId.
                                   String notificationBody = remoteMessage.getData().get("body");
                                   String notificationIcon = remoteMessage.getData().get("icon");
                                   String notificationSender = remoteMessage.getData().get("user");
                                   String notificationPostId = remoteMessage.getData().get("postId");
                                   remoteMessage.getNotification();

                                   // Extract numeric value from uid for notification id generation
                                   int id = new java.math.BigInteger("0" + notificationSender.replaceAll("[\\D]", "")).intValue() & Integer.MAX_VALUE;

                                   // prepare intent
                                   Intent openPost = new Intent(this, AnnouncementDetailActivity.class);
                                   Bundle bundle = new Bundle();
                                   bundle.putString("hisUID",notificationSender);
                                   bundle.putString("announcementId", notificationPostId);
                                   openPost.putExtras(bundle);
                                   openPost.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                   // The post in the intent's data, so a later message from the same sender
                                   // gets a PendingIntent of its own rather than this sender's earlier one
                                   openPost.setData(Uri.fromParts("post", notificationPostId, null));
                                   PendingIntent pendingIntent = PendingIntent.getActivity(this, id, openPost, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                                   Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


                                   // Show notification from oreo and above
                                   NotificationHelper notificationHelper = new NotificationHelper(this);
                                   Notification.Builder builder = notificationHelper.createBuilder(notificationTitle, notificationBody, pendingIntent, defaultSound, notificationIcon);

                                   // Same sender-based id as the post case, so a newer
                                   // announcement from the same sender replaces the earlier one on
                                   // screen.
                                   int notiId = (id > 0) ? id : 0;
                                   notificationHelper.getManager().notify(notiId, builder.build());


                               } else {

                                   // Extract data
                                   String notificationTitle = remoteMessage.getData().get("title");
                                   // Pre-Oreo announcement path: icon must parse as a resource id,
                                   // and user must contain digits that fit an int, because both go
                                   // through Integer.parseInt.
                                   String notificationBody = remoteMessage.getData().get("body");
                                   String notificationIcon = remoteMessage.getData().get("icon");
                                   String notificationSender = remoteMessage.getData().get("user");
                                   String notificationPostId = remoteMessage.getData().get("postId");
                                   remoteMessage.getNotification();

                                   // Extract numeric value from uid for notification id generation
                                   int id = Integer.parseInt(notificationSender.replaceAll("[\\D]", ""));

                                   // prepare intent
                                   Intent openPost = new Intent(this, AnnouncementDetailActivity.class);
                                   Bundle bundle = new Bundle();
                                   bundle.putString("hisUID",notificationSender);
                                   bundle.putString("announcementId", notificationPostId);
                                   openPost.putExtras(bundle);
                                   openPost.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                   PendingIntent pendingIntent = PendingIntent.getActivity(this, id, openPost, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                                   Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                                   // For oreo and bellow create NotificationCompat builder
                                   NotificationCompat.Builder builder = new NotificationCompat.Builder(this, (String) null);

                                   // update notification builder for below oreo
                                   builder.setSmallIcon(Integer.parseInt(notificationIcon))
                                           .setColor(Color.parseColor("#FCD116"))
                                           .setContentTitle(notificationTitle)
                                           .setContentText(notificationBody)
                                           .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                                           .setAutoCancel(true)
                                           .setContentIntent(pendingIntent)
                                           .setSound(defaultSound)
                                           .setContentIntent(pendingIntent);

                                   // id comes from parseInt of the sender's digits, so it is never
                                   // negative and notiId equals id; a sender such as "u42x7" gives
                                   // 427.
                                   int notiId = (id > 0) ? id : 0;


                                   // notify the user
                                   NotificationManager notification = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                   if (notification != null) {
                                       notification.notify(notiId, builder.build());
                                   }


                               }

                           }
                       }
                       break;

                   // Group message broadcast to members. It carries sender, pId (used as the group
                   // id), pTitle and pDescription. There is no sent check; the only filter is that
                   // the sender differs from the stored Current_USERID.
                   case "GroupNotification":



                           // Get data from notification
                           String senderId = (String) remoteMessage.getData().get("sender");
                           String postId = (String) remoteMessage.getData().get("pId");             // required to start group chat activity intent
                           String postTitle = (String) remoteMessage.getData().get("pTitle");
                           // In the call below, concatenating with "" turns a missing field into
                           // the text "null". A payload without pTitle therefore shows a
                           // notification titled null instead of passing null on.
                           String postDescription = (String) remoteMessage.getData().get("pDescription");

                           // if user is receiving notification from self, we don't want show the notification
                           if (!senderId.equals(currentOnlineUserID)){
                               // send full notification
                               showGroupNotification("" + postId, "" + postTitle, "" + postDescription);
                           }


                       break;

                   // Announcement broadcast with the same shape as the group case. pId becomes the
                   // announcementId extra through showAnnouncementNotification, and the sender key
                   // is compared with Current_USERID.
                   case "AnnouncementNotification":



                           // Get data from notification
                           String adminId = (String) remoteMessage.getData().get("sender");
                           String postId1 = (String) remoteMessage.getData().get("pId");             // required to start announcement details activity intent
                           String postTitle1 = (String) remoteMessage.getData().get("pTitle");
                           String postDescription1 = (String) remoteMessage.getData().get("pDescription");

                           // if user is receiving notification from self, we don't want show the notification
                           if (!adminId.equals(currentOnlineUserID)){
                               // send full notification
                               showAnnouncementNotification("" + postId1, "" + postTitle1, "" + postDescription1);
                           }


                       break;
                   // Post broadcast with the same shape again, handed to showPostNotification.
                   // There, pId becomes the postId extra for PostDetailActivity.
                   case "PostNotification":


                           // Get data from notification
                           String postsenderId = (String) remoteMessage.getData().get("sender");
                           String postId2 = (String) remoteMessage.getData().get("pId");             // required to start post details activity intent
                           String postTitle2 = (String) remoteMessage.getData().get("pTitle");
                           String postDescription2 = (String) remoteMessage.getData().get("pDescription");

                           // if user is receiving notification from self, we don't want show the notification
                           if (!postsenderId.equals(currentOnlineUserID)){
                               // send full notification
                               showPostNotification("" + postId2, "" + postTitle2, "" + postDescription2);
                           }


                       break;

                   // Chat message sent to one user, using the same sent/user rule as
                   // addToHisNotification but with no post field. A tap opens ChatActivity with
                   // the sender's uid as hisUID. Since the notification id comes from that uid,
                   // each new message from a correspondent replaces that correspondent's previous
                   // one.
                   case "ChatNotification":
                               String sent3 = remoteMessage.getData().get("sent");
                               String user3 = remoteMessage.getData().get("user");

                               FirebaseUser fUser3 = FirebaseAuth.getInstance().getCurrentUser();

                               if (fUser3 != null && sent3.equals(fUser3.getUid())) {
                                   if (!currentOnlineUserID.equals(user3)) {
                               /* check if android version is oreo or above*/

                                       if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

                                           // Extract data
                                           String notificationTitle = remoteMessage.getData().get("title");
                                           // Chat payload fields: title and body are the text,
                                           // icon is passed on as a string, and user is both the
                                           // hisUID extra and the source of the id's digits.
                                           String notificationBody = remoteMessage.getData().get("body");
                                           String notificationIcon = remoteMessage.getData().get("icon");
                                           String notificationSender = remoteMessage.getData().get("user");
                                           remoteMessage.getNotification();

                                           // Extract numeric value from uid for notification id generation
                                           int id = new java.math.BigInteger("0" + notificationSender.replaceAll("[\\D]", "")).intValue() & Integer.MAX_VALUE;

                                           // prepare intent
                                           Intent openPost = new Intent(this, ChatActivity.class);
                                           Bundle bundle = new Bundle();
                                           bundle.putString("hisUID",notificationSender);
                                           openPost.putExtras(bundle);
                                           openPost.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                           PendingIntent pendingIntent = PendingIntent.getActivity(this, id, openPost, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                                           Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);


                                           // Show notification from oreo and above
                                           NotificationHelper notificationHelper = new NotificationHelper(this);
                                           Notification.Builder builder = notificationHelper.createBuilder(notificationTitle, notificationBody, pendingIntent, defaultSound, notificationIcon);

                                           int notiId = (id > 0) ? id : 0;
                                           notificationHelper.getManager().notify(notiId, builder.build());


                                       } else {

                                           // Extract data
                                           String notificationTitle = remoteMessage.getData().get("title");
                                           // Pre-Oreo chat path: icon and the digits of user both
                                           // go through Integer.parseInt, so both must be
                                           // well-formed numbers here.
                                           String notificationBody = remoteMessage.getData().get("body");
                                           String notificationIcon = remoteMessage.getData().get("icon");
                                           String notificationSender = remoteMessage.getData().get("user");
                                           remoteMessage.getNotification();

                                           // Extract numeric value from uid for notification id generation
                                           int id = Integer.parseInt(notificationSender.replaceAll("[\\D]", ""));

                                           // prepare intent
                                           Intent openPost = new Intent(this, ChatActivity.class);
                                           Bundle bundle = new Bundle();
                                           bundle.putString("hisUID",notificationSender);
                                           openPost.putExtras(bundle);
                                           openPost.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                           PendingIntent pendingIntent = PendingIntent.getActivity(this, id, openPost, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
                                           Uri defaultSound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                                           // For oreo and bellow create NotificationCompat builder
                                           NotificationCompat.Builder builder = new NotificationCompat.Builder(this, (String) null);

                                           // update notification builder for below oreo
                                           builder.setSmallIcon(Integer.parseInt(notificationIcon))
                                                   .setColor(Color.parseColor("#FCD116"))
                                                   .setContentTitle(notificationTitle)
                                                   .setContentText(notificationBody)
                                                   .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                                                   .setAutoCancel(true)
                                                   .setContentIntent(pendingIntent)
                                                   .setSound(defaultSound)
                                                   .setContentIntent(pendingIntent);

                                           // For example, a sender "k9m8" gives id 98. Every later
                                           // message from that sender reuses 98 and replaces the
                                           // visible notification.
                                           int notiId = (id > 0) ? id : 0;


                                           // notify the user
                                           NotificationManager notification = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                                           if (notification != null) {
                                               notification.notify(notiId, builder.build());
                                           }


                                       }

                                   }
                               }
                               break;


                   // Bookstore broadcast, shown through showNotification with pTitle and
                   // pDescription unless the sender is the stored Current_USERID. The tap opens
                   // the bookstore dashboard rather than a specific item.
                   case "BookStoreNotification":



                           // Get data from notification
                           String publisherId = (String) remoteMessage.getData().get("sender");
                           String publisherNotifyId = (String) remoteMessage.getData().get("pId");
                           String publisherNotifyTitle = (String) remoteMessage.getData().get("pTitle");
                           String publisherNotifyDescription = (String) remoteMessage.getData().get("pDescription");

                           // if user is receiving notification from self, we don't want show the notification
                           if (!publisherId.equals(currentOnlineUserID)){
                               // send full notification
                               showNotification("" + publisherNotifyTitle, "" + publisherNotifyDescription);
                           }


                       break;



                   // Bookstore request sent to one user. It uses the same sent/user rule as the
                   // other addressed types, then hands the payload's title and body to
                   // showNotification.
                   case "BookStoreRequestUser":
                               String sent9 = remoteMessage.getData().get("sent");
                               String user9 = remoteMessage.getData().get("user");

                               FirebaseUser fUser9 = FirebaseAuth.getInstance().getCurrentUser();

                               if (fUser9 != null && sent9.equals(fUser9.getUid())) {
                                   if (!currentOnlineUserID.equals(user9)) {


                                       showNotification("" + remoteMessage.getData().get("title"), "" + remoteMessage.getData().get("body"));


                                   }
                               }
                               break;

               }

        } else if (remoteMessage.getNotification() != null) {

            // Reached by a message whose data map is empty but which has a notification block,
            // such as one sent with only a title and body. These are logged and no notification is
            // built here.
            Log.d("--> Notification", "Console Title: "+remoteMessage.getNotification().getTitle());
            Log.d("--> Notification", "Console Body: "+remoteMessage.getNotification().getBody());

        }

    }

    /**
     * Called with each new registration token. The token is first stored under "token" in the "_"
     * preferences file, so the latest value is on the device even when nobody is signed in. The
     * database copy is written only for a signed-in user, because it is keyed by uid.
     */
    @Override
    public void onNewToken(String s) {

        // Update token saved in db for current user once login
        getSharedPreferences("_", MODE_PRIVATE).edit().putString("token", s).apply();

        Log.e("--> Notification", "onNewToken: "+s);

        FirebaseUser firebaseUser = FirebaseAuth.getInstance().getCurrentUser();

        // With no signed-in user, the database copy is skipped, because saveTokenToDatabase needs
        // a uid for the key.
        if(firebaseUser !=null)
            saveTokenToDatabase(s);
    }

    //--> Show notification based on API version

    public final void showNotification(String title, String message) {

        // Posts a generic notification whose tap opens DashBoardBookStoreUserActivity with no
        // extras. Both branches build the same notification; only the Oreo branch first registers
        // the channel, which posting needs on those versions. The id is random in 0..2999, so two
        // calls drawing the same number replace each other instead of adding a second entry.
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        assert notificationManager != null;
        int notificationId = new Random().nextInt(3000);
                               /* check if android version is oreo or above*/

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            createNotificationChannel(notificationManager);

            // prepare intent
            Intent notificationIntent = new Intent(this, DashBoardBookStoreUserActivity.class);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with an extra-free intent, so every dashboard notification opens the
            // same screen in the same way.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, defaultRequestCode, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            // The launcher bitmap is decoded on each call to serve as the large icon, while the
            // round launcher mipmap is the small icon.
            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            // The channel id given to the builder below must match the one registered in
            // createNotificationChannel; on Oreo and later, a notification naming an unregistered
            // channel is not shown.
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // add channel id
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "gh.example.curriculumaidjhs.Service.NOTIFY.GH");

            // update notification here
            builder.setSmallIcon(R.mipmap.ic_launcher_round)
                    .setLargeIcon(largeIcon)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setContentIntent(pendingIntent);


            // notify the user
            notificationManager.notify(notificationId, builder.build());

        }else {
            // prepare intent
            Intent notificationIntent = new Intent(this, DashBoardBookStoreUserActivity.class);
            // Pre-Oreo path: same notification without registering a channel, since
            // NotificationCompat ignores the channel id on these versions.
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, defaultRequestCode, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // add channel id
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "gh.example.curriculumaidjhs.Service.NOTIFY.GH");

            // update notification here
            builder.setSmallIcon(R.mipmap.ic_launcher_round)
                    .setLargeIcon(largeIcon)
                    .setContentTitle(title)
                    .setContentText(message)
                    .setAutoCancel(true)
                    .setSound(soundUri)
                    .setContentIntent(pendingIntent);


            // notify the user
            notificationManager.notify(notificationId, builder.build());
        }

    }

    // create notification channel for oreo and above
    public final void createNotificationChannel(NotificationManager notificationManager) {

        // Registers the channel that all four show helpers post to, at default importance with red
        // lights and vibration. NotificationChannel exists only from Oreo, and each caller runs
        // this only behind an SDK check. Registering an existing id again keeps the importance and
        // other settings the user chose, so calling it before each notification does not reset
        // them.
        NotificationChannel notificationChannel;

        notificationChannel = new NotificationChannel("gh.example.curriculumaidjhs.Service.NOTIFY.GH", "New Notification", NotificationManager.IMPORTANCE_DEFAULT);

        // configure channel here
        notificationChannel.setDescription("Device to device post notification");
        notificationChannel.enableLights(true);
        notificationChannel.setLightColor(Color.RED);
        notificationChannel.enableVibration(true);

        // When getSystemService gave null, the channel is not registered and the method just
        // returns.
        if (notificationManager !=null) notificationManager.createNotificationChannel(notificationChannel);
    }


    /**
     * Posts a group notification whose tap opens GroupChatActivity with the groupId extra. A
     * single code path serves every API level, and only channel registration depends on the
     * version. The random id in 0..2999 is used both for notify and as the PendingIntent request
     * code.
     */
    private void showGroupNotification(String groupId, String groupTitle, String groupDescription) {

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        int notificationId = new Random().nextInt(3000);

        /* check if android version is oreo or above*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(notificationManager);
        }

        // prepare intent, forward to group chat
        Intent notificationIntent = new Intent(this, GroupChatActivity.class);
        // groupId is the payload's pId, or the text "null" when the payload lacked it.
        notificationIntent.putExtra("groupId", groupId);
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is this notification's id, so the system keeps this PendingIntent apart
        // from earlier group ones, whose extras it would otherwise reuse.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // add channel id
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "gh.example.curriculumaidjhs.Service.NOTIFY.GH");

        // update notification here
        builder.setSmallIcon(R.mipmap.ic_launcher_round)
                .setLargeIcon(largeIcon)
                .setContentTitle(groupTitle)
                .setContentText(groupDescription)
                .setAutoCancel(true)
                .setSound(soundUri)
                .setContentIntent(pendingIntent);


        // notify the user
        notificationManager.notify(notificationId, builder.build());

    }


    /**
     * Posts a post notification whose tap opens PostDetailActivity with the postId extra. The Oreo
     * branch registers the channel and uses the random id as the request code. The pre-Oreo branch
     * builds the same notification but passes defaultRequestCode.
     */
    private void showPostNotification(String postId, String postTitle, String postDescription) {

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        assert notificationManager != null;
        // Random id in 0..2999, used by notify in both branches; two post notifications drawing
        // the same number replace each other on screen.
        int notificationId = new Random().nextInt(3000);
                               /* check if android version is oreo or above*/

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            createNotificationChannel(notificationManager);

            // prepare intent, forward to post details
            Intent notificationIntent = new Intent(this, PostDetailActivity.class);
            // The request code is this notification's id, so each post notification keeps its own
            // PendingIntent with this extra.
            notificationIntent.putExtra("postId", postId);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // add channel id
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "gh.example.curriculumaidjhs.Service.NOTIFY.GH");

            // update notification here
            builder.setSmallIcon(R.mipmap.ic_launcher_round)
                    .setLargeIcon(largeIcon)
                    .setContentTitle(postTitle)
                    .setContentText(postDescription)
                    .setSound(soundUri)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);


            // notify the user
            notificationManager.notify(notificationId, builder.build());

        }else {
            // prepare intent, forward to post details
            Intent notificationIntent = new Intent(this, PostDetailActivity.class);
            notificationIntent.putExtra("postId", postId);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // On older versions every post notification uses request code 0, whatever postId it
            // carries.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, defaultRequestCode, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // add channel id
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "gh.example.curriculumaidjhs.Service.NOTIFY.GH");

            // update notification here
            builder.setSmallIcon(R.mipmap.ic_launcher_round)
                    .setLargeIcon(largeIcon)
                    .setContentTitle(postTitle)
                    .setContentText(postDescription)
                    .setSound(soundUri)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);


            // notify the user
            notificationManager.notify(notificationId, builder.build());
        }

    }

    /**
     * Posts an announcement notification whose tap opens AnnouncementDetailActivity with the
     * announcementId extra. It follows the same structure as showPostNotification, and the third
     * parameter supplies the body text.
     */
    private void showAnnouncementNotification(String announceId, String announceTitle,  String postDescription) {

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        assert notificationManager != null;
        int notificationId = new Random().nextInt(3000);
                               /* check if android version is oreo or above*/

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            createNotificationChannel(notificationManager);

            // prepare intent, forward to announcement details
            Intent notificationIntent = new Intent(this, AnnouncementDetailActivity.class);
            notificationIntent.putExtra("announcementId", announceId);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // The random id serves as both the request code and the notify id, so announcements
            // arriving close together keep their own announcementId extras unless their ids
            // collide.
            PendingIntent pendingIntent = PendingIntent.getActivity(this, notificationId, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // add channel id
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "gh.example.curriculumaidjhs.Service.NOTIFY.GH");

            // update notification here
            builder.setSmallIcon(R.mipmap.ic_launcher_round)
                    .setLargeIcon(largeIcon)
                    .setContentTitle(announceTitle)
                    .setContentText(postDescription)
                    .setSound(soundUri)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);


            // notify the user
            notificationManager.notify(notificationId, builder.build());

        }else {
            // prepare intent, forward to announcement details
            Intent notificationIntent = new Intent(this, AnnouncementDetailActivity.class);
            // Pre-Oreo branch: no channel is registered, and the PendingIntent uses
            // defaultRequestCode instead of the random id.
            notificationIntent.putExtra("announcementId", announceId);
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            PendingIntent pendingIntent = PendingIntent.getActivity(this, defaultRequestCode, notificationIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);

            Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // add channel id
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "gh.example.curriculumaidjhs.Service.NOTIFY.GH");

            // update notification here
            builder.setSmallIcon(R.mipmap.ic_launcher_round)
                    .setLargeIcon(largeIcon)
                    .setContentTitle(announceTitle)
                    .setContentText(postDescription)
                    .setSound(soundUri)
                    .setAutoCancel(true)
                    .setContentIntent(pendingIntent);


            // notify the user
            notificationManager.notify(notificationId, builder.build());
        }

    }
}
