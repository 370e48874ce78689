/*
 * A Filter for the admin category adapter. Android runs performFiltering on a worker thread and
 * publishResults on the UI thread. filterList holds the full list and is never changed; each
 * filter run replaces the adapter's categories.
 */
package mb;

import android.widget.Filter;

import java.util.ArrayList;

import app.feed2.CategoryAdapter;
import models.Category;

/**
 * Narrows the admin category list to the categories whose name contains the typed text, ignoring
 * case. An empty text shows the whole list again.
 */
public class CategoryFilter extends Filter {

    public ArrayList<Category> filterList;
    public CategoryAdapter adapter;

    public CategoryFilter(ArrayList<Category> filterList, CategoryAdapter adapter) {
        this.filterList = filterList;
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        // A null or empty constraint selects the full list.
        if (constraint != null && constraint.length() > 0) {
            // Both sides are upper-cased, so "sci" matches "Science".
            String query = constraint.toString().toUpperCase();
            ArrayList<Category> filteredModels = new ArrayList<>();
            for (Category model : filterList) {
                // Categories with a null name never match.
                if (model.getCategory() != null && model.getCategory().toUpperCase().contains(query)) {
                    filteredModels.add(model);
                }
            }
            results.count = filteredModels.size();
            results.values = filteredModels;
        } else {
            results.count = filterList.size();
            // Hands over the full list itself, not a copy.
            results.values = filterList;
        }
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // From here on, the adapter shows this list.
        adapter.categories = (ArrayList<Category>) results.values;
        adapter.notifyDataSetChanged();
    }
}
