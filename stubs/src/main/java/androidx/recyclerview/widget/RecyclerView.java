// Stand-in for androidx.recyclerview (RecyclerView): a view group that creates and binds a view
// holder for every item its adapter holds and shows them as its layout manager places them.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the real view, this one neither scrolls nor recycles. Every adapter item gets its own
 * view holder, created and bound at once, where the real view creates only as many holders as fit
 * on screen and reuses them as items scroll past.
 */
public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;

    private static final String RES_AUTO = "http://schemas.android.com/apk/res-auto";
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    private Adapter adapter;
    private LayoutManager layout;
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final State state = new State();
    private boolean binding;
    /** Items changed while the view was off screen; as the real view, it binds them when laid out again. */
    private boolean pending;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A layout manager named in the layout XML (app:layoutManager), as the real view reads it.
        String name = attrs == null ? null : attrs.getAttributeValue(RES_AUTO, "layoutManager");
        if (name != null && !name.trim().isEmpty()) {
            setLayoutManager(layoutManagerFromXml(context, name.trim(), attrs));
        }
    }

    private static LayoutManager layoutManagerFromXml(Context context, String name, AttributeSet attrs) {
        // The class is matched only by the part after the last dot, so any package prefix is
        // ignored. The real view instead loads the named class, and a name starting with a dot
        // takes the app's package.
        String simple = name.substring(name.lastIndexOf('.') + 1);
        int orientation = attrs.getAttributeIntValue(ANDROID_NS, "orientation", LinearLayoutManager.VERTICAL);
        boolean reverse = attrs.getAttributeBooleanValue(RES_AUTO, "reverseLayout", false);
        if (simple.equals("GridLayoutManager")) {
            GridLayoutManager grid = new GridLayoutManager(context, attrs.getAttributeIntValue(RES_AUTO, "spanCount", 1));
            grid.setOrientation(orientation);
            grid.setReverseLayout(reverse);
            return grid;
        }
        if (simple.equals("LinearLayoutManager")) {
            LinearLayoutManager linear = new LinearLayoutManager(context, orientation, reverse);
            linear.setStackFromEnd(attrs.getAttributeBooleanValue(RES_AUTO, "stackFromEnd", false));
            return linear;
        }
        // Any other layout manager named in XML, such as a custom one, ends here. The real view
        // would create it by reflection.
        throw new IllegalStateException("Unable to find LayoutManager " + name);
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) ((Adapter<?>) this.adapter).recyclerViews.remove(this);
        this.adapter = adapter;
        if (adapter != null) ((Adapter<?>) adapter).recyclerViews.add(this);
        rebind();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layout) {
        this.layout = layout;
        requestLayout();
        invalidate();
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        // Every item is bound and measured anyway; nothing to optimise.
    }

    public void addItemDecoration(ItemDecoration decor) {
        decorations.add(decor);
        requestLayout();
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (pending) rebind();
    }

    /**
     * Drops every item view and creates and binds a fresh view holder for each adapter position.
     * A view that isn't attached to a window is never laid out, so it waits until it is.
     */
    @SuppressWarnings("unchecked")
    void rebind() {
        if (binding) {
            throw new IllegalStateException("Cannot call this method while RecyclerView is computing a layout or scrolling " + this);
        }
        pending = !isAttachedToWindow();
        if (pending) return;
        binding = true;
        try {
            for (int i = 0; i < getChildCount(); i++) {
                ViewHolder old = ((LayoutParams) getChildAt(i).getLayoutParams()).holder;
                if (old != null) old.position = NO_POSITION;
            }
            removeAllViews();
            if (adapter == null) return;
            int count = adapter.getItemCount();
            for (int position = 0; position < count; position++) {
                int viewType = adapter.getItemViewType(position);
                ViewHolder holder = adapter.onCreateViewHolder(this, viewType);
                holder.viewType = viewType;
                holder.position = position;
                holder.owner = this;
                addView(holder.itemView);
                ((LayoutParams) holder.itemView.getLayoutParams()).holder = holder;
                adapter.onBindViewHolder(holder, position);
            }
        } finally {
            binding = false;
            requestLayout();
            invalidate();
        }
    }

    /** The sum of every decoration's offsets for one item view. */
    void decorInsets(View child, Rect out) {
        out.set(0, 0, 0, 0);
        Rect one = new Rect();
        for (ItemDecoration decor : decorations) {
            one.set(0, 0, 0, 0);
            decor.getItemOffsets(one, child, this, state);
            out.left += one.left;
            out.top += one.top;
            out.right += one.right;
            out.bottom += one.bottom;
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (layout == null) {
            // As the real view: no layout manager, no items shown.
            setMeasuredDimension(resolveSize(getPaddingLeft() + getPaddingRight(), widthSpec),
                    resolveSize(getPaddingTop() + getPaddingBottom(), heightSpec));
            return;
        }
        int[] size = layout.measure(this, widthSpec, heightSpec);
        setMeasuredDimension(size[0], size[1]);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layout == null) {
            for (int i = 0; i < getChildCount(); i++) getChildAt(i).layout(0, 0, 0, 0);
            return;
        }
        layout.layout(this);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof LayoutParams) return new LayoutParams((LayoutParams) p);
        if (p instanceof MarginLayoutParams) return new LayoutParams((MarginLayoutParams) p);
        return new LayoutParams(p);
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> recyclerViews = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            // The rebinding happens before this returns. The real adapter only flags the change,
            // and its views rebind on their next layout pass.
            for (RecyclerView view : new ArrayList<>(recyclerViews)) view.rebind();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int viewType;
        RecyclerView owner;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            return owner == null ? NO_POSITION : position;
        }

        public final int getLayoutPosition() {
            return position;
        }

        public final int getItemViewType() {
            return viewType;
        }
    }

    /** Places the item views; its subclasses are LinearLayoutManager and GridLayoutManager. */
    public abstract static class LayoutManager {
        /** Measures the item views and returns the view's own measured width and height. */
        abstract int[] measure(RecyclerView view, int widthSpec, int heightSpec);

        abstract void layout(RecyclerView view);
    }

    public abstract static class ItemDecoration {
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            outRect.set(0, 0, 0, 0);
        }
    }

    public static class State {
    }

    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder holder;
        final Rect decorInsets = new Rect();
        int line;       // row (or column) of the item, in adapter order
        int cellOffset; // start of the item's cell across the scrolling direction
        int cellSize;   // size of the grid cell across the scrolling direction

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }

        public LayoutParams(LayoutParams source) {
            super((MarginLayoutParams) source);
        }

        public int getViewLayoutPosition() {
            return holder == null ? NO_POSITION : holder.getLayoutPosition();
        }
    }
}
