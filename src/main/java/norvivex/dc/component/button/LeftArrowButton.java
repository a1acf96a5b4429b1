/*
 * Icon button that hands a fixed SVG path and the given click handler to SvgButton, which builds,
 * scales and recolours the graphic on hover.
 */
package norvivex.dc.component.button;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

public class LeftArrowButton extends SvgButton {

    private static final String SVG_CONTENT = "M2.15,5.65l2-2a.49.49,0,0,1,.7.7L3.71,5.5H9.5a.5.5,0,0,1,0,1H3.71L4.85,7.65a.48.48,0,0,1,0,.7.48.48,0,0,1-.7,0L2.3,6.5l-.15-.15A.48.48,0,0,1,2.15,5.65Z";

    public LeftArrowButton(final EventHandler<ActionEvent> action) {
        super(action, SVG_CONTENT);
    }
}
