package app.chat;

import android.view.View;

import app.feed2.GroupChatsAdapter;
import app.models.GroupChat;

/**
 * Uses the same membership filter as loadGroups and adds a case-insensitive substring match on
 * groupTitle.
 */
public class GroupSearchListener implements y8.p_2 {
    public final GroupsFragment fragment;
    public final String query;

    public GroupSearchListener(final GroupsFragment fragment, final String query) {
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public void b(final y8.a_2 snapshot) {

        // Each snapshot rebuilds the result from scratch.
        fragment.groups.clear();

        for (y8.a_2 children : snapshot.c()){
            y8.f_2 childRef = children.b;
            l9.i_2 childNode = children.a;
            y8.a_2 participants
                    = new y8.a_2(
                            childRef.l("Participants"),
                            l9.i_2.f(
                                    childNode.q.p(new d9.i_2("Participants")))
            );

            // keep only groups the current user takes part in
            if (participants.a(fragment.auth.d()).b()){
                l9.n_2 titleNode = childNode.q.p(new d9.i_2("groupTitle"));

                // If getValue() returns null, groupTitle becomes "null", which a query such as
                // "nu" matches.
                String groupTitle = String.valueOf(titleNode.getValue());

                // Both sides use the default locale. "Maths" matches "ath" and "MAT".
                if (groupTitle.toLowerCase().contains(query.toLowerCase())){
                    GroupChat group = h9.a_2.b(childNode.q.getValue(), GroupChat.class);
                    fragment.groups.add(group);
                }
            }
        }

        if (!fragment.groups.isEmpty()) {
            fragment.groupRecyclerView.setVisibility(View.VISIBLE);
            fragment.animationView.setVisibility(View.GONE);
            fragment.animationView.c();
        } else {
            fragment.groupRecyclerView.setVisibility(View.GONE);
            fragment.animationView.setVisibility(View.VISIBLE);
            fragment.animationView.h();
        }
        fragment.adapter = new GroupChatsAdapter(fragment.j(), fragment.groups);
        fragment.groupRecyclerView.setAdapter(fragment.adapter);
    }

    @Override
    public void a(final y8.b_2 error) {
        // do nothing
    }

}
