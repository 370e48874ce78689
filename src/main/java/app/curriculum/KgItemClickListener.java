/*
 * Opens a kindergarten curriculum PDF for the tapped card. The position selects one of the path
 * fields on the KgSubjectAdapter host. The path is sent under the extra "key" when
 * CurriculumReaderActivity is started from the host's context, and positions outside 0 to 4 are
 * ignored.
 */
package app.curriculum;

import android.content.Intent;
import android.view.View;

import listener.ItemClickListener;

import gh.sammie.ghsyllabusapp.readerActivity.CurriculumReaderActivity;

/**
 * A simple ItemClickListener that works with the adapter KgSubjectAdapter
 */
public class KgItemClickListener implements ItemClickListener {
    /**
     * Read on every click, so changes to the adapter's path fields apply from the next tap.
     */
    public final KgSubjectAdapter host;

    public KgItemClickListener(KgSubjectAdapter host) {
        this.host = host;
    }


    /**
     * Opens the curriculum PDF that belongs to the clicked position
     *
     * @param v the clicked view
     * @param pos the adapter position
     */
    @Override
    public void onItemClick(View v, int pos) {
        // Positions map to: 0 the about-curriculum document, 1 KG 1, 2 KG 2, 3 Ghanaian language
        // KG1, 4 Ghanaian language KG2. The adapter's items must follow this order, and -1 before
        // layout falls through.
        switch (pos) {
            case 0:
                Intent intent = new Intent(host.context, CurriculumReaderActivity.class);
                // With default values, position 0 sends "pdf/kg/KG-About-Curriculum.pdf" under
                // "key".
                intent.putExtra("key", host.kgAboutCurriculumPdf);
               host.context.startActivity(intent);
                break;
            case 1:
                Intent intent1 = new Intent(host.context, CurriculumReaderActivity.class);
                intent1.putExtra("key", host.kg1Pdf);
                host.context.startActivity(intent1);
              break;
            case 2:
                Intent intent2 = new Intent(host.context, CurriculumReaderActivity.class);
                intent2.putExtra("key", host.kg2Pdf);
                host.context.startActivity(intent2);
                break;
            case 3:
                Intent intent3 = new Intent(host.context, CurriculumReaderActivity.class);
                intent3.putExtra("key", host.ghanaianLanguageKg1Pdf);
                host.context.startActivity(intent3);
                break;
            case 4:
                Intent intent4 = new Intent(host.context, CurriculumReaderActivity.class);
                intent4.putExtra("key", host.ghanaianLanguageKg2Pdf);
                host.context.startActivity(intent4);
                break;
        }
    }

}
