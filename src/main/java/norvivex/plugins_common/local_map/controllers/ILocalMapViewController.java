/*
 * Supplies the local map's JavaFX node, looks up an IndoorLocation by id, and takes emergency
 * events to mark.
 */
package norvivex.plugins_common.local_map.controllers;

import javafx.scene.Node;

import norvivex.plugins.lwp.event.EmergencyEvent;
import norvivex.plugins_common.local_map.model.IndoorLocation;

public interface ILocalMapViewController {

    Node getView();

    IndoorLocation getLocation(long id);

    void markEmergencyEvent(EmergencyEvent emergencyEvent);
}
