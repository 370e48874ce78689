/*
 * Click handler for a category row. It shows a toast with the category text, then calls
 * removeValue on Categories/<model id>. Success is handled by ShowSuccessToastListener, and a
 * failure shows a toast with the exception message.
 */
package app.feed2;

import android.view.View;
import android.widget.Toast;

import com.google.firebase.database.FirebaseDatabase;

import models.Category;

/**
 * Deletes one category from Categories/{id}; a toast tells the result.
 */
public class DeleteCategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    /**
     * This text only appears in the toast; the node that is removed is chosen by model.getId(),
     * not by this text.
     */
    public final String category;
    public final Category model;
    public final CategoryAdapter.CategoryViewHolder holder;

    public DeleteCategoryClickListener(CategoryAdapter adapter, String category, Category model, CategoryAdapter.CategoryViewHolder holder) {
        this.adapter = adapter;
        this.category = category;
        this.model = model;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        Toast.makeText(adapter.context, "Deleting " + category + " ...", Toast.LENGTH_SHORT).show();
        // The first toast appears before the request is sent. The "" + prefix turns a null error
        // message into the text "null" rather than passing null to makeText.
        FirebaseDatabase.getInstance().getReference("Categories").child(model.getId())
                .removeValue()
                .addOnSuccessListener(new ShowSuccessToastListener(adapter))
                .addOnFailureListener(e -> Toast.makeText(adapter.context, "" + e.getMessage(), Toast.LENGTH_SHORT).show());
    }
}
