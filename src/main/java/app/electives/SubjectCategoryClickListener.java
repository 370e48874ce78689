/*
 * Opens ElctivesActivity for position 0 and CoresActivity for position 1, using the adapter's
 * context; any other position does nothing.
 */
package app.electives;

import android.content.Intent;
import android.view.View;

import listener.ItemClickListener;
import gh.sammie.ghsyllabusapp.ActivitiesSHS.CoresActivity;
import gh.sammie.ghsyllabusapp.ActivitiesSHS.ElctivesActivity;

public class SubjectCategoryClickListener implements ItemClickListener {

    /**
     * Only the adapter's context is used here.
     */
    public final SubjectCategoryAdapter adapter;

    public SubjectCategoryClickListener(SubjectCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View v, int pos) {
        // The positions must follow the order of the category list the adapter was given.
        switch (pos) {
            case 0:
                adapter.context.startActivity(new Intent(adapter.context, ElctivesActivity.class));
                break;
            case 1:
                adapter.context.startActivity(new Intent(adapter.context, CoresActivity.class));
                break;
        }
    }
}
