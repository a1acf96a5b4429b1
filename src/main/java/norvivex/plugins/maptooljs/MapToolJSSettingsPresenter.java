/*
 * Builds the plugin's settings page: controls for auto-start, map server port, dispatcher latitude
 * and longitude, and a flag for disabling coordinate sharing, each filled from SETTINGS when
 * constructed. The settings framework shows getView, calls onValidate to get the label of a
 * rejected field (null if none), and calls onSave to write each control back under its key.
 * Coordinates are stored as one "lat,lng" string, which setCoordinates splits into two text fields
 * both at start-up and when the position marker window returns a picked point.
 * isNeedRestartMapTool compares stored values with the controls, so it only gives a useful answer
 * before onSave overwrites them.
 */
package norvivex.plugins.maptooljs;

import static norvivex.Globals.WINDOWS_MANAGER;
import static norvivex.plugins.maptooljs.MapToolJSSettings.SETTINGS;
import static norvivex.plugins.maptooljs.MapToolJSSettings.SettingsKeys.DISABLE_SHARING_COORDINATES;
import static norvivex.plugins.maptooljs.MapToolJSSettings.SettingsKeys.DISPATCHER_POSITION;
import static norvivex.plugins.maptooljs.MapToolJSSettings.SettingsKeys.MAPTOOLJS_AUTO_START;
import static norvivex.plugins.maptooljs.MapToolJSSettings.SettingsKeys.MAPTOOLJS_MAP_SERVER_PORT;

import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.dc.component.settings.CheckboxField;
import norvivex.dc.component.settings.LabelField;
import norvivex.plugins.maptooljs.dispatcher_position.position_marker.PositionMarkerController;
import norvivex.settings.SettingsPresenter;
import norvivex.validation.LatAndLonFormatter;
import norvivex.validation.PortNumberFormatter;

public class MapToolJSSettingsPresenter implements SettingsPresenter
{
    private final MapToolJSPlugin plugin;
    private final CheckboxField uiAutoStart;
    private final LabelField mapServerPortField;
    private final Label gpsLabel;
    private final Label latitudeLabel;
    private final Label longitudeLabel;
    private final TextField latitudeTextField;
    private final TextField longitudeTextField;
    private final CheckboxField uiDisableSharingCoordinates;
    /**
     * Vertical container with 5 pixel spacing that holds every control; getView returns this same
     * instance each time.
     */
    private final VBox view = new VBox(5);

    public MapToolJSSettingsPresenter(MapToolJSPlugin plugin)
    {
        this.plugin = plugin;

        uiAutoStart = new CheckboxField(MapToolJSPlugin.getResourceByName("auto_start"));
        // A missing value or any text other than "true" parses to false, so an unset key leaves
        // the box unchecked.
        uiAutoStart.setSelected(Boolean.parseBoolean(SETTINGS.getApplicationSetting(MAPTOOLJS_AUTO_START.getKey())));

        mapServerPortField = new LabelField(MapToolJSPlugin.getResourceByName("map_server_port"));
        mapServerPortField.setText(SETTINGS.getApplicationSetting(MAPTOOLJS_MAP_SERVER_PORT.getKey()));
        mapServerPortField.setFormatter(new PortNumberFormatter());

        latitudeTextField = new TextField();
        latitudeTextField.setPromptText("00.000...");
        longitudeTextField = new TextField();
        longitudeTextField.setPromptText("000.000...");
        String dispatcherCoordinates = SETTINGS.getApplicationSetting(DISPATCHER_POSITION.getKey());
        // The stored position must have a number after its comma; otherwise setCoordinates throws
        // and construction fails.
        setCoordinates(dispatcherCoordinates);
        latitudeTextField.setTextFormatter(new LatAndLonFormatter());
        longitudeTextField.setTextFormatter(new LatAndLonFormatter());

        gpsLabel = new Label(MapToolJSPlugin.getResourceByName("dispatcher_gps_coordinates"));
        latitudeLabel = new Label(MapToolJSPlugin.getResourceByName("dispatcher_latitude"));
        longitudeLabel = new Label(MapToolJSPlugin.getResourceByName("dispatcher_longitude"));
        GridPane gridPane = new GridPane();
        // For Hebrew the labels go in column 1 and the fields in column 0, mirroring the usual
        // layout so the labels sit on the right.
        if ("he".equals(Globals.getLocale().toLanguageTag()))
        {
            gridPane.add(latitudeLabel, 1, 0);
            gridPane.add(longitudeLabel, 1, 1);
            gridPane.add(latitudeTextField, 0, 0);
            gridPane.add(longitudeTextField, 0, 1);
        }
        else
        {
            gridPane.add(latitudeLabel, 0, 0);
            gridPane.add(longitudeLabel, 0, 1);
            gridPane.add(latitudeTextField, 1, 0);
            gridPane.add(longitudeTextField, 1, 1);
        }
        gridPane.setHgap(10);
        gridPane.setVgap(5);

        Button markOnMapButton = new Button(MapToolJSPlugin.getResourceByName("mark_on_map"));
        // The picked position comes back through setCoordinates, which fills the two fields
        // without saving them.
        markOnMapButton.setOnAction(e -> markPosition());

        uiDisableSharingCoordinates = new CheckboxField(MapToolJSPlugin.getResourceByName("disable_sharing"));
        uiDisableSharingCoordinates.setSelected(Boolean.parseBoolean(SETTINGS.getApplicationSetting(DISABLE_SHARING_COORDINATES.getKey())));

        view.setPadding(new Insets(20));
        view.getChildren().addAll(
            uiAutoStart,
            mapServerPortField,
            gpsLabel,
            gridPane,
            markOnMapButton,
            uiDisableSharingCoordinates
        );
    }

    public MapToolJSPlugin getPlugin()
    {
        return plugin;
    }

    @Override
    public String getTitle()
    {
        return getPlugin().getName();
    }

    @Override
    public VBox getView()
    {
        return view;
    }

    @Override
    public void onInitialize()
    {

    }

    @Override
    public void onOpened()
    {

    }

    @Override
    public String onValidate()
    {
        // Null means every check passed; each failing check overwrites it, so the label of the
        // last failing field is returned.
        String isValid = null;
        String value = String.valueOf(uiAutoStart.isSelected());
        if (!SETTINGS.isValid(MAPTOOLJS_AUTO_START.getKey(), value))
            isValid = this.uiAutoStart.getLabel();

        value = this.mapServerPortField.getText();
        if (!SETTINGS.isValid(MAPTOOLJS_MAP_SERVER_PORT.getKey(), value))
            isValid = this.mapServerPortField.getLabel();

        // The position is checked in the same "lat,lng" form that onSave stores.
        value = latitudeTextField.getText() + "," + longitudeTextField.getText();
        if (!SETTINGS.isValid(DISPATCHER_POSITION.getKey(), value))
            isValid = this.longitudeLabel.getText();

        if (!SETTINGS.isValid(DISABLE_SHARING_COORDINATES.getKey(), value))
            isValid = this.longitudeLabel.getText();

        return isValid;
    }

    @Override
    public boolean onSave()
    {
        // Every setting is written even after an earlier put fails; the result is false if any put
        // failed.
        boolean isValid = true;

        String value = String.valueOf(uiAutoStart.isSelected());
        if (!SETTINGS.putApplicationSetting(MAPTOOLJS_AUTO_START.getKey(), value))
            isValid = false;

        value = mapServerPortField.getText();
        if (!SETTINGS.putApplicationSetting(MAPTOOLJS_MAP_SERVER_PORT.getKey(), value))
            isValid = false;

        value = latitudeTextField.getText() + "," + longitudeTextField.getText();
        if (!SETTINGS.putApplicationSetting(DISPATCHER_POSITION.getKey(), value))
            isValid = false;

        value = String.valueOf(uiDisableSharingCoordinates.isSelected());
        if (!SETTINGS.putApplicationSetting(DISABLE_SHARING_COORDINATES.getKey(), value))
            isValid = false;

        return isValid;
    }

    @Override
    public void onCancel()
    {

    }

    @Override
    public boolean isNeedRestartApplication()
    {
        return false;
    }

    /**
     * @return true if the auto start or map server port setting was changed, which needs a map tool restart
     */
    public boolean isNeedRestartMapTool()
    {
        // Must run before onSave, because afterwards the stored values equal the controls and this
        // returns false.
        boolean changed = false;
        int key = MAPTOOLJS_AUTO_START.getKey();
        String applicationSetting = SETTINGS.getApplicationSetting(key);
        changed = changed || Boolean.parseBoolean(applicationSetting) != uiAutoStart.isSelected();

        key = MAPTOOLJS_MAP_SERVER_PORT.getKey();
        applicationSetting = SETTINGS.getApplicationSetting(key);
        // defaultString turns a missing setting into "", so an unset port and an empty field count
        // as unchanged.
        changed = changed || ! StringUtils.defaultString(applicationSetting).equals(mapServerPortField.getText());

        return changed;
    }

    private void markPosition() {
        // The controller receives setCoordinates as its callback, so a chosen point lands in the
        // latitude and longitude fields.
        PositionMarkerController positionMarkerController = new PositionMarkerController(this::setCoordinates);

        // Kept on top so the marker window stays above other windows while a point is picked.
        positionMarkerController.getWindow().setAlwaysOnTop(true);
        WINDOWS_MANAGER.show(positionMarkerController);
    }

    private void setCoordinates(String coordinates) {
        // Latitude is used as text, unchecked; only longitude is parsed and normalised. A value
        // with no text after the comma throws here.
        String lat = coordinates.split(",")[0];
        String lng = coordinates.split(",")[1];
        double dLng = Double.parseDouble(lng);

        // wrap the longitude back into the -180..180 range
        if(Math.abs(dLng) > 180) {
            // The remainder keeps the sign: 370 becomes 10 and is kept, while 190 stays 190 and
            // goes on to the mirror step.
            dLng %= 360.0;
            // Values still beyond ±180 are shifted by 360: 190 gives -1 * (190 - 2 * 10) = -170,
            // and -190 gives 170.
            dLng = Math.abs(dLng) > 180 ?
                    -1 * (dLng - ((dLng % 180) * 2)) :
                    dLng;
            // The text is only rewritten when normalised, so an in-range longitude keeps its
            // original form.
            lng = String.valueOf(dLng);
        }

        latitudeTextField.setText(lat);
        longitudeTextField.setText(lng);
    }

}
