/*
 * Wires a map-position dialog to its model for one user. The model is started at once and reports
 * changes through onUpdate, and the dialog stops the model when hidden. Showing the dialog is
 * queued with Platform.runLater.
 */
package norvivex.plugins.device_info.mvc;

import javafx.application.Platform;

import norvivex.model.User;

public class MapPositionInfoController {
    MapPositionInfoModel model;
    MapPositionInfoDialog view;

    public MapPositionInfoController(MapPositionInfoDialog view, MapPositionInfoModel model, User user) {
        this.model = model;
        this.view = view;
        view.setModel(model);
        view.setOnHidden(e -> model.stop());
        model.setUserWithOnChangeCallback(user, this::onUpdate);
        model.setController(this);
        model.start();
        Platform.runLater(this::show);
    }

    public void show() {
        this.view.present();
    }

    public void onUpdate() {
        view.update();
    }
}
