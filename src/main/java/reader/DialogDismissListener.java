/*
 * A dialog button handler that closes the dialog whichever button was pressed, ignoring the button
 * index and the activity.
 */
package reader;

import android.content.DialogInterface;

import gh.sammie.ghsyllabusapp.readerActivity.CurriculumReaderActivity;

public class DialogDismissListener implements android.content.DialogInterface.OnClickListener
{

    public DialogDismissListener(CurriculumReaderActivity curriculumReaderActivity)
    {
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i)
    {
        dialogInterface.dismiss();
    }
}
