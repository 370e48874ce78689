/*
 * Dialog click handler that does nothing when clicked; its constructor takes an AddPostActivity
 * but keeps no reference to it.
 */
package app.callbacks2;

import android.content.DialogInterface;

import gh.sammie.ghsyllabusapp.Activities.AddPostActivity;

public class AddPostCancelListener implements DialogInterface.OnClickListener {
    public AddPostCancelListener(AddPostActivity addPostActivity) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
