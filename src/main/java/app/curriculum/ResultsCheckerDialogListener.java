/*
 * A dialog button handler that opens WaecWebViewActivity with a fixed results-checker web address
 * in the "key" extra, launching it from the SubjectAdapter's context.
 */
package app.curriculum;

import android.content.DialogInterface;
import android.content.Intent;

import gh.sammie.ghsyllabusapp.ActivitiesWAEC.WaecWebViewActivity;

public class ResultsCheckerDialogListener implements DialogInterface.OnClickListener{
    public final SubjectAdapter subjectAdapter;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The pressed button is not checked, so whichever button this handler is attached to opens
        // the page.
        Intent intent = new Intent(subjectAdapter.context, WaecWebViewActivity.class);
        intent.putExtra("key", "https://www.waecgh.org/results-checker");
        subjectAdapter.context.startActivity(intent);
    }

    public ResultsCheckerDialogListener(SubjectAdapter subjectAdapter) {
        this.subjectAdapter = subjectAdapter;
    }
}
