package app.feed2;

import android.content.Intent;
import android.view.View;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.PdfListAdminActivity;

/**
 * Opens the admin list of the books of one category.
 */
public class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final String categoryId;
    public final String category;

    public CategoryClickListener(CategoryAdapter adapter, String categoryId, String category) {
        this.adapter = adapter;
        this.categoryId = categoryId;
        this.category = category;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, PdfListAdminActivity.class);
        intent.putExtra("categoryId", categoryId);
        intent.putExtra("categoryTitle", category);
        adapter.context.startActivity(intent);
    }
}
