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
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.auth.FirebaseAuth;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import d9.n0_2;

import e.l_2;

import f8.s_2;

import app.tasks.u_2;

import gh.sammie.ghsyllabusapp.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import feed.MessageAdapter;

import app.callbacks2.ChatAdListener;
import app.callbacks2.ChatAttachmentDialogListener;
import app.callbacks2.ChatBlockErrorListener;
import app.callbacks2.ChatBlockListener;
import callbacks.ChatBlockResultListener;
import app.callbacks2.ChatBlockStatusListener;
import app.callbacks2.ChatNoOpListener;
import app.callbacks2.ChatNotificationListener;
import app.callbacks2.ChatSearchListener;
import app.callbacks2.ChatSeenListener;
import app.callbacks2.ChatUnblockListener;
import callbacks.ChatlistReceiverListener;
import callbacks.ChatlistSenderListener;
import app.callbacks2.DateFormatter;
import app.callbacks2.MenuVisibilityHelper;
import app.callbacks2.SnapshotValueHelper;
import app.callbacks2.StorageUploader;
import app.callbacks2.TextFieldUtils;

import app.admin.callbacks.SyncedReferenceFactory;
import app.admin.callbacks.TimestampAppender;

import prefs.PreferenceHolder;

import w2.n_2;

import y8.a_2;
import y8.b_2;
import y8.f_2;
import y8.i_2;
import y8.m_2;
import y8.p_2;

import models.Message2;

public class ChatActivity extends f.h_2
{
    //CODES FOR CAMERA AND IMAGE GALERY REQUEST
    private static final int CAMERA_REQUEST_CODE = 100;
    /**
     * Used as the request code when storage permission is answered; a grant then opens the gallery
     * picker.
     */
    private static final int IMAGE_PICK_GALLERY_CODE = 200;
    /**
     * Despite the name, this is the code onActivityResult treats as a gallery pick, because the
     * picker is started with it.
     */
    private static final int IMAGE_PICK_CAMERA_CODE = 300;
    /**
     * Result code for a capture started by openCamera. The photo is read from imageUri, not from
     * the returned Intent.
     */
    private static final int IMAGE_CAMERA_CODE = 400;
    public Uri imageUri=null;

    //LOTIE AIMATION VIEW FOR NO MESSAGE
    public LottieAnimationView emptyAnimation;

    public Toolbar toolbar;
    public v2.p_2 q;
    public SearchView searchView;
    public z3.f_2 adRequest;
    public PreferenceHolder prefManager;

    //INITiALIZE PERMISSITON ARRAY FOR CAMERA AND IMAGE STORAGE
    public String [] cameraPermissions;
    public String [] storagePermissions;

    public h4.a_2 interstitialAd;




    //SOME VIEWS
    public RecyclerView chatRecyclerView;
    public ImageView profileImageview, blockIV;
    public TextView nameTv, statusTv;
    public EditText messageEt;
    public ImageView sendBtn;
    public ImageView attachBtn;


    public String hisUid;
    public String myUid;
    public String hisImage;

    public boolean isSending=false;
    public boolean isBlocked = false;

    //FIREBASE
    public FirebaseAuth firebaseAuth;
    public f_2 usersRef;

    //checking if the user has seen message
    public p_2 chatsListener;
    public f_2 chatsRef;
    public List<Message2> messageList;
    public MessageAdapter chatAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme must be set before setContentView or the dark style will not apply to the
        // inflated layout.
        SharedPreferences mSettings= getSharedPreferences("prefs",0);
        boolean dark_theme=mSettings.getBoolean("dark_theme",false);
        if(dark_theme== true){
            setTheme(R.style.DarkTheme);
        }

        setContentView(R.layout.activity_chat);

        //INITILAIZE FIREBASE AUTH
        firebaseAuth = FirebaseAuth.getInstance();
        //KEEP USERS NODE SYNCED
        usersRef = i_2.b().d("Users");
        usersRef.e(true);


        //to queue volley request
        q= n_2.a(getApplicationContext());
        prefManager= PreferenceHolder.getInstance(this);

        // The other user's uid. It keys the draft, every Chats filter, the Chatlist entries and
        // the block entries.
        hisUid = getIntent().getStringExtra("hisUID");


        //ads
        //CHECK IF USER HAS PRESSED STOP ADS IN SETTINGS
        if (Boolean.valueOf(PreferenceHolder.getInstance(this).preferences.getBoolean("StopAds",false)).equals(true)) {
            Log.e("===>ADMOB","ad stop");

        }else
        {
            // Initialize the Google Mobile Ads SDK and load ads.
            z3.m_2.a(this, new ChatNoOpListener(this) );

            z3.f_2.a_2 ac = new z3.f_2.a_2();
            adRequest = new z3.f_2(ac);


            h4.a_2.a(this,
                    getString(R.string.main_interstertial_id),
                    adRequest,  new ChatAdListener(this));

        }

        //for actionBar and home as up button


        toolbar =findViewById(R.id.toolbar);
        // The title is cleared because the name and status are shown in nameTv and statusTv.
        O(toolbar);
        toolbar.setTitle("");
        L().p(R.drawable.back);
        L().o(7f);
        L().m(true);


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
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(1, false);
        linearLayoutManager.o1(true);
        chatRecyclerView.setHasFixedSize(true);
        chatRecyclerView.setLayoutManager(linearLayoutManager);


        //RESTORE UNSENT MESSAGE DRAFT
        String draftMessage = prefManager.getDraft(hisUid);
        if(!TextUtils.isEmpty(draftMessage)){
            messageEt.setText(draftMessage);
        }



        //SEARCH USER TO GET NAME AND PROFILE PICTURE TO TOOLBAR OF MAIN CHAT ACTIVITY
        m_2 userNameQuery = usersRef
                .g("uid")
                .c(hisUid);
        p_2 chatValueListener = new p_2() {
            @Override
            public void b(a_2 snapshot) {
                //CHECK UNTIL REQUIRED INFO IS RECIEVED
                for (l9.m_2 ds : snapshot.c()) {
                    a_2 chatMessageSnapshot = new a_2(snapshot.b.l(ds.a.q), l9.i_2.f(ds.b));

                    //GET DATA
                    String name = SnapshotValueHelper.getChildString(chatMessageSnapshot, "name", android.support.v4.media.a_2.a(""));
                    hisImage = SnapshotValueHelper.getChildString(chatMessageSnapshot, "image", android.support.v4.media.a_2.a(""));
                    String typingStatus = SnapshotValueHelper.getChildString(chatMessageSnapshot,"typingTo", android.support.v4.media.a_2.a(""));

                    // A typing indicator shows only when the other user's typingTo equals this
                    // user's uid, and it takes priority over online status.
                    if(typingStatus.equals(myUid)){
                        statusTv.setText("typing...");
                    }else {
                        String onlineStatus = SnapshotValueHelper.getChildString(chatMessageSnapshot, "onlineStatus", android.support.v4.media.a_2.a(""));
                        // onlineStatus holds either "online" or a millisecond time string written
                        // by setOnlineStatus. Anything other than "online" is formatted as "Last
                        // seen at: dd/MM/yyyy hh:mm aa".
                        if(onlineStatus.equals("online")){
                            statusTv.setText(onlineStatus);

                        }else {
                            //STATUS BASED ON THE TIME OF LAST SEEN BY USER
                            //WE HAVE TO THEN CHANGE THE TIME OF THE LAST SEEN TO FIT IN THE TEXTVIEW
                            Calendar calendarTime = Calendar.getInstance(Locale.ENGLISH);
                            String dateLastSeen = DateFormatter.formatMillis(onlineStatus, calendarTime, "dd/MM/yyyy hh:mm aa", calendarTime);

                            statusTv.setText(l_2.a("Last seen at: ",dateLastSeen));
                        }
                    }

                    //set data
                   String chatReceiverName = name.trim();

                    // Names over 20 characters are cut to 20 and "..." is added, so a 25-character
                    // name shows as 23 characters.
                    if (chatReceiverName.length() > 20)
                    {
                        chatReceiverName = l_2.a(chatReceiverName.substring(0, 20), "...");
                    }
                    else {
                        chatReceiverName = name.trim();
                    }
                    nameTv.setText(chatReceiverName);
                    // Any failure while loading the picture falls back to the default face
                    // drawable.
                    try {
                        //if image is received then set
                        RequestCreator picassoQuery =  Picasso.get().load(hisImage);
                        picassoQuery.c(R.drawable.ic_face);
                        picassoQuery.into(profileImageview, null);
                    }catch (Exception e){
                        //if there is any exception while getting image then set default
                        Picasso.get().load(R.drawable.ic_face).into(profileImageview, null);
                    }

                }
            }

            @Override
            public void a(b_2 databaseError) {

            }
        };
        userNameQuery.a(new n0_2(userNameQuery.a, chatValueListener, userNameQuery.d()));

        //CLICK BUTTON TO SEND MESSAGE
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Set even when the message turns out to be empty.
                isSending = true;


                //GET TEXT FROM EDIT TEXT
                String message = TextFieldUtils.getTrimmedText(messageEt);

                // A whitespace-only message is trimmed to empty, so it is rejected here and
                // nothing is written.
                if(TextUtils.isEmpty(message)){
                    //IF VALUE ARE NULL WHEN SENDING MESAGE SHOOW TOAST

                    Toast.makeText(ChatActivity.this, "Cannot send empty message ", Toast.LENGTH_SHORT).show();

                }else{
                    //if message is neither empty nor nill then send message to firebase
                    String timeStamp = String.valueOf(System.currentTimeMillis());
                    sendMessage(message,timeStamp,"text");

                    m_2 userDbReference = i_2.b().d("Users").l(myUid);
                    userDbReference.e(true);

                    userDbReference.b(new ChatBlockListener(ChatActivity.this, message));

                    f_2 chatReference1;

                    //set sender as the current  logged in user uid

                    chatReference1 = i_2.b().d("Chatlist")
                            .l(myUid).l(hisUid);

                    chatReference1.e(true);

                    chatReference1.b(new ChatlistSenderListener(ChatActivity.this,chatReference1));

                    chatReference1 = i_2.b().d("Chatlist")
                            .l(hisUid)
                            .l(myUid);
                    chatReference1.e(true);
                    chatReference1.b(new ChatlistReceiverListener(ChatActivity.this,chatReference1));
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

                // Whitespace alone counts as not typing. The sentinel "noOne" can never equal a
                // real uid, so the other side's typing check fails.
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
                // isBlocked decides whether a tap unblocks right away or asks for confirmation
                // before blocking.
                if(isBlocked){
                    //IF BLOCKED USER CLICKS ON UNBLOCK BUTTON WE WILL HAVE TO PROCEED NOW

                    m_2 blockChildRef = i_2.b().d("Users")
                            .l(myUid)
                            .l("BlockedUsers")
                            .g("uid")
                            .c(hisUid);
                    blockChildRef.b(new ChatUnblockListener(ChatActivity.this));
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
        f_2 blockCheckRef = i_2.b().d("Users");
        blockCheckRef.e(true);

        m_2 blockQuery = blockCheckRef
                .l(firebaseAuth.d())
                .l("BlockedUsers")
                .g("uid")
                .c(hisUid);
        p_2 blockCheckListen = new ChatBlockStatusListener(this);
        blockQuery.a(new n0_2(blockQuery.a, blockCheckListen, blockQuery.d()));


        chatsRef = i_2.b().d("Chats");
        chatsRef.e(true);
        seenMessage();

    }


    /**
     * myUid is set only here. Any write under Users/myUid before this has run uses a null uid.
     */
    public final void checkCurrentUser() {
        s_2 user = firebaseAuth.f;
        if (user != null) {

            myUid = user.U();
        }
        else {
            //activity finish
            Toast.makeText(ChatActivity.this, "please create account or login", Toast.LENGTH_SHORT).show();
            // With no signed-in user, the chat is replaced by SetupActivity.
            Intent intent = new Intent(this,SetupActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * The whole Chats node is read, and only messages between myUid and hisUid, in either
     * direction, are kept.
     */
    public final void loadMessages() {
        //LOAD MESSAGES

        //compare uid of user and receiver node if they match then get the chat message and add to chat message list
        messageList = new ArrayList<>();
        m_2 syncedReference = SyncedReferenceFactory.getSyncedReference("Chats", true);
        p_2 chatMessagesCallback = new p_2() {
           @Override
           public void b(a_2 snapshot) {
               //return if is data exist for chat message and chat recycleviewsrecycleview
               messageList.clear();
               for (l9.m_2 ds : snapshot.c()) {
                   // child reference (result unused)
                   snapshot.b.l(ds.a.q);
                   Message2 chat = h9.a_2.b(l9.i_2.f(ds.b).q.getValue(), Message2.class);

                   if (chat.getReceiver().equals(myUid) && chat.getSender().equals(hisUid) || chat.getReceiver().equals(hisUid) && chat.getSender().equals(myUid)) {
                       messageList.add(chat);
                   }
               }

               // With no matching messages, the list is hidden and the empty animation is shown
               // instead.
               if (!messageList.isEmpty()){
                   chatRecyclerView.setVisibility(View.VISIBLE);
                   emptyAnimation.setVisibility(View.GONE);
                   emptyAnimation.c();

               }
               else {
                   chatRecyclerView.setVisibility(View.GONE);
                   emptyAnimation.setVisibility(View.VISIBLE);
                   emptyAnimation.h();
               }


               //SET ADAPTE
               chatAdapter = new MessageAdapter(ChatActivity.this, messageList,hisImage);
               chatRecyclerView.setAdapter(chatAdapter);
           }

           @Override
           public void a(b_2 databaseError) {

           }
       };
        syncedReference.a(new n0_2(syncedReference.a, chatMessagesCallback, syncedReference.d()));

    }

    @Override
    public void onBackPressed() {

        //save message to preferences on back button pressed
        prefManager.saveDraft(hisUid, messageEt.getText().toString().trim());
        if(searchView != null && !searchView.j0){
            searchView.setIconified(true);
        }
        else {
            super.onBackPressed();
        }
        if (interstitialAd != null) {
            interstitialAd.d(ChatActivity.this);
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

        // menu_user is shared with other screens. Items that do not apply to a one-to-one chat are
        // hidden.
        menu.findItem(R.id.action_add_post).setVisible(false);
        MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_create_group_chat, false,
                R.id.action_add_member, false);
        MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_group_info, false,
                R.id.action_clean_notification, false);
        menu.findItem(R.id.action_logout).setVisible(false);

        MenuItem searchItem = menu.findItem(R.id.action_search);

        searchView = (SearchView) searchItem.getActionView();
        searchView.setQueryHint("search chat history");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean a(String s) {
                profileImageview.setVisibility(View.INVISIBLE);

                // A non-empty query hides the profile picture and filters the chats. Clearing the
                // query reloads every message and shows the picture again.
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
            public boolean b(String s) {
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
        m_2 userDbRef = i_2.b().d("Chats");

        p_2 chatValueListener = new ChatSearchListener(activity, query);
        userDbRef.a(new n0_2(userDbRef.a, chatValueListener, userDbRef.d()));

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode){
            case CAMERA_REQUEST_CODE:{
                // The length check guards only index 0, while index 1 is read as well. This
                // depends on both cameraPermissions entries being in the request.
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
                if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    // Started with IMAGE_PICK_CAMERA_CODE so that onActivityResult handles the
                    // result as a gallery image.
                    startActivityForResult(intent, IMAGE_PICK_CAMERA_CODE);
                    Log.e("===> ChatActivity ", "Permission has been granted by user");
                }
                else {
                    Toast.makeText(this, "please enable storage permission", Toast.LENGTH_SHORT).show();
                }
            }break;

        }
    }


    @Override
    public boolean N() {
        onBackPressed();
        return super.N();
    }

    /**
     * Writes "online" or a millisecond string. The toolbar listener treats every value other than
     * "online" as a last-seen time.
     */
    public final void setOnlineStatus(String onlineStatus){
        f_2 onlineStatusRef = i_2.b().d("Users").l(myUid);
        onlineStatusRef.e(true);

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("onlineStatus", onlineStatus);

        onlineStatusRef.q(hashMap);
    }

    /**
     * Takes hisUid while typing and "noOne" otherwise.
     */
    public final void setTypingStatus(String typingTo){
        f_2 typingStatusRef = i_2.b().d("Users").l(myUid);
        typingStatusRef.e(true);

        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("typingTo", typingTo);

        typingStatusRef.q(hashMap);
    }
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
    public final void sendImage(final Uri uri) throws IOException {
        isSending = true;
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Sending Image...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();

        // This stamp serves as the file name under ChatImages/ and as the message timestamp.
        final String timeStamp = TimestampAppender.appendTimestamp(android.support.v4.media.a_2.a(""));
        String filePathName = l_2.a("ChatImages/", timeStamp);

        Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        //image compress
        bitmap.compress(Bitmap.CompressFormat.PNG, 90, baos);
        byte[] data = baos.toByteArray(); //CONVERT TO BYTE ARRAY

        u_2 uploadTask = StorageUploader.uploadBytes(filePathName, data);
        uploadTask.w(new e6.f_2() {
            @Override
            public void b(Object result) {
                u_2.b_2 taskSnapshot = (u_2.b_2) result;
                //IMAGE IS UPLOADED TO FIREBASE
                //GET URL OF UPLOADED IMAGE
                progressDialog.dismiss();

                    e6.i_2<Uri> uriTask = taskSnapshot.b().f();
                    while (!uriTask.s());
                    String downloadUri = uriTask.o().toString();
                    if(uriTask.s()){
                        //url is received then send image to chat firebase db
                        f_2 messagesReference = i_2.b().c();

                        // The keys match those sendMessage writes. loadMessages reads sender and
                        // receiver back, so every entry must keep them.
                        HashMap<String, Object> messageBody = new HashMap<>();

                        messageBody.put("sender", myUid);
                        messageBody.put("receiver", hisUid);
                        messageBody.put("message", downloadUri);
                        messageBody.put("timestamp", timeStamp);
                        // Unlike sendMessage, the message field here holds the image's download
                        // URL and the type is "image".
                        messageBody.put("type", "image");
                        messageBody.put("isSeen", false);
                        messagesReference = messagesReference.l("Chats");
                        messagesReference = messagesReference.n();
                        messagesReference.p(messageBody);

                        m_2 userDbReference = i_2.b().d("Users")
                                .l(myUid);
                        p_2 photoSendListener = new ImageMessageUserListener(this);
                        userDbReference.a(new n0_2(userDbReference.a, photoSendListener, userDbReference.d()));

                        f_2 chatReference1 = i_2.b().d("Chatlist")
                                .l(myUid)
                                .l(hisUid);
                        p_2 sedMsgListener = new ImageChatlistSenderListener(this, chatReference1);
                        chatReference1.a(new n0_2(chatReference1.a, sedMsgListener, chatReference1.d()));
                        //SEND MESSAGE TO CHATLIST
                        chatReference1 = i_2.b().d("Chatlist")
                                .l(hisUid)
                                .l(myUid);
                        p_2 chatlistBListener = new ImageChatlistReceiverListener(this, chatReference1);
                        chatReference1.a(new n0_2(chatReference1.a, chatlistBListener, chatReference1.d()));

                    }

            }
        });
        uploadTask.v(new e6.e_2() {
            @Override
            public void a( Exception e) {
                //FAILED
                progressDialog.dismiss();

            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed picks and captures are ignored.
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
                    sendImage(imageUri);
                } catch (IOException e) {
                    Toast.makeText(this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Writes {"uid": hisUid} at Users/myUid/BlockedUsers/hisUid, one entry per blocked user.
     */
    private void blockUser() {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("uid", hisUid);

        f_2 mReference = i_2.b().d("Users").l(myUid).l("BlockedUsers").l(hisUid);

        mReference.p(hashMap).h(new ChatBlockErrorListener(this)).f(new ChatBlockResultListener(this));
    }
    /**
     * The listener is kept in chatsListener so onPause, onStop and onDestroy can detach it.
     */
    private void seenMessage() {
        //seen message
        //on opened chat display data in node Chats and check to see if it matches who ever it is.isseen will be set to  true
       p_2 seenListener = new ChatSeenListener(this);
        chatsRef.a(new n0_2(chatsRef.a, seenListener, chatsRef.d()));
        //keep the listener so it can be removed later
        chatsListener = seenListener;

    }

    @Override
    public void onResume() {
        //SET ONLINE
        setOnlineStatus("online");
        super.onResume();
    }

    /**
     * checkCurrentUser runs first because setOnlineStatus writes under Users/myUid.
     */
    @Override
    public void onStart() {
        //if user is signed in stay here
        //if not go to setup activity
        checkCurrentUser();
        //set online status
        setOnlineStatus("online");

        super.onStart();
    }

    @Override
    public void  onStop() {
        //get time
        String timeStamp = String.valueOf(System.currentTimeMillis());
        //set last seen
        setOnlineStatus(timeStamp);

        // Typing is reset so the other user does not keep seeing "typing..." after this screen is
        // left.
        setTypingStatus("noOne");
        chatsRef.i(chatsListener);

        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //SET OFFLINE
        //get time
        String timeStamp = String.valueOf(System.currentTimeMillis());
        //set last seen
        setOnlineStatus(timeStamp);
        setTypingStatus("noOne");
        chatsRef.i(chatsListener);
    }

    @Override
    public void onPause() {
        // Pause, stop and destroy each write last seen, clear typing and detach the seen listener.
        // The repeated writes just overwrite the same fields.
        super.onPause();
        //get time
        String timeStamp = String.valueOf(System.currentTimeMillis());
        //set last seen
        setOnlineStatus(timeStamp);
        setTypingStatus("noOne");

        chatsRef.i(chatsListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if(item.getItemId() == R.id.action_logout){
            // checkCurrentUser runs again so that, with no user left, the screen moves to
            // SetupActivity.
            firebaseAuth.f();
            checkCurrentUser();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The type is always stored as "text", whatever value is passed in.
     */
    private void sendMessage(final String message, final String timeStamp, final String type) {

        f_2 dbMessageReference = i_2.b().c();
        //add to node "Chats"

        HashMap<String, Object> messageHashMap = new HashMap<>();
        messageHashMap.put("sender", myUid);
        messageHashMap.put("receiver", hisUid);
        messageHashMap.put("message", message);
        messageHashMap.put("timestamp", timeStamp);
        messageHashMap.put("isSeen",false);
        messageHashMap.put("type", "text");

        dbMessageReference = dbMessageReference.l("Chats");
        // Each message gets its own new child under Chats, so messages never overwrite each other.
        f_2 mlocalMessageMerge = dbMessageReference.n();


        mlocalMessageMerge.p(messageHashMap);

    }

    /**
     * Looks up the receiver's Tokens entry by hisUid and passes the sender uid and message text to
     * ChatNotificationListener.
     */
    public static void loadUserToken(ChatActivity cc, final String hisUid, final String myUid, final String messageInput) {

        m_2 refToken=i_2.b().d("Tokens").h().c(hisUid);
        refToken.e(true);
        p_2 dataListener;

        dataListener = new ChatNotificationListener(cc, myUid, messageInput, hisUid);

        refToken.b(dataListener);


    }
}
