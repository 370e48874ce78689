package app.callbacks2;

import android.net.Uri;

import e6.f_2;
import e6.i_2;
import gh.sammie.ghsyllabusapp.Activities.GroupEditActivity;

import java.util.HashMap;

/**
 * After the icon upload finishes, writes the title, description and icon URL under
 * "Groups"/groupId. Results are reported through the success and failure listeners.
 */
public class GroupUpdateStep implements f_2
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
  public void b(Object o) {

      i_2<Uri> uriTask = ((ga.b0_2.b_2) o).b().f();
      while (!uriTask.s()) ;
      Uri downloadUri = uriTask.o();
      if (uriTask.s()) {
          HashMap<String, Object> hashMap = new HashMap<>();
          hashMap.put("" + "groupTitle", groupTitle);
          hashMap.put("" + "groupDescription", groupDescription);
          hashMap.put("" + "groupIcon", "" + downloadUri);
          y8.i_2.b().d("Groups").l(groupEditActivity.groupId).q(hashMap)
                  .h(new GroupUpdateSuccessListener(this))
                  .f(new GroupUpdateFailureListener(this));
      }

  }

}
