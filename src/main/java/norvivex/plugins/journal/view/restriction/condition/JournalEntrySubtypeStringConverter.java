/*
 * Turns a subtype object into combo box display text, using the label of emergency or zone event
 * types and an empty string for null or anything else.
 */
package norvivex.plugins.journal.view.restriction.condition;

import javafx.util.StringConverter;

import norvivex.plugins.journal.entry.adapter.zone.ZoneEventType;
import norvivex.plugins.lwp.event.EmergencyEventType;

/**
 * Converter for the journal entry subtype
 */
public class JournalEntrySubtypeStringConverter extends StringConverter<Object> {
    @Override
    public String toString(final Object object) {
        String string = "";

        if (object instanceof EmergencyEventType) {
            string = ((EmergencyEventType) object).getLabel();
        } else if (object instanceof ZoneEventType) {
            string = ((ZoneEventType) object).getLabel();
        }

        return string;
    }

    /**
     * Text is never parsed back into a subtype; every input yields null.
     */
    @Override
    public Object fromString(final String string) {
        return null;
    }
}
