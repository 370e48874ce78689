/*
 * Rebuilds the comment list on the favorite PDF screen from a database snapshot. The activity's
 * shared comments list is emptied, each child is mapped to a PdfModel and appended, and a new
 * CommentsAdapter over that list is set on the RecyclerView.
 */
package app.callbacks2;

import app.feed2.CommentsAdapter;
import models.PdfModel;
import gh.sammie.ghsyllabusapp.Activities.PdfDetailFavoriteActivity;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class FavoritePdfLoadListener implements ValueEventListener {

    public final PdfDetailFavoriteActivity pdfDetailFavoriteActivity;

    public FavoritePdfLoadListener(PdfDetailFavoriteActivity pdfDetailFavoriteActivity) {
        this.pdfDetailFavoriteActivity = pdfDetailFavoriteActivity;
    }

    @Override
    public void onDataChange(DataSnapshot forSnapshot) {
        // cleared previous list before adding new to avoid duplication
        pdfDetailFavoriteActivity.comments.clear();

        for(DataSnapshot ds: forSnapshot.getChildren()){

            // Children are mapped as PdfModel, so their stored fields must match that class's
            // properties for values to carry over.
            PdfModel pdfModel = ds.getValue(PdfModel.class);
            pdfDetailFavoriteActivity.comments.add(pdfModel);

        }
        // finally add all comments to Activity using RecyclerViewAdapter
        pdfDetailFavoriteActivity.extraHelper = new CommentsAdapter(pdfDetailFavoriteActivity, pdfDetailFavoriteActivity.comments);
        // A fresh adapter is built on every data change rather than notifying the old one, and it
        // is kept in extraHelper on the activity.
        pdfDetailFavoriteActivity.commentsRecyclerView.setAdapter(pdfDetailFavoriteActivity.extraHelper);

    }

    @Override
    public void onCancelled(DatabaseError databaseError) {

    }
}
