/*
 * Handles taps on TechVocSubjectAdapter cards by starting CurriculumReaderActivity with a PDF path
 * from the adapter as the "key" extra. The tapped position alone selects the path.
 */
package app.curriculum.cards;

import android.content.Intent;
import android.view.View;

import listener.ItemClickListener;
import gh.sammie.ghsyllabusapp.readerActivity.CurriculumReaderActivity;

public class TechVocClickListener implements ItemClickListener {

    public final TechVocSubjectAdapter adapter;

    public TechVocClickListener(TechVocSubjectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent intent;
        // The cases follow their own order, not the order the adapter declares its fields: 0
        // appliedElectricity, 1 typewriting, 2 autoMechanics, 3 buildingConstruction, 4 jewellery,
        // 5 metalwork, 6 woodWork, 7 technical, 8 cod, 9 electronics, 10 graphicDesign. The
        // subject list must follow this order for each label to open its own document. Positions
        // above 10, and -1 (NO_POSITION), start nothing.
        switch (position) {
            case 0:
                // Each case builds an explicit intent from the adapter's context and changes only
                // the path it passes.
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.appliedElectricityPdf);
                adapter.context.startActivity(intent);
                break;

            case 1:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.typewritingPdf);
                adapter.context.startActivity(intent);
                break;

            case 2:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.autoMechanicsPdf);
                adapter.context.startActivity(intent);
                break;

            case 3:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.buildingConstructionPdf);
                adapter.context.startActivity(intent);
                break;

            case 4:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.jewelleryPdf);
                adapter.context.startActivity(intent);
                break;

            case 5:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.metalworkPdf);
                adapter.context.startActivity(intent);
                break;

            case 6:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.woodWorkPdf);
                adapter.context.startActivity(intent);
                break;

            case 7:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.technicalPdf);
                adapter.context.startActivity(intent);
                break;

            case 8:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.codPdf);
                adapter.context.startActivity(intent);
                break;

            case 9:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.electronicsPdf);
                adapter.context.startActivity(intent);
                break;

            case 10:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                // This path lies under web/shs_electives, unlike the other paths this listener
                // uses.
                intent.putExtra("key", adapter.graphicDesignPdf);
                adapter.context.startActivity(intent);
                break;
        }
    }
}
