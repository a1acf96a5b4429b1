/*
 * Shows a user's three panic alert channels in one table cell: call, SMS and email, as stacked
 * rows of a round status icon beside an enabled/disabled label. The constructor builds each row
 * once, and only the icons and labels are kept as fields, since the row HBoxes are needed only to
 * assemble the VBox. updateItem sets each icon's disabled state and label text from the LwpUser's
 * three flags, then shows the VBox.
 */
package norvivex.plugins.lwp_edit.view.factory.cell;

import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.layout.HBox;
import javafx.scene.layout.VBox;
import javafx.scene.shape.SVGPath;

import norvivex.Globals;
import norvivex.plugins.lwp.user.LwpUser;
import norvivex.plugins.lwp_edit.LwpEditPlugin;

public class PanicCellFactory extends TableCell<LwpUser, LwpUser> {
    private final VBox box;

    private final SVGPath panicCallEnabledIcon;
    private final Label panicCallEnabledLabel;

    private final SVGPath panicSmsEnabledIcon;
    private final Label panicSmsEnabledLabel;

    private final SVGPath panicEmailEnabledIcon;
    private final Label panicEmailEnabledLabel;

    public PanicCellFactory() {
        this.box = new VBox();
        this.panicCallEnabledIcon = new SVGPath();
        this.panicCallEnabledIcon.setContent(Globals.SVG_BUNDLE.getString("circleIcon"));
        this.panicCallEnabledIcon.getStyleClass().addAll("statusIcon");
        this.panicCallEnabledLabel = new Label();
        this.panicCallEnabledLabel.getStyleClass().addAll("lwpTableCellLabel");
        // The row HBox stays a local because nothing after construction touches it; only the icon
        // and label change from row to row.
        HBox panicCallEnabledBox = new HBox(this.panicCallEnabledIcon, this.panicCallEnabledLabel);
        panicCallEnabledBox.getStyleClass().addAll("lwpBoxStatus");

        this.panicSmsEnabledIcon = new SVGPath();
        this.panicSmsEnabledIcon.setContent(Globals.SVG_BUNDLE.getString("circleIcon"));
        this.panicSmsEnabledIcon.getStyleClass().addAll("statusIcon");
        this.panicSmsEnabledLabel = new Label();
        this.panicSmsEnabledLabel.getStyleClass().addAll("lwpTableCellLabel");
        HBox panicSmsEnabledBox = new HBox(this.panicSmsEnabledIcon, this.panicSmsEnabledLabel);
        panicSmsEnabledBox.getStyleClass().addAll("lwpBoxStatus");

        this.panicEmailEnabledIcon = new SVGPath();
        this.panicEmailEnabledIcon.setContent(Globals.SVG_BUNDLE.getString("circleIcon"));
        this.panicEmailEnabledIcon.getStyleClass().addAll("statusIcon");
        this.panicEmailEnabledLabel = new Label();
        this.panicEmailEnabledLabel.getStyleClass().addAll("lwpTableCellLabel");
        HBox panicEmailEnabledBox = new HBox(this.panicEmailEnabledIcon, this.panicEmailEnabledLabel);
        panicEmailEnabledBox.getStyleClass().addAll("lwpBoxStatus");

        // Clearing first keeps the VBox at exactly these three rows.
        this.box.getChildren().clear();
        this.box.getChildren().addAll(panicCallEnabledBox, panicSmsEnabledBox, panicEmailEnabledBox);
        this.box.getStyleClass().addAll("cellBox");
    }

    @Override
    public void updateItem(LwpUser lwpUser, boolean empty) {
        super.updateItem(lwpUser, empty);

        // Here an empty cell and a null user are both cleared, so an empty row never keeps a
        // previous user's panic rows.
        if ((empty) || (lwpUser == null)) {
            setGraphic(null);
            setText("");
            return;
        }

        // The call row shows only the enabled or disabled word, with no channel name in front of
        // it.
        if (lwpUser.isPanicCallEnabled()) {
            // Enabling or disabling the icon switches its :disabled pseudo-class, which the
            // statusIcon style can use to show the channel's state.
            this.panicCallEnabledIcon.setDisable(false);
            this.panicCallEnabledLabel.setText(LwpEditPlugin.getResourceByName("enabled"));
        } else {
            this.panicCallEnabledIcon.setDisable(true);
            this.panicCallEnabledLabel.setText(LwpEditPlugin.getResourceByName("disabled"));
        }

        if (lwpUser.isPanicSmsEnabled()) {
            this.panicSmsEnabledIcon.setDisable(false);
            // Two resource strings are joined with one space; if the sms and enabled resources
            // read SMS and On, the label shows "SMS On".
            this.panicSmsEnabledLabel.setText(String.format("%s %s",
                    LwpEditPlugin.getResourceByName("sms"),
                    LwpEditPlugin.getResourceByName("enabled")));
        } else {
            this.panicSmsEnabledIcon.setDisable(true);
            this.panicSmsEnabledLabel.setText(String.format("%s %s",
                    LwpEditPlugin.getResourceByName("sms"),
                    LwpEditPlugin.getResourceByName("disabled")));
        }

        // Same pattern as the SMS row, with the email resource as the prefix.
        if (lwpUser.isPanicEmailEnabled()) {
            this.panicEmailEnabledIcon.setDisable(false);
            this.panicEmailEnabledLabel.setText(String.format("%s %s",
                    LwpEditPlugin.getResourceByName("email"),
                    LwpEditPlugin.getResourceByName("enabled")));
        } else {
            this.panicEmailEnabledIcon.setDisable(true);
            this.panicEmailEnabledLabel.setText(String.format("%s %s",
                    LwpEditPlugin.getResourceByName("email"),
                    LwpEditPlugin.getResourceByName("disabled")));
        }

        // Each of the three flags has been written on this path before the box is shown, so no row
        // keeps text from an earlier user.
        setGraphic(this.box);
    }
}
