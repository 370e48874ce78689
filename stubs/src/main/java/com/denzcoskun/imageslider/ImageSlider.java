// Stand-in for ImageSlideshow (com.github.denzcoskun:ImageSlideshow): ImageSlider shows its slides side by side in a horizontal scroller, one slide per view width, each image loaded with Picasso; no auto-cycling.
package com.denzcoskun.imageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.denzcoskun.imageslider.constants.ScaleTypes;
import com.denzcoskun.imageslider.interfaces.ItemClickListener;
import com.denzcoskun.imageslider.models.SlideModel;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * Slides are ImageViews in a plain HorizontalScrollView, so swipes scroll freely instead of
 * snapping one slide at a time as in the library's pager, and no page indicators are drawn.
 */
public class ImageSlider extends RelativeLayout {

    private final LinearLayout strip;
    private ItemClickListener itemClickListener;

    public ImageSlider(Context context) {
        this(context, null);
    }

    public ImageSlider(Context context, AttributeSet attrs) {
        super(context, attrs);
        HorizontalScrollView scroller = new HorizontalScrollView(context);
        scroller.setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        scroller.addView(strip, new HorizontalScrollView.LayoutParams(
                LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(scroller, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Replaces the slides; scaleType, when given, applies to every slide. */
    public void setImageList(List<SlideModel> imageList, ScaleTypes scaleType) {
        strip.removeAllViews();
        for (int i = 0; i < imageList.size(); i++) {
            SlideModel slide = imageList.get(i);
            ImageView imageView = new ImageView(getContext());
            ScaleTypes type = scaleType != null ? scaleType : slide.getScaleType();
            imageView.setScaleType(type == ScaleTypes.FIT ? ImageView.ScaleType.FIT_XY
                    : type == ScaleTypes.CENTER_INSIDE ? ImageView.ScaleType.CENTER_INSIDE
                    : ImageView.ScaleType.CENTER_CROP);
            final int position = i;
            imageView.setOnClickListener(v -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemSelected(position);
                }
            });
            strip.addView(imageView, new LinearLayout.LayoutParams(slideWidth(), LayoutParams.MATCH_PARENT));
            String url = slide.getImageUrl();
            // A null or blank URL leaves the slide empty instead of starting a load.
            if (url != null && !url.trim().isEmpty()) {
                Picasso.get().load(url).into(imageView);
            }
        }
    }

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    private int slideWidth() {
        int width = getWidth();
        return width > 0 ? width : getResources().getDisplayMetrics().widthPixels;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w == oldw) {
            return;
        }
        for (int i = 0; i < strip.getChildCount(); i++) {
            View child = strip.getChildAt(i);
            child.getLayoutParams().width = w;
        }
        post(strip::requestLayout);
    }
}
