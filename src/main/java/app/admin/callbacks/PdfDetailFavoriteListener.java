package app.admin.callbacks;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfDetailAdminActivity;
import gh.sammie.ghsyllabusapp.R;

public class PdfDetailFavoriteListener implements y8.p_2 {
    public final PdfDetailAdminActivity activity;

    @Override
    public void b(y8.a_2 snapshot) {
        // The favorite state comes from snapshot.b(). It is stored on the activity before the
        // button is redrawn.
        activity.isFavorite = snapshot.b();

        // The icon sits in the top drawable slot, and the label names the action the next tap will
        // take.
        if (activity.isFavorite){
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
    public void a(y8.b_2 error) {

    }
}
