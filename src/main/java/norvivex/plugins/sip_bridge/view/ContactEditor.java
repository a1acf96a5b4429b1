/*
 * A JavaFX form for editing a contact's name, SIP number and favorite flag, which reports the
 * outcome through the onComplete callback passed to the constructor. setContact loads a contact
 * into the fields, and setContacts supplies the list used for duplicate-number checks. Every text
 * change reruns updateButtons, which disables Save and shows an overwrite panel when another
 * contact in that list already has the typed number. The callback receives the edited contact on
 * Save, null on Cancel, and a newly built contact that reuses the edited contact's ids on
 * Overwrite.
 */
package norvivex.plugins.sip_bridge.view;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.Consumer;

import javafx.collections.ObservableList;
import javafx.geometry.Insets;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.Label;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;
import javafx.scene.layout.VBox;

import norvivex.Globals;
import norvivex.dc.component.settings.LabelField;
import norvivex.plugins.sip_bridge.SipBridgePlugin;
import norvivex.plugins.sip_bridge.data.SipContact;
import norvivex.plugins.sip_bridge.data.SipContactBuilder;

public class ContactEditor extends StackPane {
    private final LabelField editName, editPhone;
    private final CheckBox isFavorite;
    private final Button buttonOk;
    private final Button buttonOverwrite;
    private final Label lblOverwrite, lblExistName, lblExistPhone;
    private final VBox vbOverwrite;
    private final Button buttonEditExisted;
    /**
     * Starts empty, so updateButtons finds no duplicates until setContacts is called.
     */
    private List<SipContact> contacts = new ArrayList<>();
    /**
     * Starts as a contact built from empty values, so the Save handler has an object to write into
     * even if setContact was never called.
     */
    private SipContact sipContact = SipContactBuilder.build("", "", false);

    public ContactEditor(Consumer<SipContact> onComplete) {
        getStyleClass().add("sip_contact_editor");
    
        editName = new LabelField(SipBridgePlugin.BUNDLE, 950, "name");
        editName.getStyleClass().add("editor");
        editPhone = new LabelField(SipBridgePlugin.BUNDLE, 950, "phone_number");
        editPhone.getStyleClass().add("editor");
        editPhone.setFormatter(SipBridgeSettingsPresenter.getSipNumberTextFormatter());
    
        isFavorite = new CheckBox(SipBridgePlugin.getResourceByName("is_favorite"));
        isFavorite.getStyleClass().add("sip_favorite");
    
        buttonOk = new Button(Globals.getLocalisedString("save"));
        buttonOk.setDefaultButton(true);
        buttonOk.getStyleClass().addAll("sip_contact_button", "sip_contact_save");
        // Save writes the field values into the current contact object and hands back that same
        // object, so any holder of that reference sees the new values.
        buttonOk.setOnAction(e -> {
            sipContact.setName(editName.getText());
            sipContact.setSipNumber(editPhone.getText());
            sipContact.setFavorite(isFavorite.isSelected());
            onComplete.accept(sipContact);
        });
    
        Button buttonCancel = new Button(Globals.getLocalisedString("cancel"));
        buttonCancel.setCancelButton(true);
        buttonCancel.getStyleClass().add("sip_contact_button");
        buttonCancel.setOnAction(e -> onComplete.accept(null));
    
        lblOverwrite = new Label(SipBridgePlugin.getResourceByName("sip_contact_exists"));
        lblOverwrite.getStyleClass().add("sip_edit_contact_exists");
    
        lblExistName = new Label("");
        lblExistName.getStyleClass().add("sip_name");
        lblExistPhone = new Label("");
        lblExistPhone.getStyleClass().add("sip_number");
    
        VBox exist = new VBox(lblExistName, lblExistPhone);
        exist.getStyleClass().add("sip_contact_list");
        buttonOverwrite = new Button(Globals.getLocalisedString("overwrite"));
        // Overwrite keeps the server hash, user id and id of the contact being edited but takes
        // number, name and favorite from the fields; ContactsView.onEditComplete then deletes the
        // other contact that has the same number.
        buttonOverwrite.setOnAction(e -> onComplete.accept(SipContactBuilder.build(sipContact.getServerHash(), sipContact.getUserId(), sipContact.getId(),
                editPhone.getText(), editName.getText(), isFavorite.isSelected())));
        buttonOverwrite.getStyleClass().addAll("sip_contact_button", "sip_contact_overwrite");
    
        buttonEditExisted = new Button(Globals.getLocalisedString("edit"));
        buttonEditExisted.getStyleClass().addAll("sip_contact_button", "sip_contact_edit");
    
        HBox hBoxButtons = new HBox(buttonOk, buttonCancel);
        hBoxButtons.getStyleClass().add("sip_edit_contact_buttons");
        HBox hBoxOverwrite = new HBox(exist, buttonOverwrite, buttonEditExisted);
        vbOverwrite = new VBox(lblOverwrite, hBoxOverwrite);
        vbOverwrite.getStyleClass().add("sip_overwrite_panel");
        // The overwrite panel starts collapsed and only appears once updateButtons finds a
        // duplicate.
        hideOverrideAction(true);
    
        VBox vbControls = new VBox(editName, editPhone, vbOverwrite, isFavorite);
        getChildren().addAll(vbControls, hBoxButtons);
        StackPane.setMargin(vbControls, new Insets(0, 0, -1, 0));
        StackPane.setMargin(hBoxButtons, new Insets(280, 0, 0, 0));
        editPhone.textProperty().addListener((observable, oldValue, newValue) -> updateButtons());
        editName.textProperty().addListener((observable, oldValue, newValue) -> updateButtons());
    }

    /**
     * Compares the trimmed number field exactly against stored numbers and skips the contact being
     * edited by id. Example: typing " 101 " while another contact stores "101" finds it, disables
     * Save and shows that contact in the overwrite panel.
     */
    private void updateButtons() {
        String newValue = editPhone.getText().trim();
        Optional<SipContact> found = contacts.stream()
                .filter(c -> c.getSipNumber().equals(newValue) && c.getId() != sipContact.getId())
                .findAny();
        // Save also stays disabled while either field is blank after trimming.
        buttonOk.setDisable(found.isPresent() || editName.getText().trim().isBlank() || editPhone.getText().trim().isBlank());
        found.ifPresentOrElse(sc -> {
            // The Edit handler is rebound on every match, so it always loads the duplicate found
            // by the latest check.
            buttonEditExisted.setOnAction(e -> setContact(sc));
            lblExistName.setText(sc.getName());
            lblExistPhone.setText(sc.getSipNumber());
            hideOverrideAction(false);
        }, () -> hideOverrideAction(true));
    }

    private void hideOverrideAction(boolean hide) {
        vbOverwrite.setVisible(!hide);
        // Min, pref and max heights are all pinned (0 hidden, 68 shown) so the parent VBox cannot
        // give space to the collapsed panel.
        vbOverwrite.setPrefHeight(hide ? 0 : 68);
        vbOverwrite.setMinHeight(hide ? 0 : 68);
        vbOverwrite.setMaxHeight(hide ? 0 : 68);
    }

    /**
     * setText fires updateButtons while sipContact still refers to the old contact, so the
     * explicit call after the assignment recomputes the state against the new contact's id.
     */
    public void setContact(SipContact contact) {
        editName.setText(contact.getName());
        editPhone.setText(contact.getSipNumber());
        isFavorite.setSelected(contact.isFavorite());
        sipContact = contact;
        updateButtons();
    }

    public void setContacts(ObservableList<SipContact> all) {
        contacts = all;
    }
}
