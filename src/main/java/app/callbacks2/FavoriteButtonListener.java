package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.PdfDetailFavoriteActivity;
import gh.sammie.ghsyllabusapp.R;

import y8.a_2;
import y8.b_2;
import y8.p_2;

public class FavoriteButtonListener implements p_2 {
    public final PdfDetailFavoriteActivity activity;

    public FavoriteButtonListener(PdfDetailFavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(a_2 snapshot) {
        activity.purchased = snapshot.b();

        if (activity.purchased) {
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
    public void a(b_2 error) {
        // no-op
    }
}
