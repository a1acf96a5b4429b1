package norvivex.dc.common;

/**
 * An action without arguments and without a result, such as the failure or success callback of a
 * request or the action of a button.
 */
@FunctionalInterface
public interface Callback {

    void call();
}
