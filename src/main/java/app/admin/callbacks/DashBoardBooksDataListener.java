/*
 * Rebuilds the admin category list from a database snapshot: Firebase maps every child to a
 * Category object, which is appended to the list, and then a new CategoryAdapter over that list is
 * set on the activity's categories view.
 */
package app.admin.callbacks;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.DashBoardAdminBookActivity;

import app.feed2.CategoryAdapter;

import models.Category;

public class DashBoardBooksDataListener implements com.google.firebase.database.ValueEventListener {
    public final DashBoardAdminBookActivity activity;

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
        // Clearing first makes each delivered snapshot replace the list rather than add to it, so
        // a second update with 3 children leaves 3 items, not 6.
        activity.categoryList.clear();
        for (com.google.firebase.database.DataSnapshot ds: snapshot.getChildren()){
            Category model = ds.getValue(Category.class);
            activity.categoryList.add(model);
        }
        activity.categoryAdapter = new CategoryAdapter(activity, activity.categoryList);
        activity.categoriesRv.setAdapter(activity.categoryAdapter);
    }

    public DashBoardBooksDataListener(DashBoardAdminBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancelled(com.google.firebase.database.DatabaseError error) {

    }
}
