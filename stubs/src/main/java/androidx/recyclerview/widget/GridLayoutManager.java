// Stand-in for androidx.recyclerview (GridLayoutManager): lays the items out in rows (or columns)
// of spanCount equal cells, each item taking as many cells as its SpanSizeLookup gives.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

/**
 * Groups items into rows of span cells and stretches match-parent items to the row's longest one;
 * unlike the library, which throws UnsupportedOperationException, it accepts setStackFromEnd.
 */
public class GridLayoutManager extends LinearLayoutManager {
    private final int spanCount;
    private SpanSizeLookup spanSizeLookup;

    public GridLayoutManager(Context context, int spanCount) {
        super(context);
        if (spanCount < 1) throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        this.spanCount = spanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
        relayout();
    }

    private int spanSize(int position) {
        int size = spanSizeLookup == null ? 1 : spanSizeLookup.getSpanSize(position);
        if (size > spanCount) {
            throw new IllegalArgumentException("Item at position " + position + " requires " + size
                    + " spans but GridLayoutManager has only " + spanCount + " spans.");
        }
        // Less than one span (a lookup's "no answer") is taken as one.
        return Math.max(size, 1);
    }

    @Override
    int fillLines(RecyclerView rv, boolean vertical, int mainSpec, int padMain, int crossSpec, int padCross) {
        int count = rv.getChildCount();
        int available = Math.max(0, MeasureSpec.getSize(crossSpec) - padCross);
        int[] lengths = new int[count];
        int lines = 0;
        int used = spanCount;
        int lineStart = 0;
        for (int i = 0; i < count; i++) {
            int span = spanSize(i);
            if (used + span > spanCount) {
                if (i > 0) lengths[lines - 1] = finishLine(rv, vertical, lineStart, i);
                lines++;
                used = 0;
                lineStart = i;
            }
            View child = rv.getChildAt(i);
            RecyclerView.LayoutParams lp = params(child);
            // Cells run from the left in every layout direction, where the library mirrors them in
            // right-to-left layouts.
            int start = used * available / spanCount;
            int end = (used + span) * available / spanCount;
            lp.line = lines - 1;
            lp.cellOffset = start;
            lp.cellSize = end - start;
            measureItem(child, vertical, mainSpec, padMain, lp.cellSize, MeasureSpec.EXACTLY, 0);
            used += span;
        }
        if (count > 0) lengths[lines - 1] = finishLine(rv, vertical, lineStart, count);
        lineLengths = new int[lines];
        System.arraycopy(lengths, 0, lineLengths, 0, lines);
        contentLength = 0;
        for (int length : lineLengths) contentLength += length;
        return available;
    }

    /** A row is as long as its longest item; items that match their parent are stretched to it. */
    private static int finishLine(RecyclerView rv, boolean vertical, int from, int to) {
        int length = 0;
        for (int i = from; i < to; i++) length = Math.max(length, mainLength(rv.getChildAt(i), vertical));
        for (int i = from; i < to; i++) {
            View child = rv.getChildAt(i);
            RecyclerView.LayoutParams lp = params(child);
            int dimension = vertical ? lp.height : lp.width;
            if (dimension == ViewGroup.LayoutParams.MATCH_PARENT && mainLength(child, vertical) != length) {
                int exact = MeasureSpec.makeMeasureSpec(length, MeasureSpec.EXACTLY);
                measureItem(child, vertical, exact, 0, lp.cellSize, MeasureSpec.EXACTLY, 0);
            }
        }
        return length;
    }

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }
}
