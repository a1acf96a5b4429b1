/*
 * Collects the user's filter settings from a column of FilterItem rows and hands them to the
 * plugin view's table as a list of IssueFilterObject values. Rows are added and removed per filter
 * type. updateTableByFilter restarts a 350 ms pause so that a burst of calls produces a single
 * filter run, while updateTableByFilterNow cancels the pause and runs at once. Each run visits
 * every known filter type: an active row with a usable value puts an entry into filterMap, and
 * otherwise that type's entry is removed, so after a run the map matches the rows. Names typed for
 * creator or assignee are matched against the plugin view's user list to get user ids.
 */
package norvivex.plugins.ofsV3.view.issue.filter;

import java.math.BigInteger;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javafx.animation.PauseTransition;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.TextField;
import javafx.scene.layout.VBox;
import javafx.util.Duration;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.component.ComboBoxWithCheckBox;
import norvivex.dc.component.simpledatepicker.SimpleDatePicker;
import norvivex.model.User;
import norvivex.plugins.ofsV3.redmine.bean.IssueFilterField;
import norvivex.plugins.ofsV3.redmine.bean.IssueFilterObject;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssuePriority;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssueStatus;
import norvivex.plugins.ofsV3.redmine.bean.RedmineTracker;

class FilterHolder extends VBox {
    private static final Logger logger = LoggerFactory.getLogger(FilterHolder.class.getName());

    /**
     * Quiet time after the last updateTableByFilter call before the filter actually runs.
     */
    private static final double FILTER_DEBOUNCE_MS = 350.0;

    /**
     * At most one row per filter type; addFilterItem returns the existing row rather than adding a
     * second one.
     */
    private final HashMap<IssueFilterField.FilterType, FilterItem> filterItemMap = new HashMap<>();
    private OFSFilter ofsFilter;
    /**
     * Kept between runs. Each run puts or removes the entry for every type it checks, so entries
     * for rows that were removed or deactivated do not linger.
     */
    private final HashMap<IssueFilterField.FilterType, IssueFilterObject> filterMap = new HashMap<>();
    /**
     * User name to id. It is refilled on each run but never cleared, so a user who was seen once
     * stays in the map, and when two users share a name the one read last wins.
     */
    private HashMap<String, Integer> userMap = new HashMap<>();

    /**
     * Its onFinished is set to filterActionHandler in the constructor, so finishing the pause runs
     * the filter.
     */
    private final PauseTransition filterDebounce = new PauseTransition(Duration.millis(FILTER_DEBOUNCE_MS));

    /**
     * Rebuilds filterMap from the current rows and sends its values to the table. The event
     * argument is not read, which lets updateTableByFilterNow call the handler with a fresh
     * ActionEvent.
     */
    private final EventHandler<ActionEvent> filterActionHandler = e -> {
        // Without the filter or its plugin view there is no user list and no table, so the run
        // does nothing.
        if (ofsFilter != null && ofsFilter.getPluginView() != null) {
            // Refreshed before the creator and assignee checks below, because findUser reads this
            // map.
            for (User user : ofsFilter.getPluginView().getUserList()) {
                userMap.put(user.getName(), user.getId());
            }

            HashMap<IssueFilterField.FilterType, List<Long>> idsMap = new HashMap<>();
            this.getFilterItemMap().forEach((k, fi) -> {
                if (fi.getControl() instanceof ComboBoxWithCheckBox) {
                    List<Long> list = new ArrayList<>();
                    ComboBoxWithCheckBox<?> cb = (ComboBoxWithCheckBox<?>) fi.getControl();
                    cb.getSelectionProperty().forEach(o -> {
                        if (k.equals(IssueFilterField.FilterType.PRIORITY)) {
                            list.add(((RedmineIssuePriority)o).getId());
                        } else if (k.equals(IssueFilterField.FilterType.STATUS)) {
                            list.add(((RedmineIssueStatus)o).getId());
                        } else if (k.equals(IssueFilterField.FilterType.TRACKER)) {
                            list.add(((RedmineTracker)o).getId());
                        }
                    });
                    idsMap.put(k, list);
                }
            });

            // get returns null for any type with no row, and every check below treats that the
            // same as an inactive row.
            FilterItem filterItemTaskId = this.getFilterItemMap().get(IssueFilterField.FilterType.ID);
            FilterItem filterItemParent = this.getFilterItemMap().get(IssueFilterField.FilterType.PARENT);
            FilterItem filterItemTracker = this.getFilterItemMap().get(IssueFilterField.FilterType.TRACKER);
            FilterItem filterItemStatus = this.getFilterItemMap().get(IssueFilterField.FilterType.STATUS);
            FilterItem filterItemPriority = this.getFilterItemMap().get(IssueFilterField.FilterType.PRIORITY);
            FilterItem filterItemSubject = this.getFilterItemMap().get(IssueFilterField.FilterType.SUBJECT);
            FilterItem filterItemCreator = this.getFilterItemMap().get(IssueFilterField.FilterType.CREATOR);
            FilterItem filterItemAssignee = this.getFilterItemMap().get(IssueFilterField.FilterType.ASSIGNEE);
            FilterItem filterItemCreated = this.getFilterItemMap().get(IssueFilterField.FilterType.CREATED);
            FilterItem filterItemUpdated = this.getFilterItemMap().get(IssueFilterField.FilterType.UPDATED);
            FilterItem filterItemDone = this.getFilterItemMap().get(IssueFilterField.FilterType.DONE);

            // Same pattern for every type: the row must exist, be active and hold a non-blank
            // value, and any other case removes the type from filterMap.
            if (filterItemTaskId != null && filterItemTaskId.isActive()) {
                TextField tf = (TextField) filterItemTaskId.getControl();
                if (tf.getText() != null && !tf.getText().trim().equals("")) {
                    IssueFilterObject filterObject = new IssueFilterObject(IssueFilterField.FilterType.ID, filterItemTaskId.getFilterCompareType(), tf.getText().trim());
                    this.filterMap.put(IssueFilterField.FilterType.ID, filterObject);
                } else {
                    this.filterMap.remove(IssueFilterField.FilterType.ID);
                }
            } else {
                this.filterMap.remove(IssueFilterField.FilterType.ID);
            }
            // Parent takes no value; only the row's compare type is sent, with an empty string.
            if (filterItemParent != null && filterItemParent.isActive()) {
                IssueFilterObject filterObject = new IssueFilterObject(IssueFilterField.FilterType.PARENT, filterItemParent.getFilterCompareType(), "");
                this.filterMap.put(IssueFilterField.FilterType.PARENT, filterObject);
            } else {
                this.filterMap.remove(IssueFilterField.FilterType.PARENT);
            }
            // Tracker ids are sent as strings; a checked combo box with nothing selected removes
            // the filter instead of sending an empty list.
            if (filterItemTracker != null && filterItemTracker.isActive()) {
                ComboBoxWithCheckBox cb = ((ComboBoxWithCheckBox) filterItemTracker.getControl());
                if (cb.getSelectionProperty() != null && !cb.getSelectionProperty().isEmpty()) {
                    List<String> valueList = new ArrayList<>();
                    for (Object o : cb.getSelectionProperty()) {
                        RedmineTracker tracker = (RedmineTracker) o;
                        valueList.add(tracker.getId().toString());
                    }
                    IssueFilterObject filterObject = new IssueFilterObject(IssueFilterField.FilterType.TRACKER, filterItemTracker.getFilterCompareType(), valueList);
                    this.filterMap.put(IssueFilterField.FilterType.TRACKER, filterObject);
                } else {
                    this.filterMap.remove(IssueFilterField.FilterType.TRACKER);
                }
            } else {
                this.filterMap.remove(IssueFilterField.FilterType.TRACKER);
            }
            // Same handling as tracker, with status ids.
            if (filterItemStatus != null && filterItemStatus.isActive()) {
                ComboBoxWithCheckBox cb = ((ComboBoxWithCheckBox) filterItemStatus.getControl());
                if (cb.getSelectionProperty() != null && !cb.getSelectionProperty().isEmpty()) {
                    List<String> valueList = new ArrayList<>();
                    for (Object o : cb.getSelectionProperty()) {
                        RedmineIssueStatus status = (RedmineIssueStatus) o;
                        valueList.add(status.getId().toString());
                    }
                    IssueFilterObject filterObject = new IssueFilterObject(IssueFilterField.FilterType.STATUS, filterItemStatus.getFilterCompareType(), valueList);
                    this.filterMap.put(IssueFilterField.FilterType.STATUS, filterObject);
                } else {
                    this.filterMap.remove(IssueFilterField.FilterType.STATUS);
                }
            } else {
                this.filterMap.remove(IssueFilterField.FilterType.STATUS);
            }
            // Same handling as tracker, with priority ids.
            if (filterItemPriority != null && filterItemPriority.isActive()) {
                ComboBoxWithCheckBox cb = ((ComboBoxWithCheckBox) filterItemPriority.getControl());
                if (cb.getSelectionProperty() != null && !cb.getSelectionProperty().isEmpty()) {
                    List<String> valueList = new ArrayList<>();
                    for (Object o : cb.getSelectionProperty()) {
                        RedmineIssuePriority status = (RedmineIssuePriority) o;
                        valueList.add(status.getId().toString());
                    }
                    IssueFilterObject filterObject = new IssueFilterObject(IssueFilterField.FilterType.PRIORITY, filterItemPriority.getFilterCompareType(), valueList);
                    this.filterMap.put(IssueFilterField.FilterType.PRIORITY, filterObject);
                } else {
                    this.filterMap.remove(IssueFilterField.FilterType.PRIORITY);
                }
            } else {
                this.filterMap.remove(IssueFilterField.FilterType.PRIORITY);
            }
            // The subject text is sent trimmed, so surrounding spaces do not affect matching.
            if (filterItemSubject != null && filterItemSubject.isActive()) {
                TextField tf = (TextField) filterItemSubject.getControl();
                if (tf.getText() != null && !tf.getText().trim().equals("")) {
                    IssueFilterObject filterObject = new IssueFilterObject(IssueFilterField.FilterType.SUBJECT, filterItemSubject.getFilterCompareType(), tf.getText().trim());
                    this.filterMap.put(IssueFilterField.FilterType.SUBJECT, filterObject);
                } else {
                    this.filterMap.remove(IssueFilterField.FilterType.SUBJECT);
                }
            } else {
                this.filterMap.remove(IssueFilterField.FilterType.SUBJECT);
            }
            // The typed text is treated as part of a user name: with users "Anna" and "Hannah",
            // the text "ann" yields both ids.
            if (filterItemCreator != null && filterItemCreator.isActive()) {
                TextField tf = (TextField) filterItemCreator.getControl();
                if (tf.getText() != null && !tf.getText().trim().equals("")) {
                    List<String> values = findUser(tf.getText().trim());
                    IssueFilterObject filterObject;
                    if (values.size() > 0) {
                        filterObject = new IssueFilterObject(IssueFilterField.FilterType.CREATOR,
                                filterItemCreator.getFilterCompareType(),
                                values);
                    } else {
                        // When no user matches, the filter is kept with the single value "0"
                        // instead of being removed.
                        filterObject = new IssueFilterObject(IssueFilterField.FilterType.CREATOR,
                                filterItemCreator.getFilterCompareType(),
                                "0");
                    }
                    this.filterMap.put(IssueFilterField.FilterType.CREATOR, filterObject);
                } else {
                    this.filterMap.remove(IssueFilterField.FilterType.CREATOR);
                }
            } else {
                this.filterMap.remove(IssueFilterField.FilterType.CREATOR);
            }
            // Same name lookup and fallback as for creator.
            if (filterItemAssignee != null && filterItemAssignee.isActive()) {
                TextField tf = (TextField) filterItemAssignee.getControl();
                if (tf.getText() != null && !tf.getText().trim().equals("")) {
                    List<String> values = findUser(tf.getText().trim());
                    IssueFilterObject filterObject;
                    if (values.size() > 0) {
                        filterObject = new IssueFilterObject(IssueFilterField.FilterType.ASSIGNEE,
                                filterItemAssignee.getFilterCompareType(),
                                values);
                    } else {
                        filterObject = new IssueFilterObject(IssueFilterField.FilterType.ASSIGNEE,
                                filterItemAssignee.getFilterCompareType(),
                                "0");
                    }
                    this.filterMap.put(IssueFilterField.FilterType.ASSIGNEE, filterObject);
                } else {
                    this.filterMap.remove(IssueFilterField.FilterType.ASSIGNEE);
                }
            } else {
                this.filterMap.remove(IssueFilterField.FilterType.ASSIGNEE);
            }
            // The picked date and time are formatted without a zone suffix, in the JVM's default
            // time zone.
            if (filterItemCreated != null && filterItemCreated.isActive()) {
                SimpleDatePicker sdp = (SimpleDatePicker) filterItemCreated.getControl();
                if (sdp.getDateTime() != null) {
                    String pattern = "yyyy-MM-dd'T'HH:mm:ss";
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
                    String date = simpleDateFormat.format(sdp.getDateTime());
                    IssueFilterObject filterObject = new IssueFilterObject(IssueFilterField.FilterType.CREATED,
                            filterItemCreated.getFilterCompareType(),
                            date);
                    this.filterMap.put(IssueFilterField.FilterType.CREATED, filterObject);
                } else {
                    this.filterMap.remove(IssueFilterField.FilterType.CREATED);
                }
            } else {
                this.filterMap.remove(IssueFilterField.FilterType.CREATED);
            }
            // Same formatting as for the created date.
            if (filterItemUpdated != null && filterItemUpdated.isActive()) {
                SimpleDatePicker sdp = (SimpleDatePicker) filterItemUpdated.getControl();
                if (sdp.getDateTime() != null) {
                    String pattern = "yyyy-MM-dd'T'HH:mm:ss";
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
                    String date = simpleDateFormat.format(sdp.getDateTime());
                    IssueFilterObject filterObject = new IssueFilterObject(IssueFilterField.FilterType.UPDATED,
                            filterItemUpdated.getFilterCompareType(),
                            date);
                    this.filterMap.put(IssueFilterField.FilterType.UPDATED, filterObject);
                } else {
                    this.filterMap.remove(IssueFilterField.FilterType.UPDATED);
                }
            } else {
                this.filterMap.remove(IssueFilterField.FilterType.UPDATED);
            }
            // The percentage text is sent trimmed, after the clamp below.
            if (filterItemDone != null && filterItemDone.isActive()) {
                TextField tf = (TextField) filterItemDone.getControl();
                String text = tf.getText();
                if (text != null && !text.trim().equals("")) {
                    text = text.trim();
                    // Clamp values above 100 percent
                    if (text.length() > 2) {
                        // Only texts longer than two characters can exceed 100. The text is
                        // expected to hold only digits, because it goes straight to BigInteger.
                        if (new BigInteger(text).compareTo(BigInteger.valueOf(100)) > 0) {
                            // Examples: "1000" has first three digits 100 and becomes "100"; "150"
                            // gives 150, so it is cut to "15"; "0150" is over 100 but its first
                            // three digits give 15, so it becomes "01".
                            int firstThreeDigits = Integer.parseInt(text.substring(0, 3));
                            if (firstThreeDigits == 100) {
                                text = "100";
                            } else {
                                text = text.substring(0, 2);
                            }
                        }
                    }
                    IssueFilterObject filterObject = new IssueFilterObject(IssueFilterField.FilterType.DONE, filterItemDone.getFilterCompareType(), text);
                    this.filterMap.put(IssueFilterField.FilterType.DONE, filterObject);
                } else {
                    this.filterMap.remove(IssueFilterField.FilterType.DONE);
                }
            } else {
                this.filterMap.remove(IssueFilterField.FilterType.DONE);
            }
            // The table receives a copy of the current filter objects, so later changes to
            // filterMap do not change the list it was given.
            ofsFilter.getPluginView().getUiTable().prepareDataFilter(new ArrayList<>(this.filterMap.values()));
        }
    };

    /**
     * The value 3 is the vertical spacing between rows.
     */
    public FilterHolder(OFSFilter ofsFilter) {
        super(3);
        this.ofsFilter = ofsFilter;
        this.setAlignment(Pos.TOP_LEFT);
        filterDebounce.setOnFinished(filterActionHandler);
    }

    /**
     * Case-insensitive substring match over all known user names. It returns ids as strings, in
     * HashMap iteration order, and an empty list when nothing matches.
     */
    private List<String> findUser(String text) {
        List<String> values = new ArrayList<>();
        for (String s : userMap.keySet()) {
            if (s.toLowerCase().contains(text.toLowerCase().trim())) {
                values.add(userMap.get(s).toString());
            }
        }
        return values;
    }

    public HashMap<IssueFilterField.FilterType, FilterItem> getFilterItemMap() {
        return filterItemMap;
    }

    public OFSFilter getOFSFilter() {
        return ofsFilter;
    }

    /**
     * Null input gives null. Adding a row does not run the filter; a row for an existing type is
     * returned unchanged. Label widths are recalculated so that all rows line up.
     */
    public FilterItem addFilterItem(IssueFilterField issueFilterField) {
        if (issueFilterField == null) {
            return null;
        }
        if (this.getFilterItemMap().containsKey(issueFilterField.fieldType())) {
            return this.getFilterItemMap().get(issueFilterField.fieldType());
        }
        FilterItem fi = new FilterItem(this, issueFilterField);
        this.getChildren().add(fi);
        this.filterItemMap.put(issueFilterField.fieldType(), fi);
        FilterItem.recalcLabelWidthsStatic(this);
        return fi;
    }

    /**
     * The control of the row is cast to TextField and given the name, then the row is activated
     * and the filter runs at once without waiting for the pause. If the row already existed, its
     * text is replaced.
     */
    public void addFilterItemWithAssignee(IssueFilterField issueFilterField, String userName) {
        FilterItem fi = this.addFilterItem(issueFilterField);
        if (fi != null) {
            ((TextField)fi.getControl()).setText(userName);
            fi.setActiveStatus(true);
            this.updateTableByFilterNow();
        }
    }

    /**
     * When no row exists for the type, removing the node and the map entry does nothing, but the
     * filter still runs.
     */
    public void removeFilterItem(IssueFilterField issueFilterField) {
        this.getChildren().remove(this.filterItemMap.get(issueFilterField.fieldType()));
        this.filterItemMap.remove(issueFilterField.fieldType());
        FilterItem.recalcLabelWidthsStatic(this);
        this.updateTableByFilterNow();
    }

    /**
     * Clears every child of this box, not only the registered rows, and then runs the filter,
     * which removes all entries from filterMap.
     */
    public void removeAllFilterItems() {
        this.getChildren().clear();
        this.filterItemMap.clear();
        FilterItem.recalcLabelWidthsStatic(this);
        this.updateTableByFilterNow();
    }

    /**
     * Each call restarts the pause, so the filter runs only once the calls have stopped for 350
     * ms.
     */
    public void updateTableByFilter() {
        logger.info("updateTableByFilter(). Start filter debounce...");
        filterDebounce.playFromStart();     //  retrigger the debounce time
    }

    /**
     * Stopping the pause first keeps a pending debounced run from firing again after this
     * immediate run.
     */
    public void updateTableByFilterNow() {
        filterDebounce.stop();
        filterActionHandler.handle(new ActionEvent());
    }

}
