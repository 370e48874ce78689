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

import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.Activities.CreateGroupActivity;
import gh.sammie.ghsyllabusapp.Activities.SettingsActivity;
import gh.sammie.ghsyllabusapp.Activities.SetupActivity;
import app.callbacks2.MenuVisibilityHelper;
import feed2.ChatAdapter;
import model.User;
import model.UserId;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists users from the current user's chat list, with search over all users.
 */
public class ChatListFragment extends Fragment {

	public RecyclerView recyclerView;

	public List<User> users;

	public y8.f_2 chatListQuery;

	public FirebaseAuth auth;

	public f8.s_2 user;

	public ChatAdapter chatListAdapter;

	public List<UserId> chats;

	public LottieAnimationView animationView;

	public f8.s_2 currentUser;


	@Override
	public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
		View inflate = layoutInflater.inflate(R.layout.fragment_chat_list, viewGroup, false);
		auth = FirebaseAuth.getInstance();
		user = auth.f;
		recyclerView = inflate.findViewById(R.id.recyclerView);
		animationView = inflate.findViewById(R.id.animationView);


		// Read from auth.f like user; the null check on user is what keeps currentUser.U() from
		// being called with no one logged in.
		currentUser = FirebaseAuth.getInstance().f;
		chats = new ArrayList<>();
		if (user != null) {
			// Listens on the current user's child under Chatlist.
			chatListQuery = y8.i_2.b()
					.d("Chatlist")
					.l(currentUser.U());

			chatListQuery.e(true);

			// Add a listener to fetch the chat IDs for the current user
			chatListQuery.a(new d9.n0_2(chatListQuery.a, new y8.p_2() {
				@Override
				public void b(y8.a_2 dataSnapshot) {
					// Cleared so each change replaces the chat IDs instead of adding to them.
					chats.clear();
					for (y8.a_2 snapshot : dataSnapshot.c()) {
						UserId chatList = h9.a_2.b(snapshot.a.q.getValue(), UserId.class);
						chats.add(chatList);
					}
					// Every change to the chat list reloads the full Users node.
					loadAllUsers(ChatListFragment.this);
				}

				@Override
				public void a(y8.b_2 databaseError) {
				}
			}, chatListQuery.d()));
		}
		// Runs after the query setup; with no user the query is skipped and this redirects to
		// setup.
		checkLoggedIn();
		return inflate;
	}

	public final void checkLoggedIn() {
		if (auth.f == null) {
			Toast.makeText(m(), "please create account or login", Toast.LENGTH_SHORT).show();
			startActivity(new Intent(j(), SetupActivity.class));
			j().finish();
		}
	}

	/**
	 * Reads the whole Chats node; filtering by yourUserId happens in ChatsListener.
	 */
	public static void loadChats(ChatListFragment fragment, String yourUserId) {
		y8.m_2 lastMessagesQuery = y8.i_2.b().d("Chats");

		lastMessagesQuery.a(new d9.n0_2(lastMessagesQuery.a, new ChatsListener(fragment, yourUserId), lastMessagesQuery.d()));

	}
	/**
	 * Replaces users and reassigns chatListQuery to the Users query, so the field no longer refers
	 * to the Chatlist query afterwards.
	 */
	public static void loadAllUsers(ChatListFragment fragment) {
		fragment.users = new ArrayList<>();
		fragment.chatListQuery = y8.i_2.b()
				.d("Users");
		fragment.chatListQuery.e(true);
		y8.m_2 usersQuery = fragment.chatListQuery;
		usersQuery.a(new d9.n0_2(usersQuery.a, new AllUsersListener(fragment), usersQuery.d()));
	}

	@Override
	public void L(Bundle bundle) {
		super.L(bundle);
		n0(true);
	}

	/**
	 * Same Users query as loadAllUsers, but UserSearchListener filters the results by query.
	 */
	public static void searchUsers(ChatListFragment fragment, String query) {

		fragment.users = new ArrayList<>();

		fragment.chatListQuery = y8.i_2.b().d("Users");
		fragment.chatListQuery.e(true);

		y8.m_2 usersQuery = fragment.chatListQuery;
		usersQuery.a(new d9.n0_2(usersQuery.a, new UserSearchListener(fragment, query), usersQuery.d()));

	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
		menuInflater.inflate(R.menu.menu_user, menu);
		menu.findItem(R.id.action_clean_notification).setVisible(false);

		// This screen keeps search, settings and create group chat visible.
		MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_add_post, false, R.id.action_add_member, false);
		MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_group_info, false, R.id.action_logout, false);

		MenuItem item = menu.findItem(R.id.action_search);
		// The cast requires the search item's action view in menu_user to be a SearchView.
		SearchView searchView = (SearchView) item.getActionView();

		// Set the search view query text listener
		searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
			@Override
			public boolean a(String query) {
				// Blank or whitespace-only input falls back to the full user list.
				if (!TextUtils.isEmpty(query.trim())) {
					// Search for users with the given query
					searchUsers(ChatListFragment.this, query);
				} else {
					// Load all users
					loadAllUsers(ChatListFragment.this);
				}
				return false;
			}

			@Override
			public boolean b(String newText) {
				// Each text change starts a new query, so typing triggers one Users read per
				// keystroke.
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
	public boolean T(MenuItem menuItem) {
		// Logout is hidden in this fragment's menu, and every branch returns false.
		int id = menuItem.getItemId();

		if (id == R.id.action_logout){
			auth.f();
			checkLoggedIn();
		}else if (id==R.id.settings){
			startActivity(new Intent(j(), SettingsActivity.class));
		}
		else if (id == R.id.action_create_group_chat) {
			startActivity(new Intent(j(), CreateGroupActivity.class));
		}
		return false;
	}
}
