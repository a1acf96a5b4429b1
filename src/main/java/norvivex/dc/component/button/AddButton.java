/*
 * Icon button that passes a fixed SVG path and the caller's action handler to SvgButton, which
 * draws and colours it.
 */
package norvivex.dc.component.button;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

public class AddButton extends SvgButton {

    private static final String SVG_CONTENT = "M14 10H2v2h12v-2zm0-4H2v2h12V6zm4 8v-4h-2v4h-4v2h4v4h2v-4h4v-2h-4zM2 16h8v-2H2v2z";

    public AddButton(final EventHandler<ActionEvent> action) {
        super(action, SVG_CONTENT);
    }
}
