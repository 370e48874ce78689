package app.chat;

import android.view.View;

import androidx.annotation.NonNull;

import app.feed2.ChatListAdapter;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;
import models.User;
import models.UserId;

// This is a callback class that is used to filter the results of a search in a chat list
public class SearchResultsCallback implements ValueEventListener {
    /**
     * Works like PostsLoadCallback but also keeps only users whose name or email contains the
     * query.
     */
    public final ChatListFragment fragment;
    public final String query;

    public SearchResultsCallback(ChatListFragment fragment, String query) {
        this.fragment = fragment; // Reference to the ChatListFragment that this callback is associated with
        this.query = query; // The query string that was used to filter the results
    }

    // This method is called when the data from the database changes
    @Override
    public void onDataChange(@NonNull DataSnapshot ds) {
        // Clearing first makes each callback replace the list instead of appending to it.
        fragment.users.clear(); // Clear the previous search results

        // Filter the search results based on the query string
        for (DataSnapshot node : ds.getChildren()) {
            // Get a user object from the current node in the database snapshot
            User user = node.getValue(User.class);

            // Loop through each chat user id in the ChatListFragment
            for (UserId chat : fragment.chats) {
                // Check if the current user id matches the chat user id
                if (user.getUid() != null && user.getUid().equals(chat.getId())) {
                    // Check if the name or email of the current user matches the query string (case insensitive)
                    if (user.getName().toLowerCase().contains(query.toLowerCase()) ||
                            user.getEmail().toLowerCase().contains(query.toLowerCase())) {
                        // Both sides are lowercased before a substring match, so a query of "ann"
                        // matches the name "Joanna" or the email "ANN@x".
                        fragment.users.add(user); // Add the user to the filtered users list
                    }
                    // Stop after the first matching chat whether or not the text matched, so each
                    // user is tested once.
                    break;
                }
            }
        }

        // Update the chat list view based on the filtered users list
        if (fragment.users.isEmpty()) { // If the filtered users list is empty, display a message
            fragment.recyclerView.setVisibility(View.GONE);
            fragment.animationView.setVisibility(View.VISIBLE);
            fragment.animationView.playAnimation();
        } else { // If the filtered users list is not empty, display the list
            fragment.recyclerView.setVisibility(View.VISIBLE);
            fragment.animationView.setVisibility(View.GONE);
            fragment.animationView.cancelAnimation();
        }

        // Update the chat list adapter with the filtered users list
        fragment.chatListAdapter = new ChatListAdapter(fragment.getContext(), fragment.getActivity(), fragment.users);
        // A new adapter is built over the filtered list on every callback.
        fragment.recyclerView.setAdapter(fragment.chatListAdapter);

        // Load the chats of each user in the filtered users list
        for (int i = 0; i < fragment.users.size(); i++) {
            // Chats are loaded only for users that passed the filter.
            ChatListFragment.loadChats(fragment, fragment.users.get(i).getUid());
        }
    }

    @Override
    public void onCancelled(@NonNull DatabaseError databaseError) {}
}
