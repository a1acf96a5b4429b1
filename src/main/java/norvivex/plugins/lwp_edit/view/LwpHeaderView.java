/*
 * Builds the header strip: a search field with an icon, plus check boxes to filter for only
 * disabled or only enabled users. The three parts sit side by side in one horizontal container
 * that fills the header. Listeners keep the two check boxes mutually exclusive, so at most one is
 * selected, while both may be clear. No filtering happens here; other code reads the controls
 * through the getters and reacts to their changes.
 */
package norvivex.plugins.lwp_edit.view;

import javafx.scene.control.CheckBox;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.shape.SVGPath;

import norvivex.Globals;
import norvivex.plugins.lwp_edit.LwpEditPlugin;

public class LwpHeaderView extends VBox {

    /**
     * Read once when the class loads, from the SVG resource bundle; if the key is missing, class
     * initialization fails.
     */
    private static final String SEARCH_ICON_PATH =
            Globals.SVG_BUNDLE.getString("searchIcon");

    private static final String SEARCH_CONTROLS_BOX_STYLE_CLASS = "LWPSearchBox";
    private static final String SEARCH_ICON_STYLE_CLASS = "LWPSearchIcon";
    private static final String SEARCH_TEXTFIELD_STYLE_CLASS = "LWPSearchTextField";

    private final TextField searchTextField;
    private final CheckBox onlyDisabledCheckBox;
    private final CheckBox onlyEnabledCheckBox;

    public LwpHeaderView() {

        searchTextField = buildSearchTextField();
        onlyDisabledCheckBox = new CheckBox(LwpEditPlugin.getResourceByName("only_disabled"));
        onlyEnabledCheckBox = new CheckBox(LwpEditPlugin.getResourceByName("only_enabled"));

        // Only a change to selected clears the other box, and clearing it fires that box's
        // listener with false, which does nothing, so the two listeners never bounce back and
        // forth.
        onlyDisabledCheckBox.selectedProperty().addListener((observable, oldValue, newValue) -> {
            // if selected onlyDisabled - deselect onlyEnabled
            if (newValue) onlyEnabledCheckBox.setSelected(false);
        });

        onlyEnabledCheckBox.selectedProperty().addListener((observable, oldValue, newValue) -> {
            // if selected onlyEnabled - deselect onlyDisabled
            if (newValue) onlyDisabledCheckBox.setSelected(false);
        });

        // Each check box gets its own wrapper so that the shared style class and the vertical
        // growth apply to the wrapper rather than to the control.
        HBox onlyDisabledCheckBoxBox = new HBox(onlyDisabledCheckBox);
        onlyDisabledCheckBoxBox.getStyleClass().add("filter-check-box-box");
        VBox.setVgrow(onlyDisabledCheckBoxBox, Priority.ALWAYS);

        HBox onlyEnabledCheckBoxBox = new HBox(onlyEnabledCheckBox);
        onlyEnabledCheckBoxBox.getStyleClass().add("filter-check-box-box");
        VBox.setVgrow(onlyEnabledCheckBoxBox, Priority.ALWAYS);

        HBox lwpSearchBox = buildSearchBox(searchTextField);
        // Children lay out left to right: search box, disabled-only filter, enabled-only filter.
        HBox lwpHeaderBoxContainer = new HBox(lwpSearchBox, onlyDisabledCheckBoxBox, onlyEnabledCheckBoxBox);
        lwpHeaderBoxContainer.getStyleClass().add("LwpHeaderBoxContainer");

        getChildren().add(lwpHeaderBoxContainer);

        getStyleClass().add("LWPHeaderView");

        // Constraints are set on both the view and its container so that the strip stretches
        // inside either kind of layout parent.
        VBox.setVgrow(this, Priority.ALWAYS);
        HBox.setHgrow(this, Priority.ALWAYS);
        VBox.setVgrow(lwpHeaderBoxContainer, Priority.ALWAYS);
        HBox.setHgrow(lwpHeaderBoxContainer, Priority.ALWAYS);
    }

    /**
     * Creates the search textField, adds promptText and style.
     *
     * @return object of searchTextField
     */
    private TextField buildSearchTextField() {
        TextField searchTextField = new TextField();

        searchTextField.setPromptText(LwpEditPlugin.getResourceByName("search_prompt"));
        searchTextField.getStyleClass().add(SEARCH_TEXTFIELD_STYLE_CLASS);

        return searchTextField;
    }

    /**
     * Creates search box with icon and textField, adds style
     *
     * @return object of searchBox
     */
    private HBox buildSearchBox(TextField searchTextField) {
        SVGPath searchIcon = new SVGPath();
        // The icon is drawn from the SVG path data read from the bundle, and its size and colour
        // come from the icon style class.
        searchIcon.setContent(SEARCH_ICON_PATH);
        searchIcon.getStyleClass().add(SEARCH_ICON_STYLE_CLASS);

        HBox searchBox = new HBox(searchIcon, searchTextField);
        searchBox.getStyleClass().add(SEARCH_CONTROLS_BOX_STYLE_CLASS);

        VBox.setVgrow(searchBox, Priority.ALWAYS);
        HBox.setHgrow(searchBox, Priority.ALWAYS);

        return searchBox;
    }

    public TextField getSearchTextField() {
        return searchTextField;
    }

    public CheckBox getOnlyDisabledCheckBox() {
        return onlyDisabledCheckBox;
    }

    public CheckBox getOnlyEnabledCheckBox() {
        return onlyEnabledCheckBox;
    }
}
