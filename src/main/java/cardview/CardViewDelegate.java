package cardview;

import android.graphics.drawable.Drawable;

/**
 * What a CardView lets its background implementation reach: its background, its corner-overlap
 * setting, its shadow padding and its minimum size.
 */
public interface CardViewDelegate {
    void setCardBackground(Drawable drawable);

    Drawable getCardBackground();

    boolean getPreventCornerOverlap();

    void setShadowPadding(int left, int top, int right, int bottom);

    /** Raises the view's minimum width and height, but not below what the user set. */
    void setMinWidthHeightInternal(int width, int height);
}
