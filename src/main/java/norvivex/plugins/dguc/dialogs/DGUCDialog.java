/*
 * Supplies the shared base for the plugin's channel dialogs, each of which returns a map from
 * DialogKeys to string values. The constructor applies the common theme, window icon and header
 * graphic and creates an error label that subclasses place in their own layouts. Subclasses call
 * checkChannelName from their listeners to validate a typed channel name and update the confirm
 * button and the label in one step.
 */
package norvivex.plugins.dguc.dialogs;

import java.util.Map;
import java.util.regex.Pattern;

import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;
import javafx.scene.control.Label;
import javafx.scene.image.Image;
import javafx.scene.shape.SVGPath;
import javafx.stage.Stage;

import org.apache.commons.lang3.StringUtils;

import norvivex.Globals;
import norvivex.plugins.dguc.DGUCPlugin;

public abstract class DGUCDialog extends Dialog<Map<DGUCDialog.DialogKeys, String>> {
    /**
     * Rejects a name that contains any one of these punctuation characters anywhere, for example
     * "my-room"; spaces are not listed, so "my room" passes.
     */
    private final static Pattern ILLEGAL_CHARACTER_PATTERN = Pattern.compile("[-=.,/№$;:&()'`!?~#@*+%{}<>\\[\\]|\\\"\\\\_^]");
    protected final Label errorLabel;

    public DGUCDialog() {
        stylizeDGUGDialog(this);
        final SVGPath dgucDialogIcon = new SVGPath();
        dgucDialogIcon.setContent(Globals.SVG_BUNDLE.getString("groupIcon"));
        this.setGraphic(dgucDialogIcon);

        // Starts hidden, and its text is replaced by checkChannelName on every check.
        this.errorLabel = new Label(DGUCPlugin.getResourceByName("channel_name_is_empty"));
        this.errorLabel.getStyleClass().add("errorLabel");
        this.errorLabel.setVisible(false);
    }

    /**
     * Static so other dialogs can reuse the styling; the cast relies on the dialog's window being
     * a Stage, and the window is made fixed size and always on top.
     */
    public static void stylizeDGUGDialog(final Dialog dgucDialog) {
        dgucDialog.getDialogPane().getStylesheets().add(dgucDialog.getClass().getResource("/css/NorvivexTheme.css").toExternalForm());
        final Stage stage = (Stage) dgucDialog.getDialogPane().getScene().getWindow();
        stage.getIcons().add(new Image(dgucDialog.getClass().getResource("/img/norvivex-tab-icon-30x30.png").toString()));
        stage.setResizable(false);
        stage.setAlwaysOnTop(true);
        dgucDialog.getDialogPane().getStyleClass().add("dguc-dialog");
    }

    private void updateView(String errorLabelText, ButtonType btnOkType, boolean disableCondition, boolean errorLabelVisible) {
        this.getDialogPane().lookupButton(btnOkType).setDisable(disableCondition);
        errorLabel.setText(errorLabelText);
        errorLabel.setVisible(errorLabelVisible);
    }

    protected void checkChannelName(String channelName, ButtonType btnOkType) {
        final String emptyChannelError = DGUCPlugin.getResourceByName("error_channel_empty"),
                illegalChannelError = DGUCPlugin.getResourceByName("error_channel_illegal");
        // A null, empty or whitespace-only name counts as empty. The check runs on the raw text,
        // before the trimming done by the result converters.
        if (!StringUtils.isNotBlank(channelName)) {
            updateView(emptyChannelError, btnOkType, true, true);
        } else if (ILLEGAL_CHARACTER_PATTERN.matcher(channelName).find()) {
            updateView(illegalChannelError, btnOkType, true, true);
        } else {
            // A valid name clears and hides the error and enables the confirm button.
            updateView("", btnOkType, false, false);
        }
    }

    /**
     * ChannelMergeDialog and UserMoveDialog fill MAKE_DYNAMIC and CHANNEL_NAME, ChannelMergeDialog
     * also fills PARENT_CHANNEL, and ReleaseDialog fills either PARENT_CHANNEL or DEFAULT_CHANNEL.
     */
    public enum DialogKeys {MAKE_DYNAMIC, CHANNEL_NAME, PARENT_CHANNEL, DEFAULT_CHANNEL}

}
