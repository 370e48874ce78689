package gh.sammie.ghsyllabusapp.Activities;

import fragments.CategoryFragment;

import models.Category;

import y8.p_2;

/**
 * Rebuilds the categories: three fixed ones first, then one per child record of the snapshot.
 */
public class CategoryLoadListener implements p_2 {
    public final DashBoardBookStoreUserActivity activity;

    @Override
    public void b(y8.a_2 snapshot) {
        //before getting clear categories list
        activity.categories.clear();
        //get all categories from firebase Database,
        //added data to model and then to list
        //default categories
        Category category0 = new Category("01", "All", "", 1);
        Category category1 = new Category("02", "Most Viewed", "", 1);
        Category category2 = new Category("03", "Most Downloaded", "", 1);
        activity.categories.add(category0);
        activity.categories.add(category1);
        activity.categories.add(category2);
        DashBoardBookStoreUserActivity.CategoryPagerAdapter.addCategory(activity.pagerAdapter, CategoryFragment
                        .newInstance("" + category0.getId(), "" + category0.getCategory(), "" + category0.getUid()),
                category0.getCategory());
        DashBoardBookStoreUserActivity.CategoryPagerAdapter.addCategory(activity.pagerAdapter, CategoryFragment
                        .newInstance("" + category1.getId(), "" + category1.getCategory(), "" + category1.getUid()),
                category1.getCategory());
        DashBoardBookStoreUserActivity.CategoryPagerAdapter.addCategory(activity.pagerAdapter, CategoryFragment
                        .newInstance("" + category2.getId(), "" + category2.getCategory(), "" + category2.getUid()),
                category2.getCategory());
        activity.pagerAdapter.g();
        for (y8.a_2 ds : snapshot.c()) {
            Category model = h9.a_2.b(ds.a.q.getValue(), Category.class);
            //add to list
            activity.categories.add(model);
            //add to view pager adapter
            DashBoardBookStoreUserActivity.CategoryPagerAdapter.addCategory(activity.pagerAdapter, CategoryFragment
                            .newInstance("" + model.getId(), "" + model.getCategory(), "" + model.getUid()),
                    model.getCategory());
            activity.pagerAdapter.g();

        }
    }

    public CategoryLoadListener(DashBoardBookStoreUserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(y8.b_2 error) {

    }
}
