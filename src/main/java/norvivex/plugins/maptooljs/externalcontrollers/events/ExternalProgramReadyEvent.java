/*
 * Empty marker event; when it is posted, EventBusExternalProgramDelegate reports Ready to its
 * handlers.
 */
package norvivex.plugins.maptooljs.externalcontrollers.events;

public class ExternalProgramReadyEvent {

}
