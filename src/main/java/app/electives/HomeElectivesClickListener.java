/*
 * Maps a tapped home elective position to one of six PDF paths held by HomeElectivesAdapter. It
 * then starts CurriculumReaderActivity with that path under the "key" extra, using the adapter's
 * context.
 */
package app.electives;

import android.content.Intent;
import android.view.View;

import listener.ItemClickListener;
import gh.sammie.ghsyllabusapp.readerActivity.CurriculumReaderActivity;

public class HomeElectivesClickListener implements ItemClickListener {

    /**
     * The adapter is the source of the Context and of the path strings; this field holds the same
     * adapter, not a copy.
     */
    public final HomeElectivesAdapter adapter;

    public HomeElectivesClickListener(HomeElectivesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View v, int pos) {
        // The intent is declared once and reassigned in each case. A position with no case leaves
        // it unassigned and starts nothing.
        Intent intent;
        // The position order must follow the subject list the adapter was given: 0 is economics, 1
        // is biology, and so on up to 5, management in living. Positions from 6 up, or -1 for an
        // unbound holder, are ignored.
        switch (pos) {
            case 0: {
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.economicsPdf);
                adapter.context.startActivity(intent);
                break;
            }
            case 1: {
               intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key",  adapter.biologyPdf);
                adapter.context.startActivity(intent);

               break;
            }
            case 2: {
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.clothingTextilesPdf);
                adapter.context.startActivity(intent);

                break;
            }
            case 3: {
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.foodNutritionPdf);
                adapter.context.startActivity(intent);

                break;
            }
            case 4: {
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.generalKnowledgeInArtsPdf);
                adapter.context.startActivity(intent);

                break;
            }
            case 5: {
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.managementInLivingPdf);
                adapter.context.startActivity(intent);
             break;
            }
        }
    }
}
