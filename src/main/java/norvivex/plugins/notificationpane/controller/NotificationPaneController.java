/*
 * Connects the plugin to a tray-style notification control. The constructor builds the control on
 * the main application window and routes each kind of pane click back to a matching plugin action.
 * The other methods either pass display settings to the control or queue a notification for
 * display. Only showNotify switches to the JavaFX application thread; the setters and
 * clearNotifyPanes call the control on the caller's thread.
 */
package norvivex.plugins.notificationpane.controller;

import javafx.application.Platform;

import norvivex.Globals;
import norvivex.plugins.notificationpane.NotificationPanePlugin;
import norvivex.plugins.notificationpane.entityes.BaseNotifyEntity;
import norvivex.plugins.notificationpane.events.EmergencyPaneClickEvent;
import norvivex.plugins.notificationpane.events.MissedCallPaneClickEvent;
import norvivex.plugins.notificationpane.events.OpenCallQueueJournalEvent;
import norvivex.plugins.notificationpane.events.OpenEventsJournalEvent;
import norvivex.plugins.notificationpane.events.OpenRodonEvent;
import norvivex.ui.components.traynotifications.control.NotificationsControl;
import norvivex.ui.components.traynotifications.control.PanesPosition;

public class NotificationPaneController {

    /**
     * Holds every displayed pane; it is created once in the constructor and used by all the
     * methods below.
     */
    private final NotificationsControl notificationPane;

    public NotificationPaneController(NotificationPanePlugin plugin, PanesPosition panesPosition) {

        // The main stage must already have a scene, because its window owns the panes.
        // BOTTOM_RIGHT is only a starting value; the next line replaces it with the caller's
        // position.
        notificationPane = new NotificationsControl(Globals.APP.getStage().getScene().getWindow(), PanesPosition.BOTTOM_RIGHT);
        notificationPane.setPanesPosition(panesPosition);

        // The handler assumes the control raises a TextMessageClickEvent here; any other event type
        // would throw ClassCastException inside the handler.
        notificationPane.setOnTextMessageClick(e -> {
            plugin.openChat(e.getEntity());
        });

        notificationPane.setOnOpenRodonFromNotify(e -> plugin.openRodon());

        notificationPane.setOnIssuePaneClick(e ->
                plugin.openIssue(e.getEntity())
        );

        notificationPane.setOnMissedCallPaneClick(e -> plugin.openMissedCallTable());
        notificationPane.setOnGuardTourPaneClick(e -> plugin.openGuardTourJournal());

        notificationPane.setOnEmergencyPaneClick(e -> plugin.openEmergencyJournal());

        notificationPane.setOnCallQueuePaneClick(e -> plugin.openCallQueueJournal());
        notificationPane.setOnFPTTDndPaneClick(e -> {
            // Passes the multi-channel id carried by the click event on to the plugin.
            plugin.openDGUCPlugin(e.getMultiChannelId());
        });
    }

    public void clearNotifyPanes() {
        notificationPane.erase();
    }

    public void showNotify(BaseNotifyEntity entity) {
        // Deferred with Platform.runLater, so any thread may call this method; the pane appears
        // later on the JavaFX thread, after the method has returned.
        Platform.runLater(() -> {
            notificationPane.show(entity);
        });
    }

    public void setShowTime(Integer i) {
        notificationPane.setTimeShow(i);
    }

    public void setShowText(boolean showText) {
        notificationPane.setShowText(showText);
    }

    public void setPanesCount(Integer panesCount) {
        notificationPane.setPanesCount(panesCount);
    }

    public void setPanesPosition(PanesPosition panesPosition) {
        notificationPane.setPanesPosition(panesPosition);
    }
}
