/*
 * Launches CurriculumReaderActivity for a tapped science elective, passing the PDF path stored on
 * ScienceElectivesAdapter as the "key" extra.
 */
package app.electives;

import android.content.Intent;
import android.view.View;

import listener.ItemClickListener;
import gh.sammie.ghsyllabusapp.readerActivity.CurriculumReaderActivity;

public class ScienceElectivesClickListener implements ItemClickListener {
    public final ScienceElectivesAdapter adapter;

    public ScienceElectivesClickListener(ScienceElectivesAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View v, int pos) {

        // Position 0 is chemistry, followed by maths, biology, physics and the ICT elective. This
        // differs from the order in which the adapter declares its fields, so it is the subject
        // list's order that must match these cases. Positions from 5 up, and -1, fall through with
        // no action.
        switch (pos) {
            case 0: {
                // The adapter's context both builds the explicit intent and starts the activity.
                Intent intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.chemistryPdf);
                adapter.context.startActivity(intent);
                break;
            }
            case 1: {
                Intent intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.mathsPdf);
                adapter.context.startActivity(intent);
                break;
            }
            case 2: {
                Intent intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.biologyPdf);
                adapter.context.startActivity(intent);
                break;
            }
            case 3: {
                Intent intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.physicsPdf);
                adapter.context.startActivity(intent);
                break;
            }
            case 4: {
                Intent intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.ictElectivePdf);
                adapter.context.startActivity(intent);
                break;
            }
        }
    }
}
