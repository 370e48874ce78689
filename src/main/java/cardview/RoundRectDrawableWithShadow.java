package cardview;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A card background: a rounded rectangle in the card colour over a soft shadow, inset by the
 * shadow's size. Fields: a the extra shadow inset, f the corner radius, j the shadow size, h the
 * max shadow size, k the colour, l true when the shapes must be rebuilt, o true to pad for the
 * corners too. r paints the rounded rectangle for every instance.
 */
public class RoundRectDrawableWithShadow extends Drawable {
    /** Cosine of 45 degrees: how far a corner's arc sits inside its square. */
    private static final double COS_45 = Math.cos(Math.toRadians(45));
    /** The shadow reaches further below the card than beside it. */
    private static final float SHADOW_MULTIPLIER = 1.5f;

    public static RoundRectHelper r;

    public final float a;
    public float f;
    public float j;
    public float h;
    public ColorStateList k;
    public boolean l = true;
    public boolean o = true;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final Paint shadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    private final RectF cardBounds = new RectF();
    private final RectF shadowBounds = new RectF();

    public RoundRectDrawableWithShadow(Resources resources, ColorStateList backgroundColor,
                                       float radius, float shadowSize, float maxShadowSize) {
        a = (int) (resources.getDisplayMetrics().density + .5f);
        shadowPaint.setColor(0x37000000);
        setBackground(backgroundColor);
        f = (int) (radius + .5f);
        d(shadowSize, maxShadowSize);
    }

    public interface RoundRectHelper {
        void a(Canvas canvas, RectF bounds, float cornerRadius, Paint paint);
    }

    private void setBackground(ColorStateList color) {
        k = color == null ? ColorStateList.valueOf(Color.TRANSPARENT) : color;
        paint.setColor(k.getColorForState(getState(), k.getDefaultColor()));
    }

    /** Sets the colour. */
    public void c(ColorStateList color) {
        setBackground(color);
        invalidateSelf();
    }

    /** Sets the shadow size and max shadow size, each rounded down to an even number of pixels. */
    public void d(float shadowSize, float maxShadowSize) {
        if (shadowSize < 0f) {
            throw new IllegalArgumentException("Invalid shadow size " + shadowSize + ". Must be >= 0");
        }
        if (maxShadowSize < 0f) {
            throw new IllegalArgumentException("Invalid max shadow size " + maxShadowSize + ". Must be >= 0");
        }
        shadowSize = toEven(shadowSize);
        maxShadowSize = toEven(maxShadowSize);
        if (shadowSize > maxShadowSize) {
            shadowSize = maxShadowSize;
        }
        if (j == shadowSize && h == maxShadowSize) {
            return;
        }
        j = shadowSize;
        h = maxShadowSize;
        l = true;
        invalidateSelf();
    }

    private static int toEven(float value) {
        int i = (int) (value + .5f);
        return i % 2 == 1 ? i - 1 : i;
    }

    /** The room the shadow takes on each side, more below and above than beside. */
    @Override
    public boolean getPadding(Rect padding) {
        float corner = o ? (float) ((1 - COS_45) * f) : 0f;
        int vOffset = (int) Math.ceil(h * SHADOW_MULTIPLIER + corner);
        int hOffset = (int) Math.ceil(h + corner);
        padding.set(hOffset, vOffset, hOffset, vOffset);
        return true;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        l = true;
    }

    @Override
    protected boolean onStateChange(int[] stateSet) {
        int newColor = k.getColorForState(stateSet, k.getDefaultColor());
        if (paint.getColor() == newColor) {
            return false;
        }
        paint.setColor(newColor);
        l = true;
        invalidateSelf();
        return true;
    }

    @Override
    public boolean isStateful() {
        return (k != null && k.isStateful()) || super.isStateful();
    }

    @Override
    public void draw(Canvas canvas) {
        if (l) {
            Rect bounds = getBounds();
            float verticalOffset = h * SHADOW_MULTIPLIER;
            cardBounds.set(bounds.left + h, bounds.top + verticalOffset,
                    bounds.right - h, bounds.bottom - verticalOffset);
            float spread = j / 2;
            shadowBounds.set(cardBounds.left - spread, cardBounds.top - spread,
                    cardBounds.right + spread, cardBounds.bottom + spread);
            l = false;
        }
        // The shadow sits half its size lower than the card, as light falls from above.
        canvas.save();
        canvas.translate(0, j / 2);
        r.a(canvas, shadowBounds, f + j / 2, shadowPaint);
        canvas.restore();
        r.a(canvas, cardBounds, f, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        shadowPaint.setAlpha(alpha * 0x37 / 255);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
