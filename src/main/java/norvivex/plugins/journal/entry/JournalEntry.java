package norvivex.plugins.journal.entry;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import norvivex.plugins.journal.comment.JournalEntryComment;
import norvivex.plugins.journal.entry.adapter.DefaultJournalEntryAdapter;
import norvivex.plugins.journal.entry.adapter.JournalEntryAdapter;
import norvivex.plugins.journal.entry.adapter.device_changed.DeviceChangedJournalEntryAdapter;
import norvivex.plugins.journal.entry.adapter.has_dispatcher.HasDispatcherJournalEntryAdapter;
import norvivex.plugins.journal.entry.adapter.lone_worker.LoneWorkerDisabledJournalEntryAdapter;
import norvivex.plugins.journal.entry.adapter.lone_worker.LoneWorkerEnabledJournalEntryAdapter;
import norvivex.plugins.journal.entry.adapter.lwp.EmergencyEventJournalEntryAdapter;
import norvivex.plugins.journal.entry.adapter.reject_perms.RejectJournalEntryAdapter;
import norvivex.plugins.journal.entry.adapter.sensor_check.SensorCheckExpiredJournalEntryAdapter;
import norvivex.plugins.journal.entry.adapter.sensor_check.SensorCheckJournalEntryAdapter;
import norvivex.plugins.journal.entry.adapter.zone.ZoneJournalEntryAdapter;

/**
 * One entry of the server's event journal (/api/journal); the type says how the JSON text in data
 * is read, which the adapter of the type does.
 */
public class JournalEntry {

    @SerializedName("id")
    private int id;

    @SerializedName("server_id")
    private int serverId;

    /**
     * One of the JournalEntryType values.
     */
    @SerializedName("type")
    private String type;

    @SerializedName("subtype")
    private String subtype;

    @SerializedName("user_id")
    private int userId;

    @SerializedName("read")
    private boolean read;

    @SerializedName("data")
    private String data;

    @SerializedName("created_at")
    private String createDateTime;

    @SerializedName("updated_at")
    private String updateDateTime;

    /**
     * Only filled when the entries are requested with their comments (the export).
     */
    @SerializedName("comments")
    private List<JournalEntryComment> comments;

    /**
     * Created by getAdapter on first use; not serialized.
     */
    private transient JournalEntryAdapter adapter;

    public int getId() {
        return id;
    }

    public int getServerId() {
        return serverId;
    }

    public String getType() {
        return type;
    }

    public String getSubtype() {
        return subtype;
    }

    public int getUserId() {
        return userId;
    }

    public boolean isRead() {
        return read;
    }

    public void setRead(boolean read) {
        this.read = read;
    }

    public String getData() {
        return data;
    }

    public String getCreateDateTime() {
        return createDateTime;
    }

    public String getUpdateDateTime() {
        return updateDateTime;
    }

    public List<JournalEntryComment> getComments() {
        return comments;
    }

    /**
     * The adapter that reads this entry by its type; an unknown type gets the default adapter.
     */
    public JournalEntryAdapter getAdapter() {
        if (adapter == null) {
            adapter = createAdapter();
        }
        return adapter;
    }

    private JournalEntryAdapter createAdapter() {
        switch (JournalEntryType.getByValue(type)) {
            case EMERGENCY:
                return new EmergencyEventJournalEntryAdapter(this, false);
            case EMERGENCY_STOP:
                return new EmergencyEventJournalEntryAdapter(this, true);
            case SENSOR_CHECK:
                return new SensorCheckJournalEntryAdapter(this);
            case SENSOR_CHECK_EXPIRED:
                return new SensorCheckExpiredJournalEntryAdapter(this);
            case LONE_WORKER_ENABLED:
                return new LoneWorkerEnabledJournalEntryAdapter(this);
            case LONE_WORKER_DISABLED:
                return new LoneWorkerDisabledJournalEntryAdapter(this);
            case DEVICE_CHANGED:
                return new DeviceChangedJournalEntryAdapter(this);
            case HAS_DISPATCHER:
                return new HasDispatcherJournalEntryAdapter(this);
            case AMBIENT_CAMERA_REJECTED:
            case REMOTE_PICTURE_REJECTED:
            case AMBIENT_AUDIO_REJECTED:
                return new RejectJournalEntryAdapter(this);
            case ZONE:
                return new ZoneJournalEntryAdapter(this);
            default:
                return new DefaultJournalEntryAdapter(this);
        }
    }
}
