/*
 * Maps a tapped card position in BasicFiveSubjectAdapter to one of that adapter's PDF path fields
 * and starts CurriculumReaderActivity with the path in the "key" extra. The adapter is the only
 * shared state: its context launches the activity, and its public path fields are read at click
 * time, so reassigning a field changes what later taps open. Nothing ties a case to an item except
 * its index, so the order of cases here must match the order of items in the adapter's list.
 */
package app.curriculum;

import android.content.Intent;
import android.view.View;

import gh.sammie.ghsyllabusapp.readerActivity.CurriculumReaderActivity;

import listener.ItemClickListener;

public class BasicFiveReaderClickListener implements ItemClickListener {
    public final BasicFiveSubjectAdapter host;

    @Override
    public void onItemClick(View view, int position) {
        // Cases 0 to 10 use the eleven path fields, one each. A position outside that range, such
        // as -1 or a twelfth item, matches no case, and nothing opens.
        switch (position) {
            case 0:
                Intent scienceIntent = new Intent(host.context, CurriculumReaderActivity.class);
                // The reader gets the path string itself, not the file contents, under the extra
                // name "key".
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
                englishIntent.putExtra("key", host.englishPdf);
                host.context.startActivity(englishIntent);
                break;

            case 3:
                Intent historyIntent = new Intent(host.context, CurriculumReaderActivity.class);
                historyIntent.putExtra("key", host.historyPdf);
                host.context.startActivity(historyIntent);
                break;

            case 4:
                Intent mathsIntent = new Intent(host.context, CurriculumReaderActivity.class);
                mathsIntent.putExtra("key", host.mathsPdf);
                host.context.startActivity(mathsIntent);
                break;

            case 5:
                Intent peIntent = new Intent(host.context, CurriculumReaderActivity.class);
                peIntent.putExtra("key", host.physicalEducationPdf);
                host.context.startActivity(peIntent);
                break;

            case 6:
                Intent religionIntent = new Intent(host.context, CurriculumReaderActivity.class);
                // Case 6 reads religionPdf and case 7 reads worldPdf, the reverse of their
                // declaration order in the adapter. The list must therefore place those two
                // subjects in this order.
                religionIntent.putExtra("key", host.religionPdf);
                host.context.startActivity(religionIntent);
                break;

            case 7:
                Intent worldIntent = new Intent(host.context, CurriculumReaderActivity.class);
                worldIntent.putExtra("key", host.worldPdf);
                host.context.startActivity(worldIntent);
                break;

            case 8:
                Intent frenchIntent = new Intent(host.context, CurriculumReaderActivity.class);
                frenchIntent.putExtra("key", host.frenchPdf);
                host.context.startActivity(frenchIntent);
                break;

            case 9:
                Intent computingIntent = new Intent(host.context, CurriculumReaderActivity.class);
                computingIntent.putExtra("key", host.computingPdf);
                // Every case starts the same activity class and differs only in the path passed,
                // so a new subject needs both a field in the adapter and a case here.
                host.context.startActivity(computingIntent);
                break;

            case 10:
                Intent creativeIntent = new Intent(host.context, CurriculumReaderActivity.class);
                creativeIntent.putExtra("key", host.creativeArtsPdf);
                host.context.startActivity(creativeIntent);
                break;
        }
    }

    public BasicFiveReaderClickListener(BasicFiveSubjectAdapter basicFiveSubjectAdapter) {
        this.host = basicFiveSubjectAdapter;
    }
}
