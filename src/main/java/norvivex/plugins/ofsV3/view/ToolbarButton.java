/*
 * Button whose text is looked up by resource key through OfsV3Plugin, showing a hand cursor and
 * firing the given shared handler.
 */
package norvivex.plugins.ofsV3.view;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Cursor;
import javafx.scene.control.Button;

import norvivex.plugins.ofsV3.OfsV3Plugin;

public class ToolbarButton extends Button {
    public ToolbarButton(String label, EventHandler<ActionEvent> buttonHandler) {
        setText(OfsV3Plugin.getResourceByName(label));
        setCursor(Cursor.HAND);
        setOnAction(buttonHandler);
    }
}
