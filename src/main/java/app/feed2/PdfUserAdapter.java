/*
 * Shows a list of BookItem rows in a RecyclerView and supports filtering. Each bind copies the
 * title, description and formatted date into the row, loads the cover with Picasso or a fallback
 * icon, asks MyApplication to fill the category and size views, and sets a click that opens the
 * detail page. The filter is built over originalItems and is handed this adapter.
 */
package app.feed2;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import gh.sammie.ghsyllabusapp.App.MyApplication;
import gh.sammie.ghsyllabusapp.R;

import java.util.ArrayList;

import app.filters.PdfUserFilter;
import app.admin.callbacks.ErrorLogUtil;
import models.BookItem;

public class PdfUserAdapter extends RecyclerView.Adapter implements Filterable {

    public Context context;
    /**
     * Both fields point to the same list after construction; items is the list that is shown and
     * counted.
     */
    public ArrayList<BookItem> items, originalItems;

    public PdfUserFilter filter;

    public PdfUserAdapter(Context context, ArrayList<BookItem> items) {
        this.context = context;
        this.items = items;
        // originalItems keeps the constructor list for the filter to start from.
        this.originalItems = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_pdf_user, parent, false);
        return new PdfViewHolder(view);
    }

    @Override
    public int getItemCount() {
        try {
            // A null items throws here; the catch logs the error and the ternary then returns 0.
            return items.size();
        } catch (NullPointerException e) {
            Log.e("ADAPTER_PDF_USER", "getItemCount: deleted files is displaying" + e.getMessage());
            return items == null ? 0 : items.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // get data
        PdfViewHolder pdfViewHolder = (PdfViewHolder) holder;
        // position must lie within items; a shorter list after filtering still needs a matching
        // notify call.
        BookItem item = items.get(position);
        String title = item.getTitle();
        String pdfId = item.getId();
        String description = item.getDescription();
        String pdfUrl = item.getUrl();
        String categoryId = item.getCategoryId();
        String coverUrl = item.getImageUrl();
        long timestamp = item.getTimestamp();

        //format timestamp
        String formattedDate = MyApplication.formatDate(timestamp);

        //set data
        pdfViewHolder.titleView.setText(title);
        // TextView accepts null text and shows it as empty.
        pdfViewHolder.descriptionView.setText(description);
        pdfViewHolder.dateView.setText(formattedDate);

        //set pdf cover image using Picasso
        try {
            // TextUtils.isEmpty is true for both null and "", so either one gives the red PDF
            // icon.
            if (!TextUtils.isEmpty(coverUrl)) {
                RequestCreator requestCreator = Picasso.get().load(coverUrl);
                requestCreator.placeholder(R.drawable.ic_pdf_gray);
                // The gray PDF icon shows while loading; the null callback means no success or
                // error hook.
                requestCreator.into(pdfViewHolder.coverView, null);
            } else {
                pdfViewHolder.coverView.setImageResource(R.drawable.ic_picture_as_pdf_red_24dp);
            }
            // Hidden as soon as the request is started, not when the image finishes loading, since
            // Picasso loads in the background.
            pdfViewHolder.progressView.setVisibility(View.GONE);
        } catch (Exception e) {
            // Any exception while setting the cover is logged, and binding goes on with category,
            // size and click.
            ErrorLogUtil.logError(e, new StringBuilder("failed to set Cover image due to: "), "ADAPTER_PDF_USER");
        }

        //load category
        MyApplication.loadCategory("" + categoryId, pdfViewHolder.categoryView);

        //load pdf size
        MyApplication.loadPdfSize("" + pdfUrl, "" + title, pdfViewHolder.sizeView);

        //handle click, open pdf details page
        pdfViewHolder.itemView.setOnClickListener(new PdfClickListener(this, pdfId));
    }

    // binding ui view from row_pdf_user.xml to this class
    public class PdfViewHolder extends RecyclerView.ViewHolder {
        // UI views like TextViews and ImageViews
        public TextView categoryView, descriptionView, sizeView, titleView, dateView;
        public ImageView coverView;
        public ProgressBar progressView;

        /**
         * Looks up each row view once, when the holder is created, so binding only sets values.
         */
        public PdfViewHolder(View itemView) {
            super(itemView);

            //init UI views
            titleView = itemView.findViewById(R.id.titleTv);
            descriptionView = itemView.findViewById(R.id.descriptionTV);
            dateView = itemView.findViewById(R.id.dateTV);
            categoryView = itemView.findViewById(R.id.categoryTV);
            sizeView = itemView.findViewById(R.id.sizeTV);
            coverView = itemView.findViewById(R.id.pdfView);
            progressView = itemView.findViewById(R.id.progressBar);
        }
    }

    @Override
    public Filter getFilter() {
        // Created once and then reused, so later changes to originalItems are read through the
        // same list reference.
        if (filter == null) {
            filter = new PdfUserFilter(originalItems, this);
        }
        return filter;
    }
}
