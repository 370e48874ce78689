// Stand-in for Lottie (com.airbnb.android:lottie): LottieAnimationView renders no Lottie JSON; it shows its placeholder image; play and cancel do nothing.
package com.airbnb.lottie;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class LottieAnimationView extends ImageView {

    public LottieAnimationView(Context context) {
        super(context);
    }

    public LottieAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void playAnimation() {
    }

    public void cancelAnimation() {
    }
}
