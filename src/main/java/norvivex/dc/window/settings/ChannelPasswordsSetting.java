/*
 * Lets the user keep a list of labelled channel passwords and turns that list to and from a JSON
 * array string. Each entry stores only a SHA-1 hex digest of the typed password, with a comment
 * and the save time. The component switches between two views: the list, and an edit pane that the
 * add and edit actions show. Saving or cancelling swaps the list back in. setValue fills the list
 * from a stored string, and getValue builds the string again from the dated entries.
 */
package norvivex.dc.window.settings;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.Date;
import java.util.List;

import javafx.event.ActionEvent;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.Label;
import javafx.scene.control.ListView;
import javafx.scene.control.PasswordField;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.shape.SVGPath;

import org.apache.commons.codec.digest.DigestUtils;

import norvivex.Globals;

public class ChannelPasswordsSetting extends VBox {

    public static final String passSvgs = Globals.SVG_BUNDLE.getString("pass_icon");
    public static final String removeSvgs = Globals.SVG_BUNDLE.getString("pass_remove");

    private static final String PATH_CSS_STYLE = "/css/components/audiovideo_settings_box.css";
    private static final Gson gson = new GsonBuilder().create();

    private final Label paneLabel;
    private TextField textField;
    private PasswordField passwordField;
    private VBox addPassPane;
    /**
     * Set to true by addAction and to false by editAction; saveAction reads it to decide whether
     * to insert a new entry after the selection or replace the selected one.
     */
    private boolean isNewItem = false;
    private ListView<ChannelPasswordRecord> channelsPasswordList = new ListView<>();

    public ChannelPasswordsSetting() {
        getStylesheets().addAll("/css/Norvivex.css");
        getStyleClass().add("pass-pane");

        setPrefHeight(300);
        setMinHeight(80);

        paneLabel = new Label(Globals.getLocalisedString("channels_password"));
        getChildren().addAll(paneLabel, channelsPasswordList);
        channelsPasswordList.getStyleClass().add("pass-list");

        Button addButton = new Button(Globals.getLocalisedString("add_password"));
        addButton.setOnAction(event -> addAction(event));
        SVGPath svgPath = new SVGPath();
        svgPath.setContent(passSvgs);
        addButton.setGraphic(svgPath);

        // The row holding the add button sits at index 0, so new entries go in from index 1 onward
        // when nothing is selected.
        channelsPasswordList.getItems().add(new ChannelPasswordRecord(addButton));


        passwordField = new PasswordField();
        passwordField.setPromptText(Globals.getLocalisedString("enter_pass"));
        textField = new TextField();
        textField.setPromptText(Globals.getLocalisedString("enter_comment"));
        Button saveButton = new Button(Globals.getLocalisedString("save_password"));
        saveButton.setOnAction(event -> saveAction(event));

        svgPath = new SVGPath();
        svgPath.setContent(passSvgs);
        saveButton.setGraphic(svgPath);

        Button cancelButton = new Button(Globals.getLocalisedString("cancel"));
        cancelButton.setOnAction(event -> cancelAction(event));

        HBox buttonsPane = new HBox(saveButton, cancelButton);
        buttonsPane.getStyleClass().add("hbox");

        // Built here but not attached; doEditMode adds it to the children in place of the list,
        // and cancelAction takes it off again.
        addPassPane = new VBox(passwordField, textField, buttonsPane);
        addPassPane.getStyleClass().add("pass-edit");

    }

    private void cancelAction(ActionEvent actionEvent) {
        // Removing and then adding the list again moves it to the end of the children, after the
        // label. The list may also not be a child at this point, and this order lets it come back
        // either way without adding it twice.
        getChildren().remove(channelsPasswordList);
        getChildren().add(channelsPasswordList);
        getChildren().remove(addPassPane);
    }

    private void saveAction(ActionEvent actionEvent) {
        try {
            String passLabel = textField.getText();
            // Only the digest is kept. For example, an empty password field still produces the
            // SHA-1 hex of the empty string here, unless the edit branch below replaces it.
            String passHash = DigestUtils.sha1Hex(passwordField.getText());
            String passDate = Globals.DATE_FORMAT.format(new Date());
            int idx;
            if (isNewItem) {
                // With no selection the new entry goes to index 1, just after the add-button row.
                // Otherwise it goes right after the selected row, capped at the list size: with 3
                // items and index 2 selected, min(3, 3) gives 3, which appends it.
                idx = channelsPasswordList.getSelectionModel().getSelectedIndex() < 0 ? 1 :
                    Math.min(channelsPasswordList.getItems().size(), channelsPasswordList.getSelectionModel().getSelectedIndex() + 1);
            } else {
                idx = channelsPasswordList.getSelectionModel().getSelectedIndex();
                // Editing removes the old record and re-inserts a fresh one at the same index. A
                // blank or whitespace-only password keeps the old digest, so only the comment and
                // date change.
                ChannelPasswordRecord old =  channelsPasswordList.getItems().remove(idx);
                if (passwordField.getText().trim().length() == 0){
                    passHash = old.getPassHash();
                }
            }
            ChannelPasswordRecord channelPasswordRecord = new ChannelPasswordRecord(passLabel, passDate, passHash, this::editAction, this::deleteAction);

            channelsPasswordList.getItems().add(idx, channelPasswordRecord);

            channelsPasswordList.getSelectionModel().select(channelPasswordRecord);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Runs even when the save throws, so the edit pane always closes and the list comes back.
        cancelAction(actionEvent);
    }

    private void editAction(ChannelPasswordRecord selectedItem) {
        if (selectedItem == null)
            return;

        textField.setText(selectedItem.getHashLabel());
        passwordField.setText("");
        isNewItem = false;
        doEditMode();
    }

    private void addAction(ActionEvent actionEvent) {
        textField.setText("");
        passwordField.setText("");
        isNewItem = true;
        doEditMode();
    }

    private void doEditMode() {
        // Sizing the pane to the list's current width and height makes it take the same space. The
        // remove-then-add avoids adding the same node twice, which JavaFX rejects.
        addPassPane.setPrefWidth(channelsPasswordList.getWidth());
        addPassPane.setPrefHeight(channelsPasswordList.getHeight());
        getChildren().remove(addPassPane);
        getChildren().add(addPassPane);
        getChildren().remove(channelsPasswordList);
    }

    public void deleteAction(ChannelPasswordRecord item) {
        channelsPasswordList.getItems().remove(item);
    }

    /**
     * Disables the label, the list and the edit pane together, leaving the container itself
     * enabled.
     */
    public void disable(boolean b) {
        paneLabel.disableProperty().set(b);
        channelsPasswordList.disableProperty().set(b);
        addPassPane.disableProperty().set(b);
    }

    public String getValue() {
        StringBuilder sb = new StringBuilder("[");
        String div = "";
        for (ChannelPasswordRecord item : channelsPasswordList.getItems()) {
            // Only records with a non-null date are written. Each one's data is serialised by Gson
            // and joined with commas: two such records give "[{...},{...}]", and none give "[]".
            if (item.getHashDate() != null) {
                sb.append(div).append(gson.toJson(item.getData()));
                div = ",";
            }
        }
        sb.append("]");
        return sb.toString();
    }

    public void setValue(String applicationSetting) {
        try {
            Type dataType = new TypeToken<List<ChannelPasswordRecord.Data>>() {
            }.getType();
            // Parsed entries are added after the rows already in the list, and null entries are
            // skipped. If any exception occurs, such as from a malformed string, it is swallowed,
            // and entries added before it stay in the list.
            List<ChannelPasswordRecord.Data> dataList = gson.fromJson(applicationSetting, dataType);
            for (ChannelPasswordRecord.Data data : dataList) {
                if (data != null) {
                    ChannelPasswordRecord channelPasswordRecord = new ChannelPasswordRecord(data, this::editAction, this::deleteAction);
                    channelsPasswordList.getItems().add(channelPasswordRecord);
                }
            }
        } catch (Exception ignore) {
        }
    }

}
