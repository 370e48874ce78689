/*
 * Handles taps on ShsSubjectAdapter cards by starting CurriculumReaderActivity with one of the
 * adapter's PDF path fields as the "key" extra. The tapped position alone selects the path; the
 * subject text is not consulted.
 */
package app.curriculum.cards;

import android.content.Intent;
import android.view.View;

import listener.ItemClickListener;
import gh.sammie.ghsyllabusapp.readerActivity.CurriculumReaderActivity;

public class ShsClickListener implements ItemClickListener {

    public final ShsSubjectAdapter adapter;

    public ShsClickListener(ShsSubjectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View v, int position) {
        Intent intent;
        // The mapping is 0 englishLanguagePdf, 1 ictCorePdf, 2 integratedSciencePdf, 3
        // coreMathsPdf and 4 socialStudiesPdf, so the subject list must use this order for labels
        // and documents to match. Any other position, including -1 (NO_POSITION), starts nothing.
        switch (position) {
            case 0:
                // The intent names its target class and is launched from the adapter's context.
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.englishLanguagePdf);
                adapter.context.startActivity(intent);
                break;

            case 1:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.ictCorePdf);
                adapter.context.startActivity(intent);
                break;

            case 2:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.integratedSciencePdf);
                adapter.context.startActivity(intent);
                break;

            case 3:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.coreMathsPdf);
                adapter.context.startActivity(intent);
                break;

            case 4:
                intent = new Intent(adapter.context, CurriculumReaderActivity.class);
                intent.putExtra("key", adapter.socialStudiesPdf);
                adapter.context.startActivity(intent);
                break;
        }
    }
}
