/*
 * Keeps the favorite button on the admin book detail screen in step with the database. A snapshot
 * that exists sets the ic_favorite_white icon and the text "Remove Favorite"; otherwise the button
 * gets ic_favorite_border_white and "Add Favorite".
 */
package app.admin.callbacks;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfDetailAdminActivity;
import gh.sammie.ghsyllabusapp.R;

public class PdfDetailFavoriteListener implements com.google.firebase.database.ValueEventListener {
    public final PdfDetailAdminActivity activity;

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
        // The favorite state comes from snapshot.exists(). It is stored on the activity before the
        // button is redrawn.
        activity.isFavorite = snapshot.exists();

        if (activity.isFavorite){
            // The drawable goes in the top slot of the start, top, end, bottom order, and the
            // zeros leave the other three slots empty; 00 is simply the integer 0.
            activity.favoriteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_favorite_white, 0,00);
            activity.favoriteButton.setText("Remove Favorite");
        }
        else{
            activity.favoriteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_favorite_border_white, 0,00);
            activity.favoriteButton.setText("Add Favorite");
        }
    }

    public PdfDetailFavoriteListener(PdfDetailAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(com.google.firebase.database.DatabaseError error) {

    }
}
