/*
 * Icon button with a fixed SVG path, built either without a handler or with one passed straight to
 * SvgButton's setOnAction.
 */
package norvivex.dc.component.button;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

public class ResetButton extends SvgButton {

    private static final String SVG_CONTENT = "M11.18,4.11,8,7.29,4.82,4.11a.5.5,0,1,0-.71.71L7.29,8,4.11,11.18a.5.5,0,1,0,.71.71L8,8.71l3.18,3.18a.5.5,0,0,0,.71-.71L8.71,8l3.18-3.18a.5.5,0,1,0-.71-.71Z";

    public ResetButton() {
        super(SVG_CONTENT);
    }

    public ResetButton(final EventHandler<ActionEvent> action) {
        super(action, SVG_CONTENT);
    }
}
