/*
 * Group wrapping one SvgPathButton; disable and enable toggle its disable flag and swap its fill
 * colour. The package-private constructor limits creation to this package.
 */
package norvivex.dc.component.button;

import javafx.scene.Group;
import javafx.scene.paint.Color;

public class SvgPathButtonGroup extends Group {

    private final SvgPathButton button;

    SvgPathButtonGroup(final SvgPathButton button) {
        super(button);
        this.button = button;
    }

    public void disable() {
        button.setDisable(true);
        button.setFill(Color.web("#888888"));
    }

    public void enable() {
        button.setDisable(false);
        button.setFill(Color.web("#CACACA"));
    }
}
