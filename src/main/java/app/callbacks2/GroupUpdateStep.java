/*
 * Continues a group edit after the new icon upload succeeds. It resolves the upload's download
 * URL, then writes the title, description and icon URL under Groups/groupId with updateChildren.
 * The outcome is reported by GroupUpdateSuccessListener or GroupUpdateFailureListener, both of
 * which reach the activity through this step. A failed URL lookup goes straight to the failure
 * listener.
 */
package app.callbacks2;

import android.net.Uri;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.storage.UploadTask;

import gh.sammie.ghsyllabusapp.Activities.GroupEditActivity;

import java.util.HashMap;

public class GroupUpdateStep implements OnSuccessListener
{

  public final GroupEditActivity groupEditActivity;
  public final String groupTitle;
  public final String groupDescription;

  public GroupUpdateStep(
    GroupEditActivity groupEditActivity,
    String groupTitle,
    String groupDescription) {
      this.groupEditActivity = groupEditActivity;
      this.groupTitle = groupTitle;
      this.groupDescription = groupDescription;
  }


  @Override
  public void onSuccess(Object o) {

      Task<Uri> uriTask = ((UploadTask.TaskSnapshot) o).getStorage().getDownloadUrl();
      while (!uriTask.isComplete()) ;
      if (uriTask.isSuccessful()) {
          Uri downloadUri = uriTask.getResult();
          HashMap<String, Object> hashMap = new HashMap<>();
          // updateChildren changes only these three keys and leaves the group's other children in
          // place.
          hashMap.put("" + "groupTitle", groupTitle);
          hashMap.put("" + "groupDescription", groupDescription);
          // The Uri is stored as its string form through concatenation.
          hashMap.put("" + "groupIcon", "" + downloadUri);
          com.google.firebase.database.FirebaseDatabase.getInstance().getReference("Groups").child(groupEditActivity.groupId).updateChildren(hashMap)
                  .addOnSuccessListener(new GroupUpdateSuccessListener(this))
                  .addOnFailureListener(new GroupUpdateFailureListener(this));
      }
      if (!uriTask.isSuccessful()) new GroupUpdateFailureListener(this).onFailure(uriTask.getException());

  }

}
