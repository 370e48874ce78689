/*
 * Filters a "Groups" snapshot down to groups the signed-in user participates in whose title
 * contains the search text, ignoring case, and shows them in the owning GroupsFragment. It writes
 * straight into the fragment's public groups list, adapter and views, so it relies on onCreateView
 * having set those up first.
 */
package app.chat;

import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import app.feed2.GroupChatsAdapter;
import models.GroupChat;

public class GroupSearchListener implements ValueEventListener {
    public final GroupsFragment fragment;
    public final String query;

    public GroupSearchListener(final GroupsFragment fragment, final String query) {
        this.fragment = fragment;
        this.query = query;
    }

    @Override
    public void onDataChange(final DataSnapshot snapshot) {

        // Reads fragment.groups at callback time, so it fills whichever list searchGroups last
        // stored there. Clearing first stops each new change event from adding duplicates.
        fragment.groups.clear();

        for (DataSnapshot children : snapshot.getChildren()){
            DataSnapshot participants = children.child("Participants");

            // keep only groups the current user takes part in
            if (participants.child(fragment.auth.getUid()).exists()){
                // String.valueOf turns a missing title into the text "null". Both sides are
                // lowercased, so the query "Bio" matches the title "biology 101".
                String groupTitle = String.valueOf(children.child("groupTitle").getValue());

                if (groupTitle.toLowerCase().contains(query.toLowerCase())){
                    GroupChat group = children.getValue(GroupChat.class);
                    fragment.groups.add(group);
                }
            }
        }

        if (!fragment.groups.isEmpty()) {
            fragment.groupRecyclerView.setVisibility(View.VISIBLE);
            fragment.animationView.setVisibility(View.GONE);
            fragment.animationView.cancelAnimation();
        } else {
            fragment.groupRecyclerView.setVisibility(View.GONE);
            fragment.animationView.setVisibility(View.VISIBLE);
            fragment.animationView.playAnimation();
        }
        // A new adapter is built on every event instead of updating the old one.
        fragment.adapter = new GroupChatsAdapter(fragment.getActivity(), fragment.groups);
        fragment.groupRecyclerView.setAdapter(fragment.adapter);
    }

    @Override
    public void onCancelled(final DatabaseError error) {
        // do nothing
    }

}
