/*
 * Copies one PDF record's snapshot into PdfDetailFavoriteActivity. Title, price and file url are
 * stored on the activity for later use, and a static product id is derived from the title. The
 * cover image, category and file size loads are started, and the remaining fields fill text views.
 * The MyApplication helpers write category and size into the views passed to them.
 */
package app.callbacks2;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.admin.callbacks.ErrorLogUtil;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import gh.sammie.ghsyllabusapp.Activities.PdfDetailFavoriteActivity;
import gh.sammie.ghsyllabusapp.App.MyApplication;
import gh.sammie.ghsyllabusapp.R;

/**
 * 🔁 ValueEventListener to load PDF details in PdfDetailFavoriteActivity.
 */
public class PdfDetailLoader implements ValueEventListener {

    public final PdfDetailFavoriteActivity activity;

    public PdfDetailLoader(PdfDetailFavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        // get book info
        activity.bookTitle = "" + snapshot.child("title").getValue();
        String description = "" + snapshot.child("description").getValue();
        String categoryId = "" + snapshot.child("categoryId").getValue();
        String viewsCount = "" + snapshot.child("viewsCount").getValue();
        activity.priceValue = "" + snapshot.child("price").getValue();
        activity.priceValue = "" + snapshot.child("price").getValue();
        String downloadsCount = "" + snapshot.child("downloadsCount").getValue();
        activity.bookFileName = "" + snapshot.child("url").getValue();
        String timestamp = "" + snapshot.child("timestamp").getValue();
        String uidImageUrl = "" + snapshot.child("imageUrl").getValue();

        //show the pdf download button since we have the file name
        activity.downloadButton.setVisibility(View.VISIBLE);
        // Example: a title of "Core Maths 2" gives the product id "coremaths2", since all
        // whitespace is removed before lowercasing.
        PdfDetailFavoriteActivity.productId = activity.bookTitle.replaceAll("\\s", "").toLowerCase().trim();

        // format date
        String date = MyApplication.formatDate(Long.parseLong(timestamp));
        // load further details like category
        MyApplication.loadCategory("" + categoryId, activity.categoryTextView);
        try {
            if (TextUtils.isEmpty(uidImageUrl) && !uidImageUrl.isEmpty() && !uidImageUrl.contains("null")) {
                activity.coverImage.setImageResource(R.drawable.ic_picture_as_pdf_red_24dp);
                Toast.makeText(activity, "" + uidImageUrl, Toast.LENGTH_SHORT).show();
            } else {
                RequestCreator requestCreator = Picasso.get().load(uidImageUrl);
                requestCreator.placeholder(R.drawable.ic_picture_as_pdf_red_24dp);
                requestCreator.into(activity.coverImage, null);
            }
        } catch (Exception e) {
            // On any exception while starting the image load, the error is logged with its prefix
            // and tag and the PDF icon is shown instead.
            ErrorLogUtil.logError(e, new StringBuilder("failed to set Cover image due to: "), "PdfDetailFavoriteAct");
            activity.coverImage.setImageResource(R.drawable.ic_picture_as_pdf_red_24dp);
        }

        // The size lookup uses the stored file url together with the title.
        MyApplication.loadPdfSize("" + activity.bookFileName, "" + activity.bookTitle, activity.sizeTextView);
        activity.titleTextView.setText(activity.bookTitle);
        activity.descriptionTextView.setText(description);
        // A missing count becomes the text "null" through concatenation, which is displayed as
        // N/A.
        activity.viewsTextView.setText(viewsCount.replace("null", "N/A"));
        activity.downloadsTextView.setText(downloadsCount.replace("null", "N/A"));
        activity.dateTextView.setText(date);
        // The stored price text is shown with a GHS suffix.
        activity.priceTextView.setText(activity.priceValue + " GHS");
    }

    @Override
    public void onCancelled(DatabaseError error) {}
}
