/*
 * JavaFX text formatter that keeps a field's text to at most five digits and refuses any other
 * edit.
 */
package norvivex.validation;

import java.util.function.UnaryOperator;
import java.util.regex.Pattern;

import javafx.scene.control.TextFormatter;

public class PortNumberFormatter extends TextFormatter {

    private static final Pattern PATTERN = Pattern.compile("\\d{0,5}");

    public PortNumberFormatter() {
        super(
                new UnaryOperator<Change>() {
                    @Override
                    public Change apply(Change change) {
                        // Only length and digits are checked here, so "99999" can be typed and is
                        // left for PortNumberValidator's range test.
                        return PATTERN.matcher(change.getControlNewText()).matches() ? change : null;
                    }
                });
    }
}
