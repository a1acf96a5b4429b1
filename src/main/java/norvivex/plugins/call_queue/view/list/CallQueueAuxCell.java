/*
 * Renders a call queue entry as a vertical card. The card holds an optional cross-server badge and
 * a channel label, a user row with extended user or ITCS text on the right, an optional origin
 * line, the creation timestamp and the entry's buttons. updateItem builds a new node tree on each
 * call. It reuses only the button box the cell owns, and it picks priority style classes from the
 * entry's type, priority and metadata. An exception while building is shown in place of the card
 * as a stack-trace label. A static helper builds a circle icon coloured from a status message.
 */
package norvivex.plugins.call_queue.view.list;

import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.paint.CycleMethod;
import javafx.scene.paint.LinearGradient;
import javafx.scene.paint.Stop;
import javafx.scene.shape.SVGPath;

import org.apache.commons.lang3.StringUtils;
import org.jetbrains.annotations.NotNull;

import norvivex.Globals;
import norvivex.dc.common.ExceptionUtils;
import norvivex.dc.common.TimeUtils;
import norvivex.model.Channel;
import norvivex.model.User;
import norvivex.plugins.call_queue.CallQueueRequestText;
import norvivex.plugins.call_queue.entry.CallQueueEntry;
import norvivex.plugins.call_queue.entry.CallQueuePriorityTagRule;
import norvivex.plugins.call_queue.entry.request.MetaKeyValue;
import norvivex.plugins.call_queue.view.list.cell.CallQueueEntryButtonCell;
import norvivex.plugins.call_queue.view.list.cell.CallQueueEntryGroupCell;
import norvivex.plugins.call_queue.view.list.cell.CallQueueEntryUserCell;
import norvivex.plugins.channel.ChannelPlugin;
import norvivex.plugins.chat2.message.status_message.StatusMessage;
import norvivex.plugins.favorite_ptt.FavoritePttPlugin;
import norvivex.plugins.route_list.list.RouteUserWrapper;

/**
 * A call queue entry cell for the aux panel: channel row, user rows, creation time
 * and the entry's buttons, stacked vertically.
 */
public class CallQueueAuxCell extends ListCell<CallQueueEntry> {
    private static final String ROOT_STYLE_CLASS = "call-queue-aux-cell";
    /**
     * Created once per cell and asked for a button node on every update.
     */
    private final CallQueueEntryButtonCell.ButtonCellBox buttonCellBox;
    /**
     * Looked up once at construction and used to resolve each entry's target channel.
     */
    private final ChannelPlugin channelPlugin;

    public CallQueueAuxCell() {
        channelPlugin = Globals.SERVICE.getPluginManager().getPlugin(ChannelPlugin.class);

        getStyleClass().add(ROOT_STYLE_CLASS);
        setWrapText(false);
        buttonCellBox = new CallQueueEntryButtonCell.ButtonCellBox(true);

        // Lets the cell stretch when placed directly in a VBox or HBox.
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    /**
     * The whole update, including super.updateItem, runs synchronously. The cell's item and
     * graphic therefore change before the call returns.
     */
    @Override
    public void updateItem(CallQueueEntry callQueueEntry, boolean empty) {
        Runnable update = () -> {
            super.updateItem(callQueueEntry, empty);

            // Setting the text to empty here also makes updateBorder remove the bordered class.
            if (empty || callQueueEntry == null) {
                setGraphic(null);
                setText("");

            } else {

                // The requesting party's user record, used only for the extended user info below.
                final User user = Globals.SERVICE.getUserManager().getUser(callQueueEntry.getReqParty());

                String groupName = CallQueueEntryGroupCell.callQueueToChannelInfo(callQueueEntry, null, null);
                // The helpers are called with null extra arguments; as read below, userinfo[0] is
                // the user name and userinfo[1] the right-hand text.
                String[] userinfo = CallQueueEntryUserCell.callQueueToUserInfo(callQueueEntry, null);

                // Prefer the extended user info unless the request has a GSSI group label
                String advUserInfo = RouteUserWrapper.getAdvUserInfo(user);
                if (advUserInfo != null &&
                        CallQueueRequestText.groupGssiLabel(callQueueEntry) == null) {
                    userinfo[1] = advUserInfo;
                }

                try {

                    int target_channel = callQueueEntry.getTargetChannel();
                    // May be null, in which case the cross-server badge below is skipped.
                    Channel channel = channelPlugin.getChannel(target_channel);
                    final HBox channelHBox = new HBox();

                    // The badge shows the channel's abbreviation and comes before the channel
                    // label in the row.
                    if (callQueueEntry.isCrossServer() && channel != null) {

                        Label crossImg = new Label(channel.getAbbreviateCrch());

                        crossImg.setId("iconCrossServer");
                        crossImg.getStyleClass().add("top");
                        crossImg.setAlignment(Pos.CENTER_RIGHT);

                        channelHBox.getChildren().add(crossImg);
                    }
                    final String userName = userinfo[0];
                    final String itcsText = userinfo[1];

                    // The localized resource serves as a String.format pattern with the group name
                    // as its only argument.
                    Label labelGroupName = new Label(
                    String.format(FavoritePttPlugin.getResourceByName("call_queue_channel"), groupName));
                    labelGroupName.setId("treeViewGroupName");
                    labelGroupName.getStyleClass().add("top");

                    channelHBox.getChildren().add(labelGroupName);
                    // ------------------------------------
                    // right HBox
                    // ------------------------------------
                    final javafx.scene.control.Label labelUserOrItcs = new javafx.scene.control.Label();
                    labelUserOrItcs.getStyleClass().add("treeViewUsersText");

                    // Negative infinity is JavaFX's USE_PREF_SIZE, so the label is never squeezed
                    // below its preferred width.
                    labelUserOrItcs.setMinWidth(Double.NEGATIVE_INFINITY);

                    final javafx.scene.layout.Pane filler = new javafx.scene.layout.Pane();
                    // The growing filler pushes the right-hand text to the far end of the user
                    // row.
                    javafx.scene.layout.HBox.setHgrow(filler, Priority.ALWAYS);

                    // With an empty ITCS text the label stays blank but still sits in the row.
                    if (!StringUtils.isEmpty(itcsText))
                        labelUserOrItcs.setText(itcsText);

                    final javafx.scene.control.Label userName11 = new Label(String.format(FavoritePttPlugin.
                            getResourceByName("call_queue_user"), userName));

                    userName11.setId("treeViewUsersText");
                    final javafx.scene.layout.HBox rightHBox = new HBox(userName11, filler, labelUserOrItcs);
                    final javafx.scene.layout.VBox rightVBox = new javafx.scene.layout.VBox(rightHBox);

                    // The origin line is added only when the helper returns text.
                    String from = CallQueueRequestText.requestFromText(callQueueEntry);
                    if (from != null) {
                        Label listener = new Label(from);
                        listener.setId("treeViewUsersText");

                        rightVBox.getChildren().add(listener);
                    }

                    // Date and time are joined with a space, and any newline in the result is also
                    // turned into a space so the timestamp stays on one line.
                    String time = TimeUtils.getDate(callQueueEntry.getCreateDateTime()) +
                            " " + TimeUtils.gettimeandzone(callQueueEntry.getCreateDateTime());
                    Label cqDateLabel = new Label(time.replace('\n',' '));

                    // The node from the shared box is set to grow and forced visible on every
                    // update.
                    javafx.scene.Node buttonCell = buttonCellBox.updateItem(callQueueEntry);
                    VBox.setVgrow(buttonCell, Priority.ALWAYS);
                    HBox.setHgrow(buttonCell, Priority.ALWAYS);
                    buttonCell.setVisible(true);

                    final javafx.scene.layout.VBox statusCell = new VBox(channelHBox, rightVBox, cqDateLabel, buttonCell);

                    // First-to-answer type takes precedence over priority; otherwise high priority
                    // gets the high classes and anything else gets the literal normal classes.
                    if (callQueueEntry.getType() == CallQueuePriorityTagRule.TYPE_FIRST_TO_ANSWER) {
                        statusCell.getStyleClass().addAll(CallQueuePriorityTagRule.STATUS_CELL, CallQueuePriorityTagRule.FIRST_TO_ANSWER);
                    } else {
                        if (callQueueEntry.getPriority() == CallQueuePriorityTagRule.PRIORITY_HIGH) {
                            statusCell.getStyleClass().addAll(CallQueuePriorityTagRule.STATUS_CELL, CallQueuePriorityTagRule.HIGH);
                        } else {
                            statusCell.getStyleClass().addAll("status-cell", "normal");
                        }
                    }

                    // The card is a new VBox each time, so classes never pile up across updates,
                    // but the emergency rule below can add high to a card already styled normal.
                    MetaKeyValue[] meta = callQueueEntry.getMeta();
                    // An analog emergency without ITCS info is shown as high priority
                    if (StringUtils.isEmpty(itcsText) && CallQueuePriorityTagRule.isAnalogEmergency(meta))
                        statusCell.getStyleClass().addAll("status-cell", "high");

                    setGraphic(statusCell);

                } catch (Exception ex) {
                    // On failure the whole stack trace becomes the cell graphic instead of the
                    // card.
                    setGraphic(new javafx.scene.control.Label(ExceptionUtils.buildStackTrace(ex)));
                }
            }

            // Runs for empty and filled cells alike.
            updateBorder();
        };
        update.run();
    }

    private void updateBorder() {
        // Keyed on the cell's text rather than its item: the empty branch sets the text to empty,
        // which removes the class, and the filled branch leaves the text as it was.
        if (StringUtils.isBlank(getText())) {
            getStyleClass().remove("bordered");
        } else {
            // The contains check keeps the class from being added twice.
            if (!getStyleClass().contains("bordered"))
                getStyleClass().add("bordered");
        }
    }

    /**
     * Builds a circle icon from the SVG bundle and scales it uniformly by scale. The fill is the
     * status message's colour string, or a black-to-white gradient when no colour is given.
     */
    @NotNull
    public static SVGPath getSvgPathSTM(StatusMessage statusMessage, double scale) {
        SVGPath svgPathHigh = new SVGPath();
        svgPathHigh.setContent(Globals.SVG_BUNDLE.getString("circleIcon"));
        if (statusMessage.getColor()!=null && statusMessage.getColor().length() > 0) {
            // Color.web throws IllegalArgumentException if it cannot parse the colour string.
            svgPathHigh.setFill(Color.web(statusMessage.getColor()));
        } else {
            Stop[] stops = new Stop[]{new Stop(0, Color.BLACK), new Stop(5, Color.WHITE)};
            // Proportional is false, so the gradient runs in absolute units from (0,0) to
            // (0.5,0.5) and repeats, reflected, beyond that.
            LinearGradient lg1 = new LinearGradient(0, 0, 0.5, 0.5, false, CycleMethod.REFLECT, stops);
            svgPathHigh.setFill(lg1);
        }
        svgPathHigh.setScaleX(scale);
        svgPathHigh.setScaleY(scale);
        return svgPathHigh;
    }
}
