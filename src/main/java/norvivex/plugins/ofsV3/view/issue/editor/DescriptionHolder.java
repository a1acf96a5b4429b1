/*
 * Shows the issue description under its label, either as one editable text area or, when the text
 * parses as JSON, as a grid of read-only key/value rows. The text comes from the newest journal
 * entry whose first detail is the description, falling back to the issue's own description.
 * getDataFieldsValueMap saves the text area's content, or in JSON mode the issue's stored
 * description.
 */
package norvivex.plugins.ofsV3.view.issue.editor;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import javafx.scene.control.Label;
import javafx.scene.control.TextArea;
import javafx.scene.control.TextField;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.VBox;

import org.apache.commons.lang3.StringUtils;

import norvivex.plugins.ofsV3.redmine.bean.RedmineIssue;
import norvivex.plugins.ofsV3.redmine.bean.RedmineJournal;
import norvivex.plugins.ofsV3.util.OfsUtils;

class DescriptionHolder extends FieldHolder implements IIssueHolder {

    private TextArea uiDescription;
    private Map<Label, TextField> jsonDescriptionMap;

    private final VBox contentBox;

    /**
     * Kept so that JSON mode can save the issue's own description.
     */
    private RedmineIssue issue;

    public DescriptionHolder(final OFSIssueView issueView) {
        super(issueView, "description");
        this.getStyleClass().addAll("backgroundBox", "description-holder");
        // The inherited label is moved out of the horizontal row into a vertical box, so it sits
        // above the editor instead of beside it.
        this.getChildren().remove(uiLabel);
        contentBox = new VBox(uiLabel);
        contentBox.setSpacing(5);
        this.getChildren().add(contentBox);
    }

    public void setIssue(RedmineIssue issue) {
        this.issue = issue;
        String description = "";
        // A null issue gives an empty text area.
        if (issue != null) {
            description = getDescription(issue);

            try {
                // A successful parse gives the grid; a JsonSyntaxException falls back to the plain
                // text area with the same string.
                Map<String, String> descriptionFields = OfsUtils.tryToParseJson(description);
                buildDescriptionBar(descriptionFields);
            }
            catch (JsonSyntaxException e) {
                buildDescriptionBar(description);
            }
        } else {
            buildDescriptionBar(description);
        }
    }

    private String getDescription(RedmineIssue issue) {
        String description = "";
        RedmineJournal[] journals = issue.getJournals();
        if (journals != null && journals.length > 0) {
            // Walks the journals from newest to oldest and checks only the first detail of each.
            // The first match wins.
            for (int i = journals.length - 1; i >= 0; i--) {
                if (journals[i].getDetails().length > 0 && "description".equals(journals[i].getDetails()[0].getName())) {
                    description = journals[i].getDetails()[0].getNewValue();
                    break;
                }
            }
        }
        // Covers both a missing journal match and an empty new value, so the issue's description
        // is used in either case.
        if (StringUtils.isEmpty(description)) {
            description = issue.getDescription();
        }
        return description;
    }

    private void buildDescriptionBar(String description) {
        contentBox.getChildren().clear();
        contentBox.getChildren().add(uiLabel);
        // A new text area on every call, so any earlier edits are replaced by the loaded text.
        uiDescription = new TextArea();
        uiDescription.setWrapText(true);
        uiDescription.setText(description);
        contentBox.getChildren().add(uiDescription);
    }

    private void buildDescriptionBar(Map<String, String> descriptionFields) {
        contentBox.getChildren().clear();
        contentBox.getChildren().add(uiLabel);

        int rowNum = 0;
        jsonDescriptionMap = new LinkedHashMap<>();
        // Null marks JSON mode for getDataFieldsValueMap.
        uiDescription = null;
        GridPane jsonDescriptionPane = new GridPane();

        for (Map.Entry<String, String> entry : descriptionFields.entrySet()) {
            Label label = new Label(entry.getKey());
            TextField textField = new TextField();
            textField.setText(entry.getValue());
            textField.setEditable(false);
            textField.setMinWidth(600);
            jsonDescriptionPane.add(label, 0, rowNum);
            // The post-increment moves to the next grid row only after the label and field are
            // placed, so entries fill rows 0, 1, 2 in the map's order.
            jsonDescriptionPane.add(textField, 1, rowNum++);
            jsonDescriptionMap.put(label, textField);
        }
        jsonDescriptionPane.setVgap(5);
        jsonDescriptionPane.setHgap(5);
        contentBox.getChildren().add(jsonDescriptionPane);
    }

    public HashMap<String, Object> getDataFieldsValueMap() {
        HashMap<String, Object> data = new HashMap<>();
        // In JSON mode uiDescription is null and the read-only rows are kept as the issue's own
        // description, so issue must be set beforehand.
        data.put("description", uiDescription != null ? uiDescription.getText() : issue.getDescription() );

        return data;
    }

    private Object parseFieldsToJson() {
        Map<String, String> fields = new LinkedHashMap<>();
        // Pairs each label's text with its field's text in row order and serializes them as a JSON
        // object string.
        jsonDescriptionMap.forEach((key, value) -> fields.put(key.getText(), value.getText()));
        return new Gson().toJson(fields);
    }
}
