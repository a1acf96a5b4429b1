/*
 * Edits a custom text field in a wrapping text area limited to 4000 characters, which grows taller
 * once the text is long. Each edit passes through a text formatter. Text that stays within the
 * limit is accepted and the area is resized. Longer text is cut to the limit, a warning is shown,
 * and the original change is rejected.
 */
package norvivex.plugins.ofsV3.view.issue.editor.custon_editors;

import com.sun.javafx.scene.text.TextLayout;

import java.lang.reflect.Method;

import javafx.scene.control.TextArea;
import javafx.scene.control.TextFormatter;
import javafx.scene.text.Text;

import norvivex.Globals;

public class CustomString implements CustomEditor {
    private final int MAX_CHARS = 4000;
    private final TextArea control;
    private Text innerText;
    private TextLayout layout;

    public CustomString(String value) {
        control = new TextArea();
        control.setWrapText(true);
        // Also runs for the initial setCustomValue call in the constructor.
        control.setTextFormatter(new TextFormatter<>(change -> {
            if (change.getControlNewText().length() <= MAX_CHARS) {
                return availableLimiter(change);
            } else {
                return changeLimiter(change);
            }
        }));

        control.setPrefHeight(25);
        control.setMinHeight(25);
        setCustomValue(value);
    }

    /**
     * Accepts the change unchanged and only adjusts the height: more than one laid-out line, or
     * more than 255 characters, gives 130 preferred and 50 minimum height; otherwise 25.
     */
    private TextFormatter.Change availableLimiter(TextFormatter.Change ch) {
        if (innerText == null) {
            // Can return null until the area's skin exists; it is then tried again on the next
            // change.
            innerText = (Text) control.lookup(".text");
        }
        if (innerText != null && layout == null) {
            try {
                //TODO:: нужно доработать конструкцию что бы не использовать рефлексию
                Method method = innerText.getClass().getDeclaredMethod("getTextLayout");
                method.setAccessible(true);
                layout = (TextLayout) method.invoke(innerText);
            } catch (Exception e) {
                // On failure the layout stays null, so only the 255-character rule resizes, and
                // the reflection is tried again on the next change.
                layout = null;
            }
        }
        if ((layout != null && layout.getLines().length > 1)
            || (ch.getControlNewText() != null && ch.getControlNewText().length() > 255)) {
            control.setPrefHeight(130);
            control.setMinHeight(50);
        } else {
            control.setPrefHeight(25);
            control.setMinHeight(25);
        }
        return ch;
    }

    /**
     * Pasting 4500 characters leaves the first 4000. The setText call runs through the formatter
     * again, within the limit, so the height is still adjusted. Returning null drops the original
     * change.
     */
    private TextFormatter.Change changeLimiter(TextFormatter.Change ch) {
        control.setText(ch.getControlNewText().substring(0, MAX_CHARS));
        Globals.NOTIFICATION_MANAGER.warning(Globals.NOTIFICATION_BUNDLE.getString("custom_long_field_warning"));
        return null;
    }

    @Override
    public TextArea getControl() {
        return control;
    }

    @Override
    public String getCustomValue() {
        return control.getText();
    }

    @Override
    public void setCustomValue(final String val) {
        control.setText(val);
    }

    @Override
    public void setDisable(boolean value) {
        control.setDisable(value);
    }
}
