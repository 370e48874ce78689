/*
 * Turns a card position from AboutCardAdapter into an activity launch, building and starting the
 * Intent with the adapter's context.
 */
package app.curriculum;

import android.content.Intent;
import android.view.View;

import gh.sammie.ghsyllabusapp.activitiesBasicSchools.AboutB1_B3CurriculumActivity;
import gh.sammie.ghsyllabusapp.activitiesBasicSchools.AboutB1_B6CurriculumActivity;

import listener.ItemClickListener;

public class AboutCurriculumListener implements ItemClickListener {
    public final AboutCardAdapter adapter;

    @Override
    public void onItemClick(View v, int position) {
        // Position 0 opens AboutB1_B3CurriculumActivity and position 1 opens
        // AboutB1_B6CurriculumActivity. Any other position, including -1 from a holder that has
        // left the list, does nothing.
        switch (position) {
            case 0:
                Intent basicOneToThree = new Intent(adapter.context, AboutB1_B3CurriculumActivity.class);
                adapter.context.startActivity(basicOneToThree);
                break;

            case 1:
                Intent basicFourToSix = new Intent(adapter.context, AboutB1_B6CurriculumActivity.class);
                adapter.context.startActivity(basicFourToSix);
                break;

            default:
                break;
        }
    }

    public AboutCurriculumListener(AboutCardAdapter adapter) {
        this.adapter = adapter;
    }
}
