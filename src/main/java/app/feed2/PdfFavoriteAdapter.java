/*
 * Each bind starts its own single read of Books/<id> and fills the row from the returned snapshot,
 * so only the id of each list entry is used. The tap listener is set straight after the read is
 * started, while the row's text and cover wait for the callback. The not-found branch removes that
 * listener again. Category name and file size are then loaded by MyApplication helpers from the
 * snapshot's values.
 */
package app.feed2;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;

import app.callbacks2.SnapshotValueHelper;
import gh.sammie.ghsyllabusapp.Activities.FavoriteBooksActivity;
import gh.sammie.ghsyllabusapp.Activities.PdfDetailFavoriteActivity;
import gh.sammie.ghsyllabusapp.App.MyApplication;
import gh.sammie.ghsyllabusapp.R;
import models.BookItem;

/**
 * Lists the user's favourite books. Each row holds only the book id, so the row reads the book
 * from Books/{id} itself; a tap opens the book in PdfDetailFavoriteActivity.
 */
public class PdfFavoriteAdapter extends RecyclerView.Adapter<PdfFavoriteAdapter.FavoriteHolder> {

    public FavoriteBooksActivity context;
    public ArrayList<BookItem> books;

    public PdfFavoriteAdapter(FavoriteBooksActivity context, ArrayList<BookItem> books) {
        this.context = context;
        this.books = books;
    }

    @Override
    public FavoriteHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.row_pdf_user, parent, false);
        return new FavoriteHolder(view);
    }

    @Override
    public void onBindViewHolder(FavoriteHolder holder, int position) {
        // Only the id is taken; the rest of the BookItem is ignored in favour of the stored book.
        String bookId = books.get(position).getId();

        // A read per bind means that scrolling a row back into view reads the book again.
        FirebaseDatabase.getInstance().getReference("Books").child(bookId)
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot snapshot) {
                        // Firebase delivers this callback after onBindViewHolder has returned, so
                        // the listener cleared below overrides the one set at the end of bind.
                        if (!snapshot.exists()) {
                            // the book was deleted from the store after it was liked: nothing to open
                            holder.titleView.setText("Book not available");
                            holder.progressView.setVisibility(View.GONE);
                            holder.itemView.setOnClickListener(null);
                            return;
                        }
                        // Each field is read as text, including the timestamp, which is parsed
                        // back into a number below.
                        String title = SnapshotValueHelper.getChildString(snapshot, "title", new StringBuilder());
                        String description = SnapshotValueHelper.getChildString(snapshot, "description", new StringBuilder());
                        String categoryId = SnapshotValueHelper.getChildString(snapshot, "categoryId", new StringBuilder());
                        String url = SnapshotValueHelper.getChildString(snapshot, "url", new StringBuilder());
                        String imageUrl = SnapshotValueHelper.getChildString(snapshot, "imageUrl", new StringBuilder());
                        String timestamp = SnapshotValueHelper.getChildString(snapshot, "timestamp", new StringBuilder());

                        holder.titleView.setText(title);
                        holder.descriptionView.setText(description);
                        // The stored timestamp must be numeric text; anything else makes parseLong
                        // throw a NumberFormatException inside the callback.
                        holder.dateView.setText(MyApplication.formatDate(Long.parseLong(timestamp)));
                        // Both an empty value and the literal text null count as no cover and show
                        // the red PDF icon.
                        if (!TextUtils.isEmpty(imageUrl) && !imageUrl.equals("null")) {
                            RequestCreator requestCreator = Picasso.get().load(imageUrl);
                            requestCreator.placeholder(R.drawable.ic_pdf_gray);
                            requestCreator.into(holder.coverView, null);
                        } else {
                            holder.coverView.setImageResource(R.drawable.ic_picture_as_pdf_red_24dp);
                        }
                        // Hidden only once the data is in, so a cancelled read leaves the progress
                        // bar showing.
                        holder.progressView.setVisibility(View.GONE);
                        MyApplication.loadCategory(categoryId, holder.categoryView);
                        MyApplication.loadPdfSize(url, title, holder.sizeView);
                    }

                    @Override
                    public void onCancelled(DatabaseError error) {
                    }
                });

        // Set on every bind, before the read returns, so even a row that is still loading opens
        // the detail screen with its id.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, PdfDetailFavoriteActivity.class);
            intent.putExtra("bookId", bookId);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return books.size();
    }

    /**
     * Same view ids as the admin row, without the more button.
     */
    public class FavoriteHolder extends RecyclerView.ViewHolder {
        public TextView titleView, descriptionView, categoryView, sizeView, dateView;
        public ImageView coverView;
        public ProgressBar progressView;

        public FavoriteHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.titleTv);
            descriptionView = itemView.findViewById(R.id.descriptionTV);
            categoryView = itemView.findViewById(R.id.categoryTV);
            sizeView = itemView.findViewById(R.id.sizeTV);
            dateView = itemView.findViewById(R.id.dateTV);
            coverView = itemView.findViewById(R.id.pdfView);
            progressView = itemView.findViewById(R.id.progressBar);
        }
    }
}
