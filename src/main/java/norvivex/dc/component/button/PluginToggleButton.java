/*
 * Toggle button carrying a fixed integer weight, read through getWeight, whose tooltip follows its
 * text. The constructor text only seeds the tooltip; afterwards a listener on the text property
 * rebuilds or removes the tooltip on every change.
 */
package norvivex.dc.component.button;

import javafx.scene.control.ToggleButton;
import javafx.scene.control.Tooltip;
import javafx.scene.shape.SVGPath;

import org.apache.commons.lang3.StringUtils;

public class PluginToggleButton extends ToggleButton {

    private final int weight;

    public PluginToggleButton(final int weight) {
        this(null, weight);
    }

    public PluginToggleButton(final String text, final int weight) {
        this.weight = weight;
        // Null, empty or whitespace-only text yields no tooltip, and the listener applies the same
        // rule, so setText(" ") clears it.
        setTooltip(StringUtils.isNotBlank(text) ? new Tooltip(text) : null);
        textProperty().addListener((observable, oldValue, newValue) ->
                setTooltip(StringUtils.isNotBlank(newValue) ? new Tooltip(newValue) : null));
    }

    public PluginToggleButton(final String text, final String svgContent, final int weight) {
        this(text, weight);
        final SVGPath svg = new SVGPath();
        svg.setContent(svgContent);
        setGraphic(svg);
    }

    public int getWeight() {
        return weight;
    }
}
