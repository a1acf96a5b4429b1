/*
 * Builds one labelled editor row per custom field that the host defines, filling each with the
 * edited issue's value, the field's own value or its default. Each editor is kept by field id in
 * insertion order, and getDataFieldsValueMap reads them back as a custom_fields array, so setIssue
 * must run first. Fields whose names start with the grut prefix get labels from a separate
 * resource lookup and are disabled. One such field shows a translated label while still saving its
 * stored value.
 */
package norvivex.plugins.ofsV3.view.issue.editor;

import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import norvivex.plugins.ofsV3.OfsV3Plugin;
import norvivex.plugins.ofsV3.redmine.RedmineManager;
import norvivex.plugins.ofsV3.redmine.bean.RedmineCustomField;
import norvivex.plugins.ofsV3.redmine.bean.RedmineIssue;
import norvivex.plugins.ofsV3.view.issue.editor.custon_editors.CustomBoolean;
import norvivex.plugins.ofsV3.view.issue.editor.custon_editors.CustomEditor;
import norvivex.plugins.ofsV3.view.issue.editor.custon_editors.CustomSet;
import norvivex.plugins.ofsV3.view.issue.editor.custon_editors.CustomString;

public class CustomFieldsHolder extends VBox implements IIssueHolder {

    private static final Logger logger = LoggerFactory.getLogger(CustomFieldsHolder.class.getName());

    /**
     * Marks fields that are shown read-only and whose names are looked up through the grut
     * resource.
     */
    private static final String GRUT_PREFIX = "grut_";

    /**
     * The one field whose value, not only its name, is shown translated.
     */
    private static final String GRUT_VALUEFIELD = GRUT_PREFIX + "adresstyp";

    private final OFSIssueView issueView;

    /**
     * Null until the first setIssue. Insertion order keeps the saved array in the same order as
     * the rows.
     */
    private Map<Long, CustomEditor> customFieldsMap;
    private final HBox hBoxAdd;

    public CustomFieldsHolder(OFSIssueView issueView) {
        super(2);
        this.hBoxAdd = new HBox();
        this.issueView = issueView;
    }

    /**
     * Returns true as soon as any host field name starts with the prefix. Fields without a name
     * are skipped.
     */
    public static boolean grutFieldExists() {
        for (RedmineCustomField hostCustomField : RedmineManager.getInstance().getHostCustomFields()) {
            if (hostCustomField.getName() != null && hostCustomField.getName().startsWith(GRUT_PREFIX))
                return true;
        }
        return false;
    }

    public OFSIssueView getIssueView() {
        return issueView;
    }

    /**
     * A null issue is allowed and gives rows with host values only. A JSON error is logged and
     * leaves the rows built so far.
     */
    public void setIssue(RedmineIssue issue) {
        try {
            buildCustomFieldsBar(issue);
        } catch (JsonSyntaxException e) {
            logger.warn("get custom field error: " + e.getMessage());
        }
    }

    private void buildCustomFieldsBar(final RedmineIssue issue) {
        this.getChildren().clear();
        customFieldsMap = new LinkedHashMap<>();

        // Indexes the issue's values by field id, so each host field needs only one lookup.
        Map<Long, RedmineCustomField> customFieldValues = new HashMap<>();
        if (issue != null && issue.getCustomFields() != null) {
            for (RedmineCustomField item : issue.getCustomFields()) {
                customFieldValues.put(item.getId(), item);
            }
        }
        // The host definitions decide which rows exist. Issue values for ids the host does not
        // list are dropped, and a host field missing from the issue falls back to the definition's
        // own value.
        for (RedmineCustomField item : RedmineManager.getInstance().getHostCustomFields()) {
            RedmineCustomField value = customFieldValues.get(item.getId());
            if (value == null) {
                value = item;
            }
            createCustomFieldRow(item, value.getValue());
        }
    }

    private void createCustomFieldRow(RedmineCustomField template, String value) {
        // A hidden field gets no row and no map entry, so it is left out of the saved data.
        if ("false".equals(template.getVisible()))
            return;

        if (value == null) {
            value = template.getDefaultValue();
        }

        // The label is the looked-up name, or "field." plus the id when the name is empty; for
        // example, an unnamed field 7 shows "field.7".
        final String id = getIdFromItem(template);
        Label label = new Label(id);
        label.setPrefWidth(355);
        label.setTooltip(new Tooltip(id));

        CustomEditor customEditor;
        // Choice of editor: boolean format gets CustomBoolean, a non-empty list of possible values
        // gets CustomSet, anything else gets a string editor.
        if ("boolean".equals(template.getFieldFormat())) {
            customEditor = new CustomBoolean(value);
        }
        else if (template.getPossibleValues() != null && template.getPossibleValues().length > 0) {
            customEditor = new CustomSet(template.getPossibleValues(), value);
        }
        else {
            if (GRUT_VALUEFIELD.equals(template.getName())) {
                // The stored value is shown as its translated label, but getCustomValue returns
                // the stored value, so saving sends it back unchanged.
                final String storedValue = StringUtils.defaultString(value);
                // The lookup key is the field name, an underscore and the stored value; a stored
                // "x" is looked up as "grut_adresstyp_x". An empty value shows as empty.
                value = StringUtils.isEmpty(value) ? "" : getBundleItem(GRUT_VALUEFIELD + "_" + value);
                customEditor = new CustomString(value) {
                    @Override
                    public String getCustomValue() {
                        return storedValue;
                    }
                };
            } else {
                customEditor = new CustomString(value);
            }
        }

        // Any prefixed field is disabled whatever its editor type, so the user can't change it.
        customEditor.setDisable(template.getName() != null && template.getName().startsWith(GRUT_PREFIX));
        customEditor.getControl().setPrefWidth(355);
        VBox rowHBox = new VBox(2.0, label, customEditor.getControl());
        rowHBox.setAlignment(Pos.CENTER_RIGHT);
        rowHBox.setPadding(new Insets(0, 0, 2, 0));
        this.getChildren().add(rowHBox);

        // Keyed by field id: a duplicate host id replaces the earlier editor in the map, while
        // both rows stay on screen.
        customFieldsMap.put(template.getId(), customEditor);
    }

    private String getIdFromItem(RedmineCustomField entry) {
        return !StringUtils.isEmpty(entry.getName()) ? getBundleItem(entry.getName()) : "field." + entry.getId();
    }

    /**
     * Only prefixed names go through the grut resource; other names are shown as they are.
     */
    private String getBundleItem(String name) {
        return name.startsWith(GRUT_PREFIX) ? OfsV3Plugin.getGrutResourceByName(name) : name;
    }

    public HashMap<String, Object> getDataFieldsValueMap() {
        HashMap<String, Object> data = new HashMap<>();
        // The key is left out entirely when no rows were built, for example before setIssue or
        // when every field is hidden.
        if (customFieldsMap != null && customFieldsMap.size() > 0)
            data.put("custom_fields", parseFields());

        return data;
    }

    /**
     * Walks the editors in row order and creates a new id/value field for each one from the
     * editor's current value.
     */
    private RedmineCustomField[] parseFields() {
        RedmineCustomField[] fields = new RedmineCustomField[customFieldsMap.size()];
        int index = 0;
        for (Long id : customFieldsMap.keySet()) {
            String value = customFieldsMap.get(id).getCustomValue();
            fields[index] = new RedmineCustomField(id, value);
            index++;
        }
        return fields;
    }
}
