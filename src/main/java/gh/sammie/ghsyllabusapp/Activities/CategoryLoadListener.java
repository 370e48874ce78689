/*
 * Builds the dashboard's category list and its tabs from a Firebase snapshot. Each time
 * onDataChange runs, it clears activity.categories, adds three fixed categories, then adds one
 * entry for each child of the snapshot. For every category it also adds a BookListFragment tab to
 * activity.pagerAdapter, titled with the category name. The listener writes straight into the
 * activity's list and adapter.
 */
package gh.sammie.ghsyllabusapp.Activities;

import app.chat.BookListFragment;

import models.Category;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

public class CategoryLoadListener implements ValueEventListener {
    /**
     * The activity whose categories list and pagerAdapter this listener fills. It is set once in
     * the constructor.
     */
    public final DashBoardBookStoreUserActivity activity;

    @Override
    public void onDataChange(DataSnapshot snapshot) {
        //before getting clear categories list
        activity.categories.clear();
        //get all categories from firebase Database,
        //added data to model and then to list
        //default categories
        Category category0 = new Category("01", "All", "", 1);
        Category category1 = new Category("02", "Most Viewed", "", 1);
        Category category2 = new Category("03", "Most Downloaded", "", 1);
        // The built-in entries are added first, so they hold positions 0, 1 and 2, ahead of every
        // database category.
        activity.categories.add(category0);
        activity.categories.add(category1);
        activity.categories.add(category2);
        // Each fragment receives the id, name and uid as strings. The "" + concatenation turns a
        // null value into the text "null".
        DashBoardBookStoreUserActivity.CategoryPagerAdapter.addCategory(activity.pagerAdapter, BookListFragment
                        .newInstance("" + category0.getId(), "" + category0.getCategory(), "" + category0.getUid()),
                category0.getCategory());
        DashBoardBookStoreUserActivity.CategoryPagerAdapter.addCategory(activity.pagerAdapter, BookListFragment
                        .newInstance("" + category1.getId(), "" + category1.getCategory(), "" + category1.getUid()),
                category1.getCategory());
        DashBoardBookStoreUserActivity.CategoryPagerAdapter.addCategory(activity.pagerAdapter, BookListFragment
                        .newInstance("" + category2.getId(), "" + category2.getCategory(), "" + category2.getUid()),
                category2.getCategory());
        activity.pagerAdapter.notifyDataSetChanged();
        // Database categories follow in the snapshot's child order. Each one is mapped to a
        // Category by field name.
        for (DataSnapshot ds : snapshot.getChildren()) {
            Category model = ds.getValue(Category.class);
            //add to list
            activity.categories.add(model);
            //add to view pager adapter
            DashBoardBookStoreUserActivity.CategoryPagerAdapter.addCategory(activity.pagerAdapter, BookListFragment
                            .newInstance("" + model.getId(), "" + model.getCategory(), "" + model.getUid()),
                    model.getCategory());
            activity.pagerAdapter.notifyDataSetChanged();

        }
    }

    public CategoryLoadListener(DashBoardBookStoreUserActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors are ignored, so the list and tabs keep what the last successful load left.
     */
    @Override
    public void onCancelled(DatabaseError error) {

    }
}
