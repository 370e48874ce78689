// Stand-in for androidx.cardview (CardView): a frame whose background is a rounded card with a
// shadow, drawn by the app's own copy of the library's background code
// (cardview/CardViewDelegateImpl): white, corner radius 2dp, elevation 2dp. The card's content is
// padded by the shadow's size.
package androidx.cardview.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import cardview.CardViewDelegate;
import cardview.CardViewDelegateImpl;
import cardview.CardViewImpl;

public class CardView extends FrameLayout {
    private static final CardViewImpl IMPL = new CardViewDelegateImpl();

    static {
        IMPL.i();
    }

    private boolean preventCornerOverlap = true;
    private int userSetMinWidth;
    private int userSetMinHeight;
    private Drawable cardBackground;

    private final CardViewDelegate cardViewDelegate = new CardViewDelegate() {
        @Override
        public void setCardBackground(Drawable drawable) {
            cardBackground = drawable;
            setBackground(drawable);
        }

        @Override
        public Drawable getCardBackground() {
            return cardBackground;
        }

        @Override
        public boolean getPreventCornerOverlap() {
            return preventCornerOverlap;
        }

        @Override
        public void setShadowPadding(int left, int top, int right, int bottom) {
            CardView.super.setPadding(left, top, right, bottom);
        }

        @Override
        public void setMinWidthHeightInternal(int width, int height) {
            if (width > userSetMinWidth) {
                CardView.super.setMinimumWidth(width);
            }
            if (height > userSetMinHeight) {
                CardView.super.setMinimumHeight(height);
            }
        }
    };

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = context.getResources().getDisplayMetrics().density;
        // The layout's card attributes are never read in this stub, so every card is white with a
        // 2dp radius and elevation; the library takes colour, radius, elevation and content
        // padding from the attributes and style.
        IMPL.a(cardViewDelegate, context, ColorStateList.valueOf(Color.WHITE),
                2 * density, 2 * density, 2 * density);
    }

    @Override
    public void setMinimumWidth(int minWidth) {
        userSetMinWidth = minWidth;
        super.setMinimumWidth(minWidth);
    }

    @Override
    public void setMinimumHeight(int minHeight) {
        userSetMinHeight = minHeight;
        super.setMinimumHeight(minHeight);
    }
}
