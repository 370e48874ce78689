/*
 * Filters the adapter's books on a worker thread, then hands the result back on the UI thread,
 * where it replaces adapter.items and refreshes the list.
 */
package app.filters;

import android.widget.Filter;

import java.util.ArrayList;

import app.feed2.PdfUserAdapter;
import models.BookItem;

/**
 * Narrows the store list to the books whose title contains the typed text, ignoring case. An empty
 * text shows the whole list again.
 */
public class PdfUserFilter extends Filter {

    public ArrayList<BookItem> filterList;
    public PdfUserAdapter adapter;

    public PdfUserFilter(ArrayList<BookItem> filterList, PdfUserAdapter adapter) {
        this.filterList = filterList;
        this.adapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();
        if (constraint != null && constraint.length() > 0) {
            // Both sides are upper-cased, so "bio" becomes "BIO" and matches a title such as
            // "Biology Notes". A book with a null title never matches.
            String query = constraint.toString().toUpperCase();
            ArrayList<BookItem> filteredModels = new ArrayList<>();
            for (BookItem item : filterList) {
                if (item.getTitle() != null && item.getTitle().toUpperCase().contains(query)) {
                    filteredModels.add(item);
                }
            }
            results.count = filteredModels.size();
            results.values = filteredModels;
        } else {
            results.count = filterList.size();
            // The full list itself is returned, not a copy, so afterwards adapter.items and
            // filterList are the same object.
            results.values = filterList;
        }
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.items = (ArrayList<BookItem>) results.values;
        adapter.notifyDataSetChanged();
    }
}
