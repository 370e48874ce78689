/*
 * Routes popup-menu choices in DashBoardActivity by item id. Id 0 opens AnnouncementListActivity,
 * while ids 1, 2 and 3 set the toolbar title and swap the profile, notifications or groups
 * fragment into the R.id.content container. Any other id falls through without effect. Each
 * fragment swap uses its own transaction, committed right after the replace.
 */
package app.callbacks2;

import android.content.Intent;
import android.view.MenuItem;
import android.widget.PopupMenu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import app.chat.GroupsFragment;
import app.chat.NotificationsFragment;
import app.chat.ProfileFragment;

import gh.sammie.ghsyllabusapp.Activities.AnnouncementListActivity;
import gh.sammie.ghsyllabusapp.Activities.DashBoardActivity;
import gh.sammie.ghsyllabusapp.R;

/**
 * 🔁 PopupMenu.OnMenuItemClickListener for menu items in DashBoardActivity.
 */
public class DashBoardMenuItemClickListener implements PopupMenu.OnMenuItemClickListener {

    public final DashBoardActivity activity;

    public DashBoardMenuItemClickListener(DashBoardActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        int id = item.getItemId();
        // The ids are compared as plain integers, so the menu items must be created with ids 0 to
        // 3 for these branches to match.
        if (id == 0) {
            activity.startActivity(new Intent(activity, AnnouncementListActivity.class));
        } else {
            Fragment fragment = null;
            FragmentTransaction fragmentTransaction;
            if (id == 1) {
                // Profile fragment
                activity.toolbar.setTitle("My Profile");
                fragment = new ProfileFragment();
                fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                // replace removes whatever fragment currently fills R.id.content, so picking
                // another item swaps the view instead of stacking it; the empty tag means these
                // fragments cannot be told apart by tag.
                fragmentTransaction.replace(R.id.content, fragment, "");
                fragmentTransaction.commit();
            } else if (id == 2) {
                // Notifications Fragments
                activity.toolbar.setTitle("My Notifications");
                fragment = new NotificationsFragment();
                fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.content, fragment, "");
                fragmentTransaction.commit();
            } else if (id == 3) {
                // Groups Fragment
                activity.toolbar.setTitle("My Groups Chats");
                fragment = new GroupsFragment();
                fragmentTransaction = activity.getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.content, fragment, "");
                fragmentTransaction.commit();
            }
        }
        // Returning false reports the click as not consumed, even though it was acted on.
        return false;
    }
}
