package app.admin.callbacks;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.DashBoardAdminBookActivity;

import app.feed2.CategoryAdapter;

import app.models.CategoryModel;

public class DashBoardBooksDataListener implements y8.p_2 {
    public final DashBoardAdminBookActivity activity;

    @Override
    public void b(y8.a_2 snapshot) {
        // Cleared first so each delivery replaces the list instead of appending to it.
        activity.categoryList.clear();
        for (y8.a_2 ds: snapshot.c()){
            CategoryModel model = h9.a_2.b(ds.a.q.getValue(), CategoryModel.class);
            activity.categoryList.add(model);
        }
        // A fresh adapter is built from the rebuilt list and attached on every delivery.
        activity.categoryAdapter = new CategoryAdapter(activity, activity.categoryList);
        activity.categoriesRv.setAdapter(activity.categoryAdapter);
    }

    public DashBoardBooksDataListener(DashBoardAdminBookActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(y8.b_2 error) {

    }
}
