/*
 * Click handler for the Basic 7 subject list. It maps a clicked position to a curriculum PDF path
 * and starts CurriculumReaderActivity with that path in the "key" string extra. The adapter's
 * context is used both to build the Intent and to start the activity. Positions 0 to 11 each have
 * their own path.
 */
package app.syllabus.ui;

import android.content.Intent;
import android.view.View;

import listener.ItemClickListener;

import gh.sammie.ghsyllabusapp.readerActivity.CurriculumReaderActivity;

public class Basic7PdfClickListener implements ItemClickListener {

    /**
     * Gives access to the context used to build each Intent and to start the reader.
     */
    public final Basic7SpanTypes adapter;

    public Basic7PdfClickListener(Basic7SpanTypes adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
        // Declared once and assigned in each case, since every branch builds a fresh Intent.
        Intent intent;
        // The index alone selects the PDF. If the order in which subjects appear on screen
        // changes, these cases must change with it, or a tap opens another subject's curriculum.
        switch (position) {
            case 0:
                // Example: a tap on the first card, position 0, sends
                // "web/jhs/MathematicsBasic7.pdf" under "key".
                intent  = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", "web/jhs/MathematicsBasic7.pdf");
                adapter.context.startActivity(intent);
                break;
            case 1:
                intent  = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", "web/jhs/ScienceBasic7.pdf");
                adapter.context.startActivity(intent);
                break;
            case 2:
                intent  = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", "web/jhs/EnglishBasic7.pdf");
                adapter.context.startActivity(intent);
                break;
            case 3:
                intent  = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", "web/jhs/ReligiousandMoralEducationBasic7.pdf");
                adapter.context.startActivity(intent);
                break;
            case 4:
                intent  = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", "web/jhs/SocialStudiesBasic7.pdf");
                adapter.context.startActivity(intent);
                break;
            case 5:
                intent  = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", "web/jhs/ComputingBasic7.pdf");
                adapter.context.startActivity(intent);
                break;
            // Positions 6 to 11 repeat the same three steps. Only the path differs, and every path
            // ends in Basic7.pdf.
            case 6:
                intent  = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", "web/jhs/GhanaianLanguageBasic7.pdf");
                adapter.context.startActivity(intent);
                break;
            case 7:
                intent  = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", "web/jhs/PhysicalandHealthEducationBasic7.pdf");
                adapter.context.startActivity(intent);
                break;
            case 8:
                intent  = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", "web/jhs/CareerTechnologyBasic7.pdf");
                adapter.context.startActivity(intent);
                break;
            case 9:
                intent  = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", "web/jhs/FrenchBasic7.pdf");
                adapter.context.startActivity(intent);
                break;
            case 10:
                intent  = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", "web/jhs/ArabicBasic7.pdf");
                adapter.context.startActivity(intent);
                break;
            // There is no default branch. A position outside 0 to 11, such as -1, falls through
            // without starting anything.
            case 11:
                intent  = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", "web/jhs/CreativeArtsandDesignBasic7.pdf");
                adapter.context.startActivity(intent);
                break;
        }

    }
}
