/*
 * Turns a tap on a general elective card into a CurriculumReaderActivity launch that carries that
 * subject's PDF path. GeneralElectivesAdapter creates one of these per bound holder, and its
 * holders call onItemClick with their adapter position. Each case reads the path from the
 * adapter's public fields and starts the activity with the adapter's context.
 */
package app.electives;

import android.content.Intent;
import android.view.View;

import listener.ItemClickListener;
import gh.sammie.ghsyllabusapp.readerActivity.CurriculumReaderActivity;

public class GeneralElectivesClickListener implements ItemClickListener {
    /**
     * The adapter supplies both the Context used to start the activity and the path strings;
     * nothing else is stored here.
     */
    public final GeneralElectivesAdapter adapter;

    public GeneralElectivesClickListener(GeneralElectivesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View v, int pos) {

        // Case numbers are adapter positions, so each must match the subject at that index in the
        // list given to the adapter, and reordering that list changes which PDF opens. Positions
        // outside 0 to 11, including -1 for an unbound holder, match no case and the tap is
        // ignored.
        switch (pos) {
            case 0: {
                // Every case builds the same explicit intent and differs only in the path put
                // under the "key" extra.
                Intent intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.crsPdf);
                adapter.context.startActivity(intent);
                break;
            }
            // Position 1 opens maths and position 2 opens French, the reverse of the order in
            // which the adapter declares those fields. So the list order, not the field order,
            // decides the mapping.
            case 1: {
                Intent intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.mathsPdf);
                adapter.context.startActivity(intent);
                break;
            }
            case 2: {
                Intent intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.frenchPdf);
                adapter.context.startActivity(intent);
                break;
            }
            case 3: {
                Intent intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.literaturePdf);
                adapter.context.startActivity(intent);
                break;
            }
            case 4: {
                Intent intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.economicsPdf);
                adapter.context.startActivity(intent);
                break;
            }
            case 5: {
                Intent intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.ghanaianLangPdf);
                adapter.context.startActivity(intent);
                break;
            }
            case 6: {
                Intent intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.geographyPdf);
                adapter.context.startActivity(intent);
                break;
            }
            case 7: {
                Intent intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.governmentPdf);
                adapter.context.startActivity(intent);
                break;
            }
            case 8: {
                Intent intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.historyPdf);
                adapter.context.startActivity(intent);
                break;
            }
            case 9: {
                Intent intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.musicPdf);
                adapter.context.startActivity(intent);
                break;
            }
            case 10: {
                Intent intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.watrPdf);
                adapter.context.startActivity(intent);
                break;
            }
            // Position 11 is the highest one handled, so with more than 12 subjects the extra
            // cards open nothing.
            case 11: {
                Intent intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.islamicPdf);
                adapter.context.startActivity(intent);
                break;
            }
        }
    }
}
