/*
 * Turns a tapped position in BasicOneSubjectAdapter into a CurriculumReaderActivity launch with
 * one of the adapter's nine PDF path fields in the "key" extra. The adapter supplies the context
 * and the paths, which are read when the click happens. Cards are matched to paths only by index,
 * so the list in the adapter must follow the case order here.
 */
package app.curriculum;

import android.content.Intent;
import android.view.View;

import gh.sammie.ghsyllabusapp.readerActivity.CurriculumReaderActivity;

import listener.ItemClickListener;

public class BasicOneReaderClickListener implements ItemClickListener {
    public final BasicOneSubjectAdapter host;

    @Override
    public void onItemClick(View view, int position) {
        // Cases 0 to 8 cover the nine path fields. Positions 9 and up, or -1 during list changes,
        // match nothing, and no activity starts.
        switch (position) {
            case 0:
                Intent scienceIntent = new Intent(host.context, CurriculumReaderActivity.class);
                // Only the path string travels to the reader, under the extra name "key".
                scienceIntent.putExtra("key", host.sciencePdf);
                host.context.startActivity(scienceIntent);
                break;

            case 1:
                Intent ghanaianLanguageIntent = new Intent(host.context, CurriculumReaderActivity.class);
                ghanaianLanguageIntent.putExtra("key", host.ghanaianLanguagePdf);
                host.context.startActivity(ghanaianLanguageIntent);
                break;

            case 2:
                Intent englishIntent = new Intent(host.context, CurriculumReaderActivity.class);
                // Positions 2 and 4 use the englishLowerPrimaryPdf and mathsLowerPrimaryPdf
                // fields, not fields named englishPdf or mathsPdf as in the other subject
                // adapters.
                englishIntent.putExtra("key", host.englishLowerPrimaryPdf);
                host.context.startActivity(englishIntent);
                break;

            case 3:
                Intent historyIntent = new Intent(host.context, CurriculumReaderActivity.class);
                historyIntent.putExtra("key", host.historyPdf);
                host.context.startActivity(historyIntent);
                break;

            case 4:
                Intent mathsIntent = new Intent(host.context, CurriculumReaderActivity.class);
                mathsIntent.putExtra("key", host.mathsLowerPrimaryPdf);
                host.context.startActivity(mathsIntent);
                break;

            case 5:
                Intent peIntent = new Intent(host.context, CurriculumReaderActivity.class);
                peIntent.putExtra("key", host.physicalEducationPdf);
                host.context.startActivity(peIntent);
                break;

            case 6:
                Intent religionIntent = new Intent(host.context, CurriculumReaderActivity.class);
                // Case 6 uses religionPdf and case 7 uses worldPdf, the reverse of their
                // declaration order, so the item list must order those two subjects the same way.
                religionIntent.putExtra("key", host.religionPdf);
                host.context.startActivity(religionIntent);
                break;

            case 7:
                Intent worldIntent = new Intent(host.context, CurriculumReaderActivity.class);
                worldIntent.putExtra("key", host.worldPdf);
                host.context.startActivity(worldIntent);
                break;

            case 8:
                Intent creativeIntent = new Intent(host.context, CurriculumReaderActivity.class);
                creativeIntent.putExtra("key", host.creativeArtsPdf);
                host.context.startActivity(creativeIntent);
                break;
        }
    }

    public BasicOneReaderClickListener(BasicOneSubjectAdapter basicOneSubjectAdapter) {
        this.host = basicOneSubjectAdapter;
    }
}
