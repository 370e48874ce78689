package app.admin.callbacks;

import android.util.Log;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfEditActivity;
import gh.sammie.ghsyllabusapp.R;

import app.callbacks2.SnapshotValueHelper;

public class PdfEditDataListener implements y8.p_2 {
    public final PdfEditActivity activity;

    @Override
    public void b(y8.a_2 snapshot) {
        // categoryId is stored on the activity because the category lookup below needs it.
        activity.categoryId = SnapshotValueHelper.getChildString(snapshot, "categoryId", android.support.v4.media.a_2.a(""));
        String description = SnapshotValueHelper.getChildString(snapshot, "description", android.support.v4.media.a_2.a(""));
        String title = SnapshotValueHelper.getChildString(snapshot, "title", android.support.v4.media.a_2.a(""));
        String price = SnapshotValueHelper.getChildString(snapshot, "price", android.support.v4.media.a_2.a(""));
        String url = SnapshotValueHelper.getChildString(snapshot, "imageUrl", android.support.v4.media.a_2.a(""));
        activity.titleField.setText(title);
        activity.descriptionField.setText(description);
        activity.priceField.setText(price);
        // A failed image load is only logged, so the text fields set above stay filled.
        // ic_image_black is set through c() before the image loads.
        try {
            RequestCreator creator = Picasso.get().load(url);
            creator.c(R.drawable.ic_image_black);
            creator.into(activity.coverImageView, null);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, android.support.v4.media.a_2.a("failed to set post image due to: "), "BOOK_EDIT_TAG");
        }
        Log.d("BOOK_EDIT_TAG", "onDataChange: Loading Book Category info");
        // A second query resolves the category name from Categories/categoryId, with keep-synced
        // turned on. Its error callback does nothing, so the category label stays as it was.
        y8.f_2 ref = y8.i_2.b().d("Categories");
        ref.e(true);
        ref.l(activity.categoryId).b(new y8.p_2() {
            @Override
            public void a(y8.b_2 error) {

            }

            @Override
            public void b(y8.a_2 snapshot) {
                String category = SnapshotValueHelper.getChildString(snapshot, "category", android.support.v4.media.a_2.a(""));
                activity.categoryView.setText(category);
            }
        });
    }

    public PdfEditDataListener(PdfEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(y8.b_2 error) {

    }
}
