/*
 * Opens the results-checker page in whatever app handles web links when its dialog button is
 * pressed. The activity is started from the context of the owning SubjectAdapter.
 */
package app.curriculum;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Dialog button that opens the WAEC results checker in the phone's browser.
 */
public class OpenInBrowserOptionListener implements DialogInterface.OnClickListener {
    public final SubjectAdapter subjectAdapter;

    public OpenInBrowserOptionListener(SubjectAdapter subjectAdapter) {
        this.subjectAdapter = subjectAdapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ACTION_VIEW on an https address lets the system choose the browser. The same page opens
        // whichever button carries this listener.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.waecgh.org/results-checker"));
        // If no installed app can view the link, startActivity throws ActivityNotFoundException.
        subjectAdapter.context.startActivity(intent);
    }
}
