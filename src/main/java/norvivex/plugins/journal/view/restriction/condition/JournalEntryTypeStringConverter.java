/*
 * Gives a journal entry type's label as combo box display text, or an empty string for null. It
 * never converts text back, since fromString always returns null.
 */
package norvivex.plugins.journal.view.restriction.condition;

import javafx.util.StringConverter;

import norvivex.plugins.journal.entry.JournalEntryType;

/**
 * Converter for the journal entry type
 */
public class JournalEntryTypeStringConverter extends StringConverter<JournalEntryType> {
    public String toString(JournalEntryType object) {
        String string = "";
        if (object != null) {
            string = object.getLabel();
        }

        return string;
    }

    public JournalEntryType fromString(String string) {
        return null;
    }
}
