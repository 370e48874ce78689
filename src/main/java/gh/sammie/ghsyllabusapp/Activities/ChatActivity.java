/*
 * Runs a one-to-one chat screen between the signed-in user and the user whose uid arrives in the
 * "hisUID" intent extra, backed by the Firebase Realtime Database nodes Users, Chats, Chatlist and
 * Tokens. onCreate finds the views and registers live listeners for the partner's profile, block
 * status and the Chats node. It also wires the send, attach and block buttons. Text messages and
 * uploaded images are written as new pushed children of Chats. Lifecycle callbacks publish the
 * user's own online or last-seen value and typing target to their Users entry, and onDestroy
 * detaches the listeners kept in the query and listener field pairs. myUid is only filled in by
 * checkCurrentUser during onStart, so code that reads it relies on running after onStart.
 */
package gh.sammie.ghsyllabusapp.Activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.UploadTask;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import gh.sammie.ghsyllabusapp.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import app.feed2.ChatAdapter;

import app.callbacks2.ChatAdListener;
import app.callbacks2.ChatAdminNotifyListener;
import app.callbacks2.ChatAttachmentDialogListener;
import app.callbacks2.ChatBlockErrorListener;
import app.callbacks2.ChatBlockListener;
import app.callbacks2.ChatBlockStatusListener;
import app.callbacks2.ChatNoOpListener;
import app.callbacks2.ChatNotificationListener;
import app.callbacks2.ChatSearchListener;
import app.callbacks2.ChatSeenListener;
import app.callbacks2.ChatUnblockListener;
import app.callbacks2.ChatIdListener;
import app.callbacks2.ChatValueListener;
import app.callbacks2.DateFormatter;
import app.callbacks2.MenuVisibilityHelper;
import app.callbacks2.SnapshotValueHelper;
import app.callbacks2.StorageUploader;
import app.callbacks2.TextFieldUtils;

import app.admin.callbacks.SyncedReferenceFactory;
import app.admin.callbacks.TimestampAppender;

import preferences.PreferenceHolder;

import models.Message2;

/**
 * Fields are public, and the static helpers searchChats and loadUserToken reach activity state
 * through a passed-in instance rather than through this; the listener objects built in this class
 * also receive the activity itself.
 */
public class ChatActivity extends AppCompatActivity
{
    //CODES FOR CAMERA AND IMAGE GALERY REQUEST
    private static final int CAMERA_REQUEST_CODE = 100;
    /**
     * onRequestPermissionsResult handles codes 100 and 200 as permission requests, while
     * onActivityResult handles 300 as a gallery pick and 400 as a camera capture; the gallery
     * picker is launched under IMAGE_PICK_CAMERA_CODE, so the names do not match the sources.
     */
    private static final int IMAGE_PICK_GALLERY_CODE = 200;
    private static final int IMAGE_PICK_CAMERA_CODE = 300;
    private static final int IMAGE_CAMERA_CODE = 400;
    /**
     * openCamera sets this to the MediaStore entry the camera writes into, and a gallery result
     * replaces it with the picked item's Uri; for a camera result, the Uri stored before launch is
     * the one that gets sent.
     */
    public Uri imageUri=null;

    //LOTIE AIMATION VIEW FOR NO MESSAGE
    public LottieAnimationView emptyAnimation;

    public Toolbar toolbar;
    public RequestQueue q;
    public SearchView searchView;
    public AdRequest adRequest;
    /**
     * Holds per-conversation drafts keyed by hisUid: onCreate restores the draft and onBackPressed
     * saves it.
     */
    public PreferenceHolder prefManager;

    //INITiALIZE PERMISSITON ARRAY FOR CAMERA AND IMAGE STORAGE
    public String [] cameraPermissions;
    public String [] storagePermissions;

    public InterstitialAd interstitialAd;




    //SOME VIEWS
    public RecyclerView chatRecyclerView;
    public ImageView profileImageview, blockIV;
    public TextView nameTv, statusTv;
    public EditText messageEt;
    public ImageView sendBtn;
    public ImageView attachBtn;


    /**
     * hisUid comes from the intent, myUid from the auth user in onStart, and hisImage from the
     * profile listener; loadMessages passes the current hisImage to each new ChatAdapter.
     */
    public String hisUid;
    public String myUid;
    public String hisImage;

    public boolean isSending=false;
    /**
     * The block icon uses this to choose between unblocking and asking to block; this class only
     * reads it.
     */
    public boolean isBlocked = false;

    //FIREBASE
    public FirebaseAuth firebaseAuth;
    public DatabaseReference usersRef;

    //checking if the user has seen message
    public ValueEventListener chatsListener;
    public DatabaseReference chatsRef;
    public List<Message2> messageList;
    public ChatAdapter chatAdapter;

    /**
     * Each query is paired with the listener attached to it, so onDestroy can detach exactly what
     * was attached and loadMessages can swap its own listener.
     */
    private Query profileQuery, blockQuery, messagesQuery;
    private ValueEventListener profileListener, blockListener, messagesListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SharedPreferences mSettings= getSharedPreferences("prefs",0);
        boolean dark_theme=mSettings.getBoolean("dark_theme",false);
        // The theme must be set before setContentView so that the inflated views pick it up.
        if(dark_theme== true){
            setTheme(R.style.DarkTheme);
        }

        setContentView(R.layout.activity_chat);

        //INITILAIZE FIREBASE AUTH
        firebaseAuth = FirebaseAuth.getInstance();
        //KEEP USERS NODE SYNCED
        usersRef = FirebaseDatabase.getInstance().getReference("Users");
        // keepSynced keeps a local copy of Users up to date, so listeners on it can be served from
        // cache.
        usersRef.keepSynced(true);


        //to queue volley request
        q= Volley.newRequestQueue(getApplicationContext());
        prefManager= PreferenceHolder.getInstance(this);

        hisUid = getIntent().getStringExtra("hisUID");


        //ads
        //CHECK IF USER HAS PRESSED STOP ADS IN SETTINGS
        if (Boolean.valueOf(PreferenceHolder.getInstance(this).preferences.getBoolean("StopAds",false)).equals(true)) {
            Log.e("===>ADMOB","ad stop");

        }else
        {
            // Initialize the Google Mobile Ads SDK and load ads.
            MobileAds.initialize(this, new ChatNoOpListener(this) );

            AdRequest.Builder ac = new AdRequest.Builder();
            adRequest = ac.build();


            // Loading is asynchronous and its result goes to ChatAdListener, which receives the
            // activity; onBackPressed only shows an ad when interstitialAd is non-null.
            InterstitialAd.load(this,
                    getString(R.string.main_interstertial_id),
                    adRequest,  new ChatAdListener(this));

        }

        //for actionBar and home as up button


        toolbar =findViewById(R.id.toolbar);
        // setSupportActionBar must run before the getSupportActionBar calls below. The title is
        // blanked because the partner's name is shown in nameTv instead.
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);


        chatRecyclerView = findViewById(R.id.chat_recycleView);
        emptyAnimation=findViewById(R.id.animationView);

        toolbar = findViewById(R.id.toolbar);

        profileImageview = findViewById(R.id.profileIV);
        blockIV = findViewById(R.id.blockIv);
        nameTv = findViewById(R.id.name_txt);

        statusTv = findViewById(R.id.user_status_txt);
        messageEt = findViewById(R.id.message_edt);
        sendBtn = findViewById(R.id.senBtn);
        attachBtn = findViewById(R.id.chatChooseAttachmentBt);

        //INITILIZE PERMISSTIONS ARRAY
        cameraPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // LAYOUT FOR RECYCLEVIEW FOR OUR CHAT MESSAGES (vertical, not reversed)
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        // Stacking from the end fills the list from the bottom, so the newest messages, which sit
        // at the end of messageList, are visible when the chat opens.
        linearLayoutManager.setStackFromEnd(true);
        chatRecyclerView.setHasFixedSize(true);
        chatRecyclerView.setLayoutManager(linearLayoutManager);


        //RESTORE UNSENT MESSAGE DRAFT
        String draftMessage = prefManager.getDraft(hisUid);
        if(!TextUtils.isEmpty(draftMessage)){
            messageEt.setText(draftMessage);
        }



        //SEARCH USER TO GET NAME AND PROFILE PICTURE TO TOOLBAR OF MAIN CHAT ACTIVITY
        Query userNameQuery = usersRef
                .orderByChild("uid")
                .equalTo(hisUid);
        ValueEventListener chatValueListener = new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                //CHECK UNTIL REQUIRED INFO IS RECIEVED
                for (DataSnapshot chatMessageSnapshot : snapshot.getChildren()) {

                    //GET DATA
                    String name = SnapshotValueHelper.getChildString(chatMessageSnapshot, "name", new StringBuilder(""));
                    hisImage = SnapshotValueHelper.getChildString(chatMessageSnapshot, "image", new StringBuilder(""));
                    String typingStatus = SnapshotValueHelper.getChildString(chatMessageSnapshot,"typingTo", new StringBuilder(""));

                    // The partner's client writes the uid of whoever they are typing to into their
                    // own typingTo field through setTypingStatus. If they write this user's uid,
                    // "typing..." replaces the online or last-seen text.
                    if(typingStatus.equals(myUid)){
                        statusTv.setText("typing...");
                    }else {
                        // onlineStatus holds either "online" or a millisecond timestamp string
                        // written by setOnlineStatus on pause, stop or destroy; the timestamp case
                        // is formatted as a last-seen date.
                        String onlineStatus = SnapshotValueHelper.getChildString(chatMessageSnapshot, "onlineStatus", new StringBuilder(""));
                        if(onlineStatus.equals("online")){
                            statusTv.setText(onlineStatus);

                        }else {
                            //STATUS BASED ON THE TIME OF LAST SEEN BY USER
                            //WE HAVE TO THEN CHANGE THE TIME OF THE LAST SEEN TO FIT IN THE TEXTVIEW
                            Calendar calendarTime = Calendar.getInstance(Locale.ENGLISH);
                            String dateLastSeen = DateFormatter.formatMillis(onlineStatus, calendarTime, "dd/MM/yyyy hh:mm aa", calendarTime);

                            statusTv.setText("Last seen at: " + dateLastSeen);
                        }
                    }

                    //set data
                   String chatReceiverName = name.trim();

                    // Long names are cut so they fit in the toolbar: a 25-character name shows its
                    // first 20 characters plus "...", which is 23 characters. Names of 20
                    // characters or fewer are shown whole.
                    if (chatReceiverName.length() > 20)
                    {
                        chatReceiverName = chatReceiverName.substring(0, 20) + "...";
                    }
                    else {
                        chatReceiverName = name.trim();
                    }
                    nameTv.setText(chatReceiverName);
                    // The placeholder shows while Picasso loads. The catch only covers exceptions
                    // thrown while building the request, not load failures that happen later.
                    try {
                        //if image is received then set
                        RequestCreator picassoQuery =  Picasso.get().load(hisImage);
                        picassoQuery.placeholder(R.drawable.ic_face);
                        picassoQuery.into(profileImageview, null);
                    }catch (Exception e){
                        //if there is any exception while getting image then set default
                        Picasso.get().load(R.drawable.ic_face).into(profileImageview, null);
                    }

                }
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        };
        // The listener stays live so profile, typing and presence changes update the toolbar. Its
        // query and listener are kept so onDestroy can detach them.
        userNameQuery.addValueEventListener(chatValueListener);
        profileQuery = userNameQuery;
        profileListener = chatValueListener;

        //CLICK BUTTON TO SEND MESSAGE
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The flag is set before validation, so it becomes true even when the input turns
                // out to be empty.
                isSending = true;


                //GET TEXT FROM EDIT TEXT
                String message = TextFieldUtils.getTrimmedText(messageEt);

                if(TextUtils.isEmpty(message)){
                    //IF VALUE ARE NULL WHEN SENDING MESAGE SHOOW TOAST

                    Toast.makeText(ChatActivity.this, "Cannot send empty message ", Toast.LENGTH_SHORT).show();

                }else{
                    //if message is neither empty nor nill then send message to firebase
                    String timeStamp = String.valueOf(System.currentTimeMillis());
                    sendMessage(message,timeStamp,"text");

                    // Reads the sender's own Users entry once and hands it, with the message text,
                    // to ChatAdminNotifyListener.
                    Query userDbReference = FirebaseDatabase.getInstance().getReference("Users").child(myUid);
                    userDbReference.keepSynced(true);

                    userDbReference.addListenerForSingleValueEvent(new ChatAdminNotifyListener(ChatActivity.this, message));

                    DatabaseReference chatReference1;

                    //set sender as the current  logged in user uid

                    chatReference1 = FirebaseDatabase.getInstance().getReference("Chatlist")
                            .child(myUid).child(hisUid);

                    chatReference1.keepSynced(true);

                    chatReference1.addListenerForSingleValueEvent(new ChatIdListener(ChatActivity.this,chatReference1));

                    chatReference1 = FirebaseDatabase.getInstance().getReference("Chatlist")
                            .child(hisUid)
                            .child(myUid);
                    chatReference1.keepSynced(true);
                    chatReference1.addListenerForSingleValueEvent(new ChatValueListener(ChatActivity.this,chatReference1));
                }
                //RESET EDIT TEXT AFTER SENDING MESSAGE
                messageEt.setText("");
            }
        });
        //ADD TEXT CHANGE LISTENER BELOW EDIT TEXT BOX TO COME UP WITH "TYPINGTO" NODE
        messageEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Every text change writes to the database. Blank or whitespace-only text means
                // "not typing" ("noOne"), and anything else marks the user as typing to hisUid.
                if(s.toString().trim().length() == 0){
                    //LENGHT OF TEXT TYPED BY USER IS ZERO WE DO NOT KNOW WERE HE IS TYPING
                    // CHECK BY PLACIN "noOne" TNSTEAD OF MYUID
                    setTypingStatus("noOne");
                }else{
                    //USER HAST TYPED SOMETHING PASS the ID WERE HE IS TYPIG TO
                    setTypingStatus(hisUid);
                }

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //click image button to pick image, a dialog will show to choose from Camera and Gallery
        attachBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //show image pick dialog
                showImagePickDialog();
            }
        });

        //Click button to block
        blockIV.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Unblocking first looks up this user's BlockedUsers entries whose uid equals
                // hisUid, and ChatUnblockListener receives the matches.
                if(isBlocked){
                    //IF BLOCKED USER CLICKS ON UNBLOCK BUTTON WE WILL HAVE TO PROCEED NOW

                    Query blockChildRef = FirebaseDatabase.getInstance().getReference("Users")
                            .child(myUid)
                            .child("BlockedUsers")
                            .orderByChild("uid")
                            .equalTo(hisUid);
                    blockChildRef.addListenerForSingleValueEvent(new ChatUnblockListener(ChatActivity.this));
                }
                else {
                    //IF USER IS NOT BLOCKED THEN WE WILL PROCEED TO BLOCK THE USER
                    AlertDialog.Builder builder = new AlertDialog.Builder(ChatActivity.this);
                    builder.setMessage("Blocked user will no longer chat you directly");
                    builder.setPositiveButton("BLOCK", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            blockUser();

                        }
                    });
                    builder.setNegativeButton("CANCEL", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    }).show();
                }
            }
        });

        loadMessages();


        //check if he is blocked or not
        DatabaseReference blockCheckRef = FirebaseDatabase.getInstance().getReference("Users");
        blockCheckRef.keepSynced(true);

        // firebaseAuth.getUid() is used here because myUid is not assigned until checkCurrentUser
        // runs in onStart. The query matches the uid child that blockUser writes.
        blockQuery = blockCheckRef
                .child(firebaseAuth.getUid())
                .child("BlockedUsers")
                .orderByChild("uid")
                .equalTo(hisUid);
        ValueEventListener blockCheckListen = new ChatBlockStatusListener(this);
        blockQuery.addValueEventListener(blockCheckListen);
        blockListener = blockCheckListen;


        // chatsRef must be assigned before seenMessage, which registers on it, and before onPause,
        // onStop and onDestroy remove that listener.
        chatsRef = FirebaseDatabase.getInstance().getReference("Chats");
        chatsRef.keepSynced(true);
        seenMessage();

    }


    /**
     * Called from onStart and after sign-out. With no signed-in user, it shows a toast, opens
     * SetupActivity and finishes this activity; otherwise it caches the uid in myUid.
     */
    public final void checkCurrentUser() {
        FirebaseUser user = firebaseAuth.getCurrentUser();
        if (user != null) {

            myUid = user.getUid();
        }
        else {
            //activity finish
            Toast.makeText(ChatActivity.this, "please create account or login", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent(this,SetupActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Loads the Chats node and filters on the client: a message is kept when it goes from hisUid
     * to myUid or from myUid to hisUid. For example, sender=hisUid with receiver=myUid is kept,
     * and sender=myUid with receiver=a third uid is dropped. Each change rebuilds messageList and
     * a fresh adapter. Any earlier listener is removed before the new one is added, so repeated
     * calls from clearing a search do not stack listeners.
     */
    public final void loadMessages() {
        //LOAD MESSAGES

        //compare uid of user and receiver node if they match then get the chat message and add to chat message list
        messageList = new ArrayList<>();
        Query syncedReference = SyncedReferenceFactory.getSyncedReference("Chats", true);
        ValueEventListener chatMessagesCallback = new ValueEventListener() {
           @Override
           public void onDataChange(DataSnapshot snapshot) {
               //return if is data exist for chat message and chat recycleviewsrecycleview
               messageList.clear();
               for (DataSnapshot ds : snapshot.getChildren()) {
                   // getValue maps each child onto Message2, whose receiver and sender drive the
                   // filter below.
                   Message2 chat = ds.getValue(Message2.class);

                   if (chat.getReceiver().equals(myUid) && chat.getSender().equals(hisUid) || chat.getReceiver().equals(hisUid) && chat.getSender().equals(myUid)) {
                       messageList.add(chat);
                   }
               }

               // With no matching messages, the list is hidden and the empty-state animation
               // plays; otherwise the animation is stopped and hidden.
               if (!messageList.isEmpty()){
                   chatRecyclerView.setVisibility(View.VISIBLE);
                   emptyAnimation.setVisibility(View.GONE);
                   emptyAnimation.cancelAnimation();

               }
               else {
                   chatRecyclerView.setVisibility(View.GONE);
                   emptyAnimation.setVisibility(View.VISIBLE);
                   emptyAnimation.playAnimation();
               }


               //SET ADAPTE
               chatAdapter = new ChatAdapter(ChatActivity.this, messageList,hisImage);
               chatRecyclerView.setAdapter(chatAdapter);
           }

           @Override
           public void onCancelled(DatabaseError databaseError) {

           }
       };
        if (messagesQuery != null) {
            messagesQuery.removeEventListener(messagesListener);
        }
        syncedReference.addValueEventListener(chatMessagesCallback);
        messagesQuery = syncedReference;
        messagesListener = chatMessagesCallback;

    }

    @Override
    public void onBackPressed() {

        //save message to preferences on back button pressed
        prefManager.saveDraft(hisUid, messageEt.getText().toString().trim());
        if(searchView != null && !searchView.isIconified()){
            searchView.setIconified(true);
        }
        else {
            super.onBackPressed();
        }
        // When an interstitial has loaded, it is shown and the user's last-seen timestamp is
        // written at the same time.
        if (interstitialAd != null) {
            interstitialAd.show(ChatActivity.this);
            //set last seen
            String timeStamp = String.valueOf(System.currentTimeMillis());
            setOnlineStatus(timeStamp);

        } else {
            Log.d("TAG", "The interstitial ad wasn't ready yet.");
            super.onBackPressed();
        }
        super.onBackPressed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_user, menu);

        // menu_user is shared with other screens, so the items that do not apply to a one-to-one
        // chat are hidden here.
        menu.findItem(R.id.action_add_post).setVisible(false);
        MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_create_group_chat, false,
                R.id.action_add_member, false);
        MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_group_info, false,
                R.id.action_clean_notification, false);
        menu.findItem(R.id.action_logout).setVisible(false);

        MenuItem searchItem = menu.findItem(R.id.action_search);

        // The SearchView is kept in a field so onBackPressed can collapse it.
        searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint("search chat history");
        // Submit and live typing behave the same way. Non-blank text runs searchChats and hides
        // the profile image. Blank text re-registers the full message listener through
        // loadMessages and shows the image again. Returning false lets SearchView do its default
        // handling.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                profileImageview.setVisibility(View.INVISIBLE);

                if (!TextUtils.isEmpty(s.trim())) {
                    //SEARCH AND HIDE IMAGE
                    searchChats(ChatActivity.this, s);
                }else {
                    loadMessages();
                    //USER HAS INTERACTED WITH THE SEARCHVIEW
                    profileImageview.setVisibility(View.VISIBLE);

                }

                return false;
            }

            @Override
            public boolean onQueryTextChange(String s) {
                profileImageview.setVisibility(View.INVISIBLE);



                if (!TextUtils.isEmpty(s.trim())) {
                    //SERACH AND HIDE IMAGE
                    searchChats(ChatActivity.this, s);

                } else {
                    loadMessages();
                    //USER HAS INTERACTED WITH THE SEARCHVIEW
                    profileImageview.setVisibility(View.VISIBLE);
                }

                return false;
            }
        });

        return super.onCreateOptionsMenu(menu);
    }

    //SEARCH CHATS
    public static void searchChats(ChatActivity activity, final String query) {
        //get all chats
        activity.messageList = new ArrayList<>();
        Query userDbRef = FirebaseDatabase.getInstance().getReference("Chats");

        ValueEventListener chatValueListener = new ChatSearchListener(activity, query);
        userDbRef.addListenerForSingleValueEvent(chatValueListener);

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case CAMERA_REQUEST_CODE:{
                // Both results are read by position, matching the order of cameraPermissions:
                // camera first, then storage. The camera opens only if both are granted.
                if(grantResults.length > 0){
                    //get content from camera
                    boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean writeStorageAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;
                    if(cameraAccepted && writeStorageAccepted){
                        //FOR PERMISSION BOTH ARE ENABLED
                        openCamera();
                    }
                    else {
                        Toast.makeText(this, "please enable all permissions", Toast.LENGTH_SHORT).show();
                    }

                }

            }break;

            case IMAGE_PICK_GALLERY_CODE:{
                // If granted, an image picker is launched; its result comes back under
                // IMAGE_PICK_CAMERA_CODE, which onActivityResult treats as a gallery pick.
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, IMAGE_PICK_CAMERA_CODE);
                    Log.e("===> ChatActivity ", "Permission has been granted by user");
                }
                else {
                    Toast.makeText(this, "please enable storage permission", Toast.LENGTH_SHORT).show();
                }
            }break;

        }
    }


    /**
     * The toolbar's up arrow goes through onBackPressed, so draft saving and last-seen updates
     * also run for it.
     */
    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    /**
     * updateChildren merges only the onlineStatus key, so other fields of the Users entry are left
     * as they are. Callers pass "online" or a millisecond timestamp string, and the path depends
     * on myUid being set.
     */
    public final void setOnlineStatus(String onlineStatus){
        DatabaseReference onlineStatusRef = FirebaseDatabase.getInstance().getReference("Users").child(myUid);
        onlineStatusRef.keepSynced(true);

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("onlineStatus", onlineStatus);

        onlineStatusRef.updateChildren(hashMap);
    }

    /**
     * Callers pass hisUid while text is present and "noOne" otherwise. The partner's profile
     * listener compares this value with its own uid.
     */
    public final void setTypingStatus(String typingTo){
        DatabaseReference typingStatusRef = FirebaseDatabase.getInstance().getReference("Users").child(myUid);
        typingStatusRef.keepSynced(true);

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("typingTo", typingTo);

        typingStatusRef.updateChildren(hashMap);
    }
    /**
     * The option order fixes the indexes ChatAttachmentDialogListener receives: 0 is Camera and 1
     * is Gallery.
     */
    private void showImagePickDialog() {
        //option to display dialog
        String [] options = {"Camera", "Gallery"};

        //DIALOG
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(ChatActivity.this);
        //Title
        builder.setTitle("Choose Image from");

        //set items to dialog
        builder.setItems(options, new ChatAttachmentDialogListener(this));

        //create and show dialog
        builder.create().show();

    }
    /**
     * An empty MediaStore row is inserted first so the camera has a Uri to write the full image
     * into. That Uri is kept in imageUri for onActivityResult.
     */
    public final void openCamera() {
        //INTENT OPEN CAMERA TO TAKE PICUTRE
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "Temp Pick");
        values.put(MediaStore.Images.Media.DESCRIPTION, "Temp Description");
        //URI WILL HE THE VALUE
        imageUri =  getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, IMAGE_CAMERA_CODE);
    }
    /**
     * Reads the image at uri as a Bitmap, encodes it to PNG bytes, and uploads them to storage
     * under ChatImages/ plus a timestamp. On success, it writes an image message to Chats whose
     * message field is the download URL. On upload failure, it only dismisses the progress dialog.
     * getBitmap can throw IOException, which the caller turns into a toast.
     */
    public final void sendImage(final Uri uri) throws IOException {
        isSending = true;
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Sending Image...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // The same timestamp names the storage file and becomes the message's timestamp field.
        final String timeStamp = TimestampAppender.appendTimestamp(new StringBuilder(""));
        String filePathName = "ChatImages/" + timeStamp;

        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //image compress
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, baos);
        byte[] data = baos.toByteArray(); //CONVERT TO BYTE ARRAY

        UploadTask uploadTask = StorageUploader.uploadBytes(filePathName, data);
        uploadTask.addOnSuccessListener(new OnSuccessListener() {
            @Override
            public void onSuccess(Object result) {
                UploadTask.TaskSnapshot taskSnapshot = (UploadTask.TaskSnapshot) result;
                //IMAGE IS UPLOADED TO FIREBASE
                //GET URL OF UPLOADED IMAGE
                progressDialog.dismiss();

                    // getDownloadUrl returns a Task; the loop waits for it to complete before its
                    // success is checked.
                    Task<Uri> uriTask = taskSnapshot.getStorage().getDownloadUrl();
                    while (!uriTask.isComplete());
                    if(uriTask.isSuccessful()){
                        String downloadUri = uriTask.getResult().toString();
                        //url is received then send image to chat firebase db
                        DatabaseReference messagesReference = FirebaseDatabase.getInstance().getReference();

                        HashMap<String, Object> messageBody = new HashMap<>();

                        messageBody.put("sender", myUid);
                        messageBody.put("receiver", hisUid);
                        messageBody.put("message", downloadUri);
                        messageBody.put("timestamp", timeStamp);
                        messageBody.put("type", "image");
                        messageBody.put("isSeen", false);
                        messagesReference = messagesReference.child("Chats");
                        // push() creates a unique key, so each image message becomes its own child
                        // of Chats.
                        messagesReference = messagesReference.push();
                        messagesReference.setValue(messageBody);

                        Query userDbReference = FirebaseDatabase.getInstance().getReference("Users")
                                .child(myUid);
                        // These three listeners are live rather than single-read, and each
                        // receives a PhotoSentCallback wrapping this activity. The two Chatlist
                        // listeners also get their reference, one for each direction of the
                        // conversation.
                        ValueEventListener photoSendListener = new ChatPhotoNotifyListener(new PhotoSentCallback(ChatActivity.this));
                        userDbReference.addValueEventListener(photoSendListener);

                        DatabaseReference chatReference1 = FirebaseDatabase.getInstance().getReference("Chatlist")
                                .child(myUid)
                                .child(hisUid);
                        ValueEventListener sedMsgListener = new ChatSenderIdListener(new PhotoSentCallback(ChatActivity.this), chatReference1);
                        chatReference1.addValueEventListener(sedMsgListener);
                        //SEND MESSAGE TO CHATLIST
                        chatReference1 = FirebaseDatabase.getInstance().getReference("Chatlist")
                                .child(hisUid)
                                .child(myUid);
                        ValueEventListener chatlistBListener = new ChatReceiverIdListener(new PhotoSentCallback(ChatActivity.this), chatReference1);
                        chatReference1.addValueEventListener(chatlistBListener);

                    }

            }
        });
        uploadTask.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure( Exception e) {
                //FAILED
                progressDialog.dismiss();

            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled, so a cancelled pick or capture sends nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == IMAGE_PICK_CAMERA_CODE) {
                //image picked from gallery
                imageUri = data.getData();
                try {
                    sendImage(imageUri);
                } catch (IOException e) {
                    Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            } else if (requestCode == IMAGE_CAMERA_CODE) {
                //image taken with camera
                try {
                    // A camera capture returns nothing to read here; the Uri created in openCamera
                    // already holds the photo.
                    sendImage(imageUri);
                } catch (IOException e) {
                    Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Writes {uid: hisUid} at Users/myUid/BlockedUsers/hisUid. Because the key is hisUid, blocking
     * the same user again overwrites that entry rather than adding another. The uid child is what
     * the block-status and unblock queries match with orderByChild("uid").equalTo(hisUid).
     */
    private void blockUser() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("uid", hisUid);

        DatabaseReference mReference = FirebaseDatabase.getInstance().getReference("Users").child(myUid).child("BlockedUsers").child(hisUid);

        mReference.setValue(hashMap).addOnSuccessListener(new ChatBlockListener(this)).addOnFailureListener(new ChatBlockErrorListener(this));
    }
    /**
     * Registers ChatSeenListener as a live listener on the Chats node and keeps it in
     * chatsListener, so onPause, onStop and onDestroy can remove it.
     */
    private void seenMessage() {
        //seen message
        //on opened chat display data in node Chats and check to see if it matches who ever it is.isseen will be set to  true
       ValueEventListener seenListener = new ChatSeenListener(this);
        chatsRef.addValueEventListener(seenListener);
        //keep the listener so it can be removed later
        chatsListener = seenListener;

    }

    @Override
    public void onResume() {
        //SET ONLINE
        setOnlineStatus("online");
        super.onResume();
    }

    @Override
    public void onStart() {
        //if user is signed in stay here
        //if not go to setup activity
        checkCurrentUser();
        //set online status
        setOnlineStatus("online");

        super.onStart();
    }

    /**
     * Leaving the screen writes the current time as last-seen, clears the typing target, and
     * detaches the seen listener. onPause performs the same writes earlier in the same transition.
     */
    @Override
    public void  onStop() {
        //get time
        String timeStamp = String.valueOf(System.currentTimeMillis());
        //set last seen
        setOnlineStatus(timeStamp);

        setTypingStatus("noOne");
        chatsRef.removeEventListener(chatsListener);

        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Besides the status writes, this detaches every listener pair registered in onCreate and
        // loadMessages, so no callbacks reach the finished activity.
        super.onDestroy();
        //SET OFFLINE
        //get time
        String timeStamp = String.valueOf(System.currentTimeMillis());
        //set last seen
        setOnlineStatus(timeStamp);
        setTypingStatus("noOne");
        chatsRef.removeEventListener(chatsListener);
        profileQuery.removeEventListener(profileListener);
        blockQuery.removeEventListener(blockListener);
        messagesQuery.removeEventListener(messagesListener);
    }

    @Override
    public void onPause() {
        super.onPause();
        //get time
        String timeStamp = String.valueOf(System.currentTimeMillis());
        //set last seen
        setOnlineStatus(timeStamp);
        setTypingStatus("noOne");

        chatsRef.removeEventListener(chatsListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // After sign-out, checkCurrentUser finds no user and sends the user to SetupActivity.
        if(item.getItemId() == R.id.action_logout){
            firebaseAuth.signOut();
            checkCurrentUser();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Pushes one map under Chats with keys sender, receiver, message, timestamp, isSeen and type.
     * isSeen starts as false, and the unique push key keeps each message separate.
     */
    private void sendMessage(final String message, final String timeStamp, final String type) {

        DatabaseReference dbMessageReference = FirebaseDatabase.getInstance().getReference();
        //add to node "Chats"

        HashMap<String, Object> messageHashMap = new HashMap<>();
        messageHashMap.put("sender", myUid);
        messageHashMap.put("receiver", hisUid);
        messageHashMap.put("message", message);
        messageHashMap.put("timestamp", timeStamp);
        messageHashMap.put("isSeen",false);
        messageHashMap.put("type", "text");

        dbMessageReference = dbMessageReference.child("Chats");
        DatabaseReference mlocalMessageMerge = dbMessageReference.push();


        mlocalMessageMerge.setValue(messageHashMap);

    }

    /**
     * Tokens children are keyed by uid, so orderByKey().equalTo(hisUid) selects the partner's
     * entry, matching zero or one child. That entry is read once and given to
     * ChatNotificationListener with the sender uid and message text.
     */
    public static void loadUserToken(ChatActivity cc, final String hisUid, final String myUid, final String messageInput) {

        Query refToken=FirebaseDatabase.getInstance().getReference("Tokens").orderByKey().equalTo(hisUid);
        refToken.keepSynced(true);
        ValueEventListener dataListener;

        dataListener = new ChatNotificationListener(cc, myUid, messageInput, hisUid);

        refToken.addListenerForSingleValueEvent(dataListener);


    }

    /**
     * A photo just sent from this chat: ChatPhotoNotifyListener, ChatSenderIdListener and
     * ChatReceiverIdListener reach the chat through it.
     */
    public static class PhotoSentCallback {
        /**
         * Holds only the activity reference and no other state.
         */
        public final ChatActivity activity;

        public PhotoSentCallback(ChatActivity activity) {
            this.activity = activity;
        }
    }
}
