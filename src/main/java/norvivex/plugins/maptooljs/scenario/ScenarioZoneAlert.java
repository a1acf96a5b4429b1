package norvivex.plugins.maptooljs.scenario;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import norvivex.plugins.maptooljs.bean.zone.ScenarioType;

/**
 * The alert state of a single scenario zone: who is inside, who acknowledged, and the
 * display settings. It is built from events and reconciled against the server
 * (see {@link ScenarioAlertService#apply}).
 *
 * <p>Not thread-safe by itself - {@link ScenarioAlertService} guards it.
 */
public class ScenarioZoneAlert {

    /** Revision before any server state was applied. */
    public static final int UNKNOWN_REVISION = -1;

    private final int zoneId;
    private int serverId;
    private ScenarioType scenario;
    private String tone;
    private String bannerText;
    private int durationSec;

    /**
     * Stays UNKNOWN_REVISION until reconcile; events never change it.
     */
    private int revision = UNKNOWN_REVISION;

    /** User-ids who are currently inside the zone. */
    private final Set<Integer> usersInside = new LinkedHashSet<>();

    /** User-id to the ISO timestamp of their acknowledgement. */
    private final Map<Integer, String> acknowledgedAt = new LinkedHashMap<>();

    public ScenarioZoneAlert(int zoneId) {
        this.zoneId = zoneId;
    }

    /**
     * Copies the collections too, so a snapshot shares no mutable state with the live alert.
     */
    private ScenarioZoneAlert(ScenarioZoneAlert other) {
        this.zoneId = other.zoneId;
        this.serverId = other.serverId;
        this.scenario = other.scenario;
        this.tone = other.tone;
        this.bannerText = other.bannerText;
        this.durationSec = other.durationSec;
        this.revision = other.revision;
        this.usersInside.addAll(other.usersInside);
        this.acknowledgedAt.putAll(other.acknowledgedAt);
    }

    /** Records someone entering the zone. An entry resets an earlier acknowledgement. */
    void raise(int userId) {
        usersInside.add(userId);
        // Re-entry needs a fresh acknowledgement, so acknowledged_count drops back by one.
        acknowledgedAt.remove(userId);
    }

    /** Records someone leaving the zone. */
    void clear(int userId) {
        usersInside.remove(userId);
        // Leaving clears the acknowledgement as well; a user is never acknowledged but absent
        // after an event.
        acknowledgedAt.remove(userId);
    }

    /** Records an acknowledgement. The user stays counted as inside. */
    void acknowledge(int userId, String acknowledgedAtIso) {
        usersInside.add(userId);
        acknowledgedAt.put(userId, acknowledgedAtIso);
    }

    /** Replaces everything from an authoritative server answer. */
    void reconcile(int revision, Set<Integer> usersInside, Map<Integer, String> acknowledgedAt) {
        // Events received before this point are overwritten, not merged.
        this.revision = revision;
        this.usersInside.clear();
        this.usersInside.addAll(usersInside);
        this.acknowledgedAt.clear();
        this.acknowledgedAt.putAll(acknowledgedAt);
    }

    /** Records the per-zone display settings delivered by the event payload. */
    void describe(int serverId, ScenarioType scenario, String tone, String bannerText, int durationSec) {
        // serverId is always overwritten, even with 0 when the payload lacks it.
        this.serverId = serverId;
        // Null or non-positive values mean "not sent" and keep the earlier setting; for example, a
        // duration_sec of 0 keeps a previous 30.
        if (scenario != null) {
            this.scenario = scenario;
        }
        if (tone != null) {
            this.tone = tone;
        }
        if (bannerText != null) {
            this.bannerText = bannerText;
        }
        if (durationSec > 0) {
            this.durationSec = durationSec;
        }
    }

    void setScenario(ScenarioType scenario) {
        this.scenario = scenario;
    }

    public ScenarioZoneAlert snapshot() {
        return new ScenarioZoneAlert(this);
    }

    public int getZoneId() {
        return zoneId;
    }

    public int getServerId() {
        return serverId;
    }

    public ScenarioType getScenario() {
        return scenario;
    }

    public String getTone() {
        return tone;
    }

    public String getBannerText() {
        return bannerText;
    }

    public int getDurationSec() {
        return durationSec;
    }

    public int getRevision() {
        return revision;
    }

    /**
     * Read-only views over the live collections; snapshot() is needed for a stable copy.
     */
    public Set<Integer> getUsersInside() {
        return Collections.unmodifiableSet(usersInside);
    }

    public int getInsideCount() {
        return usersInside.size();
    }

    public Map<Integer, String> getAcknowledgedAt() {
        return Collections.unmodifiableMap(acknowledgedAt);
    }

    public int getAcknowledgedCount() {
        return acknowledgedAt.size();
    }

    public boolean isAcknowledgedBy(int userId) {
        return acknowledgedAt.containsKey(userId);
    }

    /** {@code true} when nobody is inside and nobody has acknowledged. */
    boolean isEmpty() {
        return usersInside.isEmpty() && acknowledgedAt.isEmpty();
    }
}
