/*
 * Shows an icon for each journal entry in a table column, with a status marker next to it that is
 * visible only while the entry is unread. updateItem either fills the cell through update or
 * clears the tooltip, graphic and text for empty rows, and then sets the row cursor in both cases.
 * update takes the entry type from the entry's adapter and hands off to one per-type method. Each
 * of those methods picks SVG content from Globals.SVG_BUNDLE, applies the grey fill, installs the
 * shared hBox as the graphic and sets a tooltip with the type and subtype text. The one SVGPath
 * and HBox are built once and reused each time the table recycles the cell for another row.
 */
package norvivex.plugins.journal.view.list.cell;

import javafx.scene.Cursor;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableRow;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.paint.Color;
import javafx.scene.shape.SVGPath;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.plugins.journal.entry.JournalEntry;
import norvivex.plugins.journal.entry.JournalEntryType;
import norvivex.plugins.journal.entry.adapter.has_dispatcher.HasDispatcherJournalEntryAdapter;
import norvivex.plugins.journal.entry.adapter.lwp.EmergencyEventJournalEntryAdapter;
import norvivex.plugins.journal.entry.adapter.zone.ZoneEventType;
import norvivex.plugins.journal.entry.adapter.zone.ZoneJournalEntryAdapter;
import norvivex.plugins.lwp.event.EmergencyEventType;

/**
 * Esemeny ikonja a lista oszlopaban, olvasatlan jelzessel
 */
public class JournalEntryIconCell extends TableCell<JournalEntry, JournalEntry> {

    /**
     * Unread marker placed left of the icon. Only its visibility changes per item; its look comes
     * from the "status-box" style class.
     */
    private final VBox statusBox = new VBox();
    /**
     * The single shape drawn in the cell. Its content is replaced on every update rather than a
     * new node being created.
     */
    private final SVGPath svgPath;
    /**
     * Root graphic holding the marker and the icon. It is installed as the graphic only for
     * non-empty items.
     */
    private final HBox hBox;

    public JournalEntryIconCell() {
        this.statusBox.getStyleClass().add("status-box");
        svgPath = new SVGPath();
        // Lets the icon receive mouse events over its whole bounding box, not just over its
        // painted pixels.
        svgPath.setPickOnBounds(true);
        final HBox iconBox = new HBox(svgPath);
        iconBox.getStyleClass().add("icon-box");
        hBox = new HBox(statusBox, iconBox);
        hBox.getStyleClass().add("icon-cell-box");

        // The icon box takes any spare horizontal space inside hBox. The grow hints that follow
        // only take effect when the node's parent is a VBox or HBox.
        HBox.setHgrow(iconBox, Priority.ALWAYS);
        VBox.setVgrow(hBox, Priority.ALWAYS);
        HBox.setHgrow(hBox, Priority.ALWAYS);
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
    }

    @Override
    public void updateItem(final JournalEntry item, final boolean empty) {
        // Must run first so the cell stores its new item and empty state before the graphic is
        // rebuilt.
        super.updateItem(item, empty);
        if (!empty && item != null) {
            update(item);
        } else {
            // A recycled cell may still hold the previous entry's tooltip and icon, so both are
            // cleared here.
            setTooltip(null);
            setGraphic(null);
            setText(StringUtils.EMPTY);
        }
        // Called after both branches so an emptied row also has its cursor reset.
        updateCursor(item, empty);
    }

    private void update(final JournalEntry item) {
        // Uses visibility rather than removal, so the marker keeps its layout space and icons stay
        // aligned whether or not an entry is read.
        statusBox.setVisible(!item.isRead());

        // The handlers below cast the adapter to a concrete class chosen by this type. For
        // example, HAS_DISPATCHER expects a HasDispatcherJournalEntryAdapter, and any other
        // adapter class would throw ClassCastException.
        final JournalEntryType journalEntryType = item.getAdapter().getJournalEntryType();
        switch (journalEntryType) {
            // EMERGENCY and EMERGENCY_STOP share one handler, which chooses the icon from the
            // emergency event subtype.
            case EMERGENCY:
                updateWithLwpJournalEntry(item);
                break;
            case EMERGENCY_STOP:
                updateWithLwpJournalEntry(item);
                break;
            case SENSOR_CHECK:
                updateWithSensorCheckJournalEntry(item);
                break;
            case SENSOR_CHECK_EXPIRED:
                updateWithSensorCheckExpiredJournalEntry(item);
                break;
            case DEVICE_CHANGED:
                updateWithDeviceChangedJournalEntry(item);
                break;
            case LONE_WORKER_ENABLED:
                updateWithLoneWorkerEnabledJournalEntry(item);
                break;
            case LONE_WORKER_DISABLED:
                updateWithLoneWorkerDisabledJournalEntry(item);
                break;
            case ZONE:
                updateWithZoneJournalEntry(item);
                break;
            case HAS_DISPATCHER:
                updateHasDispatcherJournalEntry(item);
                break;
            // Any type without its own case gets the generic "emergencyIcon".
            default:
                updateWithDefaultJournalEntry(item);
        }
    }

    /**
     * Chooses between two icons according to the adapter's dispatcher status: true gives
     * "lwpHasDispatcherEvent", false gives "lwpHasNoDispatcherEvent".
     */
    private void updateHasDispatcherJournalEntry(JournalEntry item) {
        final HasDispatcherJournalEntryAdapter journalEntryAdapter =
                (HasDispatcherJournalEntryAdapter) item.getAdapter();
        final boolean hasDispatcher = journalEntryAdapter.getStatus();
        if (hasDispatcher) {
            svgPath.setContent(Globals.SVG_BUNDLE.getString("lwpHasDispatcherEvent"));
        } else {
            svgPath.setContent(Globals.SVG_BUNDLE.getString("lwpHasNoDispatcherEvent"));
        }
        // Every handler repeats this same light grey literal, so changing the icon colour means
        // editing each of them.
        svgPath.setFill(Color.web("#CACACA"));
        setGraphic(hBox);
        // A new Tooltip is built on every update, so it always reflects the current entry.
        setTooltip(new Tooltip(item.getAdapter().getTypeAndSubtypeText()));
    }

    private void updateWithLwpJournalEntry(final JournalEntry item) {
        final EmergencyEventJournalEntryAdapter journalEntryAdapter =
                (EmergencyEventJournalEntryAdapter) item.getAdapter();
        // The subtype must be non-null, because equals is called on it in each branch.
        final EmergencyEventType emergencyEventType = journalEntryAdapter.getLwpEventType();
        if (emergencyEventType.equals(EmergencyEventType.SOS)) {
            svgPath.setContent(Globals.SVG_BUNDLE.getString("lwpEventSosIcon"));
            svgPath.setFill(Color.web("#CACACA"));
        } else if (emergencyEventType.equals(EmergencyEventType.EMAIL)) {
            svgPath.setContent(Globals.SVG_BUNDLE.getString("lwpEventEmailIcon"));
        } else if (emergencyEventType.equals(EmergencyEventType.MANDOWN)) {
            svgPath.setContent(Globals.SVG_BUNDLE.getString("lwpEventMandownIcon"));
        } else if (emergencyEventType.equals(EmergencyEventType.NO_MOTION)) {
            svgPath.setContent(Globals.SVG_BUNDLE.getString("lwpEventNoMotionIcon"));
        } else if (emergencyEventType.equals(EmergencyEventType.PERIODIC_CHECK)) {
            svgPath.setContent(Globals.SVG_BUNDLE.getString("lwpEventPeriodicCheckIcon"));
        } else if (emergencyEventType.equals(EmergencyEventType.BATTERY_WARNING)) {
            svgPath.setContent(Globals.SVG_BUNDLE.getString("lwpEventBatteryWarningIcon"));
        } else if (emergencyEventType.equals(EmergencyEventType.BATTERY_ALARM)) {
            svgPath.setContent(Globals.SVG_BUNDLE.getString("lwpEventBatteryAlarmIcon"));
        } else if (emergencyEventType.equals(EmergencyEventType.DISCONNECT)) {
            svgPath.setContent(Globals.SVG_BUNDLE.getString("lwpEventDisconnectIcon"));
        } else if (emergencyEventType.equals(EmergencyEventType.CONNECT)) {
            svgPath.setContent(Globals.SVG_BUNDLE.getString("lwpEventConnectIcon"));
        } else if (emergencyEventType.equals(EmergencyEventType.ZONE_STAY_TIME_ELAPSED)) {
            svgPath.setContent(Globals.SVG_BUNDLE.getString("lwpEventZoneStayTimeElapsedIcon"));
        } else if (emergencyEventType.equals(EmergencyEventType.ZONE_PASSING_IN)) {
            svgPath.setContent(Globals.SVG_BUNDLE.getString("lwpEventZonePassingInIcon"));
        } else if (emergencyEventType.equals(EmergencyEventType.ZONE_PASSING_OUT)) {
            svgPath.setContent(Globals.SVG_BUNDLE.getString("lwpEventZonePassingOutIcon"));
        } else if (emergencyEventType.equals(EmergencyEventType.ZONE_EMPTY)) {
            svgPath.setContent(Globals.SVG_BUNDLE.getString("lwpEventZoneEmptyIcon"));
        } else if (emergencyEventType.equals(EmergencyEventType.YELLOW_ALARM)) {
            svgPath.setContent(Globals.SVG_BUNDLE.getString("lwpEventYellowAlarmIcon"));
        } else if (emergencyEventType.equals(EmergencyEventType.FALL)) {
            // FALL is listed explicitly but resolves to the same "emergencyIcon" as the final
            // fallback used for unlisted subtypes.
            svgPath.setContent(Globals.SVG_BUNDLE.getString("emergencyIcon"));
        } else {
            svgPath.setContent(Globals.SVG_BUNDLE.getString("emergencyIcon"));
        }
        // Applied after the branch chain, so every subtype ends up with the same fill.
        svgPath.setFill(Color.web("#CACACA"));
        setGraphic(hBox);
        setTooltip(new Tooltip(item.getAdapter().getTypeAndSubtypeText()));
    }

    private void updateWithSensorCheckJournalEntry(JournalEntry item) {
        // Fixed icon for this type, with no subtype lookup. The next four handlers follow the same
        // pattern with their own bundle keys.
        svgPath.setContent(Globals.SVG_BUNDLE.getString("sensorCheckIcon"));
        svgPath.setFill(Color.web("#CACACA"));
        setGraphic(hBox);
        setTooltip(new Tooltip(item.getAdapter().getTypeAndSubtypeText()));
    }

    private void updateWithSensorCheckExpiredJournalEntry(JournalEntry item) {
        svgPath.setContent(Globals.SVG_BUNDLE.getString("sensorCheckExpiredIcon"));
        svgPath.setFill(Color.web("#CACACA"));
        setGraphic(hBox);
        setTooltip(new Tooltip(item.getAdapter().getTypeAndSubtypeText()));
    }

    private void updateWithDeviceChangedJournalEntry(JournalEntry item) {
        // Device-change entries always get "deviceChangedIcon".
        svgPath.setContent(Globals.SVG_BUNDLE.getString("deviceChangedIcon"));
        svgPath.setFill(Color.web("#CACACA"));
        setGraphic(hBox);
        setTooltip(new Tooltip(item.getAdapter().getTypeAndSubtypeText()));
    }

    private void updateWithLoneWorkerEnabledJournalEntry(JournalEntry item) {
        // Lone-worker enable and disable entries get separate fixed icons.
        svgPath.setContent(Globals.SVG_BUNDLE.getString("loneWorkerEnabledIcon"));
        svgPath.setFill(Color.web("#CACACA"));
        setGraphic(hBox);
        setTooltip(new Tooltip(item.getAdapter().getTypeAndSubtypeText()));
    }

    private void updateWithLoneWorkerDisabledJournalEntry(JournalEntry item) {
        svgPath.setContent(Globals.SVG_BUNDLE.getString("loneWorkerDisabledIcon"));
        svgPath.setFill(Color.web("#CACACA"));
        setGraphic(hBox);
        setTooltip(new Tooltip(item.getAdapter().getTypeAndSubtypeText()));
    }

    private void updateWithZoneJournalEntry(JournalEntry item) {
        // Zone events reuse the emergency icon keys. For example, PASS_IN shows
        // "lwpEventZonePassingInIcon", the same icon as the ZONE_PASSING_IN emergency subtype.
        final ZoneJournalEntryAdapter journalEntryAdapter = (ZoneJournalEntryAdapter) item.getAdapter();
        final ZoneEventType eventType = journalEntryAdapter.getZoneEventType();
        if (eventType.equals(ZoneEventType.CONNECT_IN_ZONE)) {
            svgPath.setContent(Globals.SVG_BUNDLE.getString("lwpEventConnectIcon"));
        } else if (eventType.equals(ZoneEventType.DISCONNECT_IN_ZONE)) {
            svgPath.setContent(Globals.SVG_BUNDLE.getString("lwpEventDisconnectIcon"));
        } else if (eventType.equals(ZoneEventType.PASS_IN)) {
            svgPath.setContent(Globals.SVG_BUNDLE.getString("lwpEventZonePassingInIcon"));
        } else if (eventType.equals(ZoneEventType.PASS_OUT)) {
            svgPath.setContent(Globals.SVG_BUNDLE.getString("lwpEventZonePassingOutIcon"));
        } else if (eventType.equals(ZoneEventType.ZONE_EMPTY)) {
            svgPath.setContent(Globals.SVG_BUNDLE.getString("lwpEventZoneEmptyIcon"));
        } else if (eventType.equals(ZoneEventType.ZONE_STAY_TIME_ELAPSED)) {
            svgPath.setContent(Globals.SVG_BUNDLE.getString("lwpEventZoneStayTimeElapsedIcon"));
        } else {
            svgPath.setContent(Globals.SVG_BUNDLE.getString("emergencyIcon"));
        }
        svgPath.setFill(Color.web("#CACACA"));
        setGraphic(hBox);
        setTooltip(new Tooltip(item.getAdapter().getTypeAndSubtypeText()));
    }

    private void updateWithDefaultJournalEntry(JournalEntry item) {
        // Shared fallback for types without a dedicated handler. It still shows the adapter's type
        // and subtype text as the tooltip.
        svgPath.setContent(Globals.SVG_BUNDLE.getString("emergencyIcon"));
        svgPath.setFill(Color.web("#CACACA"));
        setGraphic(hBox);
        setTooltip(new Tooltip(item.getAdapter().getTypeAndSubtypeText()));
    }

    /**
     * Az olvasatlan elemek a mutatoval jelolik, hogy kattinthatok
     */
    private void updateCursor(final JournalEntry item, final boolean empty) {
        // The row can be null when the cell is not yet attached to a row; in that case there is
        // nothing to set the cursor on.
        final TableRow<JournalEntry> tableRow = getTableRow();
        if (tableRow == null) {
            return; // NOSONAR
        }
        // The cursor applies to the whole row, not just this cell. An unread, non-empty entry gets
        // HAND; a read entry, a null item or an empty row gets DEFAULT.
        tableRow.setCursor(
                item == null || item.isRead() || empty ?
                        Cursor.DEFAULT :
                        Cursor.HAND
        );
    }
}
