/*
 * Click handler that JhsSubjectAdapter creates for each card it binds. It maps a clicked position
 * to a Basic 8 curriculum PDF path and starts CurriculumReaderActivity with that path in the "key"
 * string extra. The adapter's context is used both to build the Intent and to start the activity.
 * Positions 0 to 11 each have their own path.
 */
package app.syllabus.ui;

import android.content.Intent;
import android.view.View;

import listener.ItemClickListener;

import gh.sammie.ghsyllabusapp.readerActivity.CurriculumReaderActivity;

public class Basic8PdfClickListener implements ItemClickListener {

    /**
     * Gives access to the context used to build each Intent and to start the reader.
     */
    public final JhsSubjectAdapter adapter;

    public Basic8PdfClickListener(JhsSubjectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Declared once and assigned in each case, since every branch builds a fresh Intent.
        Intent intent;
        // The view holder passes getAdapterPosition(), so the index of the card in the adapter's
        // list alone selects the PDF. Reordering that list without changing these cases opens the
        // wrong subject.
        switch (position) {
            case 0:
                // Example: a tap on the third card, position 2, sends "web/jhs/EnglishBasic8.pdf"
                // under "key".
                intent  = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", "web/jhs/MathematicsBasic8.pdf");
                adapter.context.startActivity(intent);
                break;
            case 1:
                intent  = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", "web/jhs/ScienceBasic8.pdf");
                adapter.context.startActivity(intent);
                break;
            case 2:
                intent  = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", "web/jhs/EnglishBasic8.pdf");
                adapter.context.startActivity(intent);
                break;
            case 3:
                intent  = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", "web/jhs/ReligiousandMoralEducationBasic8.pdf");
                adapter.context.startActivity(intent);
                break;
            case 4:
                intent  = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", "web/jhs/SocialStudiesBasic8.pdf");
                adapter.context.startActivity(intent);
                break;
            case 5:
                intent  = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", "web/jhs/ComputingBasic8.pdf");
                adapter.context.startActivity(intent);
                break;
            // Positions 6 to 11 repeat the same three steps. Only the path differs, and every path
            // ends in Basic8.pdf.
            case 6:
                intent  = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", "web/jhs/GhanaianLanguageBasic8.pdf");
                adapter.context.startActivity(intent);
                break;
            case 7:
                intent  = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", "web/jhs/PhysicalandHealthEducationBasic8.pdf");
                adapter.context.startActivity(intent);
                break;
            case 8:
                intent  = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", "web/jhs/CareerTechnologyBasic8.pdf");
                adapter.context.startActivity(intent);
                break;
            case 9:
                intent  = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", "web/jhs/FrenchBasic8.pdf");
                adapter.context.startActivity(intent);
                break;
            case 10:
                intent  = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", "web/jhs/ArabicBasic8.pdf");
                adapter.context.startActivity(intent);
                break;
            // There is no default branch. A position outside 0 to 11, such as the -1 returned for
            // an unbound holder, falls through silently.
            case 11:
                intent  = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", "web/jhs/CreativeArtsandDesignBasic8.pdf");
                adapter.context.startActivity(intent);
                break;
        }

    }
}
