/*
 * Shows a user's name next to a small status icon, which is filled in one color when the wrapped
 * user is online and in another otherwise. The HBox graphic and both labels are built once in the
 * constructor. Each updateItem call only refreshes the text, tooltip, icon colors and the left
 * padding that comes from the width passed at construction.
 */
package norvivex.plugins.route_list.list.cell;

import javafx.geometry.Insets;
import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.shape.SVGPath;

import norvivex.Globals;
import norvivex.plugins.route_list.list.RouteUserWrapper;

/**
 * Простейшая ячейка в колонке Имен юзеров.
 */
public class UserNameCell extends TableCell<RouteUserWrapper, RouteUserWrapper> {
  private final HBox   box;
  private final Label  userNameLabel;
  private final SVGPath rectangleOnline;
  /**
   * Left padding in pixels, applied to the whole cell on every update.
   */
  private final double labelWidth;

  public UserNameCell(double w) {
    labelWidth = w;
    rectangleOnline = new SVGPath();
    // The icon's path data is read from Globals.SVG_BUNDLE under the key "circleIcon".
    rectangleOnline.setContent(Globals.SVG_BUNDLE.getString("circleIcon"));

    Label rectangleLabel = new Label("", rectangleOnline);
    rectangleLabel.getStyleClass().add("rect-label");

    userNameLabel = new Label();
    userNameLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
    //noinspection WeakerAccess
    userNameLabel.getStyleClass().add("cell-label");

    // TODO: подумать, как реализовть "отцентровку"
    userNameLabel.setPadding(new Insets(0.0, 0.0, 0.0, 24.0));

    box = new HBox(rectangleLabel, userNameLabel);
    //noinspection WeakerAccess
    box.getStyleClass().add("cell-box");

    VBox.setVgrow(box, Priority.ALWAYS);
    HBox.setHgrow(box, Priority.ALWAYS);

    VBox.setVgrow(this, Priority.ALWAYS);
    HBox.setHgrow(this, Priority.ALWAYS);
  }

  @Override
  public void updateItem(RouteUserWrapper value, boolean empty) {
    super.updateItem(value, empty);
    if (!empty && value!=null) {
      update(value);
    } else {
      // Empty (or null) cells have null as their graphic by default, and should display no text either:
      setGraphic(null);
      setText("");
    }
  }

  private void update(RouteUserWrapper value) {
    // A wrapper without a user shows "-"; value itself is never null here because updateItem
    // filters null before calling update.
    String userName = value!=null && value.getUser() != null ? value.getName() : "-";

    setPadding(new Insets(0, 0, 0, labelWidth));

    // Fill and stroke are set to the same color so the icon looks solid; a wrapper with no user is
    // drawn as offline.
    if (value.getUser() != null && value.getUser().isOnline()) {
      rectangleOnline.setFill(Paint.valueOf("#AECB44"));
      rectangleOnline.setStroke(Paint.valueOf("#AECB44"));
    } else {
      rectangleOnline.setFill(Color.web("#7F7F7F"));
      rectangleOnline.setStroke(Paint.valueOf("#7F7F7F"));
    }

    userNameLabel.setText(userName);
    // The tooltip carries the full name because the ELLIPSIS overrun may cut the label text short.
    userNameLabel.setTooltip(new Tooltip(userName));


    // Cell view is initialized once and then only updated instead of being created every time of update:
    setGraphic(box);
  }
}
