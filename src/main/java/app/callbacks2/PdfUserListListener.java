package app.callbacks2;

import app.feed2.CommentsAdapter;
import app.models.PdfModel;

import gh.sammie.ghsyllabusapp.Activities.PdfDetailUserActivity;

public class PdfUserListListener implements y8.p_2 {
    public final PdfDetailUserActivity activity;

    public PdfUserListListener(PdfDetailUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(y8.b_2 error) {}

    /**
     * Clearing first makes each snapshot replace the list; the adapter is rebuilt once after the
     * loop, so an empty snapshot shows an empty list.
     */
    @Override public void b(y8.a_2 snapshot) {
        //clear list before adding data into it
        activity.comments.clear();

        for (y8.a_2 ds : (Iterable<y8.a_2>) snapshot.c()) {
            // get data
            PdfModel model = h9.a_2.b(ds.a.q.getValue(), PdfModel.class);
            //add to list
            activity.comments.add(model);
        }

        //Setup adapter
        activity.commentAdapter = new CommentsAdapter(activity, activity.comments);
        //set to listView
        activity.commentsRv.setAdapter(activity.commentAdapter);
    }
}
