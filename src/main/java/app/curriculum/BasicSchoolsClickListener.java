/*
 * Sends the user to one of eight screens, depending on which row of the basic-school menu was
 * tapped, by starting an activity from the adapter's context with no extras. Row 0 opens
 * AboutCurriculumBasicSchools, and rows 1 to 7 open KindergartenActivity and then BasicOneActivity
 * through BasicSixActivity in order; any other position does nothing.
 */
package app.curriculum;

import android.content.Intent;
import android.view.View;

import gh.sammie.ghsyllabusapp.activitiesBasicSchools.AboutCurriculumBasicSchools;
import gh.sammie.ghsyllabusapp.activitiesBasicSchools.BasicFiveActivity;
import gh.sammie.ghsyllabusapp.activitiesBasicSchools.BasicFourActivity;
import gh.sammie.ghsyllabusapp.activitiesBasicSchools.BasicOneActivity;
import gh.sammie.ghsyllabusapp.activitiesBasicSchools.BasicSixActivity;
import gh.sammie.ghsyllabusapp.activitiesBasicSchools.BasicThreeActivity;
import gh.sammie.ghsyllabusapp.activitiesBasicSchools.BasicTwoActivity;
import gh.sammie.ghsyllabusapp.activitiesBasicSchools.KindergartenActivity;

import listener.ItemClickListener;

public class BasicSchoolsClickListener implements ItemClickListener {

    /**
     * Only its context is read; the field is final, so the listener stays tied to one adapter.
     */
    public final BasicSchoolsAdapter adapter;

    public BasicSchoolsClickListener(BasicSchoolsAdapter adapter){
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {



        // The mapping goes by position, so reordering the adapter's item list changes which screen
        // each card opens, and no error shows it.
        switch (position){
            case 0:
                adapter.context.startActivity(new Intent(adapter.context, AboutCurriculumBasicSchools.class));
                break;
            case 1:
                adapter.context.startActivity(new Intent(adapter.context, KindergartenActivity.class));
                break;
            case 2:
                adapter.context.startActivity(new Intent(adapter.context, BasicOneActivity.class));
                break;
            case 3:
                adapter.context.startActivity(new Intent(adapter.context, BasicTwoActivity.class));
                break;
            case 4:
                adapter.context.startActivity(new Intent(adapter.context, BasicThreeActivity.class));
                break;
            case 5:
                adapter.context.startActivity(new Intent(adapter.context, BasicFourActivity.class));
                break;
            case 6:
                adapter.context.startActivity(new Intent(adapter.context, BasicFiveActivity.class));
                break;
            case 7:
                adapter.context.startActivity(new Intent(adapter.context, BasicSixActivity.class));
                break;
            // Catches -1 from a holder with no position, and any position from 8 up.
            default:
                break;

        }
    }
}
