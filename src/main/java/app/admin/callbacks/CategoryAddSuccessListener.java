package app.admin.callbacks;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.CategoryAddActivity;

public class CategoryAddSuccessListener implements e6.f_2 {
    public final CategoryAddActivity activity;

    @Override
    public void b(Object result) {
        Void aVoid = (Void) result;
        activity.progressDialog.dismiss();
        activity.categoryEditText.setText("");
        Toast.makeText(activity, "Category added successfully ...", Toast.LENGTH_SHORT).show();
    }

    public CategoryAddSuccessListener(CategoryAddActivity activity) {
        this.activity = activity;
    }
}
