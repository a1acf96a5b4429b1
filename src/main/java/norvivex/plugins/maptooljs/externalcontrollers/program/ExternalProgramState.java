/*
 * Lifecycle states of the external program; isStarted treats both Started and Ready as running.
 */
package norvivex.plugins.maptooljs.externalcontrollers.program;

public enum ExternalProgramState {
    Error,
    Started,
    Starting,
    Ready,
    Stopped,
    Stopping
}
