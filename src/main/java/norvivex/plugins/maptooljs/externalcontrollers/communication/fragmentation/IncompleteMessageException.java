/*
 * Unchecked exception thrown when reassembly is asked for before the fragments are complete.
 */
package norvivex.plugins.maptooljs.externalcontrollers.communication.fragmentation;

public class IncompleteMessageException extends RuntimeException {
}
