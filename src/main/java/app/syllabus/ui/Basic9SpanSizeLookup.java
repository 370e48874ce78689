/*
 * Tells a GridLayoutManager how many spans each position in the Basic 9 grid takes. It asks the
 * activity's adapter for the item's view type: type 0 takes 2 spans and type 1 takes 1.
 */
package app.syllabus.ui;

import androidx.recyclerview.widget.GridLayoutManager;

import gh.sammie.ghsyllabusapp.ActivitiesJHS.Basic9Activity;

public class Basic9SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final Basic9Activity activity;

    public Basic9SpanSizeLookup(Basic9Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {

        // The adapter is read on every call, so the span sizes follow whatever adapter the
        // activity holds at layout time.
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
