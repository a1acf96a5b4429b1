/*
 * Orders journal entries by their date-time value, oldest first when ascending is true and newest
 * first otherwise; a null on either side compares as equal.
 */
package norvivex.plugins.journal.entry;

import java.util.Comparator;

public class JournalEntryComparator implements Comparator<JournalEntry> {

    private final boolean ascending;

    public JournalEntryComparator(boolean ascending) {
        this.ascending = ascending;
    }

    @Override
    public int compare(JournalEntry journalEntry1, JournalEntry journalEntry2) {
        if ((journalEntry1 != null) && (journalEntry2 != null)) {
            // Descending order comes from swapping the arguments rather than negating the result.
            return ascending ?
                    compareJE(journalEntry1, journalEntry2) :
                    compareJE(journalEntry2, journalEntry1);
        }
        return 0;
    }

    private int compareJE(JournalEntry j1, JournalEntry j2) {
        // Only the sign of the difference is kept, so 500 against 300 gives a difference of 200, a
        // signum of 1.0 and a result of 1.
        return (int) Math.signum(j1.getAdapter().getDateTime() - j2.getAdapter().getDateTime());
    }

}
