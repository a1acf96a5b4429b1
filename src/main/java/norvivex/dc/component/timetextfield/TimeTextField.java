package norvivex.dc.component.timetextfield;

import java.util.regex.Pattern;

import javafx.scene.control.TextField;
import javafx.scene.control.TextFormatter;

/**
 * Text field for a time of day in the form "HH:MM:SS", starting at "00:00:00". Typing overwrites
 * the digits in place and deleting turns them to zero, so the text always stays a valid time
 * (hours 00-23, minutes and seconds 00-59); an edit that would break it is refused.
 */
public class TimeTextField extends TextField {

    private static final Pattern TIME = Pattern.compile("([01]\\d|2[0-3]):[0-5]\\d:[0-5]\\d");
    private static final String ZERO = "00:00:00";

    public TimeTextField() {
        super(ZERO);
        setTextFormatter(new TextFormatter<String>(change -> {
            if (!change.isContentChange()) {
                return change;
            }
            String old = change.getControlText();
            if (!TIME.matcher(old).matches()) {
                // Nothing valid to edit in place: only a whole valid time is taken.
                return TIME.matcher(change.getControlNewText()).matches() ? change : null;
            }
            char[] chars = old.toCharArray();
            int caret;
            if (change.getText().isEmpty()) {
                // Deletion: the removed digits become zeros, the colons stay.
                for (int i = change.getRangeStart(); i < change.getRangeEnd(); i++) {
                    if (chars[i] != ':') {
                        chars[i] = '0';
                    }
                }
                caret = change.getRangeStart();
            } else {
                // Typing or pasting: digits overwrite from the start of the range, colons are
                // stepped over, anything else is ignored.
                int pos = change.getRangeStart();
                for (char c : change.getText().toCharArray()) {
                    if (!Character.isDigit(c)) {
                        continue;
                    }
                    if (pos < chars.length && chars[pos] == ':') {
                        pos++;
                    }
                    if (pos >= chars.length) {
                        return null;
                    }
                    chars[pos++] = c;
                }
                caret = pos;
            }
            String text = new String(chars);
            if (!TIME.matcher(text).matches()) {
                return null;
            }
            change.setRange(0, old.length());
            change.setText(text);
            change.setCaretPosition(caret);
            change.setAnchor(caret);
            return change;
        }));
    }

    /**
     * Sets the time given as "HH:MM:SS"; any other text is ignored.
     */
    public void setTime(String time) {
        if (time != null && TIME.matcher(time).matches()) {
            setText(time);
        }
    }

    public int getHours() {
        return part(0);
    }

    public int getMinutes() {
        return part(1);
    }

    public int getSeconds() {
        return part(2);
    }

    /**
     * The text may have been set directly; a part that can't be read counts as 0.
     */
    private int part(int index) {
        String text = getText();
        if (text == null) {
            return 0;
        }
        String[] parts = text.split(":");
        try {
            return index < parts.length ? Integer.parseInt(parts[index].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
