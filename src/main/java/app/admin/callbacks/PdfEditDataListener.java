/*
 * Fills the edit book form from the book's snapshot: it reads categoryId, description, title,
 * price and imageUrl, sets the three text fields, loads the cover with Picasso, and then makes a
 * second one-time read of Categories/<categoryId> to show the category name. The category id and
 * cover URL are also stored on the activity. The category lookup depends on categoryId having been
 * set first.
 */
package app.admin.callbacks;

import android.util.Log;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfEditActivity;
import gh.sammie.ghsyllabusapp.R;

import app.callbacks2.SnapshotValueHelper;

public class PdfEditDataListener implements com.google.firebase.database.ValueEventListener {
    public final PdfEditActivity activity;

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
        activity.categoryId = SnapshotValueHelper.getChildString(snapshot, "categoryId", new StringBuilder(""));
        String description = SnapshotValueHelper.getChildString(snapshot, "description", new StringBuilder(""));
        String title = SnapshotValueHelper.getChildString(snapshot, "title", new StringBuilder(""));
        String price = SnapshotValueHelper.getChildString(snapshot, "price", new StringBuilder(""));
        // The chained assignment stores the URL on the activity and also keeps a local copy for
        // the Picasso call.
        String url = activity.coverImageUrl = SnapshotValueHelper.getChildString(snapshot, "imageUrl", new StringBuilder(""));
        activity.titleField.setText(title);
        activity.descriptionField.setText(description);
        activity.priceField.setText(price);
        try {
            RequestCreator creator = Picasso.get().load(url);
            // The placeholder drawable shows while the cover downloads. Any exception thrown while
            // building the request goes to ErrorLogUtil under BOOK_EDIT_TAG, and the rest of the
            // form still gets filled.
            creator.placeholder(R.drawable.ic_image_black);
            creator.into(activity.coverImageView, null);
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("failed to set post image due to: "), "BOOK_EDIT_TAG");
        }
        Log.d("BOOK_EDIT_TAG", "onDataChange: Loading Book Category info");
        com.google.firebase.database.DatabaseReference ref = com.google.firebase.database.FirebaseDatabase.getInstance().getReference("Categories");
        // keepSynced(true) asks Firebase to keep a local copy of the whole Categories node up to
        // date, not only the child read here.
        ref.keepSynced(true);
        // The lookup uses the categoryId read above. A single-value listener fires once, so a
        // later category rename does not update the view.
        ref.child(activity.categoryId).addListenerForSingleValueEvent(new com.google.firebase.database.ValueEventListener() {
            @Override
            public void onCancelled(com.google.firebase.database.DatabaseError error) {

            }

            @Override
            public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
                String category = SnapshotValueHelper.getChildString(snapshot, "category", new StringBuilder(""));
                activity.categoryView.setText(category);
            }
        });
    }

    public PdfEditDataListener(PdfEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(com.google.firebase.database.DatabaseError error) {

    }
}
