/*
 * Click handler that Basic9SubjectAdapter creates for each card it binds. It maps a clicked
 * position to a Basic 9 curriculum PDF path and starts CurriculumReaderActivity with that path in
 * the "key" string extra. The adapter's context is used both to build the Intent and to start the
 * activity. Positions 0 to 11 each have their own path.
 */
package app.syllabus.ui;

import android.content.Intent;
import android.view.View;

import listener.ItemClickListener;

import gh.sammie.ghsyllabusapp.readerActivity.CurriculumReaderActivity;

public class Basic9PdfClickListener implements ItemClickListener {

    /**
     * Gives access to the context used to build each Intent and to start the reader.
     */
    public final Basic9SubjectAdapter adapter;

    public Basic9PdfClickListener(Basic9SubjectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Declared once and assigned in each case, since every branch builds a fresh Intent.
        Intent intent;
        // The view holder passes getAdapterPosition(), so the index of the card in the adapter's
        // items list alone selects the PDF. Reordering that list without changing these cases
        // opens the wrong subject.
        switch (position) {
            case 0:
                // Example: a tap on the second card, position 1, sends "web/jhs/ScienceBasic9.pdf"
                // under "key".
                intent  = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", "web/jhs/MathematicsBasic9.pdf");
                adapter.context.startActivity(intent);
                break;
            case 1:
                intent  = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", "web/jhs/ScienceBasic9.pdf");
                adapter.context.startActivity(intent);
                break;
            case 2:
                intent  = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", "web/jhs/EnglishBasic9.pdf");
                adapter.context.startActivity(intent);
                break;
            case 3:
                intent  = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", "web/jhs/ReligiousandMoralEducationBasic9.pdf");
                adapter.context.startActivity(intent);
                break;
            case 4:
                intent  = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", "web/jhs/SocialStudiesBasic9.pdf");
                adapter.context.startActivity(intent);
                break;
            case 5:
                intent  = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", "web/jhs/ComputingBasic9.pdf");
                adapter.context.startActivity(intent);
                break;
            // Positions 6 to 11 repeat the same three steps. Only the path differs, and every path
            // ends in Basic9.pdf.
            case 6:
                intent  = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", "web/jhs/GhanaianLanguageBasic9.pdf");
                adapter.context.startActivity(intent);
                break;
            case 7:
                intent  = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", "web/jhs/PhysicalandHealthEducationBasic9.pdf");
                adapter.context.startActivity(intent);
                break;
            case 8:
                intent  = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", "web/jhs/CareerTechnologyBasic9.pdf");
                adapter.context.startActivity(intent);
                break;
            case 9:
                intent  = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", "web/jhs/FrenchBasic9.pdf");
                adapter.context.startActivity(intent);
                break;
            case 10:
                intent  = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", "web/jhs/ArabicBasic9.pdf");
                adapter.context.startActivity(intent);
                break;
            // There is no default branch. A position outside 0 to 11, such as the -1 returned for
            // an unbound holder, falls through silently.
            case 11:
                intent  = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", "web/jhs/CreativeArtsandDesignBasic9.pdf");
                adapter.context.startActivity(intent);
                break;
        }

    }
}
