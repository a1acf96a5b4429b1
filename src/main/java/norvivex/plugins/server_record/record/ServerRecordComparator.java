/*
 * Orders call records by begin time in milliseconds, oldest first or newest first as chosen in the
 * constructor.
 */
package norvivex.plugins.server_record.record;

import java.util.Comparator;

public class ServerRecordComparator implements Comparator<IServerRecord>
{
    private final boolean ascending;

    public ServerRecordComparator(boolean ascending)
    {
        this.ascending = ascending;
    }

    @Override
    public int compare(IServerRecord record1, IServerRecord record2)
    {
        // A null on either side counts as equal to the other record.
        if (record1 == null || record2 == null) {
            return 0;
        }

        if (ascending) {
            return compareAscending(record1, record2);
        } else {
            return compareDescending(record1, record2);
        }
    }

    private int compareAscending(IServerRecord record1, IServerRecord record2)
    {
        // Taking the sign of the long difference gives -1, 0 or 1 and avoids int overflow from
        // casting a large difference; e.g. 5000 vs 2000 gives 1.
        return (int) Math.signum(record1.getBeginAsLong() - record2.getBeginAsLong());
    }

    private int compareDescending(IServerRecord record1, IServerRecord record2)
    {
        // The operands are swapped, so later records come first.
        return (int) Math.signum(record2.getBeginAsLong() - record1.getBeginAsLong());
    }
}
