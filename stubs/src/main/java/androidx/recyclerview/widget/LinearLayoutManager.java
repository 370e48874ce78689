// Stand-in for androidx.recyclerview (LinearLayoutManager): lays the items out one after another,
// vertically or horizontally, honouring reverse layout, stack-from-end and item decorations.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;

/**
 * Works in two steps: measure fills lineLengths and contentLength, and layout places the children
 * from those, so layout relies on the last measure pass.
 */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    int orientation;
    boolean reverseLayout;
    boolean stackFromEnd;
    private RecyclerView view;

    // Results of the last measure pass: the length of each line (an item, or a grid row) along
    // the scrolling direction, and their sum.
    int[] lineLengths = new int[0];
    int contentLength;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        setOrientation(orientation);
        setReverseLayout(reverseLayout);
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        this.orientation = orientation;
        relayout();
    }

    public void setReverseLayout(boolean reverseLayout) {
        this.reverseLayout = reverseLayout;
        relayout();
    }

    public void setStackFromEnd(boolean stackFromEnd) {
        this.stackFromEnd = stackFromEnd;
        relayout();
    }

    final void relayout() {
        if (view != null) view.requestLayout();
    }

    @Override
    final int[] measure(RecyclerView rv, int widthSpec, int heightSpec) {
        view = rv;
        boolean vertical = orientation == VERTICAL;
        int mainSpec = vertical ? heightSpec : widthSpec;
        int crossSpec = vertical ? widthSpec : heightSpec;
        int padMain = vertical ? rv.getPaddingTop() + rv.getPaddingBottom() : rv.getPaddingLeft() + rv.getPaddingRight();
        int padCross = vertical ? rv.getPaddingLeft() + rv.getPaddingRight() : rv.getPaddingTop() + rv.getPaddingBottom();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            rv.decorInsets(child, params(child).decorInsets);
        }
        int crossExtent = fillLines(rv, vertical, mainSpec, padMain, crossSpec, padCross);
        int main = choose(mainSpec, contentLength + padMain);
        int cross = choose(crossSpec, crossExtent + padCross);
        return vertical ? new int[] {cross, main} : new int[] {main, cross};
    }

    /**
     * Measures every item and groups them into lines; returns the extent across the scrolling
     * direction that the items need. Here each item is a line of its own.
     */
    int fillLines(RecyclerView rv, boolean vertical, int mainSpec, int padMain, int crossSpec, int padCross) {
        int count = rv.getChildCount();
        lineLengths = new int[count];
        contentLength = 0;
        int crossExtent = 0;
        for (int i = 0; i < count; i++) {
            View child = rv.getChildAt(i);
            RecyclerView.LayoutParams lp = params(child);
            lp.line = i;
            lp.cellOffset = 0;
            measureItem(child, vertical, mainSpec, padMain, MeasureSpec.getSize(crossSpec), MeasureSpec.getMode(crossSpec), padCross);
            lineLengths[i] = mainLength(child, vertical);
            contentLength += lineLengths[i];
            crossExtent = Math.max(crossExtent, crossLength(child, vertical));
        }
        return crossExtent;
    }

    @Override
    final void layout(RecyclerView rv) {
        boolean vertical = orientation == VERTICAL;
        int lines = lineLengths.length;
        int mainStart = vertical ? rv.getPaddingTop() : rv.getPaddingLeft();
        int crossStart = vertical ? rv.getPaddingLeft() : rv.getPaddingTop();
        int available = vertical ? rv.getHeight() - rv.getPaddingTop() - rv.getPaddingBottom()
                : rv.getWidth() - rv.getPaddingLeft() - rv.getPaddingRight();
        // Laid out from the end when exactly one of reverse layout and stack-from-end is set; a
        // reversed layout puts the last item first.
        boolean fromEnd = reverseLayout ^ stackFromEnd;
        int[] offsets = new int[lines];
        int pos = fromEnd ? available - contentLength : 0;
        for (int v = 0; v < lines; v++) {
            // Horizontal lines keep this order in right-to-left layouts, where the library flips a
            // horizontal list.
            int line = reverseLayout ? lines - 1 - v : v;
            offsets[line] = pos;
            pos += lineLengths[line];
        }
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            RecyclerView.LayoutParams lp = params(child);
            if (lp.line >= lines) {
                child.layout(0, 0, 0, 0);
                continue;
            }
            Rect in = lp.decorInsets;
            int main = mainStart + offsets[lp.line];
            int cross = crossStart + lp.cellOffset;
            int left = (vertical ? cross : main) + in.left + lp.leftMargin;
            int top = (vertical ? main : cross) + in.top + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    static RecyclerView.LayoutParams params(View child) {
        return (RecyclerView.LayoutParams) child.getLayoutParams();
    }

    /** Measures one item view against the given space along and across the scrolling direction. */
    static void measureItem(View child, boolean vertical, int mainSpec, int padMain, int crossSize, int crossMode, int padCross) {
        RecyclerView.LayoutParams lp = params(child);
        Rect in = lp.decorInsets;
        int horizontal = in.left + in.right + lp.leftMargin + lp.rightMargin;
        int verticalInsets = in.top + in.bottom + lp.topMargin + lp.bottomMargin;
        int mainSize = MeasureSpec.getSize(mainSpec);
        int mainMode = MeasureSpec.getMode(mainSpec);
        int widthSpec, heightSpec;
        if (vertical) {
            widthSpec = childSpec(crossSize, crossMode, padCross + horizontal, lp.width, false);
            heightSpec = childSpec(mainSize, mainMode, padMain + verticalInsets, lp.height, true);
        } else {
            widthSpec = childSpec(mainSize, mainMode, padMain + horizontal, lp.width, true);
            heightSpec = childSpec(crossSize, crossMode, padCross + verticalInsets, lp.height, false);
        }
        child.measure(widthSpec, heightSpec);
    }

    /** A child's measure spec; along the scrolling direction a wrapped child is not bounded. */
    static int childSpec(int parentSize, int parentMode, int padding, int childDimension, boolean canScroll) {
        int size = Math.max(0, parentSize - padding);
        if (childDimension >= 0) return MeasureSpec.makeMeasureSpec(childDimension, MeasureSpec.EXACTLY);
        if (canScroll) {
            if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT && parentMode != MeasureSpec.UNSPECIFIED) {
                return MeasureSpec.makeMeasureSpec(size, parentMode);
            }
            return MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        if (childDimension == ViewGroup.LayoutParams.MATCH_PARENT) {
            return MeasureSpec.makeMeasureSpec(size, parentMode);
        }
        return MeasureSpec.makeMeasureSpec(size, parentMode == MeasureSpec.UNSPECIFIED ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
    }

    /** The space an item takes along the scrolling direction: its size, offsets and margins. */
    static int mainLength(View child, boolean vertical) {
        RecyclerView.LayoutParams lp = params(child);
        Rect in = lp.decorInsets;
        return vertical ? child.getMeasuredHeight() + in.top + in.bottom + lp.topMargin + lp.bottomMargin
                : child.getMeasuredWidth() + in.left + in.right + lp.leftMargin + lp.rightMargin;
    }

    static int crossLength(View child, boolean vertical) {
        return mainLength(child, !vertical);
    }

    /**
     * No minimum width or height is applied, unlike the library's chooseSize, which raises an
     * AT_MOST or UNSPECIFIED result to the view's minimum.
     */
    static int choose(int spec, int desired) {
        switch (MeasureSpec.getMode(spec)) {
            case MeasureSpec.EXACTLY:
                return MeasureSpec.getSize(spec);
            case MeasureSpec.AT_MOST:
                return Math.min(MeasureSpec.getSize(spec), desired);
            default:
                return desired;
        }
    }
}
