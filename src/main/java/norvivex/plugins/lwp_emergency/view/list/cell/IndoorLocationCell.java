/*
 * Shows where an emergency event happened indoors as one comma-separated line. When the event has
 * an indoor location and the indoor-localisation plugin is enabled, the location and level names
 * are fetched by id through two asynchronous lookups. If that plugin is disabled but the FPLNS
 * plugin is enabled, the names come from that plugin's current service location and level instead.
 * In either case, the event's own building and level names are added to the line. All text is
 * composed in setDescription, which defers the label, tooltip and graphic update to the JavaFX
 * application thread.
 */
package norvivex.plugins.lwp_emergency.view.list.cell;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javafx.application.Platform;
import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.plugins.fplns_indoor.FplnsIndoor;
import norvivex.plugins.indoor.IndoorLocalizationPlugin;
import norvivex.plugins.lwp.event.EmergencyEvent;
import norvivex.plugins_common.local_map.model.IndoorLocation;
import norvivex.plugins_common.local_map.model.IndoorLocationLevel;

public class IndoorLocationCell extends TableCell<EmergencyEvent, EmergencyEvent> {

    private final VBox box;
    private final Label messageLabel;

    public IndoorLocationCell() {
        this.box = new VBox();
        this.box.getStyleClass().add("cellBox");

        this.messageLabel = new Label();
        this.messageLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
        this.messageLabel.getStyleClass().add("lwpTableCellLabel");

        VBox.setVgrow(this.box, Priority.ALWAYS);
        HBox.setHgrow(this.box, Priority.ALWAYS);
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
        getStyleClass().add("lwpUserCell");
    }

    @Override
    public void updateItem(EmergencyEvent emergencyEvent, boolean empty) {
        super.updateItem(emergencyEvent, empty);
        if (!empty && emergencyEvent != null) {
            this.update(emergencyEvent);
        } else {
            this.setGraphic(null);
            this.setText("");
        }
    }

    private void update(EmergencyEvent emergencyEvent) {
        // Clearing first means a reused cell shows no old text while the lookups below are still
        // running or when no branch sets a description.
        this.messageLabel.setText("");
        final String buildingName = emergencyEvent.getBuildingName();
        final String levelName = emergencyEvent.getLevelName();

        // Without an indoor location, only the event's own building and level names are used, and
        // only when at least one is non-null.
        if (!emergencyEvent.hasIndoorLocation()) {
            if (buildingName != null || levelName != null) {
                this.setDescription(null, null, buildingName, levelName);
            }
            return;
        }

        final IndoorLocalizationPlugin indoorLocalizationPlugin = Globals.SERVICE.getPluginManager().getPlugin(IndoorLocalizationPlugin.class);
        final FplnsIndoor fplnsIndoorPlugin = Globals.SERVICE.getPluginManager().getPlugin(FplnsIndoor.class);

        // The indoor-localisation plugin takes precedence; FPLNS is consulted only when it is
        // disabled.
        if (indoorLocalizationPlugin.isEnabled()) {
            // IL
            final AtomicReference<String> locationName = new AtomicReference<>(null);
            final AtomicReference<String> locationLevelName = new AtomicReference<>(null);

            indoorLocalizationPlugin.getIndoorLocationService().get(
                    emergencyEvent.getIndoorLocationId(),
                    (integer, indoorLocation) -> {
                        locationName.set(indoorLocation.getName());
                        // By the time the callback runs, the cell may already show another row;
                        // the identity check keeps a late result from overwriting that row's text.
                        if (this.getItem() == emergencyEvent) {
                            this.setDescription(locationName.get(), locationLevelName.get(), buildingName, levelName);
                        }
                    },
                    () -> { }
            );
            indoorLocalizationPlugin.getIndoorLocationLevelService().getByIndoorLocationLevelId(
                    emergencyEvent.getIndoorLevelId(),
                    (integer, indoorLocationLevel) -> {
                        locationLevelName.set(indoorLocationLevel.getName());
                        if (this.getItem() == emergencyEvent) {
                            this.setDescription(locationName.get(), locationLevelName.get(), buildingName, levelName);
                        }
                    },
                    () -> { }
            );

        } else if (fplnsIndoorPlugin.isEnabled()) {
            // FPLNS
            final IndoorLocation location = fplnsIndoorPlugin.getServiceLocation();
            final IndoorLocationLevel locationLevel = fplnsIndoorPlugin.getServiceLevel();

            if (location != null || locationLevel != null) {
                this.setDescription(
                        location != null ? location.getName() : null,
                        locationLevel != null ? locationLevel.getName() : null,
                        buildingName,
                        levelName
                );
            }
        }
    }

    private void setDescription(String locationName, String locationLevelName, String buildingName, String levelName) {
        // Callbacks from the lookups may arrive off the JavaFX thread, so the scene changes run
        // inside runLater; even a call made on that thread is deferred.
        Platform.runLater(() -> {
            final List<String> parts = new ArrayList<>();
            addIfNotNull(parts, "Location ", locationName);
            addIfNotNull(parts, "Level ", locationLevelName);
            addIfNotNull(parts, "Building ", buildingName);
            // "Level " appears twice: first for the indoor location level, then for the event's
            // level name, giving for example "Location A, Level 2, Building B, Level L".
            addIfNotNull(parts, "Level ", levelName);

            final String description = String.join(", ", parts);

            final Tooltip tooltip = new Tooltip(description);
            this.messageLabel.setTooltip(tooltip);
            this.messageLabel.setText(description);
            this.box.getChildren().clear();
            this.box.getChildren().add(this.messageLabel);
            this.setGraphic(this.box);
        });
    }

    /**
     * Null and empty values are skipped, so a missing name adds neither a prefix nor an extra
     * comma; whitespace-only values are still added.
     */
    private void addIfNotNull(List<String> parts, String prefix, String value) {
        if (value != null && !value.isEmpty()) {
            parts.add(prefix + value);
        }
    }
}
