package app.callbacks2;

import android.net.Uri;

import e6.f_2;
import e6.i_2;
import gh.sammie.ghsyllabusapp.Activities.CreateGroupActivity;

/**
 * Creates the group once the uploaded icon's URL is known. It carries the title, description and
 * type captured when the upload started.
 */
public class CreateGroupUploadListener implements f_2 {

    public final CreateGroupActivity createGroupActivity;
    public final String groupTitle;
    public final String groupDescription;
    public final String groupType;

    public CreateGroupUploadListener(CreateGroupActivity createGroupActivity, String groupTitle, String groupDescription, String groupType) {
        this.createGroupActivity = createGroupActivity;
        this.groupTitle = groupTitle;
        this.groupDescription = groupDescription;
        this.groupType = groupType;
    }

    @Override
    public void b(Object o) {


        i_2<Uri> uriTask = ((ga.b0_2.b_2) o).b().f();

        while (!uriTask.s());
        Uri downloadUri = uriTask.o();
        if (uriTask.s()){

            createGroupActivity.progressDialog.dismiss();

            // The "" prefix turns each value, including a null download URI, into a string before
            // createGroup.
            createGroupActivity.createGroup(
                    ""+groupTitle,
                    ""+groupDescription,
                    ""+groupType,
                    ""+downloadUri
            );

        }
    }
}
