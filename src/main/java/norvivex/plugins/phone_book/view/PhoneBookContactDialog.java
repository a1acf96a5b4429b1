/*
 * Builds a JavaFX form that creates or edits a phone book contact held in a VCard. The constructor
 * builds the whole layout at once and fills it from the given card, if any. Number entries are
 * HBox rows kept in numbersBox, with the add-number button as its last child. The row buttons,
 * updateReorderButtons and save all depend on that layout and on fixed child positions inside each
 * row. Saving validates the name, writes the fields into a card and passes it to the onSave
 * consumer. The caller then answers through onSaved or onSaveFailed.
 */
package norvivex.plugins.phone_book.view;

import java.util.List;
import java.util.function.Consumer;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TextField;
import javafx.scene.control.TextFormatter;
import javafx.scene.layout.ColumnConstraints;
import javafx.scene.layout.GridPane;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.model.User;
import norvivex.plugins.phone_book.PhoneBookPlugin;
import norvivex.plugins.sip_bridge.model.VCard;

public class PhoneBookContactDialog {

    static final String TYPE_SIP = "SIP";
    static final String TYPE_TETRA = "TETRA";
    static final String TYPE_NORVIVEX = "NORVIVEX";
    /**
     * Order here is the dropdown order; any type not in this list is shown and saved as SIP.
     */
    private static final List<String> CALL_TYPES = List.of(TYPE_SIP, TYPE_TETRA, TYPE_NORVIVEX);

    /**
     * close() asks the dialog service to close the dialog registered under this id.
     */
    public static final String DIALOG_ID = "phone_book_contact_dialog";

    private static final double WIDTH = 650;
    private static final double PADDING_H = 16;

    private final TextField categoryField = new TextField();
    private final TextField descriptionField = new TextField();
    private final TextField nameField = new TextField();
    private final TextField additionalField = new TextField();
    private final VBox numbersBox = new VBox(0);

    /**
     * Null means add mode; otherwise save writes the edited values straight back into this same
     * object.
     */
    private final VCard existing;
    private final Runnable onDelete;

    private final VBox dialog;
    private final Label errorLabel = new Label();
    private Button saveBtn;
    /**
     * Read only when save runs, so it can be set after construction; when null, save just updates
     * the card and closes.
     */
    private Consumer<VCard> onSave;

    public PhoneBookContactDialog(VCard existing, Runnable onDelete) {
        this.existing = existing;
        this.onDelete = onDelete;
        this.dialog = new VBox();
        buildDialog();
    }

    private void buildDialog() {
        // The title depends only on whether a card was passed in.
        String titleText = existing == null ? PhoneBookPlugin.getResourceByName("add_contact") : PhoneBookPlugin.getResourceByName("edit_contact");
        Label titleLabel = new Label(titleText);
        titleLabel.setPrefWidth(610);

        Region closeRegion = new Region();
        closeRegion.getStyleClass().add("close-button");
        Pane pClose = new Pane(closeRegion);
        pClose.setPrefWidth(24);
        pClose.setPrefHeight(24);
        pClose.setMinWidth(24);
        pClose.setOnMouseClicked(event -> close());

        HBox title = new HBox(titleLabel, pClose);
        title.setPrefWidth(WIDTH);
        title.setMaxWidth(WIDTH);
        title.setPrefHeight(32);
        title.getStyleClass().add("title");

        GridPane grid = new GridPane();
        grid.setHgap(12);
        grid.setVgap(10);
        grid.setPadding(new Insets(12, 0, 8, 0));
        ColumnConstraints col0 = new ColumnConstraints();
        col0.setMinWidth(144);
        col0.setPrefWidth(144);
        col0.setMaxWidth(144);
        ColumnConstraints col1 = new ColumnConstraints();
        col1.setHgrow(Priority.ALWAYS);
        col1.setFillWidth(true);
        grid.getColumnConstraints().addAll(col0, col1);

        // The last argument caps the text length through maxLengthFormatter: 50 characters here,
        // 30 for the name.
        addGridRow(grid, 0, "col_category", categoryField, "prompt_category", 50);
        addGridRow(grid, 1, "col_description", descriptionField, "prompt_description", 50);
        addGridRow(grid, 2, "col_name", nameField, "prompt_name", 30);
        addGridRow(grid, 3, "col_additional_info", additionalField, "prompt_additional_info", 50);

        Label numbersLabel = new Label(PhoneBookPlugin.getResourceByName("col_number"));
        numbersLabel.getStyleClass().add("phone-book-dialog-label");
        numbersLabel.setPrefWidth(144);
        grid.add(numbersLabel, 0, 4);

        Button addNumberBtn = new Button(PhoneBookPlugin.getResourceByName("add_number"));
        addNumberBtn.getStyleClass().setAll("phone-book-add-number-button");
        addNumberBtn.setAlignment(Pos.CENTER);
        addNumberBtn.setMaxWidth(Double.MAX_VALUE);
        // Each click inserts an empty SIP row just above this button, which stays last.
        addNumberBtn.setOnAction(e -> addNumberRow("", TYPE_SIP));
        numbersBox.getChildren().add(addNumberBtn);

        ScrollPane scroll = new ScrollPane(numbersBox);
        scroll.setFitToWidth(true);
        scroll.setPrefHeight(130);
        scroll.setMaxHeight(200);
        scroll.getStyleClass().add("phone-book-numbers-scroll");
        GridPane.setHgrow(scroll, Priority.ALWAYS);
        grid.add(scroll, 1, 4);

        // Must run after the add button is in numbersBox, because addNumberRow inserts rows before
        // the last child; a new contact starts with one empty SIP row.
        if (existing != null) {
            populateFields(existing);
        } else {
            addNumberRow("", TYPE_SIP);
        }

        // The error label starts hidden and unmanaged, so it takes no space until showError runs.
        VBox wrapper = new VBox(0, grid, errorLabel);
        wrapper.getStyleClass().add("wrapper");
        wrapper.setMaxWidth(WIDTH);
        wrapper.setPrefWidth(WIDTH);
        VBox.setVgrow(wrapper, Priority.ALWAYS);

        saveBtn = new Button(PhoneBookPlugin.getResourceByName("save"));
        saveBtn.getStyleClass().add("button");
        saveBtn.setOnAction(e -> save());

        errorLabel.getStyleClass().add("phone-book-dialog-error");
        errorLabel.setWrapText(true);
        errorLabel.setVisible(false);
        errorLabel.setManaged(false);
        errorLabel.setMaxWidth(WIDTH - PADDING_H * 2);
        errorLabel.setPadding(new Insets(8, PADDING_H, 0, PADDING_H));

        // Any edit to the name hides whatever error is shown, including a save failure message.
        nameField.textProperty().addListener((obs, old, val) -> clearError());

        Region btnSpacer = new Region();
        HBox.setHgrow(btnSpacer, Priority.ALWAYS);
        HBox buttonBox = new HBox(8);
        buttonBox.setAlignment(Pos.CENTER_LEFT);
        buttonBox.setStyle("-fx-padding: 0 16 0 0;");
        buttonBox.getStyleClass().add("button-box");
        buttonBox.getChildren().add(btnSpacer);

        Button cancelBtn = new Button(PhoneBookPlugin.getResourceByName("cancel"));
        cancelBtn.getStyleClass().add("button");
        cancelBtn.setOnAction(e -> close());

        // Shown only in edit mode with a delete handler; the dialog is closed before the handler
        // runs.
        if (existing != null && onDelete != null) {
            Button deleteBtn = new Button(PhoneBookPlugin.getResourceByName("delete_contact"));
            deleteBtn.getStyleClass().addAll("button", "phone-book-contact-delete-button");
            deleteBtn.setOnAction(e -> {
                close();
                onDelete.run();
            });
            Region deleteSpacer = new Region();
            deleteSpacer.setMinWidth(100);
            deleteSpacer.setPrefWidth(100);
            deleteSpacer.setMaxWidth(100);
            buttonBox.getChildren().addAll(deleteBtn, deleteSpacer);
        }

        buttonBox.getChildren().addAll(cancelBtn, saveBtn);

        dialog.getChildren().addAll(title, wrapper, buttonBox);
        dialog.getStyleClass().add("ptt-configurator-wrapper-box");
        dialog.getStylesheets().add(getClass().getResource("/css/plugins/phone_book/phone_book.css").toExternalForm());
        dialog.setMinWidth(WIDTH);
        dialog.setPrefWidth(WIDTH);
        dialog.setMaxWidth(WIDTH);
        dialog.setMinHeight(420);
        dialog.setPrefHeight(420);
    }

    private void addGridRow(GridPane grid, int row, String labelKey, TextField field, String promptKey, int maxLength) {
        Label label = new Label(PhoneBookPlugin.getResourceByName(labelKey));
        label.getStyleClass().add("phone-book-dialog-label");
        label.setPrefWidth(144);
        field.setPromptText(PhoneBookPlugin.getResourceByName(promptKey));
        field.getStyleClass().add("phone-book-dialog-field");
        field.setTextFormatter(maxLengthFormatter(maxLength));
        GridPane.setHgrow(field, Priority.ALWAYS);
        grid.add(label, 0, row);
        grid.add(field, 1, row);
    }

    /**
     * Each row's children are the type combo, a StackPane holding the number field then the user
     * combo, and the up, down and remove buttons; save and updateReorderButtons read them by these
     * positions.
     */
    private void addNumberRow(String number, String type) {
        boolean isNorvivex = TYPE_NORVIVEX.equalsIgnoreCase(type);

        ComboBox<String> typeCombo = new ComboBox<>();
        typeCombo.getItems().addAll(CALL_TYPES);
        // An unknown type falls back to SIP; populateFields passes upper-case types, which match
        // the list entries.
        typeCombo.setValue(CALL_TYPES.contains(type) ? type : TYPE_SIP);
        typeCombo.getStyleClass().add("phone-book-dialog-type-combo");
        typeCombo.setPrefWidth(140);
        typeCombo.setStyle("-fx-pref-width: 140; -fx-max-width: 140; -fx-min-width: 140; " + "-fx-background-color: -secondary-3; -fx-border-color: transparent -secondary-4 -secondary-4 transparent; " + "-fx-border-width: 1; -fx-border-radius: 0;");
        typeCombo.setMaxHeight(Double.MAX_VALUE);

        // A NORVIVEX value is a user name, so it goes to the user combo and the number field starts
        // empty; switching the type later leaves each field holding its own text.
        TextField numField = new TextField(isNorvivex ? "" : number);
        numField.setPromptText(PhoneBookPlugin.getResourceByName("prompt_phone_number"));
        numField.getStyleClass().add("phone-book-dialog-field");
        numField.setTextFormatter(maxLengthFormatter(50));
        numField.setMaxHeight(Double.MAX_VALUE);
        numField.setMaxWidth(Double.MAX_VALUE);

        // Each row takes its own sorted snapshot of the non-blank user names at the time the row
        // is built.
        ObservableList<String> allUsers = FXCollections.observableArrayList(Globals.SERVICE.getUserManager().getUsers().stream().map(User::getName).filter(n -> n != null && !n.isBlank()).sorted().toList());
        FilteredList<String> filteredUsers = new FilteredList<>(allUsers, p -> true);
        ComboBox<String> userCombo = new ComboBox<>(filteredUsers);
        userCombo.setEditable(true);
        userCombo.setPromptText(PhoneBookPlugin.getResourceByName("prompt_norvivex_user"));
        userCombo.getStyleClass().addAll("phone-book-dialog-field", "phone-book-dialog-type-combo");
        userCombo.setMaxHeight(Double.MAX_VALUE);
        userCombo.setMaxWidth(Double.MAX_VALUE);
        userCombo.setStyle("-fx-background-color: -secondary-3; -fx-border-color: transparent -secondary-4 -secondary-4 transparent; " + "-fx-border-width: 1; " + "-fx-border-radius: 0 2 2 0; " + "-fx-background-radius: 0 4 4 0;");
        userCombo.getEditor().setStyle("-fx-text-fill: -bright_text; " + "-fx-prompt-text-fill: -secondary-5; " + "-fx-alignment: center-left;");
        // The arrow button exists only once a skin is installed, so its style is applied from the
        // skin listener.
        userCombo.skinProperty().addListener((obs, oldSkin, newSkin) -> {
            if (newSkin != null) {
                Node arrowBtn = userCombo.lookup(".arrow-button");
                if (arrowBtn != null) {
                    arrowBtn.setStyle("-fx-background-color: transparent; " + "-fx-border-color: transparent transparent transparent -secondary-4; " + "-fx-border-width: 0 0 0 1;");
                }
            }
        });

        // Only a non-blank NORVIVEX value is put in the editor, so an empty row keeps its prompt
        // text.
        if (isNorvivex && !number.isBlank()) {
            userCombo.getEditor().setText(number);
        }

        userCombo.getEditor().textProperty().addListener((obs, oldVal, newVal) -> {
            // Text set from a pick in the list matches the combo value and does not reopen it.
            if (newVal != null && newVal.equals(userCombo.getValue())) {
                return;
            }
            String filter = newVal == null ? "" : newVal;
            // Case-insensitive substring match, so typing "min" keeps "admin" and "Mindy"; blank
            // text lists every user.
            filteredUsers.setPredicate(u -> filter.isBlank() || u.toLowerCase().contains(filter.toLowerCase()));
            // Deferred so show() is not called while the editor's text change is still being
            // handled.
            Platform.runLater(() -> {
                if (!userCombo.isShowing()) {
                    userCombo.show();
                }
            });
        });
        // Closing the popup resets the filter, so the next opening lists every user again.
        userCombo.setOnHidden(e -> filteredUsers.setPredicate(p -> true));

        // Both editors stay in the row and only one is visible and managed, so switching type
        // keeps the text of each.
        StackPane valuePane = new StackPane(numField, userCombo);
        HBox.setHgrow(valuePane, Priority.ALWAYS);

        numField.setVisible(!isNorvivex);
        numField.setManaged(!isNorvivex);
        userCombo.setVisible(isNorvivex);
        userCombo.setManaged(isNorvivex);

        // Only visibility changes here; save decides which editor to read from the type at that
        // moment.
        typeCombo.valueProperty().addListener((obs, oldType, newType) -> {
            boolean norvivex = TYPE_NORVIVEX.equalsIgnoreCase(newType);
            numField.setVisible(!norvivex);
            numField.setManaged(!norvivex);
            userCombo.setVisible(norvivex);
            userCombo.setManaged(norvivex);
        });

        Button upBtn = new Button("▲");
        Button downBtn = new Button("▼");
        Button removeBtn = new Button("−");
        upBtn.getStyleClass().setAll("phone-book-dialog-reorder-btn");
        downBtn.getStyleClass().setAll("phone-book-dialog-reorder-btn");
        removeBtn.getStyleClass().setAll("phone-book-dialog-reorder-btn");
        removeBtn.setAlignment(Pos.CENTER);
        upBtn.setMaxHeight(Double.MAX_VALUE);
        downBtn.setMaxHeight(Double.MAX_VALUE);
        removeBtn.setMaxHeight(Double.MAX_VALUE);

        HBox.setMargin(upBtn, new Insets(0, 0, 0, 4));
        HBox row = new HBox(0);
        row.setAlignment(Pos.CENTER_LEFT);
        row.setPadding(new Insets(0));
        row.getChildren().addAll(typeCombo, valuePane, upBtn, downBtn, removeBtn);

        // The first row (index 0) cannot move up; after moving, the enabled state is recomputed
        // for every row.
        upBtn.setOnAction(e -> {
            int idx = numbersBox.getChildren().indexOf(row);
            if (idx > 0) {
                numbersBox.getChildren().remove(row);
                numbersBox.getChildren().add(idx - 1, row);
                updateReorderButtons();
            }
        });
        downBtn.setOnAction(e -> {
            int idx = numbersBox.getChildren().indexOf(row);
            // size minus 2 is the index of the last row, because the add button is last: with 3
            // rows and the button, size is 4 and row 2 cannot move down.
            if (idx < numbersBox.getChildren().size() - 2) {
                numbersBox.getChildren().remove(row);
                numbersBox.getChildren().add(idx + 1, row);
                updateReorderButtons();
            }
        });
        // All rows may be removed; save then stores the contact with no numbers.
        removeBtn.setOnAction(e -> {
            numbersBox.getChildren().remove(row);
            updateReorderButtons();
        });

        // The last child of numbersBox is always the add-number button
        numbersBox.getChildren().add(numbersBox.getChildren().size() - 1, row);
        updateReorderButtons();
    }

    private void updateReorderButtons() {
        // The add button is excluded from the count, so the loop covers only rows.
        int rowCount = numbersBox.getChildren().size() - 1;
        for (int i = 0; i < rowCount; i++) {
            // Children 2 and 3 are the up and down buttons; with a single row both are disabled.
            if (numbersBox.getChildren().get(i) instanceof HBox row) {
                ((Button) row.getChildren().get(2)).setDisable(i == 0);
                ((Button) row.getChildren().get(3)).setDisable(i == rowCount - 1);
            }
        }
    }

    /**
     * Only non-null card fields are copied, so missing values leave the fields empty and the
     * prompts visible.
     */
    private void populateFields(VCard vc) {
        if (vc.org != null) categoryField.setText(vc.org);
        if (vc.note != null) descriptionField.setText(vc.note);
        if (vc.fn != null) nameField.setText(vc.fn);
        if (vc.title != null) additionalField.setText(vc.title);

        // A card without numbers still gets one empty row to type into.
        if (vc.tels.isEmpty()) {
            addNumberRow("", TYPE_SIP);
        } else {
            for (VCard.Tel t : vc.tels) {
                // Types are upper-cased to match CALL_TYPES; a null or unknown type is shown as
                // SIP, so saving stores it as SIP.
                String storedType = t.type() != null ? t.type().toUpperCase() : TYPE_SIP;
                String displayType = CALL_TYPES.contains(storedType) ? storedType : TYPE_SIP;
                addNumberRow(t.value(), displayType);
            }
        }
    }

    private void save() {
        clearError();
        // The name is the only required field; blank or whitespace-only text stops the save and
        // focuses the field.
        if (nameField.getText().isBlank()) {
            showError(PhoneBookPlugin.getResourceByName("name_required"));
            nameField.requestFocus();
            return;
        }
        // In edit mode the caller's card is changed in place before onSave is called.
        VCard vc = existing != null ? existing : new VCard();
        String cat = categoryField.getText().trim();
        // Blank optional fields are stored as null rather than empty strings.
        vc.org = cat.isBlank() ? null : cat;
        String desc = descriptionField.getText().trim();
        vc.note = desc.isBlank() ? null : desc;
        String name = nameField.getText().trim();
        vc.fn = name.isBlank() ? null : name;
        String addInfo = additionalField.getText().trim();
        vc.title = addInfo.isBlank() ? null : addInfo;
        // Numbers are rebuilt from scratch in on-screen row order, so reordering rows changes the
        // stored order.
        vc.tels.clear();
        // The add-number button is a Button, not an HBox, so this check skips it.
        for (Node node : numbersBox.getChildren()) {
            if (node instanceof HBox row) {
                ComboBox<String> typeCombo = (ComboBox<String>) row.getChildren().get(0);
                StackPane valuePane = (StackPane) row.getChildren().get(1);
                TextField numField = (TextField) valuePane.getChildren().get(0);
                ComboBox<String> userCombo = (ComboBox<String>) valuePane.getChildren().get(1);
                // For NORVIVEX rows a user picked from the list takes priority over text typed in
                // the editor; other rows read the plain number field. Rows whose value is blank
                // are dropped rather than stored as empty numbers.
                String phone = TYPE_NORVIVEX.equalsIgnoreCase(typeCombo.getValue()) ? (userCombo.getValue() != null ? userCombo.getValue() : userCombo.getEditor().getText().trim()) : numField.getText().trim();
                if (!phone.isBlank()) vc.tels.add(new VCard.Tel(typeCombo.getValue(), phone));
            }
        }
        if (onSave == null) {
            close();
            return;
        }
        // The button stays disabled until onSaveFailed re-enables it; onSaved closes the dialog.
        saveBtn.setDisable(true);
        onSave.accept(vc);
    }

    /**
     * Called by the save handler on success; it only closes the dialog.
     */
    public void onSaved() {
        close();
    }

    /**
     * Re-enables saving and shows the message under the form so the user can retry.
     */
    public void onSaveFailed(String message) {
        saveBtn.setDisable(false);
        showError(message);
    }

    private void showError(String message) {
        errorLabel.setText(message);
        errorLabel.setVisible(true);
        errorLabel.setManaged(true);
    }

    /**
     * The text is kept; showError replaces it on the next error.
     */
    private void clearError() {
        errorLabel.setVisible(false);
        errorLabel.setManaged(false);
    }

    private void close() {
        Globals.DIALOGS_SERVICE.closeMessageDialog(DIALOG_ID);
    }

    /**
     * Over-long input is trimmed from the end of the inserted text. Example with max 50: 48
     * characters plus a 5-character paste gives 53, so the excess is 3 and only the first 2 pasted
     * characters are kept. If the inserted text is shorter than the excess, the change is rejected
     * and the field stays as it was.
     */
    private static TextFormatter<String> maxLengthFormatter(int max) {
        return new TextFormatter<>(change -> {
            String newText = change.getControlNewText();
            if (newText.length() <= max) return change;
            int excess = newText.length() - max;
            String inserted = change.getText();
            if (inserted.length() >= excess) {
                change.setText(inserted.substring(0, inserted.length() - excess));
                return change;
            }
            return null;
        });
    }

    /**
     * Returns the root VBox built in the constructor, for the dialog service to display.
     */
    public Node getWrapper() {
        return dialog;
    }

    /**
     * Needed for the card to reach the caller; without it save only updates the card in memory and
     * closes.
     */
    public void setOnSave(Consumer<VCard> consumer) {
        this.onSave = consumer;
    }
}
