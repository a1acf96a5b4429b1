/*
 * Owns the filter panel and keeps a map from each condition type to the single view added for it.
 * Every handler reads and updates that map. Adding a type creates its view, wires its remove
 * action and refreshes the subtype choices, and removing a view undoes the same steps in both the
 * map and the panel. Apply and export both fill in default values, keep the views whose enable
 * checkbox is ticked, build an AND restriction with JournalEntryRestrictionBuilder and hand it to
 * their own consumer. A COUNT view is present from construction.
 */
package norvivex.plugins.journal.view.restriction;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import javafx.scene.Node;

import norvivex.Globals;
import norvivex.dc.common.restriction.Restriction;
import norvivex.dc.component.restrictions.AbstractConditionView;
import norvivex.dc.component.restrictions.CountConditionView;
import norvivex.dc.component.restrictions.UserIdConditionView;
import norvivex.plugins.journal.JournalPlugin;
import norvivex.plugins.journal.entry.JournalEntry;
import norvivex.plugins.journal.entry.JournalEntryType;
import norvivex.plugins.journal.entry.adapter.zone.ZoneEventType;
import norvivex.plugins.journal.restriction.condition.ConditionType;
import norvivex.plugins.journal.view.restriction.condition.DateTimeConditionView;
import norvivex.plugins.journal.view.restriction.condition.JournalEntrySubtypeConditionView;
import norvivex.plugins.journal.view.restriction.condition.JournalEntryTypeConditionView;
import norvivex.plugins.lwp.event.EmergencyEventType;

public class RestrictionViewController {

    /**
     * Holds at most one view per type, since onAddCondition ignores a type already present. For
     * example, choosing USER_ID twice adds only one view.
     */
    private final Map<ConditionType, AbstractConditionView> addedConditionViews = new HashMap<>();

    private final RestrictionView restrictionView;

    private Consumer<Restriction<JournalEntry>> applyRestrictionAction;
    private Consumer<Restriction<JournalEntry>> exportAction;

    public RestrictionViewController() {
        restrictionView = new RestrictionView();
        restrictionView.setOnAddConditionAction(this::onAddCondition);
        // These lambdas read the action fields at click time, so setOnApplyRestrictionAction and
        // setExportAction can be called after construction.
        restrictionView.setOnApplyRestrictionAction(() -> onApplyRestriction(applyRestrictionAction));
        restrictionView.setOnExportAction(() -> onApplyRestriction(exportAction));

        // This COUNT view gets no remove action here and stays in the map, so onAddCondition never
        // replaces it.
        final AbstractConditionView countConditionView = new CountConditionView(JournalPlugin.getResourceByName("count"));
        addedConditionViews.put(ConditionType.COUNT, countConditionView);
        restrictionView.addConditionView(countConditionView);
    }

    public void setExportAction(final Consumer<Restriction<JournalEntry>> action) {
        exportAction = action;
    }

    private void onAddCondition(final ConditionType conditionType) {
        if (!addedConditionViews.containsKey(conditionType)) {
            final AbstractConditionView conditionView;

            switch (conditionType) {
                case USER_ID:
                    conditionView = new UserIdConditionView(JournalPlugin.getResourceByName("user_name"));
                    break;
                case DATE_TIME:
                    conditionView = new DateTimeConditionView();
                    break;
                case TYPE:
                    conditionView = new JournalEntryTypeConditionView();
                    break;
                case SUBTYPE:
                    conditionView = new JournalEntrySubtypeConditionView();
                    break;
                case COUNT:
                    conditionView = new CountConditionView(JournalPlugin.getResourceByName("count"));
                    break;
                default:
                    conditionView = null;
                    break;
            }

            // USER_ID views are registered as user observers, and the remove action below
            // unregisters them when the view is removed.
            if (conditionType == ConditionType.USER_ID) {
                Globals.SERVICE.getUserManager().registerUserObserver((UserIdConditionView) conditionView);
            }

            // The view must be in the map before updateSubtypeConditionIfNeeded runs, so that a
            // newly added SUBTYPE or TYPE view is taken into account.
            addedConditionViews.put(conditionType, conditionView);

            restrictionView.addConditionView(conditionView);

            conditionView.setOnRemoveAction(() -> {
                if (conditionType == ConditionType.USER_ID) {
                    Globals.SERVICE.getUserManager().unregisterUserObserver((UserIdConditionView) conditionView);
                }

                restrictionView.removeConditionView(conditionView);
                addedConditionViews.remove(conditionType);

                // Removing the TYPE view widens the subtype choices back to every subtype.
                // Removing the SUBTYPE view turns this call into a no-op.
                updateSubtypeConditionIfNeeded();

                restrictionView.recalcLabelWidths();
            });

            if (conditionType == ConditionType.TYPE) {
                final JournalEntryTypeConditionView typeConditionView = (JournalEntryTypeConditionView) conditionView;
                // Changing the selected journal entry type refreshes the subtype list straight
                // away.
                typeConditionView.setOnChangeAction(this::updateSubtypeConditionIfNeeded);
            }

            updateSubtypeConditionIfNeeded();
        }
    }

    private void onApplyRestriction(final Consumer<Restriction<JournalEntry>> action) {
        // Default values are applied to every added view, enabled or not, before the enabled views
        // are picked.
        setDefaultValuesIfNeeded();

        final Map<ConditionType, AbstractConditionView> enabledConditionViews = new HashMap<>();

        for (final Map.Entry<ConditionType, AbstractConditionView> entry : addedConditionViews.entrySet()) {
            // A view whose enable checkbox is cleared stays on screen but adds no condition. If no
            // checkbox is ticked, the restriction has no conditions.
            if (entry.getValue().getEnableCheckBox().isSelected()) {
                enabledConditionViews.put(entry.getKey(), entry.getValue());
            }
        }

        final Restriction<JournalEntry> restriction = JournalEntryRestrictionBuilder.buildRestriction(enabledConditionViews);

        action.accept(restriction);
    }

    private void setDefaultValuesIfNeeded() {
        for (final Map.Entry<ConditionType, AbstractConditionView> entry : addedConditionViews.entrySet()) {
            entry.getValue().validateAndSetDefaultValueIfNeeded();
        }
    }

    private void updateSubtypeConditionIfNeeded() {
        final JournalEntrySubtypeConditionView subtypeConditionView = (JournalEntrySubtypeConditionView) addedConditionViews.entrySet()
                .stream()
                .filter(entry -> entry.getKey() == ConditionType.SUBTYPE)
                .map(Map.Entry::getValue)
                .findFirst()
                .orElse(null);

        // Without a SUBTYPE view there is nothing to refresh.
        if (subtypeConditionView == null) {
            return;
        }

        final JournalEntryTypeConditionView typeConditionView = (JournalEntryTypeConditionView) addedConditionViews.entrySet()
                .stream()
                .filter(entry -> entry.getKey() == ConditionType.TYPE)
                .map(Map.Entry::getValue)
                .findFirst()
                .orElse(null);

        // With no TYPE view, or no type selected in it, the type counts as null.
        final JournalEntryType selectedType = (typeConditionView != null) ? typeConditionView.getJournalEntryType() : null;

        final List<Object> possibleSubtypes = new ArrayList<>();

        // A null type lists both emergency and zone subtypes. EMERGENCY and EMERGENCY_STOP list
        // the emergency ones, ZONE lists the zone ones, and any other type leaves the list empty.
        if (selectedType == null) {
            possibleSubtypes.addAll(Arrays.asList(EmergencyEventType.values()));
            possibleSubtypes.addAll(Arrays.asList(ZoneEventType.values()));

        } else if (selectedType == JournalEntryType.EMERGENCY) {
            possibleSubtypes.addAll(Arrays.asList(EmergencyEventType.values()));

        } else if (selectedType == JournalEntryType.EMERGENCY_STOP) {
            possibleSubtypes.addAll(Arrays.asList(EmergencyEventType.values()));

        } else if (selectedType == JournalEntryType.ZONE) {
            possibleSubtypes.addAll(Arrays.asList(ZoneEventType.values()));

        }

        subtypeConditionView.setJournalEntrySubtypes(possibleSubtypes);
    }

    public void setOnApplyRestrictionAction(final Consumer<Restriction<JournalEntry>> applyRestrictionAction) {
        this.applyRestrictionAction = applyRestrictionAction;
    }

    /**
     * Returns the same panel instance on every call, ready to be placed in a scene.
     */
    public Node getView() {
        return restrictionView;
    }
}
