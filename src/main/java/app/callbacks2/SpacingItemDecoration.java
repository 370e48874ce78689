/*
 * Gives every RecyclerView item the same 8-pixel offset on all four sides, so neighbouring items
 * end up 16 pixels apart.
 */
package app.callbacks2;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public SpacingItemDecoration(int v) {
    }

    @Override
    public void getItemOffsets(
            Rect d,
            View itemView,
            RecyclerView parent,
            RecyclerView.State state
    ) {
        ((RecyclerView.LayoutParams) itemView.getLayoutParams()).getViewLayoutPosition();
        d.set(0, 0, 0, 0);
        d.right = 8;
        d.left = 8;
        d.bottom = 8;
        d.top = 8;
    }
}
