/*
 * Settings row pairing a label with a 400-wide color picker whose value is read and written as a
 * "#RRGGBB" string.
 */
package norvivex.dc.component.settings;

import javafx.scene.control.ColorPicker;
import javafx.scene.paint.Color;

import org.apache.commons.lang3.StringUtils;

public class ColorPickerField extends SettingsField
{
    private final ColorPicker colorPicker = new ColorPicker();


    public ColorPickerField(double prefLabelWidth, String label)
    {
        super(prefLabelWidth, label);

        colorPicker.setPrefWidth(400);

        getChildren().add(colorPicker);
    }

    public String getHexColor()
    {
        // Each channel is scaled to 0–255 and truncated, so red 0.5 becomes 127, written "7F";
        // opacity is dropped.
        return String.format( "#%02X%02X%02X",
                (int)(colorPicker.getValue().getRed() * 255),
                (int)(colorPicker.getValue().getGreen() * 255),
                (int)(colorPicker.getValue().getBlue() * 255));
    }

    public void setHexColor(String hexColor)
    {
        // Null, empty or unparseable input falls back to the fixed default color instead of
        // keeping the previous value.
        if (!StringUtils.isEmpty(hexColor))
            try {
                colorPicker.setValue(Color.web(hexColor));
                return;
            }
            catch (Exception ignore) {}

        colorPicker.setValue(Color.web("#cccccc"));
    }
}
