/*
 * Fits FrameState's own string check to the Validator interface.
 */
package norvivex.validation;

import norvivex.dc.FrameState;

public class FrameStateValidator implements Validator {

    @Override
    public boolean isValid(String value) {
        return FrameState.isValid(value);
    }
}
