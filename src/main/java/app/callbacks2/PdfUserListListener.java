/*
 * Rebuilds the PDF screen's comment list on each data change. It clears the activity's comments,
 * adds every child read as a PdfModel, and sets a new CommentsAdapter over that list on
 * commentsRv.
 */
package app.callbacks2;

import app.feed2.CommentsAdapter;
import models.PdfModel;

import gh.sammie.ghsyllabusapp.Activities.PdfDetailUserActivity;

public class PdfUserListListener implements com.google.firebase.database.ValueEventListener {
    public final PdfDetailUserActivity activity;

    public PdfUserListListener(PdfDetailUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(com.google.firebase.database.DatabaseError error) {}

    @Override public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
        //clear list before adding data into it
        activity.comments.clear();

        for (com.google.firebase.database.DataSnapshot ds : snapshot.getChildren()) {
            // get data
            PdfModel model = ds.getValue(PdfModel.class);
            //add to list
            activity.comments.add(model);
        }

        //Setup adapter
        activity.commentAdapter = new CommentsAdapter(activity, activity.comments);
        //set to listView
        activity.commentsRv.setAdapter(activity.commentAdapter);
    }
}
