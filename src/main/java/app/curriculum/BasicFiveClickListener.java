/*
 * Turns a tap on a subject card into a launch of CurriculumReaderActivity, passing a document path
 * read from the adapter this listener was built with. The adapter's context both builds the Intent
 * and starts the activity. The row position alone picks the path: positions 0 to 8 each map to one
 * adapter field, and any other position, including -1 from a holder with no adapter position, does
 * nothing.
 */
package app.curriculum;

import android.content.Intent;
import android.view.View;

import gh.sammie.ghsyllabusapp.readerActivity.CurriculumReaderActivity;

import listener.ItemClickListener;

public class BasicFiveClickListener implements ItemClickListener {

    /**
     * Source of the context and of every path field read on a click; being final, one listener
     * instance stays tied to a single adapter.
     */
    public final BasicThreeSubjectAdapter adapter;

    public BasicFiveClickListener(BasicThreeSubjectAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Stays null on the default branch, where nothing is launched.
        Intent intent = null;
        switch (position){

            case 0:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                // Every case stores its path under the same extra name "key", so whatever row is
                // tapped, the receiving activity gets a single path under that one name.
                intent.putExtra("key", adapter.sciencePdf);
                adapter.context.startActivity(intent);
                break;
            case 1:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.ghanaianLanguagePdf);
                adapter.context.startActivity(intent);
                break;
            case 2:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.englishLowerPrimaryPdf);
                adapter.context.startActivity(intent);
                break;
            case 3:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.historyPdf);
                adapter.context.startActivity(intent);
                break;
            case 4:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.mathsPdf);
                adapter.context.startActivity(intent);
                break;
            case 5:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.physicalEducationPdf);
                adapter.context.startActivity(intent);
                break;
            case 6:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.religiousMoralEducationPdf);
                adapter.context.startActivity(intent);
                break;
            case 7:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.ourWorldAndPeoplePdf);
                adapter.context.startActivity(intent);
                break;
            case 8:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.creativeArtsPdf);
                adapter.context.startActivity(intent);
                break;
            // Positions above 8 land here and are ignored, so a row added to the list without a
            // matching case becomes a tap that opens nothing.
            default:
                break;
        }
    }
}
