/*
 * A JavaFX CSS style converter that turns a parsed value into a Color. getInstance hands out one
 * shared instance. convert looks only at the first element of the value: it returns a Color as is,
 * parses a string, and maps null, "" and "null" to no color.
 */
package norvivex.kotlin.utils.custom.controls;

import javafx.css.ParsedValue;
import javafx.css.StyleConverter;
import javafx.scene.paint.Color;
import javafx.scene.text.Font;

public class ColorSequenceConverter extends StyleConverter<String[], Color> {

  // initialization-on-demand holder idiom
  private static class Holder {
    /**
     * The JVM creates this instance when Holder is first loaded, which happens on the first
     * getInstance call, and does so only once.
     */
    static final ColorSequenceConverter COLOR_INSTANCE = new ColorSequenceConverter();
  }

  public static StyleConverter<String[], Color> getInstance() {
    return Holder.COLOR_INSTANCE;
  }

  private ColorSequenceConverter() {
  }

  @Override
  public Color convert(ParsedValue<String[], Color> value, Font font) {
    // The value is treated as an object array even though the type says String[], so an element
    // may already be a Color.
    Object[] values = (Object[]) value.getValue();
    if (values[0] == null) {
      return null;
    } else if (values[0] instanceof Color) {
      return (Color) (values[0]);
    } else if (values[0] instanceof String) {
      String str = (String) (values[0]);
      if (!str.isEmpty()) {
        if (!"null".equals(str)) {
          try {
            // For example "#ff0000" parses to red; a string Color.web rejects throws
            // IllegalArgumentException and ends in the default below.
            return Color.web((String) values[0]);
          } catch (IllegalArgumentException e) {
            // unparsable color: fall through to the default below
          }
        } else {
          return null;
        }
      } else {
        return null;
      }
    }
    // Reached for an unparsable string or an element of any other type, such as an Integer, which
    // then falls back to black.
    System.err.println("not a color:");
    return Color.BLACK;
  }

  @Override
  public String toString() {
    return "ColorConverter";
  }
}
