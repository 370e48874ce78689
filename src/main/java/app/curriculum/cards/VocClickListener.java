/*
 * Sends taps on VocSubjectAdapter cards to other screens, not documents: position 0 starts VocCore
 * and position 1 starts VocElect. Any other position, including -1, does nothing.
 */
package app.curriculum.cards;

import android.content.Intent;
import android.view.View;

import listener.ItemClickListener;
import gh.sammie.ghsyllabusapp.ActivitiesVoc.VocCore;
import gh.sammie.ghsyllabusapp.ActivitiesVoc.VocElect;

public class VocClickListener implements ItemClickListener {

    public final VocSubjectAdapter adapter;

    public VocClickListener(VocSubjectAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onItemClick(View v, int position) {
        switch (position) {
            case 0:
                adapter.context.startActivity(new Intent(adapter.context, VocCore.class));
                break;

            case 1:
                adapter.context.startActivity(new Intent(adapter.context, VocElect.class));
                break;

        }
    }
}
