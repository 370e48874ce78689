/*
 * Dialog button handler that only dismisses the dialog it was called for.
 */
package app.callbacks2;

import android.content.DialogInterface;

import gh.sammie.ghsyllabusapp.Activities.MainMoreActivity;

public class MainMoreCancelListener implements DialogInterface.OnClickListener {

    /**
     * The activity argument is accepted but not kept, so the listener holds no state.
     */
    public MainMoreCancelListener(MainMoreActivity mainMoreActivity) {
    }

    @Override
    public void onClick(DialogInterface di, int position) {

        di.dismiss();

    }
}
