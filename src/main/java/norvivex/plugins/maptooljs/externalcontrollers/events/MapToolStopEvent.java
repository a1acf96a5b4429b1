/*
 * Empty marker event that ExternalProgramController.stop posts before calling kill.
 */
package norvivex.plugins.maptooljs.externalcontrollers.events;

public class MapToolStopEvent {

}
