package app.callbacks2;

import android.view.Menu;

/**
 * 🔁 Helper to set the visibility of two menu items.
 */
public final class MenuVisibilityHelper {

    public static void setMenuItemsVisible(Menu menu, int item1, boolean v1, int item2, boolean v2) {
        menu.findItem(item1).setVisible(v1);
        menu.findItem(item2).setVisible(v2);
    }
}
