/*
 * Binds each BookItem of the list to a row_pdf_admin row. Text fields come straight from the item
 * and the cover is loaded by Picasso. MyApplication helpers fill in the category name and the file
 * size from the item's ids and url. The list is the caller's own object, so changes to it show
 * only after the caller notifies the adapter.
 */
package app.feed2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import gh.sammie.ghsyllabusapp.App.MyApplication;
import gh.sammie.ghsyllabusapp.R;
import models.BookItem;

/**
 * Lists the books of one category for the admin. A row opens the admin detail screen; its more
 * button offers edit and delete.
 */
public class PdfAdminAdapter extends RecyclerView.Adapter<PdfAdminAdapter.PdfHolder> {

    public Context context;
    public ArrayList<BookItem> books;

    public PdfAdminAdapter(Context context, ArrayList<BookItem> books) {
        this.context = context;
        this.books = books;
    }

    @Override
    public PdfHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_pdf_admin, parent, false);
        return new PdfHolder(view);
    }

    @Override
    public void onBindViewHolder(PdfHolder holder, int position) {
        BookItem item = books.get(position);
        String bookId = item.getId();
        String coverUrl = item.getImageUrl();

        holder.titleView.setText(item.getTitle());
        holder.descriptionView.setText(item.getDescription());
        holder.dateView.setText(MyApplication.formatDate(item.getTimestamp()));

        // An empty or null cover url shows the red PDF icon; otherwise the gray icon stands in
        // until Picasso finishes.
        if (!TextUtils.isEmpty(coverUrl)) {
            RequestCreator requestCreator = Picasso.get().load(coverUrl);
            requestCreator.placeholder(R.drawable.ic_pdf_gray);
            requestCreator.into(holder.coverView, null);
        } else {
            holder.coverView.setImageResource(R.drawable.ic_picture_as_pdf_red_24dp);
        }
        // Hidden at once, since the cover request doesn't report back here (its callback is null).
        holder.progressView.setVisibility(View.GONE);

        // Concatenating with an empty string turns a null id or url into the text null rather than
        // passing null on.
        MyApplication.loadCategory("" + item.getCategoryId(), holder.categoryView);
        MyApplication.loadPdfSize("" + item.getUrl(), "" + item.getTitle(), holder.sizeView);

        // Both listeners are set on every bind, so a recycled holder acts on its new item rather
        // than the previous one.
        holder.moreButton.setOnClickListener(new OptionsClickListener(this, item, holder));
        holder.itemView.setOnClickListener(new OpenPdfDetailClickListener(this, bookId));
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    /**
     * Inner class that looks up the row views once, so binding doesn't search the view tree again.
     */
    public class PdfHolder extends RecyclerView.ViewHolder {
        public TextView titleView, descriptionView, categoryView, sizeView, dateView;
        public ImageView coverView;
        public ProgressBar progressView;
        public ImageButton moreButton;

        public PdfHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.titleTv);
            descriptionView = itemView.findViewById(R.id.descriptionTV);
            categoryView = itemView.findViewById(R.id.categoryTV);
            sizeView = itemView.findViewById(R.id.sizeTV);
            dateView = itemView.findViewById(R.id.dateTV);
            coverView = itemView.findViewById(R.id.pdfView);
            progressView = itemView.findViewById(R.id.progressBar);
            moreButton = itemView.findViewById(R.id.moreBtn);
        }
    }
}
