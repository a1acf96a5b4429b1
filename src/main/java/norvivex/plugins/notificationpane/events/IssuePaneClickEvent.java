/*
 * Defines a JavaFX event that hands one IssueEntity to handlers registered for its EMPTY type, a
 * child of Event.ANY.
 */
package norvivex.plugins.notificationpane.events;

import javafx.event.Event;
import javafx.event.EventType;

import norvivex.plugins.notificationpane.entityes.IssueEntity;

public class IssuePaneClickEvent extends Event {

    public static EventType<IssuePaneClickEvent> EMPTY = new EventType<IssuePaneClickEvent>(ANY, "ISSUE_MESSAGE_CLICK");

    /**
     * Stored as passed to the constructor, with no null check; the getter returns this same
     * reference.
     */
    private final IssueEntity entity;

    public IssueEntity getEntity() {
        return entity;
    }

    public IssuePaneClickEvent(IssueEntity entity) {
        super(EMPTY);
        this.entity = entity;
    }
}
