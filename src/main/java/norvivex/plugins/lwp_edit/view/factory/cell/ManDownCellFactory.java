/*
 * Renders a user's man-down settings inside one table cell: a status row with a round icon and an
 * active/disabled label, then a degree row and a tilt timer row, each a caption beside its value.
 * The constructor builds and styles the whole node tree once. updateItem then only rewrites the
 * icon state, the texts and the tooltips from the LwpUser before showing the VBox. A cell the
 * table reuses for another row therefore keeps the same nodes and only gets new values.
 */
package norvivex.plugins.lwp_edit.view.factory.cell;

import javafx.scene.control.Label;
import javafx.scene.control.OverrunStyle;
import javafx.scene.control.TableCell;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.shape.SVGPath;

import norvivex.Globals;
import norvivex.plugins.lwp.user.LwpUser;
import norvivex.plugins.lwp_edit.LwpEditPlugin;

/**
 * The cell's item type is the whole LwpUser rather than a single property, so the column has to
 * hand each cell the row object itself.
 */
public class ManDownCellFactory extends TableCell<LwpUser, LwpUser> {
    private final VBox      box                         = new VBox();
    private final SVGPath   manDownStatusIcon           = new SVGPath();
    private final Label     manDownStatusLabel          = new Label();
    private final Label     degreeLabel                 = new Label(        LwpEditPlugin.getResourceByName("degree"));
    private final Label     degreeValueLabel            = new Label();
    private final Label     tiltTimerLabel;
    private final Label     tiltTimerValueLabel;
    private final HBox      manDownStatusBox;
    private final HBox      parametersDegreeBox;
    private final HBox      parametersTiltBox;

    public ManDownCellFactory() {
        // CLIP cuts overlong value text without an ellipsis; the tooltip set in updateItem still
        // carries the full value.
        this.degreeValueLabel.setTextOverrun(OverrunStyle.CLIP);
        this.tiltTimerLabel = new Label(LwpEditPlugin.getResourceByName("tilt_timer"));
        this.tiltTimerValueLabel = new Label();
        this.tiltTimerValueLabel.setTextOverrun(OverrunStyle.CLIP);
        this.manDownStatusBox = new HBox(
                this.manDownStatusIcon,
                this.manDownStatusLabel
        );
        this.parametersDegreeBox = new HBox(
                this.degreeLabel,
                this.degreeValueLabel
        );
        this.parametersTiltBox = new HBox(
                this.tiltTimerLabel,
                this.tiltTimerValueLabel
        );
        this.manDownStatusIcon.setContent(Globals.SVG_BUNDLE.getString("circleIcon"));
        this.manDownStatusIcon.getStyleClass().addAll("statusIcon");
        this.manDownStatusLabel.getStyleClass().addAll("lwpTableCellLabel");
        this.degreeLabel.getStyleClass().addAll("lwpTableCellLabel");
        this.degreeValueLabel.getStyleClass().addAll("lwpTableCellValueLabel");
        this.tiltTimerLabel.getStyleClass().addAll("lwpTableCellLabel");
        this.tiltTimerValueLabel.getStyleClass().addAll("lwpTableCellValueLabel");
        this.manDownStatusBox.getStyleClass().addAll("lwpBoxStatus");
        this.parametersDegreeBox.getStyleClass().addAll("lwpBoxParameters");
        this.parametersTiltBox.getStyleClass().addAll("lwpBoxParameters");
        // This is only the starting text; updateItem overwrites it for every non-empty row.
        this.manDownStatusLabel.setText(LwpEditPlugin.getResourceByName("disabled"));
        this.box.getChildren().clear();
        this.box.getChildren().addAll(
                this.manDownStatusBox,
                this.parametersDegreeBox,
                this.parametersTiltBox
        );
        this.box.getStyleClass().addAll("cellBox");
    }

    @Override
    public void updateItem(LwpUser lwpUser, boolean empty) {
        super.updateItem(lwpUser, empty);

        // Clearing graphic and text on a null user keeps a recycled cell from showing the settings
        // of the row it held before.
        if (lwpUser == null) {
            setGraphic(null);
            setText("");
            return;
        }

        if (!empty) {
            // setDisable puts the icon into JavaFX's :disabled pseudo-class, which the statusIcon
            // style class can target to draw the off state.
            if (lwpUser.isManDownEnabled()) {
                // Enabled
                this.manDownStatusIcon.setDisable(false);
                this.manDownStatusLabel.setText(LwpEditPlugin.getResourceByName("active"));
            } else {
                // Disabled
                this.manDownStatusIcon.setDisable(true);
                this.manDownStatusLabel.setText(LwpEditPlugin.getResourceByName("disabled"));
            }

            // String.valueOf turns whatever getDegree returns into text, and the same string feeds
            // both label and tooltip, so a clipped value can still be read in full on hover.
            String degreeValue = String.valueOf(lwpUser.getDegree());
            Tooltip tooltip = new Tooltip(degreeValue);
            this.degreeValueLabel.setTooltip(tooltip);
            this.degreeValueLabel.setText(degreeValue);
            // Double.NEGATIVE_INFINITY is the value of Region.USE_PREF_SIZE, so the label's
            // minimum width follows its preferred width and the HBox cannot squeeze the value
            // narrower than its text.
            this.degreeValueLabel.setMinWidth(Double.NEGATIVE_INFINITY);

            String tiltTimerValue = String.valueOf(lwpUser.getTiltTimer());
            Tooltip tooltipTiltTimer = new Tooltip(tiltTimerValue);
            this.tiltTimerValueLabel.setTooltip(tooltipTiltTimer);
            this.tiltTimerValueLabel.setText(tiltTimerValue);
            this.tiltTimerValueLabel.setMinWidth(Double.NEGATIVE_INFINITY);

            // No text is set on this path, so the VBox alone makes up the cell content.
            setGraphic(this.box);
        }
    }
}
