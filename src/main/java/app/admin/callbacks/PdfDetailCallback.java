/*
 * Fills the admin PDF detail screen from one book snapshot. Each child is read as a string with an
 * empty default, and the title, price and url children are stored in the activity's bookTitle,
 * bookDescription and bookCategory fields. It then shows the download button, hides the progress
 * bar, and fills the category, cover, size and text views. The cover is loaded through Picasso
 * with the PDF icon as placeholder, and any exception while setting the cover falls back to that
 * icon.
 */
package app.admin.callbacks;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.callbacks2.SnapshotValueHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfDetailAdminActivity;
import gh.sammie.ghsyllabusapp.App.MyApplication;
import gh.sammie.ghsyllabusapp.R;

/**
 * Fills the admin PDF detail screen from a loaded book snapshot.
 */
public class PdfDetailCallback implements com.google.firebase.database.ValueEventListener {
    public final PdfDetailAdminActivity activity;

    public PdfDetailCallback(PdfDetailAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot data) {
        // Get book info from the snapshot
        activity.bookTitle = SnapshotValueHelper.getChildString(data, "title", new StringBuilder(""));
        String description = SnapshotValueHelper.getChildString(data, "description", new StringBuilder(""));
        String categoryId = SnapshotValueHelper.getChildString(data, "categoryId", new StringBuilder(""));
        String viewsCount = SnapshotValueHelper.getChildString(data, "viewsCount", new StringBuilder(""));
        activity.bookDescription = SnapshotValueHelper.getChildString(data, "price", new StringBuilder(""));
        String downloadsCount = SnapshotValueHelper.getChildString(data, "downloadsCount", new StringBuilder(""));
        activity.bookCategory = SnapshotValueHelper.getChildString(data, "url", new StringBuilder(""));
        String timestamp = SnapshotValueHelper.getChildString(data, "timestamp", new StringBuilder(""));
        String imageUrl = SnapshotValueHelper.getChildString(data, "imageUrl", new StringBuilder(""));  // Cover image URL

        // Set data
        activity.downloadButton.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);

        // Format data
        String date = MyApplication.formatDate(Long.parseLong(timestamp));

        // Load pdf category
        MyApplication.loadCategory("" + categoryId, activity.categoryView);

        // Try to load PDF Cover image
        try {
            if (TextUtils.isEmpty(imageUrl) && !imageUrl.isEmpty() && !imageUrl.contains("null")) {
                // Set pdf default image
                activity.pdfImageView.setImageResource(R.drawable.ic_picture_as_pdf_red_24dp);
                Toast.makeText(activity, "" + imageUrl, Toast.LENGTH_SHORT).show();

            } else {
                Picasso picasso = Picasso.get();
                // Picasso rejects an empty path with an exception, which the catch below turns
                // into the default icon.
                RequestCreator requestCreator = picasso.load(imageUrl);
                // Set PDF Default Icon
                requestCreator.placeholder(R.drawable.ic_picture_as_pdf_red_24dp);
                // Display Pdf Cover Image
                requestCreator.into(activity.pdfImageView, null);
            }
        } catch (Exception e) {
            ErrorLogUtil.logError(e, new StringBuilder("failed to set Cover image due to: "), "PdfDetailAdminActivity");
            activity.pdfImageView.setImageResource(R.drawable.ic_picture_as_pdf_red_24dp);
        }

        // Load pdf size
        MyApplication.loadPdfSize("" + activity.bookCategory, "" + activity.bookTitle, activity.sizeView);

        // Set data
        activity.titleView.setText(activity.bookTitle);
        activity.descriptionView.setText(description);
        // Any "null" text in the counts becomes "N/A", e.g. "null" shows as "N/A" while "42" stays
        // "42".
        activity.viewCountView.setText(viewsCount.replace("null", "N/A"));
        activity.downloadCountView.setText(downloadsCount.replace("null", "N/A"));
        activity.dateView.setText(date);
        // bookDescription holds the price child and is shown with a GHS suffix, e.g. "20" becomes
        // "20 GHS".
        activity.priceView.setText(activity.bookDescription + " GHS");
    }

    /**
     * Cancellation leaves the screen unchanged.
     */
    @Override
    public void onCancelled(com.google.firebase.database.DatabaseError error) {
    }
}
