package norvivex.plugins.dguc.dialogs;

import java.util.Objects;

import javafx.geometry.Insets;
import javafx.scene.Node;
import javafx.scene.control.ButtonBar;
import javafx.scene.control.ButtonType;
import javafx.scene.control.Dialog;
import javafx.scene.control.Label;
import javafx.scene.control.TextField;
import javafx.scene.control.TextFormatter;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.plugins.dguc.DGUCPlugin;
import norvivex.plugins.dguc.cross_server.service_trunk.CSTrunkDto;
import norvivex.plugins.dguc.cross_server.service_trunk.CSTrunkUserDto;

/**
 * Creates or edits a trunk's host, port and credentials. On OK it modifies and returns the
 * passed-in DTO, or a new one when none was given; cancel returns null.
 */
public class CSTrunkEditDialog extends Dialog<CSTrunkDto> {
    private CSTrunkDto trunk;

    public CSTrunkEditDialog(CSTrunkDto trunk) {
        this.trunk = trunk;
        DGUCDialog.stylizeDGUGDialog(this);

        setTitle(trunk == null ? DGUCPlugin.getResourceByName("trunk_new_dialog") :
            DGUCPlugin.getResourceByName("trunk_edit_dialog"));

        Label labelHost = new Label(DGUCPlugin.getResourceByName("column_host"));
        TextField edHost = new TextField();
        edHost.setText(trunk == null ? ("") : trunk.getHost());

        Label labelPort = new Label(DGUCPlugin.getResourceByName("column_port"));
        TextField edPort = new TextField();
        edPort.setTextFormatter(new TextFormatter<>(ch ->
            ch.getText().matches("[0-9]*") ? ch : null)); //digitsOnly
        // A null port gives the text "null", which the digit filter (it applies to setText as well)
        // rejects, so the field is left empty.
        edPort.setText(trunk == null ? ("") : ("" + trunk.getPort()));

        Label labelLogin = new Label(DGUCPlugin.getResourceByName("column_login"));
        TextField edLogin = new TextField();
        // A null login or password is shown as an empty field, as a trunk without a user is.
        edLogin.setText(trunk == null ? ("") : Objects.toString(trunk.getUserName(), ""));

        Label labelPass = new Label(DGUCPlugin.getResourceByName("column_pass"));
        TextField edPass = new TextField();
        edPass.setText(trunk == null ? ("") : Objects.toString(trunk.getPass(), ""));

        VBox vBox = new VBox(labelHost, edHost, labelPort, edPort, labelLogin, edLogin, labelPass, edPass);
        vBox.setPadding(new Insets(20, 10, 10, 10));

        final ButtonType cancelButtonType = new ButtonType(Globals.mBundle.getString("cancel"), ButtonBar.ButtonData.CANCEL_CLOSE);
        final ButtonType okButtonType = new ButtonType(DGUCPlugin.getResourceByName("button_save")
            , ButtonBar.ButtonData.OK_DONE);
        getDialogPane().getButtonTypes()
            .addAll(okButtonType, cancelButtonType);

        getDialogPane().setContent(vBox);

        setResultConverter(dialogButton -> {
            if (dialogButton == okButtonType) {
                if(this.trunk == null){
                    this.trunk = new CSTrunkDto();
                }
                this.trunk.setHost(edHost.getText());
                // An empty port field leaves the port unset (null); digits that do not fit an int
                // still throw, there is no guard here.
                this.trunk.setPort(edPort.getText().isEmpty() ? null : Integer.parseInt(edPort.getText()));
                // The user object is always replaced, so credentials are taken from the fields
                // even if they were not edited.
                final CSTrunkUserDto csTrunkUserDto = new CSTrunkUserDto();
                csTrunkUserDto.setLogin(edLogin.getText());
                csTrunkUserDto.setPassword(edPass.getText());
                this.trunk.setUser(csTrunkUserDto);
                return this.trunk;
            }
            return null;
        });
    }
}
