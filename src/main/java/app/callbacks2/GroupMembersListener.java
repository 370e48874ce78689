package app.callbacks2;

import gh.sammie.ghsyllabusapp.Activities.GroupInfoActivity;

import app.feed2.ParticipantsAdapter;
import app.models.User;
import y8.a_2;
import y8.b_2;
import y8.p_2;

public class GroupMembersListener implements p_2 {
    public final GroupInfoActivity activity;
    public final y8.f_2 groupRef;

    public GroupMembersListener(GroupInfoActivity activity, y8.f_2 groupRef) {
        this.activity = activity;
        this.groupRef = groupRef;
    }

    @Override
    public void b(a_2 snapshot) {
        activity.participants.clear();
        for (a_2 ds : snapshot.c()) {
            String uid = SnapshotValueHelper.getChildString(ds, "uid", new StringBuilder().append(""));

            y8.m_2 ref = y8.i_2.b().d("Users");
            groupRef.e(true);
            ref.g("uid").c(uid).b(new p_2() {
                @Override
                public void b(a_2 snapshot) {
                    for (a_2 ds : snapshot.c()) {
                        User user = h9.a_2.b(ds.a.q.getValue(), User.class);
                        activity.participants.add(user);
                    }

                    activity.memberAdapter = new ParticipantsAdapter(activity, activity.participants, activity.groupId, "" + activity.userRole);
                    activity.memberRecycler.setAdapter(activity.memberAdapter);
                    activity.membersView.setText("Group members (" + activity.participants.size() + ")");
                }

                @Override
                public void a(b_2 error) {

                }
            });
        }
    }

    @Override
    public void a(b_2 error) {

    }
}
