package norvivex.plugins.maptooljs.scenario;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import norvivex.plugins.maptooljs.bean.zone.ZoneBean;
import norvivex.plugins.maptooljs.bean.zone.ZonePropertiesBean;

/**
 * Remembers the scenario properties of zones and puts them back on zone copies that
 * arrive without any of them.
 */
public class ScenarioPropertiesKeeper {

    /** zone-id to the last non-empty set of scenario properties seen. */
    private final Map<Integer, Snapshot> byZoneId = new ConcurrentHashMap<>();

    /** Remembers the scenario properties of a zone, or forgets them when it has none. */
    public void remember(ZoneBean zone) {
        // The latest zone copy wins: a copy with no scenario properties erases what was
        // remembered.
        if (zone == null) {
            return;
        }
        Snapshot snapshot = Snapshot.of(zone.getProperties());
        if (snapshot != null) {
            byZoneId.put(zone.getId(), snapshot);
        } else {
            byZoneId.remove(zone.getId());
        }
    }

    public void remember(List<ZoneBean> zones) {
        if (zones != null) {
            zones.forEach(this::remember);
        }
    }

    public void forget(Integer zoneId) {
        if (zoneId != null) {
            byZoneId.remove(zoneId);
        }
    }

    public void forget(List<Integer> zoneIds) {
        if (zoneIds != null) {
            zoneIds.forEach(this::forget);
        }
    }

    /**
     * Puts the remembered properties back when the zone carries none of them.
     *
     * @return {@code true} when the properties were put back.
     */
    public boolean restore(ZoneBean zone) {
        // With no properties object there is nothing to write back into.
        if (zone == null || zone.getProperties() == null) {
            return false;
        }
        // The zone still has scenario properties - nothing to put back.
        if (Snapshot.of(zone.getProperties()) != null) {
            return false;
        }
        Snapshot snapshot = byZoneId.get(zone.getId());
        if (snapshot == null) {
            return false;
        }
        // Writes into the zone's own properties object, mutating the caller's bean.
        snapshot.applyTo(zone.getProperties());
        return true;
    }

    public void restore(List<ZoneBean> zones) {
        if (zones != null) {
            zones.forEach(this::restore);
        }
    }

    /** The six scenario properties, held together. */
    private record Snapshot(Boolean alert, String type, String tone,
                            String bannerText, Integer durationSec, Integer revision) {

        static Snapshot of(ZonePropertiesBean properties) {
            if (properties == null) {
                return null;
            }
            Snapshot snapshot = new Snapshot(
                    properties.getScenarioAlert(),
                    properties.getScenarioType(),
                    properties.getScenarioTone(),
                    properties.getScenarioBannerText(),
                    properties.getScenarioDurationSec(),
                    properties.getScenarioRevision()
            );
            // All-null sets are never stored, so a stored snapshot always has at least one value.
            return snapshot.isEmpty() ? null : snapshot;
        }

        boolean isEmpty() {
            return alert == null && type == null && tone == null && bannerText == null
                    && durationSec == null && revision == null;
        }

        void applyTo(ZonePropertiesBean properties) {
            // All six fields are set together, including any that were null in the snapshot.
            properties.setScenarioAlert(alert);
            properties.setScenarioType(type);
            properties.setScenarioTone(tone);
            properties.setScenarioBannerText(bannerText);
            properties.setScenarioDurationSec(durationSec);
            properties.setScenarioRevision(revision);
        }
    }
}
