package extfx.animation;

import javafx.animation.Interpolator;

/**
 * Stand-in for ExtFX's BackInterpolator, written from the client's callers (DateTimePicker's
 * popup animations): "back" easing, eased out, which runs slightly past the end value and then
 * settles on it.
 */
public class BackInterpolator extends Interpolator {

    /** How far the curve overshoots (about 10 %), the usual value of back easing. */
    private static final double AMPLITUDE = 1.70158;

    @Override
    protected double curve(double t) {
        // Ease out: the ease-in curve t^2 ((s + 1) t - s) mirrored in time and value.
        double u = 1 - t;
        return 1 - u * u * ((AMPLITUDE + 1) * u - AMPLITUDE);
    }
}
