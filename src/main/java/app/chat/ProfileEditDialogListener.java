/*
 * Acts on the choice made in the profile edit list, where the index selects the action. Choices 0
 * and 1 set ProfileFragment's fieldKey and open the image picker for the picture or the cover.
 * Choices 2 and 3 open a text update dialog for the name or phone field. Choice 4 builds a
 * password dialog whose button is handled by ChangePasswordListener, and choice 5 closes the list.
 * Every action choice first sets the shared progress dialog's message, so the later update step
 * shows the matching text.
 */
package app.chat;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import gh.sammie.ghsyllabusapp.R;

public class ProfileEditDialogListener implements DialogInterface.OnClickListener {

    public final ProfileFragment owner;

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // which is the index of the tapped item; indexes outside 0–5 do nothing.
        if (which == 0) {

            owner.progressDialog.setMessage("Updating Profile Pictures");
            // fieldKey is read later by the fragment to know whether the picked image becomes the
            // profile picture or the cover.
            owner.fieldKey = "image";
            ProfileFragment.showImagePickerDialog(owner, owner.profileImageUrl);

        } else if (which == 1) {

            owner.progressDialog.setMessage("Updating Cover Photo");
            owner.fieldKey = "cover";

            ProfileFragment.showImagePickerDialog(owner, owner.coverImageUrl);

        } else if (which == 2) {
            owner.progressDialog.setMessage("Updating Name");
            // The string names the user field that the update dialog will change.
            ProfileFragment.showUpdateDialog(owner, "name");
        } else if (which == 3) {
            owner.progressDialog.setMessage("Updating Phone Number");
            ProfileFragment.showUpdateDialog(owner, "phone");
        } else if (which == 4) {

            owner.progressDialog.setMessage("Change Password");

            //inflate view
            View view = LayoutInflater.from(owner.getActivity()).inflate(R.layout.dialog_update_password, null);
            //init views
            EditText passwordEdt = view.findViewById(R.id.passwordEdt);
            // The two fields hold the new password and its confirmation; both are passed to
            // ChangePasswordListener.
            EditText cPasswordEdt = view.findViewById(R.id.cpasswordEdt);
            Button updateBtn = view.findViewById(R.id.updateBtn);

            // setup dialog
            AlertDialog.Builder builder = new AlertDialog.Builder(owner.getActivity());
            builder.setView(view);

            //create and show dialog
            AlertDialog dialog2 = builder.create();
            // The dialog is shown before the button listener is attached; the click can only
            // happen after the user sees it.
            dialog2.show();

            //begin updating the password on button click
            updateBtn.setOnClickListener(new ChangePasswordListener(owner, passwordEdt, cPasswordEdt));


        } else if (which == 5) {
            // Index 5 closes the list dialog without changing anything.
            dialog.dismiss();

        }


    }

    public ProfileEditDialogListener(ProfileFragment owner) {
        this.owner = owner;
    }
}
