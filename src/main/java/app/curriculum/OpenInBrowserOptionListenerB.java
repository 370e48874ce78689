/*
 * Opens the examination timetable page in whatever app handles web links when its dialog button is
 * pressed. The activity is started from the context of the owning SubjectAdapter.
 */
package app.curriculum;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Dialog button that opens the WAEC examination timetables in the phone's browser.
 */
public class OpenInBrowserOptionListenerB implements DialogInterface.OnClickListener {
    public final SubjectAdapter subjectAdapter;

    public OpenInBrowserOptionListenerB(SubjectAdapter subjectAdapter) {
        this.subjectAdapter = subjectAdapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ACTION_VIEW on an https address lets the system choose the browser. The dialog and which
        // arguments do not change the page.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.waecgh.org/timetable"));
        // If no installed app can view the link, startActivity throws ActivityNotFoundException.
        subjectAdapter.context.startActivity(intent);
    }
}
