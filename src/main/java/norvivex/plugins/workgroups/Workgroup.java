package norvivex.plugins.workgroups;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * A workgroup (team) as {@code /api/tms_teams} and the team_* events send it: its id, name and the
 * ids of its member users.
 */
public class Workgroup {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    /** Null when the server left the members out. */
    @SerializedName("members")
    private List<Integer> members;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    /**
     * A copy of the member ids, so a caller adding to it leaves the workgroup as it is; null when
     * the members are not known.
     */
    public List<Integer> getMembers() {
        return members == null ? null : new ArrayList<>(members);
    }
}
