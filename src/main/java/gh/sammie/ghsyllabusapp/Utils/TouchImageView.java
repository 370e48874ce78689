/*
 * Every touch goes to a ScaleGestureDetector, and each pinch step multiplies a running scale that
 * is kept between 1 and MAX_SCALE and applied to the view's own scaleX and scaleY.
 */
package gh.sammie.ghsyllabusapp.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that the user can zoom with two fingers, from its own size up to five times.
 */
public class TouchImageView extends ImageView {

    private static final float MAX_SCALE = 5f;

    public float scale = 1f;
    private final ScaleGestureDetector scaleDetector;

    public TouchImageView(Context context) {
        this(context, null);
    }

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Clamped on each step: at scale 4 a factor of 1.5 gives 6, kept at 5; at scale
                // 1.5 a factor of 0.5 gives 0.75, raised to 1.
                scale = Math.max(1f, Math.min(scale * detector.getScaleFactor(), MAX_SCALE));
                setScaleX(scale);
                setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Consumes every touch so the detector receives the whole gesture.
        return true;
    }
}
