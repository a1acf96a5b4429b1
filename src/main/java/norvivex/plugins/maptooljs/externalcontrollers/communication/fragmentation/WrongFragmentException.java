/*
 * Unchecked exception for a fragment whose uuid differs from the first fragment stored.
 */
package norvivex.plugins.maptooljs.externalcontrollers.communication.fragmentation;

public class WrongFragmentException extends RuntimeException {
    public WrongFragmentException(String message) {
        super(message);
    }
}
