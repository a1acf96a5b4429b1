package norvivex.ui.utils;

import java.util.ArrayList;
import java.util.List;

import javafx.css.ParsedValue;
import javafx.css.StyleConverter;
import javafx.scene.paint.Paint;
import javafx.scene.text.Font;

/**
 * A StyleConverter used to convert a ParsedValue<?, Paint>[] to a List<Paint>. Each
 * ParsedValue is in turn converted to a Paint.
 */
public final class MultiColorConverter
        extends StyleConverter<ParsedValue<?,Paint>[], List<Paint>> {

  /**
   * Gets the lazily created MultiColorConverter instance.
   * @return The MultiColorConverter.
   */
  public static MultiColorConverter getInstance() {
    return MultiColorConverter.Holder.SEQUENCE_INSTANCE;
  }

  /**
   * Private constructor used by the lazy loaded instance.
   */
  private MultiColorConverter() {
    super();
  }


  /**
   * Converts each element in order with the given font; an empty array gives an empty list. The
   * unchecked warning comes from the generic array type.
   */
  @SuppressWarnings("unchecked")
  @Override
  public List<Paint> convert(ParsedValue<ParsedValue<?, Paint>[], List<Paint>> value, Font font) {

    ParsedValue<?, Paint>[] parsedValues = value.getValue();

    List<Paint> result =  new ArrayList<>();

    for (int i = 0; i < parsedValues.length; i++) {

      result.add(parsedValues[i].convert(font));

    }

    return result;

  }

  @Override
  public String toString() {
    return "MultiColorConverter";
  }

  /**
   * Lazy loaded instance of MultiColorConverter.
   */
  private static class Holder {
    /**
     * Holder idiom: the instance is created once, when getInstance first touches Holder. JVM class
     * initialisation makes this thread-safe.
     */
    static final MultiColorConverter SEQUENCE_INSTANCE = new MultiColorConverter();
  }

}
