/*
 * Builds a fixed-width dialog for importing contacts, where the user picks how the imported
 * contacts combine with existing ones: replace, add or merge. Choosing merge reveals checkboxes
 * for the first five columns to match on. Save reads the selected mode and the checked column
 * indices into an ImportOptions, closes the dialog through the global dialogs service, and then
 * passes the options to the onConfirm callback. The caller shows getWrapper() and registers
 * onConfirm; cancel and the close button only close the dialog.
 */
package norvivex.plugins.phone_book.view;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javafx.geometry.Insets;
import javafx.geometry.Pos;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.control.RadioButton;
import javafx.scene.control.ToggleGroup;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Pane;
import javafx.scene.layout.Priority;
import javafx.scene.layout.Region;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.plugins.phone_book.PhoneBookColumns;
import norvivex.plugins.phone_book.PhoneBookPlugin;

public class PhoneBookImportDialog {

    /**
     * Key passed to the dialogs service on close; the dialog must be opened under this same id for
     * close() to dismiss it.
     */
    public static final String DIALOG_ID = "phone_book_import_dialog";

    public enum ImportMode { REPLACE, ADD, MERGE }

    /**
     * mergeColumns holds the indices (0 to 4) of the checked boxes. It is collected whatever the
     * mode, so a REPLACE or ADD result can still carry indices.
     */
    public record ImportOptions(ImportMode mode, Set<Integer> mergeColumns) {}

    private static final double WIDTH     = 320;
    private static final double PADDING_H = 16;

    private final RadioButton rbReplace = new RadioButton(PhoneBookPlugin.getResourceByName("import_mode_replace"));
    private final RadioButton rbAdd     = new RadioButton(PhoneBookPlugin.getResourceByName("import_mode_add"));
    private final RadioButton rbMerge   = new RadioButton(PhoneBookPlugin.getResourceByName("import_mode_merge"));

    /** Merge-by columns offered, keyed by column index (label from the column's title). */
    private final Map<Integer, CheckBox> colChecks = new LinkedHashMap<>();

    private final VBox dialog;
    private final List<String> titles;
    private Consumer<ImportOptions> onConfirm;

    /**
     * @param titles   column titles, used to label the merge-by checkboxes; the
     *                 default titles are used when null or shorter than five
     */
    public PhoneBookImportDialog(List<String> titles) {
        // The checkbox loop reads titles 0 to 4, so a list with fewer than five entries is not
        // used and the default titles label the boxes instead.
        this.titles = titles != null && titles.size() >= 5 ? titles : PhoneBookColumns.defaultTitles();
        dialog = new VBox();
        buildDialog();
    }

    private void buildDialog() {
        Label titleLabel = new Label(PhoneBookPlugin.getResourceByName("import_contacts"));
        titleLabel.setPrefWidth(WIDTH - 40);

        Region closeRegion = new Region();
        closeRegion.getStyleClass().add("close-button");

        Pane pClose = new Pane(closeRegion);
        pClose.setPrefWidth(24);
        pClose.setPrefHeight(24);
        pClose.setMinWidth(24);
        pClose.setOnMouseClicked(e -> close());

        HBox title = new HBox(titleLabel, pClose);
        title.setPrefWidth(WIDTH);
        title.setMaxWidth(WIDTH);
        title.setPrefHeight(32);
        title.getStyleClass().add("title");

        ToggleGroup group = new ToggleGroup();
        rbReplace.setToggleGroup(group);
        rbAdd.setToggleGroup(group);
        rbMerge.setToggleGroup(group);
        // Preselecting replace means a mode is already chosen if the user saves without touching
        // the radio buttons.
        rbReplace.setSelected(true);

        // Only the first five columns are offered as merge keys, and index 2 starts checked. The
        // LinkedHashMap keeps the boxes in index order when they are added to the panel.
        for (int i = 0; i < 5; i++) {
            CheckBox cb = new CheckBox(titles.get(i));
            cb.setSelected(i == 2);
            colChecks.put(i, cb);
        }

        Label mergeKeysLabel = new Label(PhoneBookPlugin.getResourceByName("import_merge_keys"));
        VBox mergePanel = new VBox(8, mergeKeysLabel);
        mergePanel.getChildren().addAll(colChecks.values());
        mergePanel.setPadding(new Insets(6, 0, 0, PADDING_H));
        // Binding both visible and managed to the merge button hides the checkboxes and frees
        // their layout space unless MERGE is selected.
        mergePanel.visibleProperty().bind(rbMerge.selectedProperty());
        mergePanel.managedProperty().bind(rbMerge.selectedProperty());

        VBox wrapper = new VBox(20, rbReplace, rbAdd, rbMerge, mergePanel);
        wrapper.getStyleClass().add("wrapper");
        wrapper.setMaxWidth(WIDTH);
        wrapper.setPrefWidth(WIDTH);
        VBox.setVgrow(wrapper, Priority.ALWAYS);

        double btnWidth = 140;
        Button okBtn = new Button(PhoneBookPlugin.getResourceByName("save"));
        okBtn.getStyleClass().add("button");
        okBtn.setPrefWidth(btnWidth);
        okBtn.setMaxWidth(btnWidth);
        okBtn.setOnAction(e -> confirm());

        Button cancelBtn = new Button(PhoneBookPlugin.getResourceByName("cancel"));
        cancelBtn.getStyleClass().add("button");
        cancelBtn.setPrefWidth(btnWidth);
        cancelBtn.setMaxWidth(btnWidth);
        cancelBtn.setOnAction(e -> close());

        HBox buttonBox = new HBox(8, cancelBtn, okBtn);
        buttonBox.setPrefWidth(WIDTH);
        buttonBox.setMaxWidth(WIDTH);
        buttonBox.setPadding(new Insets(0, PADDING_H, 0, PADDING_H));
        buttonBox.setAlignment(Pos.CENTER);
        buttonBox.getStyleClass().add("button-box");

        dialog.getChildren().addAll(title, wrapper, buttonBox);
        dialog.getStyleClass().add("ptt-configurator-wrapper-box");
        dialog.setMinWidth(WIDTH);
        dialog.setPrefWidth(WIDTH);
        dialog.setMaxWidth(WIDTH);
        dialog.setMinHeight(360);
        dialog.setPrefHeight(360);
    }

    private void confirm() {
        // The mode is found by elimination: when neither replace nor add is selected, MERGE is
        // assumed.
        ImportMode mode = rbReplace.isSelected() ? ImportMode.REPLACE
                : rbAdd.isSelected() ? ImportMode.ADD
                : ImportMode.MERGE;

        // The indices of the checked boxes form an unordered set; for example, checking the first
        // and third boxes gives {0, 2}.
        Set<Integer> cols = colChecks.entrySet().stream()
            .filter(e -> e.getValue().isSelected())
            .map(Map.Entry::getKey)
            .collect(Collectors.toSet());

        // The dialog is closed before onConfirm runs, so the callback runs only after the dialog
        // is dismissed.
        close();
        if (onConfirm != null) onConfirm.accept(new ImportOptions(mode, cols));
    }

    private void close() {
        Globals.DIALOGS_SERVICE.closeMessageDialog(DIALOG_ID);
    }

    /** The dialog's root node. */
    public Node getWrapper() {
        return dialog;
    }

    public void setOnConfirm(Consumer<ImportOptions> onConfirm) {
        this.onConfirm = onConfirm;
    }
}
