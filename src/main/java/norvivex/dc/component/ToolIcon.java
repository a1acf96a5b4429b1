package norvivex.dc.component;

import javafx.scene.layout.Region;

/**
 * Small icon shown beside tool buttons and fields. The picture comes from the stylesheet: the
 * icon carries the "tool-icon" style class and the given icon class (for example "iconSearchUser").
 */
public class ToolIcon extends Region {

    public ToolIcon(String iconClass) {
        getStyleClass().add("tool-icon");
        if (iconClass != null && !iconClass.isEmpty()) {
            getStyleClass().add(iconClass);
        }
        // Only decoration: clicks go to the button or field it belongs to.
        setMouseTransparent(true);
    }
}
