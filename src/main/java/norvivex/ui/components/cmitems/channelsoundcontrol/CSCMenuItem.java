/*
 * Menu item holding a new ChannelSoundControl and styled with csc-menu-item; the false argument
 * keeps the menu open when the item is clicked.
 */
package norvivex.ui.components.cmitems.channelsoundcontrol;

import javafx.scene.control.CustomMenuItem;

public class CSCMenuItem extends CustomMenuItem {

    private static final String DEFAULT_STYLE_CLASS = "csc-menu-item";

    public CSCMenuItem() {
        super(new ChannelSoundControl(), false);
        getStyleClass().add(DEFAULT_STYLE_CLASS);
    }
    
    public ChannelSoundControl getControl () {
        return (ChannelSoundControl) this.getContent();
    }
}
