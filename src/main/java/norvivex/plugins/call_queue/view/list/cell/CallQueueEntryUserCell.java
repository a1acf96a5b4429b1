/*
 * Renders the requester of a call queue entry in a table cell. The cell shows a presence circle, a
 * name, a right-aligned detail label and an optional second "from" line. The constructor builds
 * the layout once. updateItem then calls update, which gets the name and detail text from the
 * static callQueueToUserInfo, which also colours the circle. update then passes the request-from
 * text to showFromLine, which shows or hides the second line and switches the one-line and
 * two-line style classes.
 */
package norvivex.plugins.call_queue.view.list.cell;

import java.util.Arrays;
import java.util.Optional;

import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.AnchorPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.paint.Paint;
import javafx.scene.shape.SVGPath;

import org.apache.commons.lang.StringUtils;
import org.jetbrains.annotations.NotNull;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.call_queue.CallQueueRequestText;
import norvivex.plugins.call_queue.entry.CallQueueEntry;
import norvivex.plugins.call_queue.entry.request.MetaKeyValue;
import norvivex.plugins.route_list.list.RouteUserWrapper;

public class CallQueueEntryUserCell extends TableCell<CallQueueEntry, CallQueueEntry> {

    /**
     * box and rightLabel always carry exactly one of these two classes, and showFromLine chooses
     * which.
     */
    private final static String TWO_LINES_STYLE = "cell-box-two-lines", ONE_LINE_STYLE = "cell-box";

    private final HBox box;
    private final Label nameLabel;
    private final Label fromLabel;
    private final Label rectangleLabel;
    /**
     * Presence indicator. checkOnline changes its fill, and for offline users also its stroke.
     */
    private final SVGPath rectangle = new SVGPath();
    private final Label rightLabel;
    private final AnchorPane anchorPane;

    public CallQueueEntryUserCell() {
        rectangle.setContent(Globals.SVG_BUNDLE.getString("circleIcon"));
        rectangleLabel = new Label("", rectangle);
        rectangleLabel.getStyleClass().add("rect-label");

        // Zero spacing, with the circle placed before the name on the first line.
        box = new HBox(0D);
        box.setAlignment(Pos.CENTER_LEFT);
        nameLabel = new Label();
        nameLabel.getStyleClass().add("cell-label");
        nameLabel.setTextOverrun(OverrunStyle.ELLIPSIS);
        rightLabel = new Label();
        rightLabel.getStyleClass().add("cell-label");
        box.getChildren().addAll(rectangleLabel, nameLabel);

        fromLabel = new Label();
        fromLabel.getStyleClass().addAll("cell-label", "request-from");
        fromLabel.setTextOverrun(OverrunStyle.ELLIPSIS);

        VBox lines = new VBox(0D, box, fromLabel);

        // The two lines are pinned to the top left with a 4px inset and the detail label to the
        // top right, so the detail stays at the right edge of the cell.
        AnchorPane.setLeftAnchor(lines, 4D);
        AnchorPane.setTopAnchor(lines, 0D);
        AnchorPane.setRightAnchor(rightLabel, 4D);
        AnchorPane.setTopAnchor(rightLabel, 0D);

        anchorPane = new AnchorPane(lines, rightLabel);

        box.getStyleClass().addAll(ONE_LINE_STYLE);
        rightLabel.getStyleClass().addAll(ONE_LINE_STYLE);

        anchorPane.prefWidthProperty().bind(widthProperty());
        anchorPane.prefHeightProperty().bind(heightProperty());

        // This later bind replaces the one made just above, so the pane's preferred width is the
        // cell width minus 4.
        anchorPane.prefWidthProperty().bind(widthProperty().subtract(4));

        // The name gets the room left beside the detail label, minus 24. For example, a 300px cell
        // with a 60px detail label gives the name 216px, and longer text ends in an ellipsis.
        nameLabel.prefWidthProperty().bind(widthProperty().subtract(rightLabel.widthProperty())
            .subtract(12).subtract(12));
        fromLabel.prefWidthProperty().bind(widthProperty().subtract(12));
        // Starts in one-line mode with the from line hidden until an entry is shown.
        showFromLine(null);
    }

    @Override
    public void updateItem(CallQueueEntry journalEntry, boolean empty) {
        super.updateItem(journalEntry, empty);
        if (empty || journalEntry == null) {
            setGraphic(null);
            setText("");
        } else {
            update(journalEntry);
        }
    }

    private void update(CallQueueEntry callQueueEntry) {
        // Index 0 is the name text and index 1 the right-hand detail. Passing the cell's circle
        // lets the call set its colour as it goes.
        String[] userData = callQueueToUserInfo(callQueueEntry, rectangle);

        nameLabel.setText(userData[0]);
        rightLabel.setText(userData[1]);
        nameLabel.setTooltip(new Tooltip(userData[0]));

        showFromLine(CallQueueRequestText.requestFromText(callQueueEntry));

        setGraphic(anchorPane);
    }

    private void showFromLine(String from) {
        // Null and "" both count as no from text.
        boolean shown = StringUtils.isNotEmpty(from);

        fromLabel.setText(shown ? from : "");
        fromLabel.setTooltip(shown ? new Tooltip(from) : null);
        fromLabel.setVisible(shown);
        // Unmanaging the label removes it from layout, so the VBox shrinks to one line. Hiding it
        // alone would leave a blank row.
        fromLabel.setManaged(shown);

        String style = shown ? TWO_LINES_STYLE : ONE_LINE_STYLE;
        // The old class is removed before the new one is added, so switching back and forth never
        // leaves both classes on a node.
        for (Node node : new Node[] { box, rightLabel}) {
            node.getStyleClass().removeAll(ONE_LINE_STYLE, TWO_LINES_STYLE);
            node.getStyleClass().add(style);
        }
    }

    @NotNull
    public static String[] callQueueToUserInfo(CallQueueEntry callQueueEntry, SVGPath rectangle) {
        String text;
        // The name stored on the entry is used first. If it is empty, the name of the user found
        // for the requesting party is used, or "" if no such user exists.
        if (StringUtils.isEmpty(callQueueEntry.getCrcqReqUserName())) {
            User requester = Globals.SERVICE.getUserManager().getUser(callQueueEntry.getReqParty());
            if (requester != null) {
                text = requester.getName();
            } else {
                text = "";
            }
        } else {
            text = callQueueEntry.getCrcqReqUserName();
        }

        User requester = Globals.SERVICE.getUserManager().getUser(callQueueEntry.getReqParty());
        String rightText = RouteUserWrapper.getAdvUserInfo(requester);

        // Presence taken from the entry, which the analog branch below may override.
        checkOnline(callQueueEntry.isUserOnline(), rectangle);

        MetaKeyValue[] meta = callQueueEntry.getMeta();
        // With an analog_tsc_sequence meta entry, the sip_phones value replaces the name. A user
        // whose msg_plugin config is ims_user_message and whose name equals that value supplies
        // the presence. The sequence value becomes the right text.
        if (meta != null && Arrays.stream(meta).anyMatch(m -> "analog_tsc_sequence".equals(m.getKey()))) {
            Optional<MetaKeyValue> kvOpt = Arrays.stream(meta).filter(m -> "sip_phones".equals(m.getKey())).findFirst();
            if (kvOpt.isPresent()) {
                text = "" + kvOpt.get().getValue();
                String finalText = text;
                Optional<User> actual = Globals.SERVICE.getUserManager().getUsers().stream().filter(u -> "ims_user_message".equals(u.getConfig("msg_plugin")) &&
                    finalText.equals(u.getName())).findFirst();
                actual.ifPresent(u -> checkOnline(u.isOnline(), rectangle));
            }
            Optional<MetaKeyValue> kvOptN = Arrays.stream(meta).filter(m -> "analog_tsc_sequence".equals(m.getKey())).findFirst();
            if (kvOptN.isPresent()) {
                rightText = kvOptN.get().getValue();
            }
        } else {
            // Without the analog key, a sip_phones value fills the name only when it is empty, and
            // otherwise becomes the right text.
            Optional<MetaKeyValue> sipFound = meta == null ? Optional.empty() :
                Arrays.stream(meta).filter(m -> "sip_phones".equals(m.getKey())).findAny();
            if (sipFound.isPresent()) {
                if (StringUtils.isEmpty(text)) {
                    text = sipFound.get().getValue();
                } else {
                    rightText = sipFound.get().getValue();
                }
            }
        }

        // For example, an entry with no stored name, an unknown requester and a sip_phones value
        // "101" gets "101" as its name. If it also has a group label, that label replaces the
        // right text. With both name and sip value empty, the group label becomes the name.
        String group = CallQueueRequestText.groupGssiLabel(callQueueEntry);
        if (group != null) {
            if (StringUtils.isEmpty(text)) {
                text = group;
            } else {
                rightText = group;
            }
        }

        return new String[]{text, rightText};
    }

    /**
     * Online paints the fixed online fill. Offline paints black with a fixed stroke. Null does
     * nothing.
     */
    private static void checkOnline(boolean isOnline, SVGPath rectangle) {
        if (rectangle != null) {
            if (isOnline) {
                rectangle.setFill(Paint.valueOf("#AECB44"));
            } else {
                rectangle.setFill(Color.BLACK);
                rectangle.setStroke(Paint.valueOf("#FFCCD2"));
            }
        }
    }

}
