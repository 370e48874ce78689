package app.callbacks2;

import android.view.View;
import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.FavoriteBooksActivity;

import app.feed2.PdfFavoriteAdapter;
import app.models.BookItem;
import y8.a_2;
import y8.b_2;
import y8.p_2;

public class FavoriteBooksListener implements p_2 {
    public final FavoriteBooksActivity activity;

    public FavoriteBooksListener(FavoriteBooksActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(a_2 snapshot) {
        activity.favorites.clear();
        for (a_2 ds : snapshot.c()) {
            String bookId = SnapshotValueHelper.getChildString(ds, "bookId", new StringBuilder().append(""));

            BookItem bookItem = new BookItem();
            bookItem.setId(bookId);
            activity.favorites.add(bookItem);
        }

        if (!activity.favorites.isEmpty()) {
            activity.recyclerView.setVisibility(View.VISIBLE);
            activity.animationView.setVisibility(View.GONE);
        } else {
            activity.recyclerView.setVisibility(View.GONE);
            activity.animationView.setVisibility(View.VISIBLE);
            activity.animationView.h();
            Toast.makeText(activity, "You haven't like any book yet", Toast.LENGTH_SHORT).show();
        }
        activity.favoriteCountView.setText(new StringBuilder().append("").append(activity.favorites.size()).append(" favorites").toString());
        activity.favoritesAdapter = new PdfFavoriteAdapter(activity, activity.favorites);
        activity.recyclerView.setAdapter(activity.favoritesAdapter);
    }

    @Override
    public void a(b_2 error) {

    }
}
