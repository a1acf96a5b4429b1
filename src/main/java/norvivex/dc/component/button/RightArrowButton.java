/*
 * Icon button that hands a fixed SVG path and the given click handler to SvgButton, which builds,
 * scales and recolours the graphic on hover.
 */
package norvivex.dc.component.button;

import javafx.event.ActionEvent;
import javafx.event.EventHandler;

public class RightArrowButton extends SvgButton {

    private static final String SVG_CONTENT = "M9.85,5.65l-2-2a.49.49,0,0,0-.7.7L8.29,5.5H2.5a.5.5,0,0,0,0,1H8.29L7.15,7.65a.48.48,0,0,0,0,.7.48.48,0,0,0,.7,0L9.7,6.5l.15-.15A.48.48,0,0,0,9.85,5.65Z";

    public RightArrowButton(final EventHandler<ActionEvent> action) {
        super(action, SVG_CONTENT);
    }
}
