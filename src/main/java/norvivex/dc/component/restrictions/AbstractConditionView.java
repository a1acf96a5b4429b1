/*
 * Base row for a filter condition: a checkbox whose text names the condition and switches it on or
 * off, then a box of value controls that subclasses fill through addValueComponents. The base
 * constructor creates removeButton, but subclasses place it among their value controls.
 * recalcLabelWidthsStatic gives every row in a column the width of the widest label so the rows
 * line up. validateAndSetDefaultValueIfNeeded lets each subclass check its own input.
 */
package norvivex.dc.component.restrictions;

import com.sun.javafx.scene.text.FontHelper;
import com.sun.javafx.scene.text.TextLayout;
import com.sun.javafx.tk.Toolkit;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;
import javafx.scene.transform.TransformChangedEvent;

import norvivex.Globals;
import norvivex.dc.common.Callback;

public abstract class AbstractConditionView extends HBox {
    protected final CheckBox enableCheckBox;

    protected final Button removeButton;
    protected final HBox valueComponents;

    public AbstractConditionView() {
        super();
        enableCheckBox = new CheckBox();
        enableCheckBox.getStyleClass().add("enable-checkbox");

        removeButton = new Button();
        removeButton.getStyleClass().add("remove-button");
        removeButton.setText(Globals.getLocalisedString("remove"));

        valueComponents = new HBox();
        valueComponents.getStyleClass().add("value-components");

        // Asks an HBox parent to give this row any spare horizontal space.
        HBox.setHgrow(this, Priority.ALWAYS);

        this.getStyleClass().add("condition-view");
        this.getChildren().addAll(enableCheckBox, valueComponents);
    }

    protected void addValueComponents(Node... elements) {
        valueComponents.getChildren().addAll(elements);
    }

    public abstract void validateAndSetDefaultValueIfNeeded();

    public CheckBox getEnableCheckBox() {
        return enableCheckBox;
    }

    public Button getRemoveButton() {
        return removeButton;
    }

    /**
     * Replaces any earlier action on the button; the callback runs on each click.
     */
    public void setOnRemoveAction(Callback callback) {
        removeButton.setOnAction(event -> callback.call());
    }

    /**
     * Returns the same checkbox as getEnableCheckBox, because its text acts as the row's label.
     */
    public CheckBox getLabelCheckBox() {
        return enableCheckBox;
    }

    public static void recalcLabelWidthsStatic(VBox conditionBox) {
        // Runs later on the FX thread, so rows and labels added in the same pass are included in
        // the measurement.
        Platform.runLater(() -> {
            double maxWidth = 0;
            for (Node child : conditionBox.getChildren()) {
                if (child instanceof AbstractConditionView) {
                    CheckBox labelCheckBox = ((AbstractConditionView) child).getLabelCheckBox();
                    // Measures the label text in the checkbox's font with the toolkit's text
                    // layout, which gives the text width without the checkbox being laid out.
                    TextLayout l = Toolkit.getToolkit().getTextLayoutFactory().getLayout();
                    l.setContent(labelCheckBox.getText(), FontHelper.getNativeFont(labelCheckBox.getFont()));
                    float width = l.getBounds().getWidth();
                    maxWidth = Math.max(maxWidth, width);
                }
            }

            // Adds a 45-pixel margin to the widest text. For example, labels of 80 and 120 pixels
            // give every checkbox a width of 165.
            maxWidth += 45;

            for (Node child : conditionBox.getChildren()) {
                if (child instanceof AbstractConditionView) {
                    CheckBox labelCheckBox = ((AbstractConditionView) child).getLabelCheckBox();
                    // Setting pref, min and max to one value fixes the width, so the value
                    // controls start at the same x in every row.
                    labelCheckBox.setPrefWidth(maxWidth);
                    labelCheckBox.setMinWidth(maxWidth);
                    labelCheckBox.setMaxWidth(maxWidth);
                }
            }
            // Fires a TransformChangedEvent on the box so handlers listening for it can react to
            // the new widths.
            conditionBox.fireEvent(new TransformChangedEvent());
        });
    }
}
