/*
 * Shows the signed-in user's profile header and own posts, and drives image and field edits.
 * onCreateView finds the user record by email and streams it into the header views and cached
 * fields, then loadPosts streams the Posts whose uid matches; searchPosts puts a
 * SearchResultListener on the same query, and postsQuery/postsListener hold whichever posts
 * listener is attached. An image edit goes from the picker dialog to a camera or gallery activity,
 * back through onActivityResult to uploadProfileImage, which stores compressed bytes and hands off
 * to UploadCompleteListener to write the download URL into the user record and, for the avatar,
 * into other nodes. fieldKey carries which field is being replaced across these asynchronous
 * steps. onDestroyView removes both continuous listeners.
 */
package app.chat;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.firebase.storage.UploadTask;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;
import gh.sammie.ghsyllabusapp.Activities.ImageViewActivity;
import gh.sammie.ghsyllabusapp.Activities.SettingsActivity;
import gh.sammie.ghsyllabusapp.Activities.SetupActivity;
import gh.sammie.ghsyllabusapp.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.feed2.PostAdapter2;
import app.callbacks2.MenuVisibilityHelper;
import app.callbacks2.SnapshotValueHelper;
import models.Post;
import helpers.ToastHelper;

public class ProfileFragment extends Fragment {

    public static final int defaultIndex = 0;
    public FirebaseAuth auth;

    public FirebaseUser currentUser;

    /**
     * Root of the Users node; the profile query and the image-URL writes in UploadCompleteListener
     * both go through it.
     */
    public DatabaseReference usersRef;
    public StorageReference storageRef;
    public ProgressDialog progressDialog;
    /**
     * Folder prefix for uploads; uploadProfileImage appends fieldKey, "_" and the uid, so each
     * user has one object per field and a new upload to the same path replaces the old one.
     */
    public String storagePath = "Users_Profile_Cover_Imgs/";
    //views from xml
    public ImageView avatarView, coverImageView;
    public TextView nameView, emailView, phoneView;
    public LottieAnimationView emptyAnimation;
    public ExtendedFloatingActionButton fab;

    public RecyclerView postsRecycler;

    /**
     * Shared list that the posts listener clears and refills on every change; a new adapter is
     * wrapped around it each time.
     */
    public List<Post> posts;
    public PostAdapter2 postsAdapter;
    public String uid;

    /**
     * Cached from the latest profile snapshot; userName pre-fills the name dialog and
     * profileImageUrl is handed to the image viewer, and both stay null until the first snapshot
     * arrives.
     */
    public String userName, profileImageUrl, coverImageUrl;

    //request codes
    private static final int CAMERA_REQUEST_CODE = 100;
    /**
     * With CAMERA_REQUEST_CODE above, these codes tie results back to their requests: 100 and 200
     * for permission results, 300 for the gallery and 400 for the camera in onActivityResult.
     */
    private static final int STORAGE_REQUEST_CODE = 200;
    private static final int IMAGE_PICK_STORAGE_CODE = 300;
    private static final int IMAGE_PICK_CAMERA_CODE = 400;
    //permission array
    public String[] cameraPermissions;
    /**
     * Both arrays are filled at the end of onCreateView; the camera array's order matters because
     * onRequestPermissionsResult reads index 0 as camera and index 1 as storage.
     */
    public String[] storagePermissions;
    //uri of picked image
    public Uri imageUri;
    /**
     * Must hold the target record key before uploadProfileImage runs, since the storage path and
     * the database key written on success are both built from it; UploadCompleteListener treats
     * "image" as the avatar.
     */
    public String fieldKey; // key of profile or cover image

    /**
     * Kept so onDestroyView can remove the profile listener added in onCreateView.
     */
    private Query profileQuery;
    private ValueEventListener profileListener;
    /**
     * The one attached posts listener, from loadPosts or searchPosts; detachPostsListener removes
     * it before a replacement is added, so the old one stops writing into posts and the views.
     */
    private Query postsQuery;
    private ValueEventListener postsListener;

    /**
     * The storage instance fetched here is discarded; onCreateView fetches the root reference
     * again for uploads.
     */
    public ProfileFragment() {
        // Required empty public constructor
        //obtain the storage instance
        FirebaseStorage.getInstance();
    }


    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_profile, container, false);
        // Auth state is read once per view creation; a null user is sent to SetupActivity further
        // down.
        auth = FirebaseAuth.getInstance();
        currentUser = auth.getCurrentUser();

        usersRef = FirebaseDatabase.getInstance().getReference("Users");
        // keepSynced keeps the Users node cached on the device, so the email query can answer from
        // local data when offline.
        usersRef.keepSynced(true);
        //init storage
        storageRef = FirebaseStorage.getInstance().getReference();

        //init views
        avatarView = view.findViewById(R.id.avatarIv);
        coverImageView = view.findViewById(R.id.coverImage);
        nameView = view.findViewById(R.id.name_tv);
        emailView = view.findViewById(R.id.emailTv);
        phoneView = view.findViewById(R.id.phoneTv);
        emptyAnimation = view.findViewById(R.id.animationView);
        postsRecycler = view.findViewById(R.id.recyclerview_posts);
        fab = view.findViewById(R.id.fab);

        // Shrinks the extended button to its icon 1.5 s after the view is built; the Handler posts
        // to the looper of the thread creating the view.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                fab.shrink();
            }
        }, 1500);


        progressDialog = new ProgressDialog(getActivity());

        // Profile loading needs a signed-in user; without one the setup screen is opened and the
        // host activity finished, while the rest of this method still wires the click listeners.
        if (currentUser != null){
            // Matches user records by the email field, not by key, so the loop below copes with
            // zero or several matches; with two matches the second child's values end up in the
            // views and cached fields.
            Query ref = usersRef
                    .orderByChild("email").equalTo(currentUser.getEmail());
            ref.keepSynced(true);


            ValueEventListener valueEventListener = new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    for (DataSnapshot dataSnapshot2 : dataSnapshot.getChildren()) {
                        //get user data
                        String name = SnapshotValueHelper.getChildString(dataSnapshot2, "name", new StringBuilder(""));
                        userName = name;
                        String email = SnapshotValueHelper.getChildString(dataSnapshot2, "email", new StringBuilder(""));
                        String  phone = SnapshotValueHelper.getChildString(dataSnapshot2, "phone", new StringBuilder(""));
                        profileImageUrl = SnapshotValueHelper.getChildString(dataSnapshot2, "image", new StringBuilder(""));
                        coverImageUrl = SnapshotValueHelper.getChildString(dataSnapshot2, "cover", new StringBuilder(""));

                        //set data to views
                        nameView.setText(name);
                        emailView.setText(email);
                        phoneView.setText(phone);
                        // Picasso loads in the background and shows the placeholder until the URL
                        // resolves; the catch only covers exceptions thrown at once by load or
                        // into, not a failed download reported later.
                        try {
                            //if image is received then set
                            RequestCreator img = Picasso.get().load(profileImageUrl);
                            img.placeholder(R.drawable.ic_face);
                            img.into(avatarView, null);
                        } catch (Exception e) {
                            //if there is any exception while getting image then set default
                            Picasso.get().load(R.drawable.ic_face).into(avatarView, null);
                        }
                        // No fallback for the cover: after an exception the cover view keeps
                        // whatever it showed before.
                        try {
                            //if image is received then set
                            Picasso.get().load(coverImageUrl).into(coverImageView, null);
                        } catch (Exception e) {
                            //if there is any exception while getting image then set default
                            //for cover we do not have any default image
                        }
                    }

                }

                @Override
                public void onCancelled(@NonNull DatabaseError error) {

                }
            };
            // Stored so onDestroyView can detach this continuous listener; left attached, it would
            // keep setting text on views of a destroyed layout.
            profileQuery = ref;
            profileListener = valueEventListener;
            ref.addValueEventListener(valueEventListener);
        } else {
            startActivity( new Intent(getContext(), SetupActivity.class));
            Toast.makeText(getContext(), "please create account or login", Toast.LENGTH_SHORT).show();
            getActivity().finish();
        }


        //fab click
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showEditProfileDialog();
            }
        });

        //avatar click
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends the latest cached URL, so a tap before the first snapshot passes null.
                Intent intent = new Intent(getContext(), ImageViewActivity.class);
                intent.putExtra("imageUrl", profileImageUrl);
                intent.putExtra("imageDesc", "Profile Image");
                startActivity( intent);
            }
        });

        //init array list of posts
        posts = new ArrayList<>();

        //get current user id
        FirebaseUser user = auth.getCurrentUser();
        // uid is set only for a signed-in user; loadPosts and searchPosts both query on it.
        if (user!= null){ //user signed in
            uid = user.getUid();
        }

        if (currentUser != null){

            // Must come after postsRecycler, posts and uid are set above, because loadPosts uses
            // all three.
            loadPosts();
        }

        // Index order here is relied on by onRequestPermissionsResult.
        cameraPermissions = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        storagePermissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        return view;
    }

    /**
     * Hides the group-chat and notification items that the shared menu_user resource defines, then
     * wires the search box to the posts list.
     */
    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        //inflating menu
        inflater.inflate(R.menu.menu_user, menu);
        MenuItem item;
        item = menu.findItem(R.id.action_add_member);
        item.setVisible(false);
        MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_create_group_chat, false, R.id.action_group_info, false);
        item = menu.findItem(R.id.action_clean_notification);
        item.setVisible(false);

        MenuItem menuItem = menu.findItem(R.id.action_search);

        SearchView searchView = (SearchView) menuItem.getActionView();
        // Both submit and every keystroke replace the posts listener: non-empty text goes to
        // searchPosts, and clearing the box brings back the full list through loadPosts. Returning
        // false leaves the SearchView's default handling in place.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                                              @Override
                                              public boolean onQueryTextSubmit(String query) {
                                                  if (!TextUtils.isEmpty(query)){
                                                      searchPosts(ProfileFragment.this, query);
                                                  } else {
                                                      loadPosts();
                                                  }
                                                  return false;
                                              }

            @Override
            public boolean onQueryTextChange(String newText) {
                if (!TextUtils.isEmpty(newText)){
                    searchPosts(ProfileFragment.this, newText);
                } else {
                    loadPosts();
                }
                return false;
            }
        });
    }

    /**
     * The ids are checked one after another rather than with else-if; returning false reports the
     * item as not consumed.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        //get item id
        int id = item.getItemId();
        // After signOut the host activity is finished, so going back does not return to this
        // signed-in screen.
        if (id == R.id.action_logout){
            //sign out the user
            auth.signOut();
            Log.d("checkUserplease", "checkUserplease create account or login"  + " Status: ");
            Toast.makeText(getContext(), "please create account or login", Toast.LENGTH_SHORT).show();


            startActivity( new Intent(getActivity(), SetupActivity.class));
            getActivity().finish();
        }
        if (id == R.id.action_add_post){

            startActivity( new Intent(getActivity(), AddPostActivity.class));
        }
        if (id == R.id.settings){

            startActivity( new Intent(getActivity(), SettingsActivity.class));
        }

        return false;
    }

    /**
     * Attaches a continuous listener on Posts filtered by uid, replacing any earlier posts or
     * search listener, and redraws the list on each change.
     */
    public final void loadPosts() {
        //linear layout for recyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        //show newest post first, for this load from last
        layoutManager.setStackFromEnd(true);
        // With reverse layout and stack-from-end, the last snapshot child is drawn first at the
        // top; children with equal uid arrive in key order.
        layoutManager.setReverseLayout(true);
        //set layout to recyclerView
        postsRecycler.setLayoutManager(layoutManager);

        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("Posts");
        ref.keepSynced(true);

        //query to load posts
        Query query = ref.orderByChild("uid").equalTo(uid);

        ValueEventListener valueEventListener = new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Cleared first because each callback carries the whole current result, not just
                // the changes.
                posts.clear();
                for (DataSnapshot dataSnapshot2: dataSnapshot.getChildren()){
                    Post myPosts = dataSnapshot2.getValue(Post.class);
                    //add to list
                    posts.add(myPosts);
                }
                // Switches between the list and the empty-state animation; e.g. deleting the last
                // post makes the next callback take the else branch and play the animation.
                if (!posts.isEmpty()) {
                    postsRecycler.setVisibility(View.VISIBLE);
                    emptyAnimation.setVisibility(View.GONE);
                } else {
                    postsRecycler.setVisibility(View.GONE);
                    emptyAnimation.setVisibility(View.VISIBLE);
                    emptyAnimation.playAnimation();
                }

                //set adapter to recyclerView
                postsAdapter = new PostAdapter2(getActivity(), getActivity(), posts);
                postsRecycler.setAdapter(postsAdapter);
                postsAdapter.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError error) {
                //in case of error
                Toast.makeText(getActivity(), new StringBuilder("").append(error.getMessage()), Toast.LENGTH_SHORT).show();
            }

        };
        // Must run before the fields are assigned, because it resets postsQuery and postsListener
        // to null.
        detachPostsListener();
        postsQuery = query;
        postsListener = valueEventListener;
        query.addValueEventListener(valueEventListener);
    }

    /**
     * Resets both fields even when nothing was attached, so the next loadPosts or searchPosts
     * starts from a clean state.
     */
    private void detachPostsListener() {
        if (postsQuery != null && postsListener != null) {
            postsQuery.removeEventListener(postsListener);
        }
        postsQuery = null;
        postsListener = null;
    }

    /**
     * Static with an explicit fragment; it uses the same layout and uid query as loadPosts, but
     * attaches a SearchResultListener that carries the search text, and does not mark Posts as
     * synced.
     */
    public static void searchPosts(ProfileFragment fragment, String searchQuery) {
        //linear layout for recyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(fragment.getActivity());
        //show newest post first, for this load from last
        layoutManager.setStackFromEnd(true);
        layoutManager.setReverseLayout(true);
        //set layout to recyclerView
        fragment.postsRecycler.setLayoutManager(layoutManager);

        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("Posts");

        //query to load posts
        Query query = ref.orderByChild("uid").equalTo(fragment.uid);

        SearchResultListener valueEventListener = new SearchResultListener(fragment, searchQuery);

        fragment.detachPostsListener();
        fragment.postsQuery = query;
        fragment.postsListener = valueEventListener;
        query.addValueEventListener(valueEventListener);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed for onCreateOptionsMenu to be called for this fragment.
        setHasOptionsMenu(true);
    }

    /**
     * ProfileEditDialogListener receives the clicked index, so this array's order is its contract:
     * inserting an option shifts every later index.
     */
    private void showEditProfileDialog() {
        String[] options = {"Edit Profile Picture", "Edit Cover Photo", "Edit Name", "Edit Phone", "Change Password"
        ,  "Cancel"};
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("Choose Action");
        builder.setItems(options, new ProfileEditDialogListener(this));
        builder.create().show();
    }

    /**
     * Builds a one-field dialog for a user-record key that also fills the title and hint, e.g.
     * "phone" gives "Update phone" and "Enter phone".
     */
    public static void showUpdateDialog(ProfileFragment fragment, String key) {
        //custom dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle("Update " + key);
        //set layout of dialog
        LinearLayout linearLayout = new LinearLayout(fragment.getActivity());
        linearLayout.setOrientation(LinearLayout.VERTICAL);
        linearLayout.setPadding(10, 10, 10, 10);
        //add edit text
        EditText editText = new EditText(fragment.getActivity());
        editText.setHint("Enter " + key);
        // Only the name field is pre-filled, from userName as cached by the last profile snapshot.
        if (key.equals("name")){
            editText.setText(MessageFormat.format("{0}", fragment.userName));
        }
        linearLayout.addView(editText);

        builder.setView(linearLayout);

        //add button in dialog to update
        builder.setPositiveButton("Update", new UpdateFieldClickListener(fragment, editText, key));
        //add button in dialog to cancel
        builder.setNegativeButton("Cancel", new DismissClickListener(fragment));

        //create and show dialog
        builder.create().show();
    }

    /**
     * The clicked index (0 camera, 1 gallery, 2 remove) goes to ImageChoiceClickListener together
     * with field, the record key being changed.
     */
    public static void showImagePickerDialog(ProfileFragment fragment, String field) {
        //options to display in dialog
        String[] options = {"Camera", "Gallery", "Remove Image"};
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.getActivity());
        builder.setTitle("Pick Image From");
        //set options to dialog
        builder.setItems(options, new ImageChoiceClickListener(fragment, field));
        //create and show dialog
        builder.create().show();
    }

    /**
     * Runs once the image bytes are stored: it waits for the download URL, writes it under
     * fieldKey in the user's record, and for "image" also starts four reads that copy the URL into
     * other nodes.
     */
    public static final class UploadCompleteListener implements OnSuccessListener {
        final ProfileFragment fragment;

        private UploadCompleteListener(ProfileFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public void onSuccess(Object o) {
            //image uploaded, get url of the uploaded image
            Task<Uri> uriTask = ((UploadTask.TaskSnapshot) o).getStorage().getDownloadUrl();
            while (!uriTask.isComplete());

            // If the URL lookup failed, every database write is skipped and only the dialog and a
            // toast are handled.
            if (uriTask.isSuccessful()){
                Uri downloadUri = uriTask.getResult();
                //image is updated in database, get url of updated image
                HashMap<String, Object> results = new HashMap<>();
                // One entry, e.g. {"cover": url}, so updateChildren changes just that field and
                // leaves the rest of the record alone.
                results.put(fragment.fieldKey, downloadUri.toString());

                // The progress dialog is closed by these two listeners, not here.
                fragment.usersRef.child(fragment.currentUser.getUid()).updateChildren(results)
                        .addOnSuccessListener(new UpdateImageSuccessListener(this)).addOnFailureListener(new UpdateImageFailureListener(this));

                //if user edited his profile image, also change it in his posts
                if (fragment.fieldKey.equals("image")){
                    //first update in user node
                    //then update in post and announcement also
                    final DatabaseReference postRef = FirebaseDatabase.getInstance().getReference("Posts");
                    final DatabaseReference announcementRef = FirebaseDatabase.getInstance().getReference("PostsAnnouncement");
                    // Both queries match on fragment.uid, the signed-in uid stored in
                    // onCreateView.
                    Query userPostsRef = postRef.orderByChild("uid").equalTo(fragment.uid);
                    Query userAnnouncementRef = announcementRef.orderByChild("uid").equalTo(fragment.uid);

                    // Only the posts query is marked synced; the announcement query reads without
                    // it.
                    userPostsRef.keepSynced(true);

                    //update post
                    userPostsRef.addListenerForSingleValueEvent(new UpdatePostImageCallback(this, downloadUri));
                    //update announcementPost
                    userAnnouncementRef.addListenerForSingleValueEvent(new UpdateAnnouncementImageCallback(this, downloadUri));

                    // These two listeners read the whole Posts and PostsAnnouncement nodes rather
                    // than the uid-filtered queries, and reach the fragment through an Owner
                    // wrapper.
                    postRef.addListenerForSingleValueEvent(new PostImageUpdateListener(new Owner(fragment), downloadUri));
                    announcementRef.addListenerForSingleValueEvent(new AnnouncementImageUpdateListener(new Owner(fragment), downloadUri));

                }
            }
            else {
                //error
                fragment.progressDialog.dismiss();
                Toast.makeText(fragment.getActivity(), "Some error occurred", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * The profile screen whose posts' and announcements' comments get the new picture
     * (PostImageUpdateListener, AnnouncementImageUpdateListener).
     */
    public static final class Owner {
        public final ProfileFragment profileFragment;

        Owner(ProfileFragment profileFragment) {
            this.profileFragment = profileFragment;
        }
    }


    /**
     * Decodes the picked image, re-encodes it as WEBP at quality 50 and uploads the bytes under
     * storagePath + fieldKey + "_" + uid; the progress dialog shown first stays open until a
     * result listener closes it.
     */
    public final void uploadProfileImage(final Uri imageUri) {
        //show progress
        progressDialog.show();
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(getActivity().getContentResolver(), imageUri);
        } catch (IOException e) {
            e.printStackTrace();
            Log.e("===> ProfileFragment ", "uploadProfileCoverPhoto: " + e.getMessage());
        }
        //compress image
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.WEBP, 50, baos);
            byte[] bytes = baos.toByteArray();
            //picture path and name
            String filePathAndName = storagePath + fieldKey + "_" + currentUser.getUid();
            StorageReference storageReference2nd = storageRef.child(filePathAndName);
            UploadTask uploadTask =  storageReference2nd.putBytes(bytes);

            // On failure the dialog is closed just below; on success it stays open until the
            // user-record update reports back or the URL lookup fails.
            uploadTask.addOnSuccessListener(new UploadCompleteListener(this));
            uploadTask.addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(@NonNull Exception e) {
                    //there were some errors
                    progressDialog.dismiss();
                    Context context = getContext();
                    ToastHelper.showError(e, new StringBuilder(""), context, 0);
                }
            });
    }

    /**
     * Inserts a MediaStore entry first so the camera app writes its photo to imageUri; the Uri is
     * kept in the field because onActivityResult uploads from it instead of reading the result
     * intent.
     */
    public final void launchCamera() {
        ContentValues cv = new ContentValues();
        cv.put(MediaStore.Images.Media.TITLE, "Temp Pic");
        cv.put(MediaStore.Images.Media.DESCRIPTION, "Temp Description");
        imageUri = getActivity().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cv);

        //intent to launch camera
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, IMAGE_PICK_CAMERA_CODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled pick or capture does nothing here.
        if (resultCode == Activity.RESULT_OK){
            // Gallery results carry the chosen image's Uri in data; camera results use imageUri
            // from launchCamera, where the photo was written.
            if (requestCode == IMAGE_PICK_STORAGE_CODE){
                //image is picked from gallery, upload this image
                imageUri = data.getData();
                uploadProfileImage(imageUri);
            }
            if (requestCode == IMAGE_PICK_CAMERA_CODE){
                //image is picked from camera, upload this image
                uploadProfileImage(imageUri);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Removes both continuous listeners so callbacks stop touching views of the destroyed layout;
     * the fields are nulled so listeners can be attached again when the view is recreated.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (profileQuery != null && profileListener != null) {
            profileQuery.removeEventListener(profileListener);
        }
        profileQuery = null;
        profileListener = null;
        detachPostsListener();
    }

    /**
     * Closes a dialog that is still showing so its window does not outlive the host activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if(progressDialog!=null && progressDialog.isShowing())
            progressDialog.dismiss();
        progressDialog = null;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissionStrings, int[] grantResults) {
        //handle permission res
        switch (requestCode){
            case CAMERA_REQUEST_CODE:{
                // An empty result array means the request was interrupted, and nothing happens
                // then; index 0 is the camera and index 1 storage, matching cameraPermissions.
                if (grantResults.length>0){
                    boolean cameraAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                    boolean storageAccepted = grantResults[1] == PackageManager.PERMISSION_GRANTED;

                    if (cameraAccepted && storageAccepted){
                        //permission granted
                        launchCamera();
                    } else {
                        Toast.makeText(getActivity(), "please enable all permissions", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            break;
            // A storage grant opens the system image picker, whose result returns to
            // onActivityResult under code 300.
            case STORAGE_REQUEST_CODE:{
                //picking from storage
                boolean storageAccepted = grantResults.length>0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;

                if (storageAccepted){
                    //permission granted
                    Intent intent = new Intent(Intent.ACTION_PICK);
                    intent.setType("image/*");
                    startActivityForResult(intent, IMAGE_PICK_STORAGE_CODE);
                    Log.e("===> ProfileFragment ", "Permission has been granted by user");
                } else {
                    Toast.makeText(getActivity(), "please enable storage permission", Toast.LENGTH_SHORT).show();
                }
            }

            break;
        }
    }

}
