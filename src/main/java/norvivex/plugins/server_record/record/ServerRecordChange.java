/*
 * Describes one user's span within a call, as listed in the PTT and listener changes of
 * ServerRecord, and is read by Gson the same way. Begin and end are parsed with ServerRecord's
 * pattern and give -1 when parsing fails. A missing user yields id 0 and the name "unknown user".
 */
package norvivex.plugins.server_record.record;

import com.google.gson.annotations.SerializedName;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class ServerRecordChange
{
    @SerializedName("begin")
    private String begin;

    @SerializedName("end")
    private String end;

    @SerializedName("user")
    private ServerRecordUser user;

    public String getBegin()
    {
        return begin;
    }

    public void setBegin(String begin)
    {
        this.begin = begin;
    }

    public String getEnd()
    {
        return end;
    }

    public void setEnd(String end)
    {
        this.end = end;
    }

    public ServerRecordUser getUser()
    {
        return user;
    }

    public void setUser(ServerRecordUser user)
    {
        this.user = user;
    }

    public long getBeginAsLong()
    {
        try {
            // Unlike ServerRecord, a parse failure here is neither logged nor printed.
            return new SimpleDateFormat(ServerRecord.DATE_MASK_WITH_MS).parse(begin).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    public long getEndAsLong()
    {
        try {
            return new SimpleDateFormat(ServerRecord.DATE_MASK_WITH_MS).parse(end).getTime();
        } catch (ParseException e) {
            return -1;
        }
    }

    public int getUserId()
    {
        // 0 stands for "no user"; getUsersFromRecord then finds no user for it and drops the
        // entry.
        if (user != null) {
            return user.getId();
        } else {
            return 0;
        }
    }

    public String getUserName()
    {
        if (user != null) {
            return user.getName();
        } else {
            return "unknown user";
        }
    }
}
