/*
 * Builds one row of the issue filter: an enable checkbox, a compare-type combo box, a value
 * control chosen by the field's filter type, and a delete button. Every edit to the compare type
 * or the value asks the owning FilterHolder to refilter the table, but only while the checkbox is
 * ticked; ticking or unticking the checkbox always refilters. A type with no matching branch
 * leaves the control null, and the row is then left empty and only logged. The static
 * recalcLabelWidthsStatic runs later on the FX thread and gives every row in a container the same
 * checkbox width, so the columns line up.
 */
package norvivex.plugins.ofsV3.view.issue.filter;

import com.sun.javafx.scene.text.FontHelper;
import com.sun.javafx.scene.text.TextLayout;
import com.sun.javafx.tk.Toolkit;

import java.time.LocalDate;

import javafx.application.Platform;
import javafx.beans.value.ChangeListener;
import javafx.collections.FXCollections;
import javafx.collections.ListChangeListener;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Cursor;
import javafx.scene.Node;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ComboBox;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;
import javafx.scene.transform.TransformChangedEvent;
import javafx.util.StringConverter;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.dc.component.ComboBoxWithCheckBox;
import norvivex.dc.component.button.ToolButton;
import norvivex.dc.component.simpledatepicker.SimpleDatePicker;
import norvivex.plugins.ofsV3.OfsV3Plugin;
import norvivex.plugins.ofsV3.redmine.RedmineManager;
import norvivex.plugins.ofsV3.redmine.bean.IssueFilterField;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssuePriority;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssueStatus;
import norvivex.plugins.ofsV3.redmine.bean.RedmineTracker;

class FilterItem extends HBox {
    private final static Logger logger = LoggerFactory.getLogger(FilterItem.class.getName());

    /**
     * Use flag
     */
    private final CheckBox uiUseItem;

    /**
     * Compare type
     */
    private final ComboBox<IssueFilterField.FilterCompareType> uiCompare;

    /**
     * Deleting the filter from the list
     */
    private final ToolButton uiDeleteFilter;

    /**
     * Filter definition
     */
    private final IssueFilterField issueFilterField;

    /**
     * UI Control
     */
    private Node uiControl;

    /**
     * FilterHolder where the filter is located
     */
    private final FilterHolder filterHolder;

    //-------------------------------------------------------------------------------------------------------------
    // Constructors

    /**
     * Constructor.
     * @param filterHolder filter holder which the filter item is placed onto it
     * @param issueFilterField filter field
     */
    public FilterItem(FilterHolder filterHolder, IssueFilterField issueFilterField) {
        // The 2.0 passed to HBox is the gap in pixels between the checkbox, compare box, control
        // and delete button.
        super(2.0);
        this.filterHolder = filterHolder;
        this.issueFilterField = issueFilterField;
        setId("filterItem");

        setAlignment(Pos.CENTER_LEFT);
        setPadding(new Insets(0, 5, 0, 0));

        // The label text is the resource looked up by the filter type's label key; the fixed width
        // of 100 holds only until recalcLabelWidthsStatic replaces it with the shared width.
        uiUseItem = new CheckBox(OfsV3Plugin.getResourceByName(issueFilterField.fieldType().getLabel()));
        uiUseItem.setPrefWidth(100);
        uiUseItem.setMinWidth(100);

        // Cursor type
        uiUseItem.setCursor(Cursor.HAND);

        // On update feature
        uiUseItem.setOnAction(e -> {
            // Calls the holder directly rather than updateIfActive, because switching the row off
            // must also refilter, and by then isActive() is already false.
            filterHolder.updateTableByFilter();
        });

        // Create compare type
        uiCompare = new ComboBox<>();
        uiCompare.setPrefWidth(150);
        uiCompare.setMinWidth(150);
        // The choices are the compare types the field declares; selecting the first means
        // getFilterCompareType returns a value from the start unless that list is empty.
        uiCompare.setItems(FXCollections.observableArrayList(issueFilterField.fieldCompareType()));
        uiCompare.getSelectionModel().selectFirst();

        uiCompare.setOnAction(e -> updateIfActive());

        // Shows each compare type by its localized label; fromString yields null, which is enough
        // because this combo box is never made editable, so no typed text is converted back.
        uiCompare.setConverter(new StringConverter<IssueFilterField.FilterCompareType>() {
            @Override
            public String toString(IssueFilterField.FilterCompareType fct) {
                return OfsV3Plugin.getResourceByName(fct.getLabel());
            }

            @Override
            public IssueFilterField.FilterCompareType fromString(String string) {
                return null;
            }
        });

        // PARENT takes no value input, but a stretching spacer is still stored in uiControl so the
        // null check at the end builds the row with its checkbox, compare box and delete button.
        if (issueFilterField.fieldType().equals(IssueFilterField.FilterType.PARENT)) {
            // Dummy control only for skip adding to main UI
            Region spacer = new Region();
            spacer.setPrefWidth(1000);
            HBox.setHgrow(spacer, Priority.ALWAYS);

            uiControl = spacer;
        }

        // Check which type of filter is in put
        if (issueFilterField.fieldType().equals(IssueFilterField.FilterType.PRIORITY)) {
            ComboBoxWithCheckBox<RedmineIssuePriority> cb = new ComboBoxWithCheckBox<>();
            // Priorities are loaded from the Redmine host once, when the row is built, so rows
            // created later may hold a different list.
            cb.getItems().addAll(RedmineManager.getInstance().getHostIssuePriority());
            cb.setPrefWidth(1000);

            // Each check or uncheck in the multi-select list refilters, as long as the row is
            // active.
            cb.getSelectionProperty().addListener(new ListChangeListener<RedmineIssuePriority>() {
                @Override
                public void onChanged(Change<? extends RedmineIssuePriority> change) {
                    updateIfActive();
                }
            });

            uiControl = cb;
        } else
        if (issueFilterField.fieldType().equals(IssueFilterField.FilterType.STATUS)) {
            ComboBoxWithCheckBox<RedmineIssueStatus> cb = new ComboBoxWithCheckBox<>();
            cb.getItems().addAll(RedmineManager.getInstance().getHostIssueStatus());
            cb.setPrefWidth(1000);

            cb.getSelectionProperty().addListener(new ListChangeListener<RedmineIssueStatus>() {
                @Override
                public void onChanged(Change<? extends RedmineIssueStatus> change) {
                    updateIfActive();
                }
            });

            uiControl = cb;
        } else
        if (issueFilterField.fieldType().equals(IssueFilterField.FilterType.TRACKER)) {
            ComboBoxWithCheckBox<RedmineTracker> cb = new ComboBoxWithCheckBox<>();
            // Unlike priority and status, trackers are given through setItems instead of addAll
            // into the existing item list.
            cb.setItems(RedmineManager.getInstance().getHostTrackers());
            cb.setPrefWidth(1000);

            cb.getSelectionProperty().addListener(new ListChangeListener<RedmineTracker>() {
                @Override
                public void onChanged(Change<? extends RedmineTracker> change) {
                    updateIfActive();
                }
            });

            uiControl = cb;
        } else
        if (issueFilterField.fieldType().equals(IssueFilterField.FilterType.SUBJECT)) {
            TextField tf = new TextField();
            tf.setPrefWidth(1000);

            // An invalidation listener on the text, so each keystroke refilters while the row is
            // active.
            tf.textProperty().addListener(e -> {
                updateIfActive();
            });

            uiControl = tf;
        } else
        if (issueFilterField.fieldType().equals(IssueFilterField.FilterType.ASSIGNEE)) {
            TextField tf = new TextField();
            tf.setPrefWidth(1000);

            tf.textProperty().addListener(e -> {
                updateIfActive();
            });

            uiControl = tf;
        } else
        if (issueFilterField.fieldType().equals(IssueFilterField.FilterType.CREATOR)) {
            TextField tf = new TextField();
            tf.setPrefWidth(1000);

            tf.textProperty().addListener(e -> {
                updateIfActive();
            });

            uiControl = tf;
        } else
        if (issueFilterField.fieldType().equals(IssueFilterField.FilterType.ID)) {
            TextField tf = new TextField();
            tf.setPrefWidth(1000);

            tf.textProperty().addListener(e -> {
                updateIfActive();
            });

            uiControl = tf;
        } else
        if (issueFilterField.fieldType().equals(IssueFilterField.FilterType.DONE)) {
            // DONE holds a percentage, so this field accepts only digits and keeps the value in
            // the range 0 to 100.
            TextField tf = new TextField();

            // Only digit verification
            tf.textProperty().addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
                // Non-digits are stripped and written back; that setText re-enters this listener
                // with the cleaned text, so the return avoids checking the stale value. Example:
                // typing "4a5" is rewritten to "45".
                if (!newValue.matches("\\d*")) {
                    tf.setText(newValue.replaceAll("[^\\d]", ""));
                    return;
                }
                // Only values of three or more digits can exceed 100. Example: "1005" is over 100
                // and its first three digits are 100, so it becomes "100"; "250" does not start
                // with 100, so it is cut to "25".
                if (newValue.length() > 2) {
                    int val = Integer.parseInt(newValue);
                    if (val > 100) {
                        if (Integer.parseInt(newValue.substring(0, 3)) == 100) {
                            tf.setText("100");
                        } else {
                            tf.setText(newValue.substring(0, 2));
                        }
                    }
                }
            });
            tf.setPrefWidth(1000);

            // Also fires for the text that the digit check writes back, so a rejected key can
            // cause more than one refilter.
            tf.textProperty().addListener(e -> {
                updateIfActive();
            });

            uiControl = tf;
        } else
        if (issueFilterField.fieldType().equals(IssueFilterField.FilterType.CREATED)) {
            // The picker gets a fixed width of 210 instead of stretching; a change to either its
            // date or its time part refilters while the row is active.
            SimpleDatePicker sdp = new SimpleDatePicker();
            sdp.setMaxWidth(210);
            sdp.setMinWidth(210);

            sdp.getUiDateProperty().addListener((ChangeListener<LocalDate>) (observable, oldValue, newValue) -> {
                updateIfActive();
            });

            sdp.getUiTimeProperty().addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
                updateIfActive();
            });

            uiControl = sdp;
        } else
        if (issueFilterField.fieldType().equals(IssueFilterField.FilterType.UPDATED)) {
            // Same construction as CREATED; only the filter type that holds it differs.
            SimpleDatePicker sdp = new SimpleDatePicker();
            sdp.setMaxWidth(210);
            sdp.setMinWidth(210);

            sdp.getUiDateProperty().addListener((ChangeListener<LocalDate>) (observable, oldValue, newValue) -> {
                updateIfActive();
            });

            sdp.getUiTimeProperty().addListener((ChangeListener<String>) (observable, oldValue, newValue) -> {
                updateIfActive();
            });

            uiControl = sdp;
        }

        // todo add other filter fields support!!!!!

        //-------------------------------------------------------------------------------------------------------------
        // Delete this filter item from the list
        uiDeleteFilter = new ToolButton(null, e -> {
            // The holder is given the filter field rather than this node, so it finds and removes
            // the row by its field.
            filterHolder.removeFilterItem(issueFilterField);
        }, "iconContentRemoveCircle");
        uiDeleteFilter.setMaxWidth(24);

        //-------------------------------------------------------------------------------------------------------------
        // Put main UI
        if (uiControl != null) {
            getChildren().addAll(uiUseItem, uiCompare, uiControl, uiDeleteFilter);
        } else {
            logger.info("Skip construct filter: " + issueFilterField);
        }
    }

    //-------------------------------------------------------------------------------------------------------------
    // Public implementation

    /**
     * Getting the filter field
     * @return filter field
     */
    public IssueFilterField getIssueFilterField() {
        return issueFilterField;
    }

    /**
     * Getting the filter controller
     * @return filter controller
     */
    public Node getControl() {
        return uiControl;
    }

    /**
     * Is filter item active
     * @return is active
     */
    public boolean isActive() {
        // The checkbox state is the only thing that marks a row as active.
        return uiUseItem.isSelected();
    }

    /**
     * On update if only active
     */
    private void updateIfActive() {
        // Central gate for value and compare edits, so inactive rows never trigger a table
        // refresh.
        if (isActive()) {
            filterHolder.updateTableByFilter();
        }
    }

    /**
     * Getting the filter compare type
     * @return filter compare type
     */
    public IssueFilterField.FilterCompareType getFilterCompareType() {
        // Null only when the field declared no compare types, since the first item is selected
        // when the row is built.
        return uiCompare.getSelectionModel().getSelectedItem();
    }

    /**
     * Getting the filter holder
     * @return filter holder
     */
    public FilterHolder getFilterHolder() {
        return filterHolder;
    }

    /**
     * Seting the active status
     * @param status active status
     */
    public void setActiveStatus(boolean status) {
        // setSelected does not fire the checkbox's action event, so calling this does not
        // refilter; the caller must ask the holder for an update.
        uiUseItem.setSelected(status);
    }

    //-------------------------------------------------------------------------------------------------------------
    // Internal static tools

    /**
     * Recalc the filter labels length by it's parent condition container. This method must set the positions
     * for controls.
     * @param conditionBox condition container
     */
    public static void recalcLabelWidthsStatic(VBox conditionBox) {
        // Deferred with runLater so rows just added to the container and their fonts are in place
        // before the text is measured.
        Platform.runLater(() -> {
            double maxWidth = 0.0;

            // Getting the maximum label
            for (Node child : conditionBox.getChildren()) {
                if (child instanceof FilterItem) {
                    CheckBox labelCheckBox = ((FilterItem)child).uiUseItem;

                    // Measures each label with the toolkit's text layout in the checkbox's own
                    // font, which gives the width of the text alone, without the box or padding.
                    TextLayout l = Toolkit.getToolkit().getTextLayoutFactory().getLayout();
                    l.setContent(labelCheckBox.getText(), FontHelper.getNativeFont(labelCheckBox.getFont()));
                    float width = l.getBounds().getWidth();
                    maxWidth = Math.max(maxWidth, width);
                }
            }
            // The 45 pixels leave room for the check box and padding. Example: if the widest label
            // measures 80, every checkbox becomes 125 wide.
            maxWidth += 45.0f;

            // Set width/min not only for setting it to
            for (Node child : conditionBox.getChildren()) {
                if (child instanceof FilterItem) {
                    CheckBox labelCheckBox = ((FilterItem)child).uiUseItem;

                    // Pref, min and max are all set so the HBox can neither grow nor shrink the
                    // checkbox, which keeps the compare boxes of every row in one column.
                    labelCheckBox.setPrefWidth(maxWidth);
                    labelCheckBox.setMinWidth(maxWidth);
                    labelCheckBox.setMaxWidth(maxWidth);
                }
            }

            // Fire event for update stage dimension
            conditionBox.fireEvent(new TransformChangedEvent());
        });
    }
}
