/*
 * Icon button with a fixed SVG path and no action; callers attach one with setOnAction.
 */
package norvivex.dc.component.button;

public class DownArrowButton extends SvgButton {

    private static final String SVG_CONTENT = "M5.9,7.1l6.1,6.1l6.1-6.1L20,8.9l-8,8l-8-8L5.9,7.1z";

    public DownArrowButton() {
        super(SVG_CONTENT);
    }
}
