// Stand-in for androidx.viewpager (ViewPager): shows its adapter's current page (only that one is
// instantiated) and tells its listeners when another page is selected. No swipe gesture here.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class ViewPager extends FrameLayout {
    private PagerAdapter adapter;
    private int currentItem;
    private int shownPosition = -1;
    private Object shownObject;
    private final List<OnPageChangeListener> listeners = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
            destroyShown();
        }
        this.adapter = adapter;
        currentItem = 0;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
            populate();
        }
    }

    public PagerAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) return;
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == currentItem && shownPosition == item) return;
        currentItem = item;
        populate();
        // Listeners only ever hear onPageSelected. The real pager also reports onPageScrolled and
        // onPageScrollStateChanged while it moves between pages.
        for (OnPageChangeListener l : new ArrayList<>(listeners)) l.onPageSelected(item);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    private void populate() {
        int count = adapter == null ? 0 : adapter.getCount();
        if (count == 0) {
            destroyShown();
            return;
        }
        currentItem = Math.max(0, Math.min(currentItem, count - 1));
        if (shownPosition == currentItem) return;
        destroyShown();
        shownObject = adapter.instantiateItem(this, currentItem);
        shownPosition = currentItem;
    }

    private void destroyShown() {
        if (shownPosition >= 0) adapter.destroyItem(this, shownPosition, shownObject);
        shownPosition = -1;
        shownObject = null;
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }
}
