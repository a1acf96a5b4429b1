package norvivex.plugins.ofsV3.redmine;

import javafx.event.Event;
import javafx.event.EventType;

import norvivex.plugins.ofsV3.redmine.bean.RedmineAbstractModel;

/**
 * JavaFX event carrying the outcome of a Redmine call. Its four types are all direct children of
 * Event.ANY. The optional result model is set only by the two-argument constructor and is null
 * otherwise.
 */
public class RedmineEvent extends Event {
    public static final EventType<RedmineEvent> OK_INIT =
            new EventType<RedmineEvent>(Event.ANY, "OK_INIT");

    public static final EventType<RedmineEvent> FAULT_INIT =
            new EventType<RedmineEvent>(Event.ANY, "FAULT_INIT");

    public static final EventType<RedmineEvent> OK_RESULT =
            new EventType<RedmineEvent>(Event.ANY, "OK_RESULT");

    public static final EventType<RedmineEvent> SERVICE_ERROR =
            new EventType<RedmineEvent>(Event.ANY, "SERVICE_ERROR");


    private static final long serialVersionUID = 837335575584790545L;
    private RedmineAbstractModel result;

    public RedmineEvent(EventType<RedmineEvent> eventType) {
        super(eventType);
    }

    /**
     * Used when a call returns data; handlers read it back through getResult.
     */
    public RedmineEvent(EventType<RedmineEvent> eventType, RedmineAbstractModel result) {
        super(eventType);
        this.result = result;
    }

    public RedmineAbstractModel getResult() {
        return this.result;
    }
}
