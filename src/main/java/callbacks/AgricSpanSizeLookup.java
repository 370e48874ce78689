package callbacks;

import androidx.recyclerview.widget.GridLayoutManager;

import gh.sammie.ghsyllabusapp.ActivitiesSHS.AgricScience;

/**
 * Column spans of the AgricScience grid: a type 0 card (a lone card, or the last of an odd list) takes
 * both columns, a type 1 card one column; -1 while there is no adapter or for another type.
 */
public class AgricSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final AgricScience activity;

    public AgricSpanSizeLookup(AgricScience activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        if (activity.adapter != null) {
            switch (activity.adapter.getItemViewType(position)) {
                case 0:
                    return 2;
                case 1:
                    return 1;
            }
        }
        return -1;
    }
}
