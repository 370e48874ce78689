// Stand-in for Material Components (com.google.android.material:material): ExtendedFloatingActionButton, a button whose label goes away when it shrinks to its icon.
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class ExtendedFloatingActionButton extends Button {

    public ExtendedFloatingActionButton(Context context) {
        super(context);
    }

    public ExtendedFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Hides the label, leaving the icon (no animation). */
    public void shrink() {
        setText("");
    }
}
