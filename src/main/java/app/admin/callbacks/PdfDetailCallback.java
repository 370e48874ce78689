package app.admin.callbacks;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.callbacks2.SnapshotValueHelper;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import e.TopicUtils;
import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfDetailAdminActivity;
import gh.sammie.ghsyllabusapp.App.MyApplication;
import gh.sammie.ghsyllabusapp.R;

/**
 * Fills the admin PDF detail screen from a loaded book snapshot.
 */
public class PdfDetailCallback implements y8.p_2 {
    /**
     * The listed fields are written here, so the activity must have its views bound before any
     * snapshot arrives.
     */
    public final PdfDetailAdminActivity activity;

    public PdfDetailCallback(PdfDetailAdminActivity activity) {
        this.activity = activity;
    }

    @Override
    public void b(y8.a_2 data) {
        // Get book info from the snapshot
        activity.bookTitle = SnapshotValueHelper.getChildString(data, "title", android.support.v4.media.a_2.a(""));
        String description = SnapshotValueHelper.getChildString(data, "description", android.support.v4.media.a_2.a(""));
        String categoryId = SnapshotValueHelper.getChildString(data, "categoryId", android.support.v4.media.a_2.a(""));
        String viewsCount = SnapshotValueHelper.getChildString(data, "viewsCount", android.support.v4.media.a_2.a(""));
        // bookDescription takes the "price" value; it is shown below with a " GHS" suffix.
        activity.bookDescription = SnapshotValueHelper.getChildString(data, "price", android.support.v4.media.a_2.a(""));
        String downloadsCount = SnapshotValueHelper.getChildString(data, "downloadsCount", android.support.v4.media.a_2.a(""));
        // bookCategory takes the "url" value, which is passed to loadPdfSize further down.
        activity.bookCategory = SnapshotValueHelper.getChildString(data, "url", android.support.v4.media.a_2.a(""));
        String timestamp = SnapshotValueHelper.getChildString(data, "timestamp", android.support.v4.media.a_2.a(""));
        String imageUrl = SnapshotValueHelper.getChildString(data, "imageUrl", android.support.v4.media.a_2.a(""));  // Cover image URL

        // Set data
        activity.downloadButton.setVisibility(View.VISIBLE);
        // The download button appears and the progress bar hides before parsing, so they change
        // even if a later step throws.
        activity.progressBar.setVisibility(View.GONE);

        // Format data
        String date = MyApplication.formatDate(Long.parseLong(timestamp));

        // Load pdf category
        MyApplication.loadCategory(TopicUtils.concat("", categoryId), activity.categoryView);

        // Try to load PDF Cover image
        try {
            if (TextUtils.isEmpty(imageUrl) && !imageUrl.isEmpty() && !imageUrl.contains("null")) {
                // Set pdf default image
                activity.pdfImageView.setImageResource(R.drawable.ic_picture_as_pdf_red_24dp);
                Toast.makeText(activity, "" + imageUrl, Toast.LENGTH_SHORT).show();

            } else {
                Picasso picasso = Picasso.get();
                RequestCreator requestCreator = picasso.load(imageUrl);
                // Set PDF Default Icon
                requestCreator.c(R.drawable.ic_picture_as_pdf_red_24dp);
                // Display Pdf Cover Image
                requestCreator.into(activity.pdfImageView, null);
            }
        } catch (Exception e) {
            // Any failure while setting the cover falls back to the default PDF icon, so the image
            // view is never left without an image.
            ErrorLogUtil.logError(e, android.support.v4.media.a_2.a("failed to set Cover image due to: "), "PdfDetailAdminActivity");
            activity.pdfImageView.setImageResource(R.drawable.ic_picture_as_pdf_red_24dp);
        }

        // Load pdf size
        MyApplication.loadPdfSize("" + activity.bookCategory, "" + activity.bookTitle, activity.sizeView);

        // Set data
        activity.titleView.setText(activity.bookTitle);
        activity.descriptionView.setText(description);
        // Any "null" text in the count reads as N/A, e.g. "null" becomes "N/A".
        activity.viewCountView.setText(viewsCount.replace("null", "N/A"));
        activity.downloadCountView.setText(downloadsCount.replace("null", "N/A"));
        activity.dateView.setText(date);
        activity.priceView.setText(activity.bookDescription + " GHS");
    }

    @Override
    public void a(y8.b_2 error) {
    }
}
