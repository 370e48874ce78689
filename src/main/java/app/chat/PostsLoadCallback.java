package app.chat;

import android.view.View;

import androidx.annotation.NonNull;

import app.feed2.ChatListAdapter;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import models.User;
import models.UserId;

// Define a class named "PostsLoadCallback" that implements the "ValueEventListener" interface
public class PostsLoadCallback implements ValueEventListener {
    // Reference to the "ChatListFragment" object
    public final ChatListFragment fragment;

    // Define a constructor that takes a reference to the "ChatListFragment" object as a parameter
    public PostsLoadCallback(ChatListFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Rebuilds the chat list from every user node. Only users whose uid matches an entry in
     * fragment.chats are kept, so the list follows the database order of users, not the order of
     * chats.
     */
    @Override
    public void onDataChange(@NonNull DataSnapshot ds) {
        // Clear the "users" list from the ChatListFragment
        fragment.users.clear();

        // Loop through all child nodes of the DataSnapshot object
        for (DataSnapshot node : ds.getChildren()) {
            // Get the user object from the child node
            User user = node.getValue(User.class);
            // Loop through all chats in the chat list
            for (UserId uid : fragment.chats) {
                // If the user ID is not null and matches the user ID of a chat in the chat list, add the user to the "users" list
                if (user.getUid() != null && user.getUid().equals(uid.getId())) {
                    fragment.users.add(user);
                    // Stop at the first match, so a user is added once even if chats holds the
                    // same id twice.
                    break;
                }
            }
        }

        // If the "users" list is empty, hide the RecyclerView and show the "no results" view
        if (fragment.users.isEmpty()) {
            // An empty result hides the list and plays the "no results" animation instead.
            fragment.recyclerView.setVisibility(View.GONE);
            fragment.animationView.setVisibility(View.VISIBLE);
            fragment.animationView.playAnimation();
        }
        // Otherwise, show the RecyclerView and hide the "no results" view
        else {
            fragment.recyclerView.setVisibility(View.VISIBLE);
            fragment.animationView.setVisibility(View.GONE);
            fragment.animationView.cancelAnimation();
        }

        // Create a new ChatListAdapter object with the "users" list and set it as the adapter for the RecyclerView
        fragment.chatListAdapter = new ChatListAdapter(fragment.getContext(), fragment.getActivity(), fragment.users);
        // A new adapter replaces the old one on every data change.
        fragment.recyclerView.setAdapter(fragment.chatListAdapter);

        // Loop through all users in the "users" list and call the "loadChats" method for each user
        for (int i = 0; i < fragment.users.size(); i++) {
            // The adapter is assigned before this loop runs, so anything loadChats reaches through
            // the fragment sees the new list.
            ChatListFragment.loadChats(fragment, fragment.users.get(i).getUid());
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {
        // Not implemented
    }
}
