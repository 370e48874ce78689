// Stand-in for Material Components (com.google.android.material:material): Snackbar, a dark bar with a message (and an optional action) added at the bottom of the screen's content view, removed after its duration.
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Snackbar {

    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private static Snackbar shown;

    private final ViewGroup parent;
    private final LinearLayout view;
    private final Button actionView;
    private final int duration;
    private final Runnable dismissRunnable = this::dismissNow;

    private Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = new LinearLayout(parent.getContext());
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setBackgroundColor(0xFF323232);
        int pad = (int) (16 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad / 2, pad / 2, pad / 2);

        TextView message = new TextView(parent.getContext());
        message.setTextColor(Color.WHITE);
        message.setText(text);
        view.addView(message, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

        actionView = new Button(parent.getContext());
        actionView.setVisibility(View.GONE);
        view.addView(actionView, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /** Finds the content view (android.R.id.content) above the given view, or the outermost FrameLayout. */
    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup fallback = null;
        View current = view;
        while (current != null) {
            // A CoordinatorLayout on the way up is never picked here, unlike Material, which
            // returns the first one it meets.
            if (current instanceof FrameLayout) {
                if (current.getId() == android.R.id.content) {
                    fallback = (ViewGroup) current;
                    break;
                }
                fallback = (ViewGroup) current;
            }
            ViewParent next = current.getParent();
            current = next instanceof View ? (View) next : null;
        }
        if (fallback == null) {
            throw new IllegalArgumentException(
                    "No suitable parent found from the given view. Please provide a valid view.");
        }
        return new Snackbar(fallback, text, duration);
    }

    public Snackbar setAction(CharSequence text, final View.OnClickListener listener) {
        if (text == null || text.length() == 0 || listener == null) {
            actionView.setVisibility(View.GONE);
            actionView.setOnClickListener(null);
        } else {
            actionView.setVisibility(View.VISIBLE);
            actionView.setText(text);
            actionView.setOnClickListener(v -> {
                listener.onClick(v);
                dismissNow();
            });
        }
        return this;
    }

    /** Shows the bar in place of any other one; SHORT lasts 1.5 s, LONG 2.75 s, INDEFINITE until its action. */
    public void show() {
        if (shown != null && shown != this) {
            shown.dismissNow();
        }
        if (view.getParent() == null) {
            parent.addView(view, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        shown = this;
        handler.removeCallbacks(dismissRunnable);
        if (duration != LENGTH_INDEFINITE) {
            long millis = duration == LENGTH_SHORT ? 1500 : duration == LENGTH_LONG ? 2750 : duration;
            handler.postDelayed(dismissRunnable, millis);
        }
    }

    /**
     * The bar is removed at once, with no slide-out animation as in Material.
     */
    private void dismissNow() {
        handler.removeCallbacks(dismissRunnable);
        if (view.getParent() == parent) {
            parent.removeView(view);
        }
        if (shown == this) {
            shown = null;
        }
    }
}
