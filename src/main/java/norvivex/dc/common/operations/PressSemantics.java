package norvivex.dc.common.operations;

/** How an operation answers to the two ends of a key.
 *
 *  <p>Only HOLD is told of its release: a ONE_SHOT or a TOGGLE is done once
 *  the press has run. */
public enum PressSemantics {

    /**
     * Pressed and released; both ends reach the handler.
     */
    HOLD,
    ONE_SHOT,
    TOGGLE

}
