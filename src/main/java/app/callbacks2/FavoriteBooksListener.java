/*
 * Rebuilds the favorites list from a snapshot whose children each hold a "bookId". Every child
 * becomes a BookItem carrying only that id. The screen then shows either the list or an
 * empty-state animation with a toast. Finally it updates the count label and binds a new adapter.
 */
package app.callbacks2;

import android.view.View;
import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.FavoriteBooksActivity;

import app.feed2.PdfFavoriteAdapter;
import models.BookItem;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class FavoriteBooksListener implements ValueEventListener {
    public final FavoriteBooksActivity activity;

    public FavoriteBooksListener(FavoriteBooksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Cleared first so each delivery replaces the list instead of adding to it.
        activity.favorites.clear();
        for (DataSnapshot ds : snapshot.getChildren()) {
            String bookId = SnapshotValueHelper.getChildString(ds, "bookId", new StringBuilder().append(""));

            BookItem bookItem = new BookItem();
            // Only the id is set here; every other BookItem field keeps its default.
            bookItem.setId(bookId);
            activity.favorites.add(bookItem);
        }

        if (!activity.favorites.isEmpty()) {
            activity.recyclerView.setVisibility(View.VISIBLE);
            activity.animationView.setVisibility(View.GONE);
        } else {
            activity.recyclerView.setVisibility(View.GONE);
            activity.animationView.setVisibility(View.VISIBLE);
            activity.animationView.playAnimation();
            Toast.makeText(activity, "You haven't like any book yet", Toast.LENGTH_SHORT).show();
        }
        // Three children give "3 favorites", and an empty snapshot gives "0 favorites" alongside
        // the toast.
        activity.favoriteCountView.setText(new StringBuilder().append("").append(activity.favorites.size()).append(" favorites").toString());
        // A fresh adapter is bound on every delivery.
        activity.favoritesAdapter = new PdfFavoriteAdapter(activity, activity.favorites);
        activity.recyclerView.setAdapter(activity.favoritesAdapter);
    }

    @Override
    public void onCancelled(DatabaseError error) {

    }
}
