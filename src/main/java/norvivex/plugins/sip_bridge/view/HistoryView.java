/*
 * Shows the call history as a list sorted with the newest start time first. setRecentItems wraps
 * the caller's observable list in a SortedList, so later changes to that list appear in the view.
 * Each row shows a direction icon, the start time, and the contact name found through the plugin,
 * or the raw number if no name is found. A double primary click turns the row's number into a
 * SipContact and hands it to the consumer given at construction.
 */
package norvivex.plugins.sip_bridge.view;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.function.Consumer;

import javafx.beans.binding.Bindings;
import javafx.collections.ObservableList;
import javafx.collections.transformation.SortedList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.ListView;
import javafx.scene.control.Tooltip;
import javafx.scene.input.MouseButton;
import javafx.scene.input.MouseEvent;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.SVGPath;
import javafx.util.Callback;

import norvivex.Globals;
import norvivex.plugins.sip_bridge.SipBridgePlugin;
import norvivex.plugins.sip_bridge.data.SipContact;
import norvivex.plugins.sip_bridge.data.SipContactBuilder;
import norvivex.plugins.sip_bridge.data.SipHistory;

/* Call history list, newest calls first. */
public class HistoryView extends VBox {
  /**
   * Day.month hour:minute with no year, e.g. "05.03 14:07"; one shared instance formats every row.
   */
  private static final SimpleDateFormat DT_FORMAT = new SimpleDateFormat("dd.MM HH:mm");
  private final String SVG_OUTGOING = Globals.SVG_BUNDLE.getString("sip_recent_outgoing");
  private final String SVG_INCOMING = Globals.SVG_BUNDLE.getString("sip_recent_incoming");

  private final ListView<SipHistory> recentList;

  private final Consumer<SipContact> toDialPane;

  private final SipBridgePlugin sipBridgePlugin;

  public HistoryView(Consumer<SipContact> toDialPane) {
    this.toDialPane = toDialPane;
    // Looked up once here and used for every contact-name lookup while rows render.
    sipBridgePlugin = Globals.SERVICE.getPluginManager().getPlugin(SipBridgePlugin.class);
    this.recentList = new ListView<>();
    this.recentList.getStyleClass().add("sip_recent_list");
    this.recentList.setCellFactory(new RecentCellFactory());
    HBox.setHgrow(this.recentList, Priority.ALWAYS);
    HBox hbRecent = new HBox(this.recentList);
    VBox.setVgrow(hbRecent, Priority.ALWAYS);

    this.getStyleClass().add("recent_view");
    this.getChildren().addAll(hbRecent);
    this.setFillWidth(true);
  }

  public void onContactCreated(SipContact newContact) {
  }

  public void toDialPane(SipContact sipNumber) {
    this.toDialPane.accept(sipNumber);
  }

  public void setRecentItems(ObservableList<SipHistory> all) {
    // Descending by start time: c1 at 1000 and c2 at 5000 give signum(4000) = 1, so c1 sorts after
    // c2.
    this.recentList.setItems(new SortedList<>(all,
      (c1, c2)->(int)Math.signum(c2.getStartTimestamp()-c1.getStartTimestamp())));
  }

  public class RecentCellFactory implements Callback<ListView<SipHistory>, ListCell<SipHistory>> {

    @Override
    public ListCell<SipHistory> call(ListView<SipHistory> param) {
      return new ListCell<>() {
        @Override
        public void updateItem(SipHistory historyItem, boolean empty) {
          super.updateItem(historyItem, empty);
          if (!empty && historyItem != null) {
            // Cells are reused, so sip_item is added only once, and the selected class is cleared
            // and re-added on each update to match the current selection state.
            if (!getStyleClass().contains("sip_item")) getStyleClass().add("sip_item");
            getStyleClass().removeAll("sip_item_selected");
            if (isSelected()) getStyleClass().add("sip_item_selected");
            long ts = historyItem.getStartTimestamp();

            // A start timestamp of 0 is shown as "-" instead of a formatted date.
            Label dateTimeLabel = new Label(ts != 0 ? DT_FORMAT.format(new Date(ts)) : "-");
            dateTimeLabel.getStyleClass().add("sip_dt");
            HBox.setHgrow(dateTimeLabel, Priority.NEVER);
            String consumer = sipBridgePlugin.getContactByNumber(historyItem.getSipNumberExt());
            // A missing or blank contact name falls back to the raw number.
            if (consumer == null || consumer.isBlank()) consumer = historyItem.getSipNumberExt();
            Label labelNumber = new Label(consumer);
            labelNumber.getStyleClass().add("sip_name");
            labelNumber.setMaxWidth(Double.MAX_VALUE);
            HBox.setHgrow(labelNumber, Priority.ALWAYS);

            /* Direction icon left of the number - green for outgoing calls,
             * grey for all other directions. */
            Label direction = new Label();
            // Only the exact string "Outgoing" gets the outgoing icon; any other value, including
            // null, gets the incoming one.
            if ("Outgoing".equals(historyItem.getDirection())) {
              SVGPath svg = new SVGPath();
              svg.setContent(SVG_OUTGOING);
              svg.setFill(Color.web("#AFCC46"));
              svg.setScaleX(1.0);
              svg.setScaleY(1.0);
              direction.setGraphic(svg);
            } else {
              SVGPath svg = new SVGPath();
              svg.setContent(SVG_INCOMING);
              svg.setFill(Color.web("#9C9A9A"));
              svg.setScaleX(1.0);
              svg.setScaleY(1.0);
              direction.setGraphic(svg);
            }
            direction.setTooltip(new Tooltip(historyItem.getDirection()));
            direction.getStyleClass().add("sip_direction");
            direction.setAlignment(Pos.BASELINE_LEFT);
            HBox.setHgrow(direction, Priority.NEVER);

            setPadding(new Insets(0));
            HBox itemBox = new HBox(direction, dateTimeLabel, labelNumber);
            itemBox.getStyleClass().add("hbox");
            // The row box stays 16 pixels narrower than the cell, never below zero.
            itemBox.prefWidthProperty().bind(
              Bindings.max(0.0, widthProperty().subtract(16)));
            setGraphic(itemBox);

            // Replaced on every update so a reused cell acts on the item it currently shows.
            itemBox.setOnMouseClicked(event->getOnMouseClicked(event, historyItem));
          } else {
            // Clearing text and graphic keeps an empty reused cell from showing a previous row.
            setText(null);
            setGraphic(null);
          }
        }

        private void getOnMouseClicked(MouseEvent mouseEvent, SipHistory sipHistory) {
          if (mouseEvent.getButton()== MouseButton.PRIMARY && mouseEvent.getClickCount()==2) {
            // The contact is built from the number alone, with an empty second argument and false.
            toDialPane(SipContactBuilder.build(sipHistory.getSipNumberExt(), "", false));
          } else if (mouseEvent.getButton()==MouseButton.SECONDARY) {
          }
        }
      };

    }
  }
}
