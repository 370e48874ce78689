/*
 * Sets the favorite toggle button from whether a node exists. The result is stored in the
 * activity's purchased field. The button then gets the ic_favorite_white icon with "Remove
 * Favorite", or the border icon with "Add Favorite".
 */
package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.PdfDetailFavoriteActivity;
import gh.sammie.ghsyllabusapp.R;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class FavoriteButtonListener implements ValueEventListener {
    public final PdfDetailFavoriteActivity activity;

    public FavoriteButtonListener(PdfDetailFavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // Only existence matters here; the node's value is never read.
        activity.purchased = snapshot.exists();

        if (activity.purchased) {
            // The arguments are start, top, end and bottom, so the icon sits above the button
            // text.
            activity.favoriteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, R.drawable.ic_favorite_white, 0, 0
            );
            activity.favoriteButton.setText("Remove Favorite");
        } else {
            activity.favoriteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(
                    0, R.drawable.ic_favorite_border_white, 0, 0
            );
            activity.favoriteButton.setText("Add Favorite");
        }
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // no-op
    }
}
