/*
 * Success callback for adding a category: it closes the progress dialog, empties the category
 * input and confirms with a toast. The result is cast to Void because the completed task carries
 * no value.
 */
package app.admin.callbacks;

import android.widget.Toast;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.CategoryAddActivity;

public class CategoryAddSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final CategoryAddActivity activity;

    @Override
    public void onSuccess(Object result) {
        Void aVoid = (Void) result;
        activity.progressDialog.dismiss();
        activity.categoryEditText.setText("");
        Toast.makeText(activity, "Category added successfully ...", Toast.LENGTH_SHORT).show();
    }

    public CategoryAddSuccessListener(CategoryAddActivity activity) {
        this.activity = activity;
    }
}
