package norvivex.plugins.phone_book.view;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javafx.application.Platform;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.transformation.FilteredList;
import javafx.scene.control.ComboBox;

import norvivex.Globals;
import norvivex.dc.component.settings.LabelField;
import norvivex.plugins.phone_book.PhoneBookPlugin;
import norvivex.plugins.phone_book.PhoneBookTargets;

/**
 * A searchable phone-book combo bound to a {@link LabelField}'s number. Picking a
 * contact writes the contact's SIP number into the field; changes to the field's
 * number are reflected back as the matching contact.
 */
public final class PhoneBookTargetPicker {
    private final ComboBox<String> combo = new ComboBox<>();
    private final ObservableList<String> displays = FXCollections.observableArrayList();
    /**
     * Starts showing all entries; the predicate narrows it while typing and is reset when the
     * popup closes.
     */
    private final FilteredList<String> shown = new FilteredList<>(displays, d -> true);
    /**
     * Keyed by display text; putIfAbsent keeps the first target when displays repeat, and later
     * duplicates are dropped.
     */
    private final Map<String, PhoneBookTargets.Target> byDisplay = new LinkedHashMap<>();
    /**
     * True while reflect() writes to the combo, so those writes don't set the field's text or
     * reopen the popup.
     */
    private boolean writingSelf;

    /**
     * Every known calling target from the plugin's contacts. Empty when the
     * plugin is switched off or missing.
     */
    public static List<PhoneBookTargets.Target> availableTargets() {
        PhoneBookPlugin plugin = Globals.SERVICE.getPluginManager().getPlugin(PhoneBookPlugin.class);
        return plugin != null && plugin.isEnabled() ? PhoneBookTargets.of(plugin.getContacts()) : List.of();
    }

    /**
     * Attaches a picker to the field when there are targets; otherwise leaves
     * the field untouched and returns null.
     */
    public static PhoneBookTargetPicker attachTo(LabelField field) {
        List<PhoneBookTargets.Target> targets = availableTargets();
        return targets.isEmpty() ? null : attachTo(field, targets);
    }

    /** Attaches a picker offering {@code targets}, mounted into the field, synced to its number. */
    public static PhoneBookTargetPicker attachTo(LabelField field, List<PhoneBookTargets.Target> targets) {
        PhoneBookTargetPicker picker = new PhoneBookTargetPicker(field, targets);
        field.getChildren().add(picker.getNode());
        field.textProperty().addListener((o, prev, number) -> picker.reflect(number));
        picker.reflect(field.getText());
        return picker;
    }

    private PhoneBookTargetPicker(LabelField field, List<PhoneBookTargets.Target> targets) {
        for (PhoneBookTargets.Target target : targets) {
            byDisplay.putIfAbsent(target.display(), target);
        }
        displays.setAll(byDisplay.keySet());

        combo.setItems(shown);
        combo.setEditable(true);
        combo.setPromptText(PhoneBookPlugin.getResourceByName("pick_from_phone_book"));
        combo.setPrefWidth(400);

        // Editing filters the list and opens the popup.
        combo.getEditor().textProperty().addListener((o, prev, text) -> {
            if (writingSelf) return;
            // Selecting an item puts its display in the editor; without this check the list would
            // be narrowed to that one item.
            if (text != null && text.equals(combo.getValue())) return;  // committed pick, list handles it
            shown.setPredicate(display -> byDisplay.get(display).matches(text));
            // The popup opens later, since show() from inside a text-change callback may run while
            // the editor is still updating.
            Platform.runLater(() -> {
                if (!combo.isShowing()) combo.show();
            });
        });
        combo.setOnHidden(e -> shown.setPredicate(d -> true));
        combo.valueProperty().addListener((o, prev, display) -> {
            if (writingSelf) return;
            PhoneBookTargets.Target picked = display == null ? null : byDisplay.get(display);
            if (picked != null) {
                // The field always receives the normalised SIP form of the number, not the raw
                // contact number.
                field.setText(PhoneBookTargets.sipNumberOf(picked.number()));
            }
        });
    }

    public ComboBox<String> getNode() {
        return combo;
    }

    public void setMaxWidth(double width) {
        combo.setMaxWidth(width);
    }

    /** Shows the contact matching {@code number}, or clears the combo when none matches. */
    public void reflect(String number) {
        String wanted = PhoneBookTargets.sipNumberOf(number);
        PhoneBookTargets.Target current = combo.getValue() == null ? null : byDisplay.get(combo.getValue());
        // Skipped when the current pick already has this number, which also ends the loop field →
        // reflect → combo → field.
        if (current != null && PhoneBookTargets.sipNumberOf(current.number()).equals(wanted)) return;
        String display = null;
        // An empty normalised number never matches a contact, so the combo is cleared.
        if (!wanted.isEmpty()) {
            // When several contacts share a number, the first in insertion order wins.
            for (PhoneBookTargets.Target target : byDisplay.values()) {
                if (PhoneBookTargets.sipNumberOf(target.number()).equals(wanted)) {
                    display = target.display();
                    break;
                }
            }
        }
        writingSelf = true;
        try {
            combo.setValue(display);
            combo.getEditor().setText(display == null ? "" : display);
        } finally {
            writingSelf = false;
        }
    }
}
