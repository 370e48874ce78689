/*
 * Turns a tap on a subject card into opening that subject's curriculum PDF. The tapped position
 * selects one of the path fields on the BasicTwoSubjectAdapter host. That path goes into an Intent
 * extra named "key", and CurriculumReaderActivity is started from the host's context. Nothing is
 * kept between clicks, so every tap reads the host's current field values.
 */
package app.curriculum;

import android.content.Intent;
import android.view.View;

import listener.ItemClickListener;

import gh.sammie.ghsyllabusapp.readerActivity.CurriculumReaderActivity;

/**
 * A simple ItemClickListener that works with the adapter BasicTwoSubjectAdapter
 */
public class BasicThreeItemClickListener implements ItemClickListener {
    /**
     * Read on every click for its context and its PDF path fields; the adapter passes itself in
     * each time it binds a card.
     */
    public final BasicTwoSubjectAdapter host;

    public BasicThreeItemClickListener(BasicTwoSubjectAdapter host) {
        this.host = host;
    }

    @Override
    public void onItemClick(View v, int pos) {
        // Positions 0 to 8 map in order to science, Ghanaian language, English, history, maths,
        // physical education, religious and moral education, our world and our people, and
        // creative arts, so the adapter's item list must follow that same order. Any other
        // position matches no case and the tap does nothing, for example -1 from
        // getAdapterPosition while the list is being laid out.
        switch (pos) {
            case 0:
                Intent intent = new Intent(host.context, CurriculumReaderActivity.class);
                // With the host's default values, position 0 sends
                // "pdf/basicTwo/SCIENCE-LOWER-PRIMARY-B2.pdf" under "key".
                intent.putExtra("key", host.sciencePdf);
                host.context.startActivity(intent);
                break;
            case 1:
                Intent intent1 = new Intent(host.context, CurriculumReaderActivity.class);
                intent1.putExtra("key", host.ghanaianLanguagePdf);
                host.context.startActivity(intent1);
                break;
            case 2:
                Intent intent2 = new Intent(host.context, CurriculumReaderActivity.class);
                intent2.putExtra("key", host.englishLowerPrimaryPdf);
                host.context.startActivity(intent2);
                break;
            case 3:
                Intent intent3 = new Intent(host.context, CurriculumReaderActivity.class);
                intent3.putExtra("key", host.historyPdf);
                host.context.startActivity(intent3);
                break;
            case 4:
                Intent intent4 = new Intent(host.context, CurriculumReaderActivity.class);
                intent4.putExtra("key", host.mathsPdf);
                host.context.startActivity(intent4);
                break;
            case 5:
                Intent intent5 = new Intent(host.context, CurriculumReaderActivity.class);
                intent5.putExtra("key", host.physicalEducationPdf);
                host.context.startActivity(intent5);
                break;

            case 6:
                Intent intent6 = new Intent(host.context, CurriculumReaderActivity.class);
                intent6.putExtra("key", host.religiousMoralEducationPdf);
                host.context.startActivity(intent6);
                break;

            case 7:
                Intent intent7 = new Intent(host.context, CurriculumReaderActivity.class);
                intent7.putExtra("key", host.ourWorldAndPeoplePdf);
                host.context.startActivity(intent7);
                break;

            case 8:
                Intent intent8 = new Intent(host.context, CurriculumReaderActivity.class);
                intent8.putExtra("key", host.creativeArtsPdf);
                host.context.startActivity(intent8);
                break;
        }
    }

}
