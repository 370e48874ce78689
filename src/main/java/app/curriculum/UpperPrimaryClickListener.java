/*
 * Turns a tap on an upper-primary subject card into a launch of CurriculumReaderActivity, with the
 * chosen document path from UpperPrimarySubjectAdapter under the extra "key". Positions 0 to 10
 * each pick one path field, read at click time from the adapter's public fields, and the adapter's
 * context builds and starts the Intent. Other positions, including -1, fall to a default that does
 * nothing, so the adapter's list order must follow these cases.
 */
package app.curriculum;

import android.content.Intent;
import android.view.View;

import gh.sammie.ghsyllabusapp.readerActivity.CurriculumReaderActivity;

import listener.ItemClickListener;

public class UpperPrimaryClickListener implements ItemClickListener {

    /**
     * Provides the context and the eleven path fields; final, so the listener serves one adapter.
     */
    public final UpperPrimarySubjectAdapter adapter;

    public UpperPrimaryClickListener(UpperPrimarySubjectAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Stays null when the default branch runs.
        Intent intent = null;
        switch (position){
            case 0:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                // Example: position 0 passes "pdf/ac_b2_b6/SCIENCE-UPPER-PRIMARY-B4-B6 AC.pdf"
                // unchanged.
                intent.putExtra("key", adapter.scienceUpperPrimaryPdf);
                adapter.context.startActivity(intent);
                break;
            case 1:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.creativeArtsPdf);
                adapter.context.startActivity(intent);
                break;
            case 2:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.frenchPdf);
                adapter.context.startActivity(intent);
                break;
            case 3:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.religiousMoralEducationPdf);
                adapter.context.startActivity(intent);
                break;
            case 4:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.englishPdf);
                adapter.context.startActivity(intent);
                break;
            case 5:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                // The case order (science, creative arts, French, and so on) differs from the
                // order the fields are declared in the adapter, so match each case to its field by
                // name.
                intent.putExtra("key", adapter.historyPdf);
                adapter.context.startActivity(intent);
                break;
            case 6:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.physicalEducationPdf);
                adapter.context.startActivity(intent);
                break;
            case 7:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.computingPdf);
                adapter.context.startActivity(intent);
                break;
            case 8:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.ghanaianLanguagePdf);
                adapter.context.startActivity(intent);
                break;
            case 9:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.mathsUpperPrimaryPdf);
                adapter.context.startActivity(intent);
                break;
            case 10:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.ourWorldOurPeoplePdf);
                adapter.context.startActivity(intent);
                break;
            // Reached for -1 and for 11 and above, where nothing opens.
            default:
                break;
        }
    }
}
