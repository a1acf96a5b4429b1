/*
 * Connection listener that reacts to server pushes of type "usrjrn_create" by queuing the plugin's
 * checkLostEvents on the JavaFX thread; other pushes, and pushes with blank type or data, are
 * ignored.
 */
package norvivex.plugins.event_journal;

import javafx.application.Platform;

import org.apache.commons.lang3.StringUtils;

import norvivex.service.connection.ConnectionServiceListener;

public class EventJournalService implements ConnectionServiceListener
{
    private final EventJournalPlugin eventJournalPlugin;


    /**
     * Constructor of service
     */
    public EventJournalService(EventJournalPlugin eventJournalPlugin) {
        this.eventJournalPlugin = eventJournalPlugin;
    }


    @Override
    public void onDataReceived(String type, String data)
    {
        if (!StringUtils.isBlank(type) && !StringUtils.isBlank(data) && type.equals("usrjrn_create")){
            Platform.runLater(eventJournalPlugin::checkLostEvents);
        }
    }
}
