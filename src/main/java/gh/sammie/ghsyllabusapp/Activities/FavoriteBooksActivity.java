/*
 * Shows the signed-in user's profile and favorite books. onCreate applies the saved theme, sets up
 * the toolbar and views, and only when a user is signed in calls loadUserInfo. That method
 * attaches a live listener to the user's record under "Users", then calls loadFavorites, which
 * makes a new favorites list and attaches a second live listener to that record's "Favorites"
 * child. Both listeners are given the activity. With no user signed in, nothing is loaded and a
 * short toast is shown.
 */
package gh.sammie.ghsyllabusapp.Activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;

import app.feed2.PdfFavoriteAdapter;

import models.BookItem;

import app.callbacks2.FavoriteBooksListener;
import app.callbacks2.UserProfileListener;

public class FavoriteBooksActivity extends AppCompatActivity {

    public ImageView avatarView, coverView;
    public TextView nameView, emailView, favoriteCountView;

    public LottieAnimationView animationView;
    public RecyclerView recyclerView;

    public FirebaseUser user;
    public FirebaseAuth auth;

    //list for holding favorites
    public ArrayList<BookItem> favorites;
    /**
     * Not assigned in this class; the fields are public so the listeners given this activity can
     * reach them.
     */
    public PdfFavoriteAdapter favoritesAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SharedPreferences sharedPreferences = getSharedPreferences("prefs", MODE_PRIVATE);
        Boolean darkThemeEnabled = sharedPreferences.getBoolean("dark_theme", false);
        if (darkThemeEnabled) {
            setTheme(R.style.DarkTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_books);

        auth = FirebaseAuth.getInstance();
        user = auth.getCurrentUser();

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar was just called with
        // the layout's toolbar.
        getSupportActionBar().setTitle("My Favorite Books");
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back);
        getSupportActionBar().setElevation(7.0f);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        //init UI views
        avatarView = findViewById(R.id.avatarIv);
        coverView = findViewById(R.id.coverImage);
        nameView = findViewById(R.id.nameTv);
        emailView = findViewById(R.id.emailTv);

        animationView = findViewById(R.id.animationView);
        recyclerView = findViewById(R.id.recyclerview_favorite);
        favoriteCountView = findViewById(R.id.favoriteBookCountTv);


        // This check guards the later auth.getUid() calls, which are reached only when a user is
        // signed in.
        if (user != null) {
            //user logged in
            loadUserInfo();
        } else {
            //user not logged in
            Toast.makeText(FavoriteBooksActivity.this, "You're not login", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The toolbar's up arrow behaves like the back key and leaves this screen.
        onBackPressed();
        return super.onSupportNavigateUp();
    }

    private void loadUserInfo() {
        //get current user info
        Log.d("FAVORITE_TAG", "loadUserInfo: loading user info" + auth.getUid());
        //get user info from database user table
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("Users");
        // keepSynced(true) keeps a local copy of the whole "Users" node up to date, not just this
        // user's record.
        ref.keepSynced(true);
        Query qwery = ref.child(auth.getUid());
        // A value listener keeps firing on every change to the record, not just once.
        qwery.addValueEventListener(new UserProfileListener(FavoriteBooksActivity.this));

        // Called after the profile listener is attached; the two reads run independently, so
        // either result can arrive first.
        loadFavorites(); //load favorites(pdfs) which are added to firebase realtime database by current user
    }

    private void loadFavorites() {
        // A fresh list on each call, created before the listener is attached, so the listener
        // never sees an earlier list.
        favorites = new ArrayList<>();
        DatabaseReference ref = FirebaseDatabase.getInstance().getReference("Users");
        // Favorites live under the current user's record, so each user sees only their own
        // entries.
        ref.child(auth.getUid())
                .child("Favorites")
                .addValueEventListener(new FavoriteBooksListener(FavoriteBooksActivity.this));

    }

}
