/*
 * Fragment that shows the signed-in user's notifications. The view listens to the last 150
 * children of the user's "Notifications" node under "Users" through a NotificationListener, and
 * detaches that listener when the view is destroyed. The options menu offers settings and a
 * confirmed "clear all" action. A signed-out user is sent to the setup screen before any query is
 * built.
 */
package app.chat;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;

import gh.sammie.ghsyllabusapp.R;
import gh.sammie.ghsyllabusapp.Activities.SettingsActivity;
import gh.sammie.ghsyllabusapp.Activities.SetupActivity;
import app.callbacks2.MenuVisibilityHelper;
import app.feed2.NotificationAdapter;
import models.Notification;

import java.util.ArrayList;

public class NotificationsFragment extends Fragment {
public FirebaseAuth auth;
    public RecyclerView recyclerView;
    public NotificationAdapter adapter;

    public LottieAnimationView animationView;

    /**
     * Created only after the sign-in check passes, so it stays null when onCreateView returned
     * early.
     */
    public ArrayList<Notification> notifications;

    /**
     * Query and listener are kept together so onDestroyView can detach exactly the listener that
     * was added.
     */
    private Query notificationsQuery;
    private NotificationListener notificationListener;

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
         // The logout item is hidden in onCreateOptionsMenu, so this branch runs only if that item
         // is shown by other means.
         if (id == R.id.action_logout){
            auth.signOut();
            checkLoggedIn();
        }else if (id==R.id.settings){
            startActivity(new Intent(getActivity(), SettingsActivity.class));
        }
         else if (id == R.id.action_clean_notification){
             AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
             builder.setTitle("Clear all notifications");
             builder.setMessage("Are you sure you want to perform this action ?");

             // Set up the buttons
             builder.setPositiveButton("Delete", new ClearNotificationsListener(this));
             builder.setNegativeButton("Cancel", new DismissDialogListener(this));

             // Create and show the AlertDialog
             AlertDialog dialog = builder.create();
             dialog.show();
         }
        return false;
    }
    public final void checkLoggedIn(){
        if(auth.getCurrentUser() == null){
            Toast.makeText(getContext(), "please create account or login", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(getActivity(), SetupActivity.class));
            getActivity().finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onCreateOptionsMenu and onOptionsItemSelected are not
        // used.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater menuInflater) {
        // The shared user menu is inflated and then trimmed, so only settings and
        // clean-notification stay visible here.
        menuInflater.inflate(R.menu.menu_user, menu);
        menu.findItem(R.id.action_add_post).setVisible(false);
        MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_search, false, R.id.action_create_group_chat, false);
        MenuVisibilityHelper.setMenuItemsVisible(menu, R.id.action_add_member, false, R.id.action_group_info, false);
        menu.findItem(R.id.action_logout).setVisible(false);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View inflate = layoutInflater.inflate(R.layout.fragment_notification, viewGroup, false);
        recyclerView = (RecyclerView) inflate.findViewById(R.id.recycler_notification);
        animationView = (LottieAnimationView) inflate.findViewById(R.id.animationView);
        auth = FirebaseAuth.getInstance();
        // checkLoggedIn only starts the setup screen and finishes the activity, so this method
        // still needs its own null check before using the uid.
        checkLoggedIn();
        if (auth.getCurrentUser() == null) {
            return inflate;
        }
        notifications = new ArrayList<>();
        // limitToLast(150) keeps the listener to the last 150 children in the query's default
        // ordering. For example, 200 stored notifications deliver only the newest 150 keys.
        notificationsQuery = FirebaseDatabase.getInstance().getReference("Users").child(auth.getUid()).child("Notifications").limitToLast(150);
        notificationsQuery.keepSynced(true);
        notificationListener = new NotificationListener(this);
        // The listener stays attached while the view exists, so every change to these children is
        // delivered again.
        notificationsQuery.addValueEventListener(notificationListener);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        // Both fields are null when the user was signed out at view creation, and then there is
        // nothing to remove.
        if (notificationsQuery != null && notificationListener != null) {
            notificationsQuery.removeEventListener(notificationListener);
        }
        notificationsQuery = null;
        notificationListener = null;
        // The listener is detached before the superclass tears down the view, so no callback
        // arrives for a view that is already gone.
        super.onDestroyView();
    }

}
