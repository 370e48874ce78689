/*
 * Fills the PDF detail screen from one book record. Each field is read as a string through
 * SnapshotValueHelper; title, price, url and imageUrl are kept on the activity for its other
 * handlers, and the rest are shown directly. It also derives the static productId from the title,
 * formats the timestamp, and hands the category name and file size lookups to MyApplication. The
 * cover loads through Picasso with the PDF icon as placeholder, and an exception there falls back
 * to that icon.
 */
package app.callbacks2;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.admin.callbacks.ErrorLogUtil;
import gh.sammie.ghsyllabusapp.Activities.PdfDetailUserActivity;
import gh.sammie.ghsyllabusapp.App.MyApplication;
import gh.sammie.ghsyllabusapp.R;

public class PdfDetailLoadListener implements ValueEventListener {
    private final PdfDetailUserActivity activity;

    public PdfDetailLoadListener(PdfDetailUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        //get data from db
        activity.bookTitle = SnapshotValueHelper.getChildString(snapshot, "title", new StringBuilder());
        String description = SnapshotValueHelper.getChildString(snapshot, "description", new StringBuilder());
        String categoryId = SnapshotValueHelper.getChildString(snapshot, "categoryId", new StringBuilder());
        String viewsCount = SnapshotValueHelper.getChildString(snapshot, "viewsCount", new StringBuilder());
        activity.price = SnapshotValueHelper.getChildString(snapshot, "price", new StringBuilder());
        activity.price = SnapshotValueHelper.getChildString(snapshot, "price", new StringBuilder());
        String downloadsCount = SnapshotValueHelper.getChildString(snapshot, "downloadsCount", new StringBuilder());
        activity.bookUrl = SnapshotValueHelper.getChildString(snapshot, "url", new StringBuilder());
        String timestamp = SnapshotValueHelper.getChildString(snapshot, "timestamp", new StringBuilder());
        activity.imageUrl = SnapshotValueHelper.getChildString(snapshot, "imageUrl", new StringBuilder());

        //make it visible
        activity.downloadBtn.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.GONE);

        // Whitespace is removed and the result lowercased, e.g. the title "Core Maths 2" gives
        // productId "coremaths2"; the field is static, so the last detail loaded sets it for every
        // instance.
        PdfDetailUserActivity.productId = activity.bookTitle.replaceAll("\\s", "").toLowerCase().trim();
        //format Date
        String date = MyApplication.formatDate(Long.parseLong(timestamp));

        //load category
        MyApplication.loadCategory("" + categoryId, activity.categoryTv);
        // Load pdf thumbnail
        try {
            if (TextUtils.isEmpty(activity.imageUrl) && !activity.imageUrl.isEmpty() && !activity.imageUrl.contains("null")) {
                activity.pdfView.setImageResource(R.drawable.ic_picture_as_pdf_red_24dp);
                Toast.makeText(activity, "" + activity.imageUrl, Toast.LENGTH_SHORT).show();
            } else {
                // Picasso shows the PDF icon while the cover downloads and swaps in the image when
                // it arrives; a null callback means nothing is told when loading finishes.
                RequestCreator creator = Picasso.get().load(activity.imageUrl);
                creator.placeholder(R.drawable.ic_picture_as_pdf_red_24dp);
                creator.into(activity.pdfView, null);
            }
        } catch (Exception e) {
            // Errors from the cover step are logged under the activity's tag, and the default icon
            // is set so the view still shows something.
            ErrorLogUtil.logError(e, new StringBuilder().append("failed to set Cover image due to: "), "PdfDetailUserActivity");
            activity.pdfView.setImageResource(R.drawable.ic_picture_as_pdf_red_24dp);
        }

        //load pdf size using the url of pdf
        MyApplication.loadPdfSize("" + activity.bookUrl, "" + activity.bookTitle, activity.sizeTv);

        activity.titleTv.setText(activity.bookTitle);
        activity.descriptionTv.setText(description);
        // A missing count comes back as the text "null" and is shown as "N/A", while a value such
        // as "15" stays as it is.
        activity.viewTv.setText(viewsCount.replace("null", "N/A"));
        activity.downloadTv.setText(downloadsCount.replace("null", "N/A"));
        activity.dateTv.setText(date);
        // The price is shown in GHS by appending the currency code to the stored value.
        activity.priceTv.setText(activity.price + " GHS");
    }

    @Override
    public void onCancelled(DatabaseError error) {
        // do nothing
    }
}
