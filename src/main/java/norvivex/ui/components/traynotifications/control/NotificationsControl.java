/*
 * A zero-size, unmanaged control that stacks notification panes on screen by delegating to a
 * NotificationsSkin built in its constructor and handed back as its default skin. show adds a pane
 * for an entity and erase clears the skin's queue; setting the pane count out of range or to a new
 * value, or moving to a new corner, also clears the queue. Eight lazily created handler properties
 * each register their handler on the control for one event class's EMPTY type through
 * setEventHandler. Display time and the show-text flag are only stored and read back here.
 */
package norvivex.ui.components.traynotifications.control;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ObjectPropertyBase;
import javafx.event.EventHandler;
import javafx.scene.control.Control;
import javafx.scene.control.Skin;
import javafx.scene.layout.Region;
import javafx.stage.Window;

import norvivex.plugins.notificationpane.entityes.BaseNotifyEntity;
import norvivex.plugins.notificationpane.events.EmergencyPaneClickEvent;
import norvivex.plugins.notificationpane.events.FPTTDragAndDropMultiChannelEvent;
import norvivex.plugins.notificationpane.events.IssuePaneClickEvent;
import norvivex.plugins.notificationpane.events.MissedCallPaneClickEvent;
import norvivex.plugins.notificationpane.events.OpenCallQueueJournalEvent;
import norvivex.plugins.notificationpane.events.OpenEventsJournalEvent;
import norvivex.plugins.notificationpane.events.OpenRodonEvent;
import norvivex.plugins.notificationpane.events.TextMessageClickEvent;

public class NotificationsControl
        extends Control
{
    /*-----------------------------------------------------*/

    private Window owner;

    /**
     * Base skin of NotificationPane control
     */
    private NotificationsSkin baseSkin;

    /*-----------------------------------------------------*/
    /** Text message click event property */
    private ObjectProperty<EventHandler<TextMessageClickEvent>> textMessageClick;

    /** Issue Pane click event property */
    private ObjectProperty<EventHandler<IssuePaneClickEvent>> issuePaneClick;

    /** Open Rodon from notification event property */
    private ObjectProperty<EventHandler<OpenRodonEvent>> openRodonFromNotify;

    /** Missed Call Pane click event property */
    private ObjectProperty<EventHandler<MissedCallPaneClickEvent>> missedCallPaneClick;

    /** GuardTour Pane click event property */
    private ObjectProperty<EventHandler<OpenEventsJournalEvent>> guardTourPaneClick;

    /** Emergency Pane click event property */
    private ObjectProperty<EventHandler<EmergencyPaneClickEvent>> emergencyPaneClick;

    /** CallQueue Pane click event property */
    private ObjectProperty<EventHandler<OpenCallQueueJournalEvent>> callQueuePaneClick;

    /** FPTT D&D click event property */
    private ObjectProperty<EventHandler<FPTTDragAndDropMultiChannelEvent>> FPTTDndClick;
    /*-----------------------------------------------------*/
    /** Allow panes to show texts */
    private boolean showText = true;

    /** Time in seconds to hide each notification */
    private Integer timeShow = 5;

    /** Max number of panes in stack */
    private Integer panesCount = 3;

    /*-----------------------------------------------------*/
    /** Panes position on screen */
    private PanesPosition position = PanesPosition.BOTTOM_LEFT;

    /*-----------------------------------------------------*/
    /*-----------------------------------------------------*/

    public NotificationsControl(Window owner,
                                PanesPosition position)
    {
        // The owner is kept here and also passed to the skin below; the field default BOTTOM_LEFT
        // for position is always replaced by the argument.
        this.owner = owner;
        // the corner the skin starts in, so that a later setPanesPosition compares with it
        this.position = position;

        // Min and max both follow the preferred size, which is set to 0 below, so the control is
        // laid out as 0 by 0.
        setMinWidth(Region.USE_PREF_SIZE);
        setMinHeight(Region.USE_PREF_SIZE);
        setMaxWidth(Region.USE_PREF_SIZE);
        setMaxHeight(Region.USE_PREF_SIZE);

        setPrefWidth(0);
        setPrefHeight(0);
        // Unmanaged, the control is neither positioned by its parent nor counted when the parent
        // computes its own size.
        setManaged(false);

        // The skin is built eagerly, so erase, show and the setters can call it right after
        // construction; createDefaultSkin returns this same instance.
        baseSkin = new NotificationsSkin(this, owner, position);
    }

    /*-----------------------------------------------------*/
    public void erase() {

        // setPanesCount and setPanesPosition make this same call when they change the stack.
        baseSkin.eraseQueueMessages();
    }

    /*-----------------------------------------------------*/
    public void show(BaseNotifyEntity entity) {

        // Every call hands the entity to the skin's createPane; no check or filtering happens
        // here.
        baseSkin.createPane(entity);
    }

    /*-----------------------------------------------------*/
    public void setShowText(boolean value) {

        // Only stores the flag; no skin method is called when it changes.
        showText = value;
    }

    /*-----------------------------------------------------*/
    public boolean getShowText() {

        return showText;
    }

    /*-----------------------------------------------------*/
    public void setTimeShow(Integer seconds) {

        // Zero and negative values are ignored and the previous time kept, e.g. setTimeShow(0)
        // leaves 5; a null argument throws NullPointerException on unboxing.
        if (seconds > 0) {

            // equals compares the boxed values by content; == on two Integer objects could compare
            // references and fail for equal numbers outside the cached range.
            if (!timeShow.equals(seconds)) {

                timeShow = seconds;
            }
        }
    }

    /*-----------------------------------------------------*/
    public int getTimeShow() {

        // Unboxing is safe because the field starts at 5 and only positive, non-null values are
        // ever stored.
        return this.timeShow;
    }

    /*-----------------------------------------------------*/
    public void setPanesCount(Integer value) {

        // The count is clamped to 2..10, and 1 or less becomes 2, not 1: setPanesCount(0) stores 2
        // and setPanesCount(15) stores 10. A null argument throws NullPointerException on
        // unboxing.
        if (value <= 1) {

            panesCount = 2;
            // Both clamping branches clear the queue even when the stored count already equals the
            // clamp value, so a second setPanesCount(0) still erases.
            baseSkin.eraseQueueMessages();
        }
        else if (value > 10) {

            panesCount = 10;
            baseSkin.eraseQueueMessages();
        }
        else {

            // Within range the queue is cleared only on an actual change; setPanesCount(3) with 3
            // stored does nothing.
            if (!panesCount.equals(value)) {

                panesCount = value;
                baseSkin.eraseQueueMessages();
            }
        }
    }

    /*-----------------------------------------------------*/
    public int getPanesCount() {

        // Starts at 3 and stays within 2..10 after any setter call.
        return panesCount;
    }

    /*-----------------------------------------------------*/
    public PanesPosition getPosition() {

        return position;
    }

    /*-----------------------------------------------------*/
    public void setPanesPosition(PanesPosition value) {

        // Positions are compared by their int value; a null argument throws NullPointerException
        // here, before anything changes.
        if (position.getValue() != value.getValue()) {

            position = value;
            // The queue is cleared before the skin is moved to the new corner, and only when the
            // corner differs, so a repeated call with the same position keeps existing panes.
            baseSkin.eraseQueueMessages();
            baseSkin.setupPosition(value);
        }
    }

    /*-----------------------------------------------------*/
    @Override
    public Skin<?> createDefaultSkin()
    {

        // Returning the constructor's skin rather than a new one keeps the installed skin and the
        // delegate used by show, erase and the setters the same object.
        return baseSkin;
    }

    /*-----------------------------------------------------*/
    public void setOnIssuePaneClick(EventHandler<IssuePaneClickEvent> value)
    {
        // Goes through the accessor so the property exists before its value is set.
        onIssuePaneClickProperty().set(value);
    }

    /*-----------------------------------------------------*/
    public ObjectProperty<EventHandler<IssuePaneClickEvent>> onIssuePaneClickProperty()
    {

        // Created on first access; until then this property has registered no handler.
        if (issuePaneClick == null)
        {
            issuePaneClick = new ObjectPropertyBase<EventHandler<IssuePaneClickEvent>>()
            {
                @Override
                protected void invalidated()
                {
                    // Runs on each change of value and registers the new handler for
                    // IssuePaneClickEvent.EMPTY on this control; a null value removes the earlier
                    // registration, as setEventHandler allows.
                    setEventHandler(IssuePaneClickEvent.EMPTY, get());
                }

                @Override
                public Object getBean()
                {
                    // The bean reported to listeners of this property is always this control.
                    return NotificationsControl.this;
                }

                @Override
                public String getName()
                {
                    return "issueMessageClick";
                }
            };
        }
        return issuePaneClick;
    }

    /*-----------------------------------------------------*/
    public void setOnTextMessageClick(EventHandler<TextMessageClickEvent> value)
    {
        // The accessor creates the property if needed, and the change in value then triggers
        // registration in invalidated.
        onTextMessageClickProperty().set(value);
    }

    /*-----------------------------------------------------*/
    public void setOnOpenRodonFromNotify(EventHandler<OpenRodonEvent> value)
    {
        // Uses onOpenRodonFromNotify, which, unlike the other accessors, has no Property suffix in
        // its name.
        onOpenRodonFromNotify().set(value);
    }

    /*-----------------------------------------------------*/
    public ObjectProperty<EventHandler<TextMessageClickEvent>> onTextMessageClickProperty()
    {

        if (textMessageClick == null)
        {
            textMessageClick = new ObjectPropertyBase<EventHandler<TextMessageClickEvent>>()
            {
                @Override
                protected void invalidated()
                {
                    // Handlers are kept per event type, so this registration under
                    // TextMessageClickEvent.EMPTY replaces only an earlier handler for that same
                    // type.
                    setEventHandler(TextMessageClickEvent.EMPTY, get());
                }

                @Override
                public Object getBean()
                {
                    return NotificationsControl.this;
                }

                @Override
                public String getName()
                {
                    return "textMessageClick";
                }
            };
        }
        return textMessageClick;
    }

    /*-----------------------------------------------------*/
    public ObjectProperty<EventHandler<OpenRodonEvent>> onOpenRodonFromNotify()
    {

        if (openRodonFromNotify == null)
        {
            openRodonFromNotify = new ObjectPropertyBase<EventHandler<OpenRodonEvent>>()
            {
                @Override
                protected void invalidated()
                {
                    // Setting the same handler object again does not reach this method, because
                    // ObjectPropertyBase.set ignores an identical reference.
                    setEventHandler(OpenRodonEvent.EMPTY, get());
                }

                @Override
                public Object getBean()
                {
                    return NotificationsControl.this;
                }

                @Override
                public String getName()
                {
                    return "openRodonFromNotify";
                }
            };
        }
        return openRodonFromNotify;
    }

    /*-----------------------------------------------------*/
    public void setOnMissedCallPaneClick(EventHandler<MissedCallPaneClickEvent> value)
    {
        onMissedCallPaneClickProperty().set(value);
    }

    /*-----------------------------------------------------*/
    public ObjectProperty<EventHandler<MissedCallPaneClickEvent>> onMissedCallPaneClickProperty()
    {

        if (missedCallPaneClick == null)
        {
            missedCallPaneClick = new ObjectPropertyBase<EventHandler<MissedCallPaneClickEvent>>()
            {
                @Override
                protected void invalidated()
                {
                    // Same lazy pattern: the handler is registered for
                    // MissedCallPaneClickEvent.EMPTY each time the property's value changes.
                    setEventHandler(MissedCallPaneClickEvent.EMPTY, get());
                }

                @Override
                public Object getBean()
                {
                    return NotificationsControl.this;
                }

                @Override
                public String getName()
                {
                    return "missedCallPaneClick";
                }
            };
        }
        return missedCallPaneClick;
    }

    /*-----------------------------------------------------*/
    public void setOnGuardTourPaneClick(EventHandler<OpenEventsJournalEvent> value)
    {
        onGuardTourPaneClickProperty().set(value);
    }

    /*-----------------------------------------------------*/
    public ObjectProperty<EventHandler<OpenEventsJournalEvent>> onGuardTourPaneClickProperty()
    {

        if (guardTourPaneClick == null)
        {
            guardTourPaneClick = new ObjectPropertyBase<EventHandler<OpenEventsJournalEvent>>()
            {
                @Override
                protected void invalidated()
                {
                    // Despite the guard-tour naming of the setter and field, the handler is
                    // registered for OpenEventsJournalEvent.EMPTY, the type this property holds.
                    setEventHandler(OpenEventsJournalEvent.EMPTY, get());
                }

                @Override
                public Object getBean()
                {
                    return NotificationsControl.this;
                }

                @Override
                public String getName()
                {
                    return "guardTourPaneClick";
                }
            };
        }
        return guardTourPaneClick;
    }

    /*-----------------------------------------------------*/
    public void setOnEmergencyPaneClick(EventHandler<EmergencyPaneClickEvent> value)
    {
        onEmergencyPaneClickProperty().set(value);
    }

    /*-----------------------------------------------------*/
    public ObjectProperty<EventHandler<EmergencyPaneClickEvent>> onEmergencyPaneClickProperty()
    {

        if (emergencyPaneClick == null)
        {
            emergencyPaneClick = new ObjectPropertyBase<EventHandler<EmergencyPaneClickEvent>>()
            {
                @Override
                protected void invalidated()
                {
                    // Registration happens only through this invalidation, so a handler added
                    // directly with setEventHandler for this type is replaced on the next change
                    // of the property.
                    setEventHandler(EmergencyPaneClickEvent.EMPTY, get());
                }

                @Override
                public Object getBean()
                {
                    return NotificationsControl.this;
                }

                @Override
                public String getName()
                {
                    return "emergencyPaneClick";
                }
            };
        }
        return emergencyPaneClick;
    }

    /*-----------------------------------------------------*/
    public void setOnCallQueuePaneClick(EventHandler<OpenCallQueueJournalEvent> value)
    {
        onCallQueuePaneClickProperty().set(value);
    }

    /*-----------------------------------------------------*/
    public ObjectProperty<EventHandler<OpenCallQueueJournalEvent>> onCallQueuePaneClickProperty()
    {

        if (callQueuePaneClick == null)
        {
            callQueuePaneClick = new ObjectPropertyBase<EventHandler<OpenCallQueueJournalEvent>>()
            {
                @Override
                protected void invalidated()
                {
                    // The call-queue handler is registered for OpenCallQueueJournalEvent.EMPTY
                    // whenever the property changes.
                    setEventHandler(OpenCallQueueJournalEvent.EMPTY, get());
                }

                @Override
                public Object getBean()
                {
                    return NotificationsControl.this;
                }

                @Override
                public String getName()
                {
                    return "callQueuePaneClick";
                }
            };
        }
        return callQueuePaneClick;
    }

    /*-----------------------------------------------------*/
    public void setOnFPTTDndPaneClick(EventHandler<FPTTDragAndDropMultiChannelEvent> value)
    {
        // set on a bound property throws RuntimeException, so this setter fails while
        // onFPTTDndPaneClickProperty is bound.
        onFPTTDndPaneClickProperty().set(value);
    }

    /*-----------------------------------------------------*/
    public ObjectProperty<EventHandler<FPTTDragAndDropMultiChannelEvent>> onFPTTDndPaneClickProperty()
    {

        if (FPTTDndClick == null)
        {
            FPTTDndClick = new ObjectPropertyBase<EventHandler<FPTTDragAndDropMultiChannelEvent>>()
            {
                @Override
                protected void invalidated()
                {
                    // A binding on this property also reaches here when its source changes, so
                    // bound handlers are registered just like set ones.
                    setEventHandler(FPTTDragAndDropMultiChannelEvent.EMPTY, get());
                }

                @Override
                public Object getBean()
                {
                    return NotificationsControl.this;
                }

                @Override
                public String getName()
                {
                    return "FPTTDndClick";
                }
            };
        }
        // The same instance is returned on every later call, so bindings and set calls all act on
        // one property.
        return FPTTDndClick;
    }

}
