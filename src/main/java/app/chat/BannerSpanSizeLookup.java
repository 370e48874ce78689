/*
 * Maps each grid position to a column span from the category adapter's view type: type 0 takes 2
 * spans and type 1 takes 1.
 */
package app.chat;

import androidx.recyclerview.widget.GridLayoutManager;

public class BannerSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final HomeFragment fragment;
    public BannerSpanSizeLookup(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getSpanSize(int position) {
        // Before the category adapter is set, and for any other view type, -1 is returned.
        if (fragment.categoryAdapter != null) {
            switch (fragment.categoryAdapter.getItemViewType(position)) {
                case 0:
                    return 2;
                case 1:
                    return 1;
                default:
                    return -1;
            }
        }else{
            return -1;
        }
    }
}
