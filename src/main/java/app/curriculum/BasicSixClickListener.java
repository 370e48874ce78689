/*
 * Maps a tap on a basic-six subject card to a launch of CurriculumReaderActivity that carries that
 * subject's document path from BasicSixSubjectAdapter. Positions 0 to 10 each select one path
 * field, and the adapter's context builds and starts the Intent. Any other position, including -1,
 * falls to a default that does nothing. Because the choice goes by position, the adapter's subject
 * list must be in the same order as these cases for each card to open its own document.
 */
package app.curriculum;

import android.content.Intent;
import android.view.View;

import gh.sammie.ghsyllabusapp.readerActivity.CurriculumReaderActivity;

import listener.ItemClickListener;

public class BasicSixClickListener implements ItemClickListener {

    /**
     * Supplies the context and the eleven path fields. The fields are public and not final and are
     * read at click time, so a path changed on the adapter takes effect on the next tap.
     */
    public final BasicSixSubjectAdapter adapter;

    public BasicSixClickListener(BasicSixSubjectAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Null until a case builds it; the default branch never reads it.
        Intent intent = null;
        switch (position){
            case 0:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                // Example: a tap at position 0 passes "pdf/basicSix/SCIENCE-UPPER-PRIMARY-B6.pdf"
                // under the extra "key".
                intent.putExtra("key", adapter.scienceUpperPrimaryB6Pdf);
                adapter.context.startActivity(intent);
                break;
            case 1:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.ghanaianLanguageB6Pdf);
                adapter.context.startActivity(intent);
                break;
            case 2:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.englishB6Pdf);
                adapter.context.startActivity(intent);
                break;
            case 3:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.historyB6Pdf);
                adapter.context.startActivity(intent);
                break;
            case 4:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.mathsUpperPrimaryB6Pdf);
                adapter.context.startActivity(intent);
                break;
            case 5:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.physicalEducationB6Pdf);
                adapter.context.startActivity(intent);
                break;
            case 6:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.religiousMoralEducationB6Pdf);
                adapter.context.startActivity(intent);
                break;
            case 7:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.ourWorldOurPeopleB6Pdf);
                adapter.context.startActivity(intent);
                break;
            case 8:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                // Position 8 sends "pdf/basicSix/FRENCH-B6.pdf". The case order here differs from
                // the order the fields are declared in the adapter, so match cases to fields by
                // name, not by where they sit.
                intent.putExtra("key", adapter.frenchB6Pdf);
                adapter.context.startActivity(intent);
                break;
            case 9:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.computingB6Pdf);
                adapter.context.startActivity(intent);
                break;
            case 10:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.creativeArtsB6Pdf);
                adapter.context.startActivity(intent);
                break;
            // Reached for -1, or for 11 and above, where a tap opens nothing.
            default:
                break;
        }
    }
}
