/*
 * Opens the examination body's home page in whatever app handles web links when its dialog button
 * is pressed. The activity is started from the context of the owning SubjectAdapter.
 */
package app.curriculum;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

/**
 * Dialog button that opens the WAEC home page in the phone's browser.
 */
public class OpenInBrowserOptionListenerC implements DialogInterface.OnClickListener {
    public final SubjectAdapter subjectAdapter;

    public OpenInBrowserOptionListenerC(SubjectAdapter subjectAdapter) {
        this.subjectAdapter = subjectAdapter;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // ACTION_VIEW on an https address hands the choice of browser to the system, whichever
        // button was pressed.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.waecgh.org/"));
        // If no installed app can view the link, startActivity throws ActivityNotFoundException.
        subjectAdapter.context.startActivity(intent);
    }
}
