/*
 * Builds one horizontal row for a connection point from a trunk combo box, a channel-id text field
 * and an info label, in that order. It exposes the selected trunk and the two controls, and it can
 * switch an error style on the field and the label together.
 */
package norvivex.plugins.dguc.cross_server.service_connection;

import javafx.scene.Node;
import javafx.scene.control.ComboBox;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.layout.HBox;

/**
 * <p>Line with a point on the server component</p>
 *
 * @see CSConnectionDto.CSConnectionPointDto
 */
public class PointRowComponent extends HBox {
    private final ComboBox<CSTrunkWrapper> trunkComboBox; // select a trunk for the point
    private final TextField channelIdField; // field for text input - channel id of the point
    private final Label channelExtInfoLabel; // point information

    final String LOCAL_COMBO_CLASS = "local-trunks";
    final String LOCAL_CHANNEL_CORRECT_CLASS = "local-channel-correct";
    final String LOCAL_CHANNEL_INCORRECT_CLASS = "local-channel-incorrect";

    public PointRowComponent(ComboBox<CSTrunkWrapper> trunkCB,
                             TextField channelIdField,
                             Label extInfo) {
        super(new Node[]{trunkCB, channelIdField, extInfo});
        trunkComboBox = trunkCB;
        this.channelIdField = channelIdField;
        channelExtInfoLabel = extInfo;

        getStyleClass().add("custom-tool-tip");
    }

    public CSTrunkWrapper getSelectedTrunk() {
        // Returns null both when there is no combo box and when nothing is selected in it.
        return trunkComboBox != null
                ? trunkComboBox.getSelectionModel().getSelectedItem()
                : null;
    }

    public TextField getChannelIdField() {
        return channelIdField;
    }

    public Label getChannelExtInfoLabel() {
        return channelExtInfoLabel;
    }

    /** marks whether this point has an incorrect channel ID*/
    public void markInvalidChannel(boolean mark) {
        // The class is removed before it may be added again. Style classes are a list that allows
        // duplicates, so two calls with true leave exactly one entry, and a call with false always
        // clears the mark.
        channelIdField.getStyleClass().remove(LOCAL_CHANNEL_INCORRECT_CLASS);
        channelExtInfoLabel.getStyleClass().remove(LOCAL_CHANNEL_INCORRECT_CLASS);

        if (mark) {
            channelIdField.getStyleClass().add(LOCAL_CHANNEL_INCORRECT_CLASS);
            channelExtInfoLabel.getStyleClass().add(LOCAL_CHANNEL_INCORRECT_CLASS);
        }
    }
}
