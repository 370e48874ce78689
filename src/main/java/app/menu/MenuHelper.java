package app.menu;

import android.view.Menu;
import android.widget.PopupMenu;

/**
 * Adds one item to a popup menu and returns the menu, so that more items can be added after it.
 */
public final class MenuHelper {

    public static Menu addItem(PopupMenu popupMenu, int groupId, int itemId, int order, String title) {
        Menu menu = popupMenu.getMenu();
        menu.add(groupId, itemId, order, title);
        return menu;
    }
}
