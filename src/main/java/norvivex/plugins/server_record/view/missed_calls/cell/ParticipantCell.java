/*
 * Renders the participants of one missed-call journal entry as a single wrapped label inside a
 * table cell, in the form "from, to". update looks up both users and passes each one through
 * getParticipantsString. For bridge-type entries, that method replaces the user names with data
 * parsed from the entry's JSON payload. The static helpers are public and hold no cell state, so
 * other code can call them without a cell.
 */
package norvivex.plugins.server_record.view.missed_calls.cell;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Map;

import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import org.apache.commons.lang.StringUtils;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.event_journal.model.UserJournal;
import norvivex.plugins.server_record.record.BridgeRecordTypes;
import norvivex.plugins.sip_bridge.BridgeHistoryType;
import norvivex.plugins.sip_bridge.data.SipHistoryData;

public class ParticipantCell extends TableCell<UserJournal, UserJournal> {

    private final StackPane box;
    private final Label participantLabel = new Label();
    /**
     * A single static instance because parseData is static and is shared by every cell.
     */
    private static final Gson gson = new GsonBuilder().create();

    public ParticipantCell() {

        participantLabel.getStyleClass().add("cell-label");
        participantLabel.setWrapText(true);

        box = new StackPane(participantLabel);
        box.getStyleClass().add("cell-box");

        VBox.setVgrow(box, Priority.ALWAYS);
        HBox.setHgrow(box, Priority.ALWAYS);

        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    @Override
    public void updateItem(UserJournal serverRecord, boolean empty) {

        super.updateItem(serverRecord, empty);

        // Cells are reused, so an empty or null row must clear both graphic and text, or it would
        // keep showing the previous row's label.
        if (empty || serverRecord == null) {

            setGraphic(null);
            setText("");
        } else {

            update(serverRecord);
        }
    }

    private void update(final UserJournal userJournal) {

        // A lookup may come back null; getParticipantsString then falls back to the raw numeric id
        // for non-bridge entries.
        User fromUser = Globals.SERVICE.getUserManager().getUser(userJournal.getFromUser());
        User toUser = Globals.SERVICE.getUserManager().getUser(userJournal.getToUser());

        StringBuilder participantString = new StringBuilder();
        participantString.append(getParticipantsString(fromUser, userJournal.getFromUser(), userJournal, true));
        participantString.append(", ");
        participantString.append(getParticipantsString(toUser, userJournal.getToUser(), userJournal, false));

        participantLabel.setText(participantString.toString());
        participantLabel.setTooltip(new Tooltip(participantString.toString()));

        // Read entries get the "disabled" style class once, since contains guards against adding
        // it twice. Unread entries drop every copy via removeAll, which undoes the style left by a
        // reused cell.
        if (userJournal.getReadAt() != null) {

            if (!participantLabel.getStyleClass().contains("disabled")) {

                participantLabel.getStyleClass().add("disabled");
            }
        } else {
            participantLabel.getStyleClass().removeAll("disabled");
        }

        setGraphic(box);
    }

    public static String getParticipantsString(final User user,
                                               final int userId,
                                               final UserJournal journal,
                                               final boolean isFrom) {
        String userString = user != null ? user.getName() : userId + "";
        final User currentUser = Globals.SERVICE.getUserManager().getCurrentUser();
        // With no current user both halves come back as "", so the label shows just ", ".
        if (currentUser == null) return "";
        BridgeHistoryType.Kind kind = BridgeRecordTypes.kindOf(journal);
        // Non-bridge entries keep the looked-up name, or the id as text, for example 42 becomes
        // "42".
        if (kind == null) return userString;
        final SipHistoryData sipHistoryData = parseData(journal.getData());
        // When the kind's other party sits on the side being rendered, that side shows the client
        // map. The other side shows the current map. For example, with otherPartyIsFrom true, the
        // from half uses getClient and the to half uses getCurrent.
        if (kind.otherPartyIsFrom() == isFrom) {
            userString = getHistoryUserString(sipHistoryData.getClient());
        } else {
            userString = getHistoryUserString(sipHistoryData.getCurrent());
        }
        return userString;
    }

    private static String getHistoryUserString(Map<String, String> client) {
        String name = resolveUserName(client);
        String pstn = client.get("pstn");
        // Without a resolved name only the pstn value is shown. Otherwise both are combined, so
        // name "Desk" and pstn "100" give "Desk(100)".
        return name == null
                ? pstn
                : String.format("%s(%s)", name, pstn);
    }

    public static String resolveUserName(Map<String, String> client) {
        // Any exception, such as a missing or non-numeric "id" (parseInt throws on null), or a
        // failure inside the lookup chain, makes this return null. The caller then shows the pstn
        // value alone.
        try {
            int id = Integer.parseInt(client.get("id"));
            User u = Globals.SERVICE.getUserManager().getUser(id);
            return u.getName();
        } catch (Exception ignore) {
            return null;
        }
    }

    public static SipHistoryData parseData(String data) {
        // StringUtils.isEmpty covers both null and "". Empty input and unparsable JSON both yield
        // a fresh SipHistoryData instead of an exception.
        if (StringUtils.isEmpty(data))
            return new SipHistoryData();
        try {
            return gson.fromJson(data, SipHistoryData.class);
        } catch (Exception ignore) {
            return new SipHistoryData();
        }
    }
}
