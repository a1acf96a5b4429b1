package norvivex.dc;

import javafx.scene.control.MenuItem;

/**
 * Context menu item that keeps the position index of the user action it was made for, so that
 * the menu can be sorted by index.
 */
public class MenuItemIndexed extends MenuItem {

    private final int index;

    public MenuItemIndexed(String text, int index) {
        super(text);
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
