package app.callbacks2;

import app.feed2.CommentsAdapter;
import app.models.PdfModel;
import gh.sammie.ghsyllabusapp.Activities.PdfDetailFavoriteActivity;
import y8.a_2;
import y8.b_2;
import y8.p_2;

public class FavoritePdfLoadListener implements p_2 {

    public final PdfDetailFavoriteActivity pdfDetailFavoriteActivity;

    public FavoritePdfLoadListener(PdfDetailFavoriteActivity pdfDetailFavoriteActivity) {
        this.pdfDetailFavoriteActivity = pdfDetailFavoriteActivity;
    }

    @Override
    public void b(a_2 forSnapshot) {
        // cleared previous list before adding new to avoid duplication
        pdfDetailFavoriteActivity.comments.clear();

        // Each child becomes a PdfModel, appended in snapshot order. An empty snapshot leaves the
        // list empty, because it was cleared above.
        for(a_2 ds: forSnapshot.c()){

            PdfModel pdfModel = h9.a_2.b(ds.a.q.getValue(), PdfModel.class);
            pdfDetailFavoriteActivity.comments.add(pdfModel);

        }
        // finally add all comments to Activity using RecyclerViewAdapter
        pdfDetailFavoriteActivity.extraHelper = new CommentsAdapter(pdfDetailFavoriteActivity, pdfDetailFavoriteActivity.comments);
        pdfDetailFavoriteActivity.commentsRecyclerView.setAdapter(pdfDetailFavoriteActivity.extraHelper);

    }

    @Override
    public void a(b_2 databaseError) {

    }
}
