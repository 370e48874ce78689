/*
 * Routes a tap on a home card to the matching section screen. Positions 0 to 4 and 6 each start
 * one activity directly. Position 5 always opens the user book dashboard at once. When the adapter
 * holds a signed-in user, it also starts a one-time read of that user's record under "Users", and
 * if the stored userType is "admin" the admin dashboard is opened once the answer arrives. Any
 * other position does nothing.
 */
package app.curriculum;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import app.admin.callbacks.SyncedReferenceFactory;
import listener.ItemClickListener;

import gh.sammie.ghsyllabusapp.Activities.AdminControl.DashBoardAdminBookActivity;
import gh.sammie.ghsyllabusapp.Activities.DashBoardBookStoreUserActivity;
import gh.sammie.ghsyllabusapp.Activities.SettingsActivity;
import gh.sammie.ghsyllabusapp.ActivitiesJHS.JHSActivity;
import gh.sammie.ghsyllabusapp.ActivitiesSHS.SeniorHighActivity;
import gh.sammie.ghsyllabusapp.ActivitiesVoc.VocationalActivity;
import gh.sammie.ghsyllabusapp.ActivitiesWAEC.WEAC_TIMETABLE_Activity;
import gh.sammie.ghsyllabusapp.activitiesBasicSchools.BasicActivity;

/**
 * A simple ItemClickListener that works with the adapter HomeAdapter
 */
public class HomeItemClickListener implements ItemClickListener {
    /**
     * Supplies the context for starting activities and the user captured when the adapter was
     * created.
     */
    public final HomeAdapter host;

    public HomeItemClickListener(HomeAdapter host) {
        this.host = host;
    }

    @Override
    public void onItemClick(View v, int pos) {
        // The order is BasicActivity, JHSActivity, SeniorHighActivity, VocationalActivity,
        // WEAC_TIMETABLE_Activity, the book dashboards and SettingsActivity, so the home item list
        // must follow the same order.
        switch (pos) {
            case 0:
                Intent intent1 = new Intent(host.context, BasicActivity.class);
                host.context.startActivity(intent1);
                break;

            case 1:
                 Intent intent2 = new Intent(host.context, JHSActivity.class);
                host.context.startActivity(intent2);
                break;

            case 2:
                Intent  intent3 = new Intent(host.context, SeniorHighActivity.class);
                host.context.startActivity(intent3);
                break;

            case 3:
                Intent intent4 = new Intent(host.context, VocationalActivity.class);
                host.context.startActivity(intent4);
                break;

            case 4:
                Intent intent5 = new Intent(host.context, WEAC_TIMETABLE_Activity.class);
                host.context.startActivity(intent5);
                break;
            case 5:
                // a signed-in admin additionally gets the admin dashboard on top of the user one
                if(host.currentUser != null) {

                    // The child is keyed by the user's uid, so each user reads only their own
                    // record.
                    DatabaseReference reference = SyncedReferenceFactory.getSyncedReference("Users", true)
                            .child(host.currentUser.getUid());

                    // A single-value listener fires once and is then dropped, so repeated taps
                    // each start their own lookup.
                    reference.addListenerForSingleValueEvent(new ValueEventListener() {
                        @Override
                        public void onDataChange(DataSnapshot dataSnapshot) {
                            // Appending the Object turns a missing value into the text "null", so
                            // an absent userType compares as non-admin instead of throwing.
                            String userType = new StringBuilder("")
                                    .append(dataSnapshot.child("userType").getValue()).toString();

                            // The match is exact and case-sensitive: "admin" opens the admin
                            // dashboard, while "Admin" does not.
                            if (userType.equals("admin")) {
                                // This runs after the user dashboard below has already started, so
                                // the admin screen opens on top of it.
                                host.context.startActivity(new Intent(host.context,
                                        DashBoardAdminBookActivity.class));

                                Toast.makeText(host.context, "Welcome Admin click back for user interface", Toast.LENGTH_SHORT).show();
                            } else {
                                Log.d("ADMIN ?", "onDataChange: not admin ");
                            }

                        }

                        @Override
                        public void onCancelled(DatabaseError databaseError) {
                            // A failed lookup is only logged; the user dashboard has already been
                            // opened.
                            Log.e("ADMIN ?", "onCancelled: user lookup failed " + databaseError.getMessage());

                        }
                    });
                }
                // Started without waiting for the lookup, and for every user, signed in or not.
                host.context.startActivity(new Intent(host.context, DashBoardBookStoreUserActivity.class));

                Log.d("ADMIN ?", "onDataChange: not login ");


                break;
            case 6:
                Intent intent6 = new Intent(host.context, SettingsActivity.class);
                host.context.startActivity(intent6);
                break;
        }
    }

}
