/*
 * Fragment that lists the signed-in user's chats. When the view is created, it listens to the
 * user's node under "Chatlist" and collects each child as a UserId. Every change reloads the
 * "Users" node through a callback. The search box swaps that load for a filtered one. If nobody is
 * signed in, no listener is attached and the setup screen is opened instead. Both listeners are
 * detached when the view is destroyed.
 */
package app.chat;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.Activities.CreateGroupActivity;
import gh.sammie.ghsyllabusapp.Activities.SettingsActivity;
import gh.sammie.ghsyllabusapp.Activities.SetupActivity;
import app.callbacks2.MenuVisibilityHelper;
import app.feed2.ChatListAdapter;
import models.User;
import models.UserId;

import java.util.ArrayList;
import java.util.List;
import helpers.ActiveListener;

public class ChatListFragment extends Fragment {

	public RecyclerView recyclerView;

	public List<User> users;

	/**
	 * Holds the "Chatlist" child for the current user at first, but loadAllUsers and searchUsers
	 * overwrite it with the "Users" reference.
	 */
	public DatabaseReference chatListQuery;

	public FirebaseAuth auth;

	public FirebaseUser user;

	public ChatListAdapter chatListAdapter;

	public List<UserId> chats;

	public LottieAnimationView animationView;

	public FirebaseUser currentUser;

	/**
	 * Kept apart from chatListQuery so that onDestroyView removes the listener from the Chatlist
	 * node even after chatListQuery has been repointed at "Users".
	 */
	private DatabaseReference chatListRef;

	private ValueEventListener chatListListener;

	/**
	 * Single holder for the users listener, shared by loadAllUsers and searchUsers and released in
	 * onDestroyView.
	 */
	private final ActiveListener usersListener = new ActiveListener();


	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		View inflate = layoutInflater.inflate(R.layout.fragment_chat_list, viewGroup, false);
		auth = FirebaseAuth.getInstance();
		user = auth.getCurrentUser();
		recyclerView = inflate.findViewById(R.id.recyclerView);
		animationView = inflate.findViewById(R.id.animationView);


		currentUser = FirebaseAuth.getInstance().getCurrentUser();
		chats = new ArrayList<>();
		// Only a signed-in user gets a Chatlist listener. Otherwise the code goes straight to
		// checkLoggedIn, which leaves for the setup screen.
		if (user != null) {
			chatListQuery = FirebaseDatabase.getInstance()
					.getReference("Chatlist")
					.child(currentUser.getUid());

			// Keeps this node synced locally so the listener can be served from the local copy.
			chatListQuery.keepSynced(true);

			// Add a listener to fetch the chat IDs for the current user
			chatListRef = chatListQuery;
			chatListListener = chatListQuery.addValueEventListener(new ValueEventListener() {
				@Override
				public void onDataChange(DataSnapshot dataSnapshot) {
					// Each snapshot replaces the whole chat list, so deleted chats drop out on the
					// next update.
					chats.clear();
					for (DataSnapshot snapshot : dataSnapshot.getChildren()) {
						UserId chatList = snapshot.getValue(UserId.class);
						chats.add(chatList);
					}
					// The users are reloaded after every Chatlist change, so the user list follows
					// the latest set of chat IDs.
					loadAllUsers(ChatListFragment.this);
				}

				@Override
				public void onCancelled(DatabaseError databaseError) {
				}
			});
		}
		// This runs after the listener setup, so a signed-out user gets the toast and the
		// SetupActivity redirect, and the hosting activity is finished.
		checkLoggedIn();
		return inflate;
	}

	/**
	 * The check reads auth again instead of the cached user field, so it also catches a sign-out
	 * made by onOptionsItemSelected.
	 */
	public final void checkLoggedIn() {
		if (auth.getCurrentUser() == null) {
			Toast.makeText(getContext(), "please create account or login", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(getActivity(), SetupActivity.class));
			getActivity().finish();
		}
	}

	/**
	 * Attaches a LastMessageCallback for the given user id to the whole "Chats" node. Nothing in
	 * this class removes that listener.
	 */
	public static void loadChats(ChatListFragment fragment, String yourUserId) {
		Query lastMessagesQuery = FirebaseDatabase.getInstance().getReference("Chats");

		lastMessagesQuery.addValueEventListener(new LastMessageCallback(fragment, yourUserId));

	}
	public static void loadAllUsers(ChatListFragment fragment) {
		// A new list is created on each call, so callbacks from an earlier load keep their own
		// list object.
		fragment.users = new ArrayList<>();
		fragment.chatListQuery = FirebaseDatabase.getInstance()
				.getReference("Users");
		fragment.chatListQuery.keepSynced(true);
		Query usersQuery = fragment.chatListQuery;
		fragment.usersListener.attach(usersQuery, new PostsLoadCallback(fragment));
	}

	@Override
	public void onCreate(Bundle bundle) {
		super.onCreate(bundle);
		setHasOptionsMenu(true);
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The null check skips removal when no user was signed in, and resetting the field stops a
		// second removal on a later call.
		if (chatListRef != null) {
			chatListRef.removeEventListener(chatListListener);
			chatListRef = null;
		}
		usersListener.remove();
	}

	/**
	 * Same Users query as loadAllUsers, but SearchResultsCallback filters the results by query.
	 */
	public static void searchUsers(ChatListFragment fragment, String query) {

		fragment.users = new ArrayList<>();

		fragment.chatListQuery = FirebaseDatabase.getInstance().getReference("Users");
		fragment.chatListQuery.keepSynced(true);

		Query usersQuery = fragment.chatListQuery;
		fragment.usersListener.attach(usersQuery, new SearchResultsCallback(fragment, query));

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		menuInflater.inflate(R.menu.menu_user, menu);
		menu.findItem(R.id.action_clean_notification).setVisible(false);

		// Hides add-post, add-member, group-info and logout, so only search, settings and group
		// creation stay reachable from this screen.
		MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_add_post, false, R.id.action_add_member, false);
		MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_group_info, false, R.id.action_logout, false);

		MenuItem item = menu.findItem(R.id.action_search);
		SearchView searchView = (SearchView) item.getActionView();

		// Set the search view query text listener
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean onQueryTextSubmit(String query) {
				// A query that is only whitespace counts as empty, so "  " shows all users instead
				// of searching.
				if (!TextUtils.isEmpty(query.trim())) {
					// Search for users with the given query
					searchUsers(ChatListFragment.this, query);
				} else {
					// Load all users
					loadAllUsers(ChatListFragment.this);
				}
				// Returning false leaves the SearchView's default submit handling in place.
				return false;
			}

			@Override
			public boolean onQueryTextChange(String newText) {
				// This fires on every keystroke, so typing "abc" starts three searches, and
				// clearing the box reloads all users.
				if (!TextUtils.isEmpty(newText.trim())) {
					// Search for users with the given query
					searchUsers(ChatListFragment.this, newText);
				} else {
					// Load all users
					loadAllUsers(ChatListFragment.this);
				}
				return false;
			}
		});
	}



	@Override
	public boolean onOptionsItemSelected(MenuItem menuItem) {
		int id = menuItem.getItemId();

		if (id == R.id.action_logout){
			auth.signOut();
			checkLoggedIn();
		}else if (id==R.id.settings){
			startActivity(new Intent(getActivity(), SettingsActivity.class));
		}
		else if (id == R.id.action_create_group_chat) {
			startActivity(new Intent(getActivity(), CreateGroupActivity.class));
		}
		// Returning false even for handled items leaves the event unconsumed for other handlers.
		return false;
	}
}
