/*
 * Guava EventBus subscriber that turns an ExternalProgramReadyEvent into the Ready state for each
 * handler it holds. The controller registers it on the bus while its program runs and hands it its
 * own handler list, so both share one list.
 */
package norvivex.plugins.maptooljs.externalcontrollers.program;

import com.google.common.eventbus.Subscribe;

import java.util.List;
import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.plugins.maptooljs.externalcontrollers.events.ExternalProgramReadyEvent;

public class EventBusExternalProgramDelegate {
    private static final Logger logger = LoggerFactory.getLogger(EventBusExternalProgramDelegate.class.getName());
    private List<Consumer<ExternalProgramState>> stateHandlers;

    @Subscribe
    public void onProgramRead(ExternalProgramReadyEvent event) {
        // Events arriving before setStateHandlers has been called are ignored.
        if (stateHandlers != null) {
            logger.warn(String.format("onProgramRead: %s", event.toString()));
            // Handlers are told Ready directly, so the controller's own state field does not
            // change.
            stateHandlers.forEach(stateConsumer -> stateConsumer.accept(ExternalProgramState.Ready));
        }
    }

    public void setStateHandlers(List<Consumer<ExternalProgramState>> stateHandlers) {
        this.stateHandlers = stateHandlers;
    }
}
