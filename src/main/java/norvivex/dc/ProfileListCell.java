/*
 * List cell that shows a saved login profile as an avatar, a name, and edit and delete icons that
 * appear on hover. The constructor builds one node tree per cell and wires the three callbacks.
 * updateItem only refills that tree for the entry the cell currently holds, so the handlers read
 * the current item through getItem. Hovering scales the row up and fades the icons in, and leaving
 * reverses both.
 */
package norvivex.dc;

import java.util.function.Consumer;

import javafx.animation.Interpolator;
import javafx.animation.KeyFrame;
import javafx.animation.KeyValue;
import javafx.animation.Timeline;
import javafx.geometry.Pos;
import javafx.scene.control.Label;
import javafx.scene.control.ListCell;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.Priority;
import javafx.util.Duration;

import norvivex.Globals;
import norvivex.dc.common.ApplicationTypeUtil;
import norvivex.kotlin.utils.custom.controls.avatar.ProfileLoginAvatar;
import norvivex.kotlin.utils.custom.controls.svg_icon.SVGicon;
import norvivex.profiles.ProfileEntry;
import norvivex.profiles.ProfileRights;

public class ProfileListCell extends ListCell<ProfileEntry> {

    private final HBox root;
    private final ProfileLoginAvatar avatar = new ProfileLoginAvatar();
    private final Label nameLabel;
    private final SVGicon editBtn;
    private final SVGicon deleteBtn;

    /**
     * Each callback receives the cell's current entry and is skipped while the cell is empty.
     */
    public ProfileListCell(Consumer<ProfileEntry> onEdit,
                           Consumer<ProfileEntry> onDelete,
                           Consumer<ProfileEntry> onSelect) {
        avatar.setPrefWidth(36);
        avatar.setPrefHeight(36);
        avatar.setMaxWidth(36);
        avatar.setMaxHeight(36);
        avatar.getStyleClass().add("profile-avatar");

        nameLabel = new Label();
        nameLabel.getStyleClass().add("profile-name");
        // The name takes all spare width, which pushes the action icons to the right edge.
        HBox.setHgrow(nameLabel, Priority.ALWAYS);

        editBtn = new SVGicon();
        editBtn.setContent(Globals.SVG_BUNDLE.getString("profile_edit_icon"));
        editBtn.setSize(16);
        editBtn.getStyleClass().add("profile-action-btn");
        editBtn.setTooltip(new Tooltip(Globals.getLocalisedString("login_profile_rename_tooltip")));
        editBtn.setOnMouseClicked(e -> {
            ProfileEntry item = getItem();
            if (item != null) {
                onEdit.accept(item);
            }
            // Consuming the click stops it from bubbling to the root handler, so editing does not
            // also select the profile.
            e.consume();
        });

        deleteBtn = new SVGicon();
        deleteBtn.setContent(Globals.SVG_BUNDLE.getString("profile_delete_icon"));
        deleteBtn.setSize(16);
        deleteBtn.getStyleClass().add("profile-action-btn");
        deleteBtn.setTooltip(new Tooltip(Globals.getLocalisedString("login_profile_delete_tooltip")));
        deleteBtn.setOnMouseClicked(e -> {
            ProfileEntry item = getItem();
            if (item != null) {
                onDelete.accept(item);
            }
            e.consume();
        });

        HBox actions = new HBox(4, editBtn, deleteBtn);
        actions.setAlignment(Pos.CENTER_RIGHT);
        // The icons start invisible and mouse-transparent, so a click over their hidden area
        // reaches the row and selects it.
        actions.setOpacity(0);
        actions.setMouseTransparent(true);

        root = new HBox(8, avatar, nameLabel, actions);
        root.setAlignment(Pos.CENTER_LEFT);
        root.getStyleClass().add("profile-cell-root");

        root.setOnMouseClicked(e -> {
            ProfileEntry item = getItem();
            if (item != null) {
                onSelect.accept(item);
            }
            e.consume();
        });

        root.setOnMouseEntered(e -> {
            actions.setMouseTransparent(false);
            // A new timeline on each entry animates from the current scale and opacity. If the
            // pointer leaves mid-animation, the row reverses from wherever it is, reaching 1.05
            // scale and full icon opacity over 150 ms.
            Timeline bounceIn = new Timeline(
                    new KeyFrame(Duration.millis(150),
                            new KeyValue(root.scaleXProperty(), 1.05, Interpolator.SPLINE(0.215, 0.61, 0.355, 1)),
                            new KeyValue(root.scaleYProperty(), 1.05, Interpolator.SPLINE(0.215, 0.61, 0.355, 1)),
                            new KeyValue(actions.opacityProperty(), 1.0, Interpolator.SPLINE(0.215, 0.61, 0.355, 1))
                    )
            );
            bounceIn.playFromStart();
        });

        root.setOnMouseExited(e -> {
            actions.setMouseTransparent(true);
            Timeline bounceOut = new Timeline(
                    new KeyFrame(Duration.millis(150),
                            new KeyValue(root.scaleXProperty(), 1.0, Interpolator.SPLINE(0.215, 0.61, 0.355, 1)),
                            new KeyValue(root.scaleYProperty(), 1.0, Interpolator.SPLINE(0.215, 0.61, 0.355, 1)),
                            new KeyValue(actions.opacityProperty(), 0.0, Interpolator.SPLINE(0.215, 0.61, 0.355, 1))
                    )
            );
            bounceOut.playFromStart();
        });
    }

    @Override
    protected void updateItem(ProfileEntry entry, boolean empty) {
        super.updateItem(entry, empty);
        // Empty cells show nothing, and the root is attached again only when there is an entry.
        if (empty || entry == null) {
            setGraphic(null);
            return;
        }

        avatar.setKey(entry.getHash());
        avatar.setFullName(entry.getDisplayName());
        avatar.applyStored(entry.getAvatar());

        nameLabel.setText(entry.getDisplayName());

        // Without profile-management rights, both icons are hidden and unmanaged, so they take no
        // space in the row.
        boolean manage = ProfileRights.allowsProfileManagement(
                ProfileRights.normalize(entry.getSettingPermission(), ApplicationTypeUtil.isTRPro()));
        editBtn.setVisible(manage);
        editBtn.setManaged(manage);
        deleteBtn.setVisible(manage);
        deleteBtn.setManaged(manage);

        setGraphic(root);
    }
}
