/*
 * Keeps the favourite button in step with the database: whether the node exists sets isFavorite,
 * and the button's top icon and label switch to a remove or add state to match.
 */
package app.callbacks2;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import gh.sammie.ghsyllabusapp.Activities.PdfDetailUserActivity;
import gh.sammie.ghsyllabusapp.R;

public class PdfFavoriteListener implements ValueEventListener {
    private final PdfDetailUserActivity activity;

    public PdfFavoriteListener(PdfDetailUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        activity.isFavorite = snapshot.exists(); //exist if book is in favorite i.e true
        if (activity.isFavorite) {
            // setCompoundDrawablesRelativeWithIntrinsicBounds takes start, top, end and bottom, so
            // the heart sits above the text and 0 leaves the other sides empty.
            activity.favoriteBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_favorite_white, 0, 0);
            activity.favoriteBtn.setText("Remove Favorite");
        }
        else {
            //not in favorite, add to favorite
            activity.favoriteBtn.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_favorite_border_white, 0, 0);
            activity.favoriteBtn.setText("Add Favorite");
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // do nothing
    }
}
