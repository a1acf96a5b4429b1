/*
 * Base for the settings rows: a vertical box with spacing 4 and 10 padding below, holding an
 * optional label above the control a subclass adds. Labels get a trailing colon, and the bundle
 * constructor first resolves the label key through getResourceByName.
 */
package norvivex.dc.component.settings;

import java.util.ResourceBundle;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.layout.VBox;

public abstract class SettingsField extends VBox
{
    private Label uiLabel;


    /**
     * Builds the row without a label, so uiLabel stays null.
     */
    protected SettingsField()
    {
        super(4);

        getStyleClass().add("setting-field");

        setAlignment(Pos.TOP_LEFT);
        setPadding(new Insets(0, 0, 10, 0));
    }

    public SettingsField(double prefLabelWidth, String label)
    {
        super(4);
        getStyleClass().add("setting-field");

        setAlignment(Pos.TOP_LEFT);
        setPadding(new Insets(0, 0, 10, 0));

        // A label "Port" shows as "Port:".
        uiLabel = new Label(label.concat(":"));
        uiLabel.setPrefWidth(prefLabelWidth);
        uiLabel.setAlignment(Pos.TOP_LEFT);

        getChildren().add(uiLabel);
    }

    public SettingsField(ResourceBundle resource, double prefLabelWidth, String label)
    {
        super(4);

        setAlignment(Pos.TOP_LEFT);
        setPadding(new Insets(0, 0, 10, 0));

        uiLabel = new Label((getResourceByName(resource, label) != null) ?
                getResourceByName(resource, label).concat(":") : "");
        uiLabel.setPrefWidth(prefLabelWidth);
        uiLabel.setAlignment(Pos.TOP_LEFT);

        getChildren().add(uiLabel);
    }

    /**
     * With no bundle, or when the lookup throws (for a missing key, say), the key itself is
     * returned, so the label shows the raw key.
     */
    private static String getResourceByName(ResourceBundle resource, String name) {
        String value = "";
        try {
            value = (resource != null) ? resource.getString(name) : name;
        } catch (Exception ignore) { return name; }

        return value;
    }


    public String getLabel()
    {
        return uiLabel.getText();
    }

    /**
     * Sets the text exactly as given, without the colon the constructors add.
     */
    public void setLabelText(String label) {
        uiLabel.setText(label);
    }
}
