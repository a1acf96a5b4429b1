/*
 * JavaFX text formatter that refuses any edit which would leave the field outside the shape of one
 * signed decimal coordinate.
 */
package norvivex.validation;

import java.util.function.UnaryOperator;
import java.util.regex.Pattern;

import javafx.scene.control.TextFormatter;

public class LatAndLonFormatter extends TextFormatter {

    private static final Pattern PATTERN = Pattern.compile("-?\\d{0,3}\\.?\\d{0,35}");

    public LatAndLonFormatter() {
        super(
                new UnaryOperator<Change>() {
                    @Override
                    public Change apply(Change change) {
                        // Tests the whole text after the edit, so "-123.45" passes while "1234" or
                        // a comma is refused; returning null drops the change.
                        return PATTERN.matcher(change.getControlNewText()).matches() ? change : null;
                    }
                });
    }
}
