/*
 * A dialog button handler that starts WaecWebViewActivity with a fixed site address in the "key"
 * extra, using the SubjectAdapter's context for the launch.
 */
package app.curriculum;

import android.content.DialogInterface;
import android.content.Intent;

import gh.sammie.ghsyllabusapp.ActivitiesWAEC.WaecWebViewActivity;

public class WaecSiteDialogListener implements DialogInterface.OnClickListener {
    public final SubjectAdapter subjectAdapter;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The button index is ignored, so any button wired to this handler opens the same page.
        Intent intent = new Intent(subjectAdapter.context, WaecWebViewActivity.class);
        intent.putExtra("key", "https://www.waecgh.org/");
        subjectAdapter.context.startActivity(intent);
    }

    public WaecSiteDialogListener(SubjectAdapter subjectAdapter) {
        this.subjectAdapter = subjectAdapter;
    }
}
