/*
 * Shows an icon and tooltip marking a record as an outgoing, incoming or missed call. updateItem
 * sends non-empty rows to update. update first handles a ServerRecordMissedFacade that carries a
 * bridge direction. Otherwise it compares the record's sender, or failing that the user of the
 * first PTTS change, with the current user from Globals.SERVICE. The path data comes from
 * Globals.SVG_BUNDLE into static constants once. Each cell reuses one SVGPath and box.
 */
package norvivex.plugins.server_record.view.list.cell;

import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.SVGPath;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.server_record.ServerRecordPlugin;
import norvivex.plugins.server_record.record.IServerRecord;
import norvivex.plugins.server_record.record.ServerRecordMissedFacade;
import norvivex.plugins.server_record.record.ServerRecordUser;

public class DirectionCell extends TableCell<IServerRecord, IServerRecord> {

    /**
     * These are read when the class initializes; ResourceBundle.getString throws
     * MissingResourceException if a key is absent, which makes class initialization fail.
     */
    public static final String INCOMING_CALL_SVG = Globals.SVG_BUNDLE.getString("callHistoryIncoming");
    public static final String OUTGOING_CALL_SVG = Globals.SVG_BUNDLE.getString("callHistoryOutgoing");
    public static final String INCOMING_MISSED_CALL_SVG = Globals.SVG_BUNDLE.getString("callHistoryIncomingMissed");
    public static final String OUTGOING_MISSED_CALL_SVG = Globals.SVG_BUNDLE.getString("callHistoryOutgoingMissed");

    private final VBox box;
    private final SVGPath svgPath = new SVGPath();

    public DirectionCell() {

        // Mouse picking uses the icon's bounding box rather than only its filled shape.
        svgPath.setPickOnBounds(true);
        HBox iconBox = new HBox(svgPath);
        iconBox.getStyleClass().add("icon-box");

        box = new VBox(iconBox);
        box.getStyleClass().add("server-record-type-cell-box");
        VBox.setVgrow(box, Priority.ALWAYS);
        HBox.setHgrow(box, Priority.ALWAYS);

        // TableCell
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    @Override
    public void updateItem(IServerRecord serverRecord, boolean empty) {
        super.updateItem(serverRecord, empty);
        if (!empty && serverRecord != null) {
            update(serverRecord);
        } else {
            setGraphic(null);
            // update installs a fresh tooltip on every filled row, so an empty row must remove it
            // too.
            setTooltip(null);
            setText("");
        }
    }

    private void update(IServerRecord serverRecord) {

        // A bridge direction on a missed-call facade decides the icon outright. A facade whose
        // direction is null falls through to the sender comparison below.
        if (serverRecord instanceof ServerRecordMissedFacade facade && facade.getBridgeDirection() != null) {
            String tooltipText;
            switch (facade.getBridgeDirection()) {
                case OUTGOING -> {
                    tooltipText = ServerRecordPlugin.getResourceByName("outgoing_call");
                    svgPath.setContent(OUTGOING_CALL_SVG);
                    svgPath.setFill(Color.web("#CFCDCD"));
                }
                case INCOMING -> {
                    tooltipText = ServerRecordPlugin.getResourceByName("incoming_call");
                    svgPath.setContent(INCOMING_CALL_SVG);
                    svgPath.setFill(Color.web("#CFCDCD"));
                }
                // Any direction other than OUTGOING or INCOMING gets the missed-call path and the
                // second fill color.
                default -> {
                    tooltipText = ServerRecordPlugin.getResourceByName("missed_call");
                    svgPath.setContent(INCOMING_MISSED_CALL_SVG);
                    svgPath.setFill(Color.web("#E6003C"));
                }
            }
            setGraphic(box);
            setTooltip(new Tooltip(tooltipText));
            return;
        }

        // Определение направления вызова.
        ServerRecordUser sender = serverRecord.getSender();
        User user = Globals.SERVICE.getUserManager().getCurrentUser();

        if (user == null) {
            // Текущий пользователь не определен.
            return;
        }

        if (sender == null) {
            // Отправитель не заполнен. Пробуем получить его из первого события
            // смены состояния. Если нет ни одного события, выходим.
            if (serverRecord.getPttsChanges() == null || serverRecord.getPttsChanges().size() == 0) {
                return;
            }
            sender = serverRecord.getPttsChanges().get(0).getUser();
            if (sender == null) {
                return;
            }
        }

        String tooltipText;
        // Matching ids mean the current user is the sender, so the call counts as outgoing even
        // when isMissed is true. For example, user id 7 and sender id 7 give the outgoing icon.
        // The missed flag is checked only when the ids differ.
        if (user.getId() == sender.getId()) {
            tooltipText = ServerRecordPlugin.getResourceByName("outgoing_call");
            svgPath.setContent(OUTGOING_CALL_SVG);
            svgPath.setFill(Color.web("#CFCDCD"));
        } else {
            if (serverRecord.isMissed()) {
                tooltipText = ServerRecordPlugin.getResourceByName("missed_call");
                svgPath.setContent(INCOMING_MISSED_CALL_SVG);
                svgPath.setFill(Color.web("#E6003C"));
            } else {
                tooltipText = ServerRecordPlugin.getResourceByName("incoming_call");
                svgPath.setContent(INCOMING_CALL_SVG);
                svgPath.setFill(Color.web("#CFCDCD"));
            }
        }

        setGraphic(box);
        setTooltip(new Tooltip(tooltipText));
    }

}
