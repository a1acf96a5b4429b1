/*
 * Shows two read-only lines, the selected location's name and the selected level, on a grid that
 * lets mouse input pass through to whatever lies beneath. The text is filled only by updateLabels,
 * which reads the current selection of the two tables handed over by init, so init must run first
 * or updates do nothing. clear blanks both texts but leaves the deepmap style class and the table
 * references as they were.
 */
package norvivex.plugins.indoor.view;

import javafx.scene.control.Label;
import javafx.scene.layout.GridPane;

import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.indoor.view.table.LocationLevelTableView;
import norvivex.plugins.indoor.view.table.LocationTableView;
import norvivex.plugins_common.local_map.model.IndoorLocation;
import norvivex.plugins_common.local_map.model.IndoorLocationLevel;

/**
 * View definition for info.
 */
public class InfoView extends GridPane {

    /*
     * Members.
     */
    private final Label locationLabel;
    private final Label levelLabel;
    /**
     * Set by init; it stays null until then, and that null is what updateLabels checks before
     * reading either table.
     */
    private LocationTableView locationTableView;
    private LocationLevelTableView locationLevelTableView;

    /*
     * Methods.
     */
    
    /**
     * Constructor.
     */
    public InfoView() {
        // Add style class.        
        getStyleClass().add("infoview");

        // Label for displaying current location name.
        locationLabel = new Label();
        locationLabel.getStyleClass().add("location");
        
        // Label for displaying the level name.
        levelLabel = new Label();
        levelLabel.getStyleClass().add("level");
        
        // The location goes on row 0 and the level on row 1 of a single column, each spanning one
        // cell.
        add(locationLabel, 0, 0, 1, 1);
        add(levelLabel, 0, 1, 1, 1);
        
        // Assure not to intercept mouse events.
        setMouseTransparent(true);
    }
    
    /**
     * Initialize the class instance.
     * 
     * @param locationTableView Location table.
     * @param locationLevelTableView Level table.
     */
    public void init(LocationTableView locationTableView, LocationLevelTableView locationLevelTableView) {
        this.locationTableView = locationTableView;
        this.locationLevelTableView = locationLevelTableView;
    }
    
    /**
     * Method for updating the labels.
     */
    public void updateLabels() {
        // Only the location table is checked, so init is expected to pass both tables together.
        if (locationTableView == null) {
            return;
        }
        
        final IndoorLocation locationItem = locationTableView.getSelectionModel().getSelectedItem();
        // Removing the class first and adding it back only on a match keeps deepmap present at
        // most once, and drops it when the selection moves to another kind of location or to none.
        getStyleClass().remove("deepmap");
        if (IndoorLocation.locationIsDeepMap(locationItem)) {
            getStyleClass().add("deepmap");
        }
        locationLabel.setText(IndoorLocalizationPlugin.BUNDLE.getString("location") + ": " + (locationItem != null ? locationItem.getName() : ""));
        
        final IndoorLocationLevel levelItem = locationLevelTableView.getSelectionModel().getSelectedItem();
        // A level with an empty name shows its floor number instead, e.g. floor 2 with name ""
        // gives the bundle's level text followed by ": 2"; with no selected level only the prefix
        // and ": " remain.
        levelLabel.setText(IndoorLocalizationPlugin.BUNDLE.getString("level") + ": " + (levelItem != null 
                ? ("".equals(levelItem.getName()) ? String.format("%d", levelItem.getFloor()) : levelItem.getName()) 
                : ""));
    }
    
    /**
     * Method for clearing the labels.
     */
    public void clear() {
        locationLabel.setText("");
        levelLabel.setText("");
    }
}
