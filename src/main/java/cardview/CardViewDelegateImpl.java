/*
 * Builds a RoundRectDrawableWithShadow as a card's background and keeps the card's minimum size
 * and shadow padding in step with it. a() creates and installs the drawable. Every other card
 * method fetches it back through getBackground, so a() must run on a card before any of them.
 * Setters that can change the card's footprint end with updatePadding, which reads the drawable's
 * padding and the sizes computed by b() and c(). i() installs a static drawing helper on
 * RoundRectDrawableWithShadow.r that paints rounded rectangles from four quarter-circle pies and
 * filler rectangles.
 */
package cardview;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.cardview.widget.CardView;

import cardview.CardViewDelegate;
import cardview.CardViewImpl;
import cardview.RoundRectDrawableWithShadow;

/**
 * Implementation for CardView background drawable
 */
public class CardViewDelegateImpl implements CardViewImpl {
    /**
     * Scratch rectangle for the helper installed by i(); it is reset with set() before each corner
     * is drawn, so it holds no state between draws.
     */
    public final RectF rect = new RectF();

    @Override
    public void a(CardViewDelegate card, Context context,
                           ColorStateList backgroundColor, float radius,
                           float elevation, float maxElevation) {
        RoundRectDrawableWithShadow background = new RoundRectDrawableWithShadow(context.getResources(), backgroundColor,
                radius, elevation, maxElevation);
        final CardViewDelegate cardView = card;
        // The card's prevent-corner-overlap flag is copied onto the drawable before it is
        // installed, and invalidateSelf makes it redraw with that value.
        background.o = cardView.getPreventCornerOverlap();
        background.invalidateSelf();
        cardView.setCardBackground(background);
        // This must come after setCardBackground, because updatePadding reads the drawable back
        // through card.getCardBackground().
        updatePadding(cardView);
    }

    @Override
    public void k(CardViewDelegate card) {
        // k() re-syncs the overlap flag after the card's setting changes, then recomputes padding,
        // since the flag may change the drawable's padding.
        RoundRectDrawableWithShadow background = getBackground(card);
        background.o = card.getPreventCornerOverlap();
        background.invalidateSelf();
        updatePadding(card);
    }

    @Override
    public void d(CardViewDelegate card) {
    }

    @Override
    public void j(CardViewDelegate card, float f) {
        // j() passes the new value as the first argument of d() and keeps field h as the second,
        // so only j changes; g() reads it back.
        getBackground(card).d(f, getBackground(card).h);
    }

    @Override
    public float g(CardViewDelegate card) {
        return getBackground(card).j;
    }

    @Override
    public void l(CardViewDelegate card, float f) {
        // l() does the opposite, keeping j and replacing h; the padding is recomputed because b()
        // and c() both use h.
        getBackground(card).d(getBackground(card).j, f);
        updatePadding(card);
    }

    @Override
    public float m(CardViewDelegate card) {
        return getBackground(card).h;
    }

    @Override
    public float h(CardViewDelegate card) {
        return (getBackground(card)).f;
    }

    @Override
    public void f(CardViewDelegate card, float f) {
        RoundRectDrawableWithShadow background = getBackground(card);
        // Negative input is rejected before rounding, so -0.3 throws even though it would round to
        // 0.
        if (f < 0.0F) {
            throw new IllegalArgumentException("Invalid radius " + f + ". Must be >= 0");
        }
        // radius is rounded to whole pixels
        float roundedRadius = (int) (f + 0.5F);
        // The drawable is flagged through l and redrawn only when the rounded value differs, but
        // updatePadding below runs in every case.
        if (background.f != roundedRadius) {
            background.f = roundedRadius;
            background.l = true;
            background.invalidateSelf();
        }
        updatePadding(card);
    }

    @Override
    public void n(CardViewDelegate card, ColorStateList colorStateList) {
        RoundRectDrawableWithShadow background = getBackground(card);
        // c() receives the new colours; invalidateSelf makes the drawable repaint with them.
        background.c(colorStateList);
        background.invalidateSelf();
    }

    @Override
    public ColorStateList e(CardViewDelegate card) {
        return getBackground(card).k;
    }

    @Override
    public float b(CardViewDelegate card) {
        final RoundRectDrawableWithShadow backgroundDrawable = getBackground(card);
        final float elevation = backgroundDrawable.h;
        final float innerBounds = backgroundDrawable.f + backgroundDrawable.a;
        // Minimum width. Example with h=4, f=8, a=1: innerBounds=9, max(4, 9+2)=11, doubled to 22;
        // hMargin=5, so 22+10=32.
        final float maxShadowSize = Math.max(elevation, innerBounds + elevation / 2) * 2;
        final float hMargin = backgroundDrawable.h + backgroundDrawable.a;
        return maxShadowSize + hMargin * 2;
    }

    @Override
    public float c(CardViewDelegate card) {
        final RoundRectDrawableWithShadow backgroundDrawable = getBackground(card);
        final float elevation = backgroundDrawable.h;
        final float innerBounds = backgroundDrawable.f + backgroundDrawable.a;
        // Minimum height uses the same formula with h scaled by 1.5. The same inputs give max(4,
        // 9+3)=12, doubled to 24, plus hMargin 4*1.5+1=7 twice, so 38.
        final float maxShadowSize = Math.max(elevation, innerBounds + elevation * 1.5f / 2) * 2;
        final float hMargin = backgroundDrawable.h * 1.5f + backgroundDrawable.a;
        return maxShadowSize + hMargin * 2;
    }

    public final RoundRectDrawableWithShadow getBackground(CardViewDelegate card) {
        // The cast throws ClassCastException if the card's background is not a
        // RoundRectDrawableWithShadow, and a null background makes callers fail on field access.
        return (RoundRectDrawableWithShadow) card.getCardBackground();
    }

    public void updatePadding(CardViewDelegate card) {
        final Rect shadowPadding = new Rect();
        getBackground(card).getPadding(shadowPadding);
        // The sizes are rounded up to whole pixels, so a computed 32.2 becomes 33 and the card is
        // never smaller than its shadow needs.
        final int minWidth = (int) Math.ceil(b(card));
        final int minHeight = (int) Math.ceil(c(card));
        final CardViewDelegate cardView = card;
        cardView.setMinWidthHeightInternal(minWidth, minHeight);
        // The drawable's padding insets are passed to the card as its shadow padding.
        cardView.setShadowPadding(shadowPadding.left, shadowPadding.top,
                shadowPadding.right, shadowPadding.bottom);
    }

    @Override
    public void i() {
        // This sets a static helper, so it affects every RoundRectDrawableWithShadow, and its
        // closure uses this instance's rect.
        RoundRectDrawableWithShadow.r = new RoundRectDrawableWithShadow.RoundRectHelper() {
            @Override
            public void a(Canvas canvas, RectF bounds, float cornerRadius,
                           Paint paint) {
                final float twoRadius = cornerRadius * 2;
                // These are the distances between the centres of neighbouring corner circles, less
                // one pixel, along the width and along the height.
                final float innerBounds = bounds.width() - twoRadius - 1;
                final float verticalBounds = bounds.height() - twoRadius - 1;
                // When the radius is below 1, no corners or strips are drawn, and only the centre
                // band below covers almost the whole bounds.
                if (cornerRadius >= 1f) {
                    // corner radius enlarged by half a pixel
                    float roundBounds = cornerRadius + .5f;
                    // The origin is moved to the first corner circle's centre, and each step
                    // translates along the current x axis and then rotates 90 degrees, so the same
                    // 180–270 degree arc lands on the next corner clockwise. For bounds
                    // (0,0,100,50) and radius 10, the centres fall at (10.5,10.5), (89.5,10.5),
                    // (89.5,39.5) and (10.5,39.5).
                    rect.set(-roundBounds, -roundBounds, roundBounds, roundBounds);
                    int saved = canvas.save();
                    canvas.translate(bounds.left + roundBounds, bounds.top + roundBounds);
                    canvas.drawArc(rect, 180, 90, true, paint);
                    canvas.translate(innerBounds, 0);
                    canvas.rotate(90);
                    canvas.drawArc(rect, 180, 90, true, paint);
                    canvas.translate(verticalBounds, 0);
                    canvas.rotate(90);
                    canvas.drawArc(rect, 180, 90, true, paint);
                    canvas.translate(innerBounds, 0);
                    canvas.rotate(90);
                    canvas.drawArc(rect, 180, 90, true, paint);
                    // restoreToCount drops the translations and rotations, so the strips below are
                    // drawn in the canvas's original coordinates.
                    canvas.restoreToCount(saved);
                    //draw top and bottom pieces
                    canvas.drawRect(bounds.left + roundBounds - 1f, bounds.top,
                            bounds.right - roundBounds + 1f, bounds.top + roundBounds,
                            paint);

                    // Both strips reach one pixel past the arc centres on each side, so they
                    // overlap the pies and leave no seam between them.
                    canvas.drawRect(bounds.left + roundBounds - 1f, bounds.bottom - roundBounds,
                            bounds.right - roundBounds + 1f, bounds.bottom, paint);
                }
                // center
                canvas.drawRect(bounds.left, bounds.top + cornerRadius, bounds.right,
                        bounds.bottom - cornerRadius, paint);
            }
        };
    }
}
