/*
 * Launches CurriculumReaderActivity for a tapped lower-primary subject card, passing one path
 * field of LowerPrimarySubjectAdapter under the extra "key". Positions 0 to 5 each map to one
 * field, read from the adapter at click time, and any other position, including -1, does nothing.
 */
package app.curriculum;

import android.content.Intent;
import android.view.View;

import gh.sammie.ghsyllabusapp.readerActivity.CurriculumReaderActivity;

import listener.ItemClickListener;

public class LowerPrimaryClickListener implements ItemClickListener {

    public final LowerPrimarySubjectAdapter adapter;

    public LowerPrimaryClickListener(LowerPrimarySubjectAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Declared without a value; each case assigns it before use, and the default never reads
        // it.
        Intent intent;
        switch (position){

            case 0:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                // Example: position 0 passes "pdf/ac_b1_b3/SCIENCE-LOWER-PRIMARY-B1-B3 AC.pdf",
                // space included, with no change.
                intent.putExtra("key", adapter.scienceLowerPrimaryPdf);
                adapter.context.startActivity(intent);
                break;
            case 1:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.englishB1B3Pdf);
                adapter.context.startActivity(intent);
                break;
            case 2:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.ghanaianLanguageB1B3Pdf);
                adapter.context.startActivity(intent);
                break;
            case 3:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.mathsLowerPrimaryPdf);
                adapter.context.startActivity(intent);
                break;
            case 4:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.ourWorldOurPeoplePdf);
                adapter.context.startActivity(intent);
                break;
            case 5:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.creativeArtsB1B3Pdf);
                adapter.context.startActivity(intent);
                break;
            // In a list longer than six items, taps from position 6 on open nothing.
            default:
                break;
        }
    }
}
