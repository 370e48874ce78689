/*
 * Runs the chat screen for the group named by the "groupId" extra. onCreate sets up views and,
 * unless "StopAds" is true, ads. It then attaches three live database listeners, one each for the
 * group's record, the current user's Participants entry and the message list, and onDestroy
 * removes all of them. Typed text goes straight to sendMessage. A picked or captured picture is
 * first uploaded to storage, and its download URL is sent as an "image" message, so both kinds end
 * in the same database write and group push. Searching replaces the live list with a one-off
 * filtered read, and clearing the query restarts the live listener.
 */
package gh.sammie.ghsyllabusapp.Activities;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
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
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.UploadTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.callbacks2.GroupAdLoadCallback;
import app.callbacks2.GroupChatAdLoadListener;
import app.callbacks2.GroupChatDialogClickListener;
import app.callbacks2.GroupChatErrorListener;
import app.callbacks2.GroupChatSearchListener;
import app.callbacks2.GroupInfoLoadListener;
import app.callbacks2.GroupNotificationSender;
import app.callbacks2.GroupRoleListener;
import app.callbacks2.MenuVisibilityHelper;
import app.feed2.GroupChatAdapter;
import gh.sammie.ghsyllabusapp.R;
import models.GroupChatMessage;
import preferences.PreferenceHolder;

/**
 * The chat of one group ("groupId"): its title and icon, its messages ("Groups/{groupId}/Messages"),
 * text and picture sending with a push to the group's topic, search over the messages, and, from
 * the menu, the group's info and (for its creator and admins) adding members.
 */
public class GroupChatActivity extends AppCompatActivity {

    public static int defaultCode = 0;
    /**
     * 100 and 200 are matched in onRequestPermissionsResult, while 300 and 400 are matched in
     * onActivityResult.
     */
    private static final int CAMERA_REQUEST_CODE = 100;
    private static final int STORAGE_REQUEST_CODE = 200;
    private static final int IMAGE_PICK_GALLERY_CODE = 300;
    private static final int IMAGE_PICK_CAMERA_CODE = 400;

    /**
     * groupId comes from the intent. userRole starts as "" so the equals checks in
     * onCreateOptionsMenu work before any role is known.
     */
    public String groupId, chatTopic, userRole = "";
    public FirebaseAuth auth;
    /**
     * Stays null when ads are off or none has loaded; onBackPressed shows it only when non-null.
     */
    public InterstitialAd interstitialAd;
    public String[] cameraPermissions;
    public String[] storagePermissions;
    /**
     * Set to the camera's output target before capture, so the camera result is read from this
     * field rather than from the returned Intent.
     */
    public Uri imageUri;

    public Toolbar toolbar;
    public ImageView groupIconView, attachButton, sendButton;
    public TextView groupTitleView;
    public EditText messageEditText;
    public RecyclerView chatRecyclerView;
    public LottieAnimationView animationView;
    public SearchView searchView;

    /**
     * Replaced by a new list in every loadMessages call; the adapter is rebuilt around it on each
     * change.
     */
    public List<GroupChatMessage> messages;
    public GroupChatAdapter chatAdapter;

    /**
     * Kept together with the listeners so onDestroy can detach each listener from the query it was
     * added to.
     */
    private Query groupInfoQuery, groupRoleQuery;
    private ValueEventListener groupInfoListener, groupRoleListener, messagesListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SharedPreferences prefs = getSharedPreferences("prefs", MODE_PRIVATE);
        if (prefs.getBoolean("dark_theme", false)) {
            setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat);

        groupId = getIntent().getStringExtra("groupId");
        auth = FirebaseAuth.getInstance();

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("");
        // getSupportActionBar is non-null here because setSupportActionBar has just run.
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        groupIconView = findViewById(R.id.groupIconIv);
        groupTitleView = findViewById(R.id.groupTitleTv);
        attachButton = findViewById(R.id.attachBtn);
        sendButton = findViewById(R.id.sendBtn);
        messageEditText = findViewById(R.id.messageEt);
        chatRecyclerView = findViewById(R.id.chatRv);
        animationView = findViewById(R.id.animationView);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        // Messages arrive sorted by key, and keys are send times, so stacking from the end keeps
        // the newest message in view at the bottom.
        layoutManager.setStackFromEnd(true);
        chatRecyclerView.setLayoutManager(layoutManager);

        // Camera capture needs both permissions; onRequestPermissionsResult checks results at
        // indexes 0 and 1 in this order.
        cameraPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

        // An unset "StopAds" reads as false, so ads are initialised and an interstitial is
        // requested unless a subscription flag is stored.
        if (!PreferenceHolder.getInstance(this).preferences.getBoolean("StopAds", false)) {
            MobileAds.initialize(this, new GroupChatAdLoadListener(this));
            InterstitialAd.load(this, getString(R.string.main_interstertial_id),
                    new AdRequest.Builder().build(), new GroupAdLoadCallback(this));
        }

        // Matches the group by its groupId child rather than by key; the listener object is kept
        // so it can be removed later.
        groupInfoQuery = FirebaseDatabase.getInstance().getReference("Groups").orderByChild("groupId").equalTo(groupId);
        groupInfoListener = groupInfoQuery.addValueEventListener(new GroupInfoLoadListener(this));
        loadMessages();
        // Narrows Participants to the entry whose uid is the current user, so the role listener
        // sees at most that user's record.
        groupRoleQuery = FirebaseDatabase.getInstance().getReference("Groups").child(groupId).child("Participants")
                .orderByChild("uid").equalTo(auth.getUid());
        groupRoleListener = groupRoleQuery.addValueEventListener(new GroupRoleListener(this));

        sendButton.setOnClickListener(v -> {
            // Trimmed first, so whitespace-only input is rejected and "  hi " is sent as "hi".
            String message = messageEditText.getText().toString().trim();
            if (TextUtils.isEmpty(message)) {
                Toast.makeText(this, "Can't send empty message...", Toast.LENGTH_SHORT).show();
            } else {
                sendMessage(message, "text");
            }
        });
        // Item positions are 0 for Camera and 1 for Gallery; the click listener receives the
        // tapped position.
        attachButton.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle("Pick Image From")
                .setItems(new String[]{"Camera", "Gallery"}, new GroupChatDialogClickListener(this))
                .show());
    }

    /** Every message of the group, on every change. */
    public final void loadMessages() {
        // A new list each call, so an adapter built earlier keeps its old list. Removing the
        // previous listener first stops two listeners from filling the same list.
        messages = new ArrayList<>();
        if (messagesListener != null) {
            FirebaseDatabase.getInstance().getReference("Groups").child(groupId).child("Messages")
                    .removeEventListener(messagesListener);
        }
        messagesListener = FirebaseDatabase.getInstance().getReference("Groups").child(groupId).child("Messages")
                .addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(@NonNull DataSnapshot snapshot) {
                        // A value event delivers the whole Messages subtree, so the list is
                        // rebuilt from scratch rather than patched.
                        messages.clear();
                        for (DataSnapshot ds : snapshot.getChildren()) {
                            messages.add(ds.getValue(GroupChatMessage.class));
                        }
                        // An empty group hides the list and plays the animation instead; the
                        // reverse stops the animation so it does not keep running while hidden.
                        if (!messages.isEmpty()) {
                            chatRecyclerView.setVisibility(View.VISIBLE);
                            animationView.setVisibility(View.GONE);
                            animationView.cancelAnimation();
                        } else {
                            chatRecyclerView.setVisibility(View.GONE);
                            animationView.setVisibility(View.VISIBLE);
                            animationView.playAnimation();
                        }
                        // A new adapter on every change, which also redraws the list from its end
                        // because of stackFromEnd.
                        chatAdapter = new GroupChatAdapter(GroupChatActivity.this, messages);
                        chatRecyclerView.setAdapter(chatAdapter);
                    }

                    // Errors are ignored; the list keeps whatever it last showed.
                    @Override
                    public void onCancelled(@NonNull DatabaseError error) {
                    }
                });
    }

    /**
     * Stores a message under its send time; once stored, the message box is cleared and the
     * group's subscribers get a push.
     */
    public final void sendMessage(String message, String type) {
        // Each send gets its own progress dialog, carried in the callback to both the success and
        // the failure listener.
        MessageSendCallback callback = new MessageSendCallback(this);
        callback.progressDialog.setMessage("Sending...");
        callback.progressDialog.show();

        // The send time is both the key and a field. Two messages sent within the same millisecond
        // share a key, and the later setValue replaces the earlier.
        String timestamp = "" + System.currentTimeMillis();
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("sender", auth.getUid());
        hashMap.put("message", message);
        hashMap.put("timestamp", timestamp);
        hashMap.put("type", type);

        Task<Void> task = FirebaseDatabase.getInstance().getReference("Groups").child(groupId).child("Messages")
                .child(timestamp).setValue(hashMap);
        task.addOnSuccessListener(new GroupChatSuccessListener(callback))
                .addOnFailureListener(new GroupChatFailureListener(callback));
        // A second success listener, so the push goes out only after the write succeeds. An
        // "image" message pushes "Sent a photo" instead of its URL, while the text "hi" pushes
        // "hi".
        task.addOnSuccessListener(new GroupNotificationSender(this, type.equals("image") ? "Sent a photo" : message));
    }

    private void sendImageMessage(Uri uri) {
        // One storage file per millisecond of upload time, under ChatImages.
        String filePathAndName = "ChatImages/" + System.currentTimeMillis();
        UploadTask uploadTask = FirebaseStorage.getInstance().getReference().child(filePathAndName).putFile(uri);
        uploadTask.addOnSuccessListener(new OnSuccessListener<UploadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(UploadTask.TaskSnapshot taskSnapshot) {
                // The download URL is requested only after the upload succeeds. It becomes the
                // body of an "image" message, so the stored message holds the URL, not the
                // picture.
                taskSnapshot.getStorage().getDownloadUrl()
                        .addOnSuccessListener(downloadUri -> sendMessage(downloadUri.toString(), "image"))
                        .addOnFailureListener(new GroupChatErrorListener(GroupChatActivity.this));
            }
        });
        // Upload failure and URL failure are handled separately, both by GroupChatErrorListener.
        uploadTask.addOnFailureListener(new GroupChatErrorListener(this));
    }

    public final void openCamera() {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "Group Image Title");
        values.put(MediaStore.Images.Media.DESCRIPTION, "Group Image Description");
        // Creates an empty MediaStore entry for the camera to write into; its Uri is kept in
        // imageUri for the result.
        imageUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, IMAGE_PICK_CAMERA_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results other than RESULT_OK are ignored, so a cancelled pick sends nothing.
        if (resultCode == RESULT_OK) {
            if (requestCode == IMAGE_PICK_GALLERY_CODE) {
                // A gallery pick returns the chosen picture's Uri in the result Intent.
                imageUri = data.getData();
                sendImageMessage(imageUri);
            } else if (requestCode == IMAGE_PICK_CAMERA_CODE) {
                sendImageMessage(imageUri);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == CAMERA_REQUEST_CODE) {
            // The length check guards both indexes; both permissions must be granted or only the
            // toast is shown.
            if (grantResults.length > 1 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                openCamera();
            } else {
                Toast.makeText(this, "Camera & Storage permissions are required...", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == STORAGE_REQUEST_CODE) {
            // Storage granted opens the gallery picker, limited to images, under code 300.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent intent = new Intent(Intent.ACTION_PICK);
                intent.setType("image/*");
                startActivityForResult(intent, IMAGE_PICK_GALLERY_CODE);
            } else {
                Toast.makeText(this, "Storage permission is required...", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_user, menu);
        // menu_user is a shared menu, so items that do not apply to a group chat are hidden here.
        menu.findItem(R.id.action_add_post).setVisible(false);
        MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_create_group_chat, false, R.id.action_logout, false);
        MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_clean_notification, false, R.id.settings, false);
        // only the creator and admins add members
        menu.findItem(R.id.action_add_member).setVisible(userRole.equals("creator") || userRole.equals("admin"));

        searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setQueryHint("search messages");
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                searchMessages(query);
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                searchMessages(newText);
                return false;
            }
        });
        return super.onCreateOptionsMenu(menu);
    }

    private void searchMessages(String query) {
        // A blank or whitespace-only query restores the live list. Otherwise the query is only
        // lower-cased, not trimmed, so "Hi " becomes "hi ".
        if (TextUtils.isEmpty(query.trim())) {
            loadMessages();
        } else {
            // A single read, so the results do not update. The live listener stays attached, and
            // the next change under Messages redraws the full list.
            FirebaseDatabase.getInstance().getReference("Groups").child(groupId).child("Messages")
                    .addListenerForSingleValueEvent(new GroupChatSearchListener(this, query.toLowerCase()));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Both screens receive the group through the same "groupId" extra.
        if (id == R.id.action_add_member) {
            Intent intent = new Intent(this, GroupParticipantsAddActivity.class);
            intent.putExtra("groupId", groupId);
            startActivity(intent);
        } else if (id == R.id.action_group_info) {
            Intent intent = new Intent(this, GroupInfoActivity.class);
            intent.putExtra("groupId", groupId);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Routed through onBackPressed so the interstitial is offered on the toolbar's up arrow
        // too.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    @Override
    public void onBackPressed() {
        if (interstitialAd != null) {
            // The ad is shown, and then super.onBackPressed finishes the activity straight away.
            interstitialAd.show(this);
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Each listener is removed only if it was attached; its query was set in the same step, so
        // it is non-null whenever the listener is.
        if (groupInfoListener != null) {
            groupInfoQuery.removeEventListener(groupInfoListener);
        }
        if (groupRoleListener != null) {
            groupRoleQuery.removeEventListener(groupRoleListener);
        }
        if (messagesListener != null) {
            // Removed through a reference to the same path it was added on, which is enough to
            // match it.
            FirebaseDatabase.getInstance().getReference("Groups").child(groupId).child("Messages")
                    .removeEventListener(messagesListener);
        }
        super.onDestroy();
    }

    /** One message being sent: its progress dialog and the chat it is sent from. */
    public static class MessageSendCallback {
        public final GroupChatActivity activity;
        public final ProgressDialog progressDialog;

        public MessageSendCallback(GroupChatActivity activity) {
            this.activity = activity;
            this.progressDialog = new ProgressDialog(activity);
        }
    }
}
