/*
 * Icon button with a fixed SVG path and no action; callers attach one with setOnAction.
 */
package norvivex.dc.component.button;

public class TopArrowButton extends SvgButton {

    private static final String SVG_CONTENT = "M5.9,16.9l6.1-6.1l6.1,6.1l1.9-1.9l-8-8l-8,8L5.9,16.9z";

    public TopArrowButton() {
        super(SVG_CONTENT);
    }
}
