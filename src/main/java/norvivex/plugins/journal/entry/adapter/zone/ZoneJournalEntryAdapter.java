/*
 * Adapts a zone journal entry whose subtype names a ZoneEventType and whose data is a JSON object.
 * The constructor decodes everything up front: the subtype becomes zoneEventType, the "id" field
 * becomes userId, and the optional "zone" object becomes a ZoneBean through MapToolJSPlugin's
 * Gson. getDescription picks a builder by event type. Each builder picks the zone-property message
 * for that event, and buildDescription joins the user, zone-name and message lines, fetching the
 * user from the global user manager. The event type, the zone and the user can each be absent, and
 * the text shrinks to match.
 */
package norvivex.plugins.journal.entry.adapter.zone;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

import norvivex.Globals;
import norvivex.dc.common.TimeUtils;
import norvivex.model.User;
import norvivex.plugins.journal.JournalPlugin;
import norvivex.plugins.journal.entry.JournalEntry;
import norvivex.plugins.journal.entry.JournalEntryType;
import norvivex.plugins.journal.entry.adapter.JournalEntryAdapter;
import norvivex.plugins.maptooljs.MapToolJSPlugin;
import norvivex.plugins.maptooljs.bean.zone.ScenarioType;
import norvivex.plugins.maptooljs.bean.zone.ZoneBean;
import norvivex.plugins.maptooljs.bean.zone.ZonePropertiesBean;
import norvivex.plugins_common.local_map.position.GpsPosition;

public class ZoneJournalEntryAdapter implements JournalEntryAdapter {

    private final JournalEntry journalEntry;
    private final ZoneEventType zoneEventType;
    /**
     * Read from the data's "id" field rather than from the journal entry itself. It is 0 when the
     * field is absent, and buildDescription treats 0 as no user.
     */
    private final int userId;
    /**
     * Null when the data has no "zone" object. getDescription then returns null.
     */
    private final ZoneBean zoneBean;

    public ZoneJournalEntryAdapter(JournalEntry journalEntry) {
        this.journalEntry = journalEntry;
        this.zoneEventType = ZoneEventType.getByValue(journalEntry.getSubtype());
        // org.json throws JSONException here if the data is not JSON object text, so such an entry
        // cannot be adapted.
        JSONObject jsonObject = new JSONObject(journalEntry.getData());
        JSONObject zoneObject = jsonObject.has("zone") ? jsonObject.getJSONObject("zone") : null;
        this.userId = jsonObject.has("id") ? jsonObject.getInt("id") : 0;

        // The org.json object is serialized back to text so Gson can bind it to ZoneBean. The
        // isNotBlank check skips the null case when no zone was present.
        String zoneJson = zoneObject != null ? zoneObject.toString() : null;
        this.zoneBean = StringUtils.isNotBlank(zoneJson)
                ? MapToolJSPlugin.GSON.fromJson(zoneJson, ZoneBean.class)
                : null;
    }

    @Override
    public int getId() {
        return journalEntry.getId();
    }

    @Override
    public JournalEntryType getJournalEntryType() {
        return JournalEntryType.ZONE;
    }

    @Override
    public String getTypeAndSubtypeText() {
        String typeText = getTypeText();
        String subtypeText = getSubtypeText();

        // For example, a type label T with subtype label S gives "T: S". An unrecognised subtype
        // has no label, so the result is just T.
        return StringUtils.isNotBlank(subtypeText)
                ? String.format("%s: %s", typeText, subtypeText)
                : typeText;
    }

    @Override
    public String getTypeText() {
        return getJournalEntryType().getLabel();
    }

    @Override
    public String getSubtypeText() {
        // zoneEventType is null when getByValue did not recognise the stored subtype.
        if (zoneEventType != null) {
            return zoneEventType.getLabel();
        }
        return null;
    }

    @Override
    public int getUserId() {
        return userId;
    }

    @Override
    public long getDateTime() {
        return TimeUtils.getTimeMillis(journalEntry.getCreateDateTime());
    }

    @Override
    public GpsPosition getPosition() {
        return null;
    }

    @Override
    public String getDescription() {
        // Without a known event or a zone there is nothing to describe, so the method returns null
        // rather than partial text.
        if (zoneEventType == null || zoneBean == null) {
            return null;
        }

        switch (zoneEventType) {
            case CONNECT_IN_ZONE:
                return getConnectInZoneDescription();
            case DISCONNECT_IN_ZONE:
                return getDisconnectInZoneDescription();
            case PASS_IN:
                return getPassInDescription();
            case PASS_OUT:
                return getPassOutDescription();
            case ZONE_STAY_TIME_ELAPSED:
                return getZoneStayTimeElapsedDescription();
            case ZONE_EMPTY:
                return getZoneEmptyDescription();
            // All five scenario alert events share one description built from the zone's scenario
            // properties.
            case SCENARIO_ALERT_RAISED:
            case SCENARIO_ALERT_CLEARED:
            case SCENARIO_ALERT_CANCELLED:
            case SCENARIO_ALERT_EXPIRED:
            case SCENARIO_ALERT_ACKNOWLEDGED:
                return getScenarioAlertDescription();
        }
        return null;
    }

    @Override
    public Integer getFloor() {
        return null;
    }

    /**
     * The six per-event description builders below differ only in which properties message they
     * read; missing properties give no message. A blank
     * message is replaced by "" so that buildDescription leaves out the message line.
     */
    private String getConnectInZoneDescription() {
        ZonePropertiesBean properties = zoneBean.getProperties();
        String message = properties != null ? properties.getCheckConnectMessage() : null;
        message = StringUtils.isNotBlank(message)
                ? String.format("%s: %s", JournalPlugin.getResourceByName("message"), message)
                : "";

        return buildDescription(userId, zoneBean.getItemName(), message);
    }

    private String getDisconnectInZoneDescription() {
        ZonePropertiesBean properties = zoneBean.getProperties();
        String message = properties != null ? properties.getCheckDisconnectMessage() : null;
        message = StringUtils.isNotBlank(message)
                ? String.format("%s: %s", JournalPlugin.getResourceByName("message"), message)
                : "";

        return buildDescription(userId, zoneBean.getItemName(), message);
    }

    private String getPassInDescription() {
        ZonePropertiesBean properties = zoneBean.getProperties();
        String message = properties != null ? properties.getMessageIn() : null;
        message = StringUtils.isNotBlank(message)
                ? String.format("%s: %s", JournalPlugin.getResourceByName("message"), message)
                : "";

        return buildDescription(userId, zoneBean.getItemName(), message);
    }

    private String getPassOutDescription() {
        ZonePropertiesBean properties = zoneBean.getProperties();
        String message = properties != null ? properties.getMessageOut() : null;
        message = StringUtils.isNotBlank(message)
                ? String.format("%s: %s", JournalPlugin.getResourceByName("message"), message)
                : "";

        return buildDescription(userId, zoneBean.getItemName(), message);
    }

    private String getZoneStayTimeElapsedDescription() {
        ZonePropertiesBean properties = zoneBean.getProperties();
        String message = properties != null ? properties.getCheckStayTimeMessage() : null;
        message = StringUtils.isNotBlank(message)
                ? String.format("%s: %s", JournalPlugin.getResourceByName("message"), message)
                : "";

        return buildDescription(userId, zoneBean.getItemName(), message);
    }

    private String getZoneEmptyDescription() {
        ZonePropertiesBean properties = zoneBean.getProperties();
        String message = properties != null ? properties.getCheckEmptyMessage() : null;
        message = StringUtils.isNotBlank(message)
                ? String.format("%s: %s", JournalPlugin.getResourceByName("message"), message)
                : "";

        return buildDescription(userId, zoneBean.getItemName(), message);
    }

    private String getScenarioAlertDescription() {
        ZonePropertiesBean properties = zoneBean.getProperties();
        if (properties == null) {
            // Without properties, only the user and zone lines are produced.
            return buildDescription(userId, zoneBean.getItemName(), "");
        }

        // fromValue can yield null, and the null check below then leaves out the scenario line.
        ScenarioType scenario = ScenarioType.fromValue(properties.getScenarioType());

        StringBuilder message = new StringBuilder();
        if (scenario != null) {
            // The scenario's resource key is its value with "scenario_" in front.
            message.append(String.format("%s: %s", JournalPlugin.getResourceByName("scenario"),
                    JournalPlugin.getResourceByName("scenario_".concat(scenario.getValue()))));
        }

        String bannerText = properties.getScenarioBannerText();
        if (StringUtils.isNotBlank(bannerText)) {
            // A newline is added only between the two parts. So a banner without a scenario gives
            // a single message line with no leading line break.
            if (message.length() > 0) {
                message.append("\n");
            }
            message.append(String.format("%s: %s", JournalPlugin.getResourceByName("message"), bannerText));
        }

        return buildDescription(userId, zoneBean.getItemName(), message.toString());
    }

    private String buildDescription(int userId, String zoneName, String message) {
        // Only a positive id triggers a lookup, so a missing id (0) skips the user manager. A
        // lookup that finds no user also drops the user line.
        User user = userId > 0 ? Globals.SERVICE.getUserManager().getUser(userId) : null;
        String description;

        if (user != null) {
            // For example, user N with id 7 in zone Z gives the user label with "N (7)" on one
            // line and the zone label with "Z" on the next, followed by the message when it is not
            // blank.
            String infoText = String.format("%s: %s (%d)\n%s: %s", JournalPlugin.getResourceByName("user"),
                    user.getName(),
                    user.getId(),
                    JournalPlugin.getResourceByName("zone"),
                    zoneName);

            description = StringUtils.isNotBlank(message)
                    ? String.format("%s\n%s", infoText, message)
                    : infoText;
        } else {
            // With no user, only the zone line stays, followed by the message if there is one.
            String infoText = String.format("%s: %s", JournalPlugin.getResourceByName("zone"), zoneName);

            description = StringUtils.isNotBlank(message)
                    ? String.format("%s\n%s", infoText, message)
                    : infoText;
        }

        return description;
    }

    /**
     * Returns the parsed event, which is null when the stored subtype was not recognised.
     */
    public ZoneEventType getZoneEventType() {
        return zoneEventType;
    }

}
