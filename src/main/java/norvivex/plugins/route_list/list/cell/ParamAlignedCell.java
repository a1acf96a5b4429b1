package norvivex.plugins.route_list.list.cell;

import com.sun.javafx.scene.text.FontHelper;
import com.sun.javafx.scene.text.TextLayout;
import com.sun.javafx.tk.Toolkit;

import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.text.Font;

import norvivex.plugins.route_list.list.RouteUserWrapper;

/**
 * Простейшая ячейка в колонке Параметров.
 */
public class ParamAlignedCell extends TableCell<RouteUserWrapper, String> {
  /**
   * Simple cell for the parameter column. Its text is indented past a label of the given width.
   */
  private final VBox   box;
  private final Label  userNameLabel;
  private final double labelWidth;

  /**
   * One shared layout serves all calls, so calculateStringWidth is not reentrant and must run on
   * one thread.
   */
  private static final TextLayout userNameLayout = Toolkit.getToolkit().getTextLayoutFactory().createLayout();

  /**
   * Returns the rendered width of name in font, in pixels, as measured by the toolkit's text
   * layout.
   */
  public static double calculateStringWidth( String name, Font font ) {
    userNameLayout.setContent(name, FontHelper.getNativeFont(font));
    return userNameLayout.getBounds().getWidth();
  }

  public ParamAlignedCell(double labelWidth) {
    this.labelWidth = labelWidth;
    userNameLabel = new Label();
    userNameLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
    //noinspection WeakerAccess
    userNameLabel.getStyleClass().add("cell-label");

    box = new VBox(userNameLabel);
    //noinspection WeakerAccess
    box.getStyleClass().add("cell-box");

    VBox.setVgrow(box, Priority.ALWAYS);
    HBox.setHgrow(box, Priority.ALWAYS);

    VBox.setVgrow(this, Priority.ALWAYS);
    HBox.setHgrow(this, Priority.ALWAYS);
  }

  @Override
  public void updateItem(String userName, boolean empty) {
    super.updateItem(userName, empty);
    // A null value shows as an empty cell, so the "-" fallback in update() is never reached from
    // here.
    if (!empty && userName!=null) {
      update(userName);
    } else {
      // Empty (or null) cells have null as their graphic by default, and should display no text either:
      setGraphic(null);
      setText("");
    }
  }

  private void update(String userName) {
    String param = userName!=null ? userName : "-";

    // The left padding is the label width plus 14, e.g. 100 + 14 = 114. This lines the parameter
    // up after the name column's text.
    setPadding(new Insets(0, 0, 0, labelWidth + 14));

    userNameLabel.setText(param);
    // A new tooltip on each update keeps the full text readable when the label is cut off with an
    // ellipsis.
    userNameLabel.setTooltip(new Tooltip(param));

    // Cell view is initialized once and then only updated instead of being created every time of update:
    setGraphic(box);
  }
}
