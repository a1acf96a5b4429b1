/*
 * A table cell that draws the same red incoming-missed-call icon, with a localized "missed_call"
 * tooltip, for every non-empty row. The icon shape comes from the SVG bundle once, when the class
 * loads, and the row's own data never changes what is drawn.
 */
package norvivex.plugins.server_record.view.missed_calls.cell;

import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.SVGPath;

import norvivex.Globals;
import norvivex.plugins.event_journal.model.UserJournal;
import norvivex.plugins.server_record.ServerRecordPlugin;

public class DirectionCell extends TableCell<UserJournal, UserJournal> {

  /**
   * Loaded once, when the class is initialized; a missing bundle key would fail at that point, not
   * while a row is rendered.
   */
  public static final String INCOMING_MISSED_CALL_SVG = Globals.SVG_BUNDLE.getString("DC_incomingMissedCall");

  private final VBox box;
  private final SVGPath svgPath;

  public DirectionCell() {
    this.svgPath = new SVGPath();
    svgPath.setPickOnBounds(true);

    HBox iconBox = new HBox(svgPath);
    iconBox.getStyleClass().add("icon-box");

    this.box = new VBox(iconBox);
    box.getStyleClass().add("server-record-type-cell-box");
    VBox.setVgrow(box, Priority.ALWAYS);
    HBox.setHgrow(box, Priority.ALWAYS);
    VBox.setVgrow(this, Priority.ALWAYS);
    HBox.setHgrow(this, Priority.ALWAYS);
  }

  @Override
  public void updateItem(UserJournal userJournal, boolean empty) {
    super.updateItem(userJournal, empty);
    if (!empty && userJournal != null) {
      update(userJournal);
    } else {
      // The tooltip is cleared as well as the graphic, so a reused cell that is now empty does not
      // keep showing the missed-call tooltip.
      setGraphic(null);
      setTooltip(null);
      setText("");
    }
  }

  /**
   * Nothing here reads the journal entry itself. The path content, fill color and tooltip are set
   * again for each row, and a new Tooltip is created every time.
   */
  private void update(UserJournal userJournal) {
    String tooltipText = ServerRecordPlugin.getResourceByName("missed_call");
    svgPath.setContent(INCOMING_MISSED_CALL_SVG);
    svgPath.setFill(Color.web("#E6003C"));
    setGraphic(box);
    setTooltip(new Tooltip(tooltipText));
  }
}
