/*
 * Turns a tap on a technical elective card into a CurriculumReaderActivity launch, with that
 * subject's PDF path under the "key" extra. TechnicalElectivesAdapter creates one per bound holder
 * and supplies both the context and the path fields it reads.
 */
package app.electives;

import android.content.Intent;
import android.view.View;

import listener.ItemClickListener;
import gh.sammie.ghsyllabusapp.readerActivity.CurriculumReaderActivity;

public class TechnicalElectivesClickListener implements ItemClickListener {
    /**
     * Stored only to reach the adapter's context and path fields at click time.
     */
    public final TechnicalElectivesAdapter adapter;

    public TechnicalElectivesClickListener(TechnicalElectivesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View v, int pos) {

        // Cases 0 to 8 follow the same order as the adapter's path fields, so the subject list
        // must be in that order too; for example, a tap at position 5 opens the jewellery path.
        // Other positions, including -1 for an unbound holder, are ignored.
        switch (pos) {
            case 0: {
                // Every case repeats this build, put and start sequence; only the path differs.
                Intent intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.basketryPdf);
                adapter.context.startActivity(intent);
                break;
            }
            case 1: {
                Intent intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.ceramicsPdf);
                adapter.context.startActivity(intent);
                break;
            }
            case 2: {
                Intent intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.generalKnowledgeInArtsPdf);
                adapter.context.startActivity(intent);
                break;
            }
            case 3: {
                Intent intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.clothingTextilesPdf);
                adapter.context.startActivity(intent);
                break;
            }
            case 4: {
                Intent intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.leatherworkPdf);
                adapter.context.startActivity(intent);
                break;
            }
            case 5: {
                Intent intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.jewelleryPdf);
                adapter.context.startActivity(intent);
                break;
            }
            case 6: {
                Intent intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.picturemakingPdf);
                adapter.context.startActivity(intent);
                break;
            }
            case 7: {
                Intent intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.graphicDesignPdf);
                adapter.context.startActivity(intent);
                break;
            }
            // Position 8 is the last one handled, so with more than nine subjects the extra cards
            // open nothing.
            case 8: {
                Intent intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.sculpturePdf);
                adapter.context.startActivity(intent);
                break;
            }
        }
    }
}
