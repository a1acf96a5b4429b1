/*
 * Forwards Redmine service events to the plugin view. OK_INIT and OK_RESULT call the view's
 * matching method, while both error types are only logged. Every event except OK_INIT ends by
 * unblocking the view's UI with false. After free is called, all events are ignored.
 */
package norvivex.plugins.ofsV3.redmine;

import javafx.event.EventHandler;
import javafx.event.EventType;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.plugins.ofsV3.view.OfsV3PluginView;

public class RestServiceEventHandler implements EventHandler<RedmineEvent> {
    private static final Logger logger = LoggerFactory.getLogger(OfsV3PluginView.class.getName());
    private OfsV3PluginView pluginView;

    public RestServiceEventHandler(OfsV3PluginView pluginView) {
        this.pluginView = pluginView;
    }

    /**
     * Detaches the view so later events do nothing; calls made after this never reach the released
     * view.
     */
    public void free() {
        this.pluginView = null;
    }

    @Override public void handle(RedmineEvent event) {

        if (pluginView == null) {
            return;
        }

        logger.info("RM Service handler: " + event.getEventType() + " | " + event.getResult());

        EventType eventType = event.getEventType();

        if (eventType.equals(RedmineEvent.SERVICE_ERROR)) {
            logger.error(event.getEventType() + " | " + event.toString());
        } else if (eventType.equals(RedmineEvent.FAULT_INIT)) {
            logger.error(event.getEventType() + " | " + event.toString());
        } else if (eventType.equals(RedmineEvent.OK_INIT)) {
            pluginView.onOkInit();
        } else if (eventType.equals(RedmineEvent.OK_RESULT)) {
            pluginView.onOkResult();
        }

        // OK_INIT leaves the UI blocked; unblocking then depends on the view's own onOkInit.
        if (!eventType.equals(RedmineEvent.OK_INIT)) {
            pluginView.unblockUI(false);
        }
    }
}
