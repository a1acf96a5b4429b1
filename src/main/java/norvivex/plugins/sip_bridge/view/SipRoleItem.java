/*
 * Row model for the roles table: wraps a VCard and exposes its name and first telephone number as
 * JavaFX properties, beside a role state and a selection flag. Either constructor seeds the
 * properties. Edits land in the properties only until fieldsToVCard copies name and number back
 * into the card. Role state starts at OFF and selection at false until callers set them.
 */
package norvivex.plugins.sip_bridge.view;

import java.io.Serializable;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

import norvivex.plugins.sip_bridge.model.VCard;

public class SipRoleItem implements Serializable {
  /**
   * toString returns the display label, so anything that renders the value through toString shows
   * "Off", "Passive" or "Active" rather than the constant name.
   */
  public enum RoleState implements Serializable {
    OFF("Off"),
    PASSIVE("Passive"),
    ACTIVE("Active");

    private final String displayName;

    RoleState(String displayName) {
      this.displayName = displayName;
    }

    public String getDisplayName() {
      return displayName;
    }

    @Override
    public String toString() {
      return displayName;
    }
  }

  private VCard vCard = null;
  private final StringProperty name = new SimpleStringProperty();
  private final StringProperty number = new SimpleStringProperty();
  private final ObjectProperty<RoleState> roleState = new SimpleObjectProperty<>(RoleState.OFF);
  private final BooleanProperty selected = new SimpleBooleanProperty(false);

  /**
   * The card must be non-null because it is read at once. The number comes from the first
   * telephone entry, or is "" when the card has none.
   */
  public SipRoleItem(final VCard vCard) {
    this.vCard = vCard;
    setName(this.vCard.fn);
    setNumber(! vCard.tels.isEmpty() ? vCard.tels.get(0).value() : "");
  }

  /**
   * A fresh empty VCard is attached so that fieldsToVCard has a card to fill for rows not built
   * from the catalog.
   */
  public SipRoleItem(final String name, final String number) {
    setName(name);
    setNumber(number);
    this.vCard = new VCard();
  }

  public VCard getVcard() {
    return vCard;
  }

  public void setVcard(final VCard vCard) {
    this.vCard = vCard;
  }

  /**
   * The name goes into both fn and title. The number replaces telephone entry 0, or is appended
   * when the list is empty, and any further entries stay untouched. Does nothing when the card was
   * cleared through setVcard(null).
   */
  public void fieldsToVCard() {
    if (vCard == null) return;
    this.vCard.fn = name.getValue();
    this.vCard.title = name.getValue();

    if (this.vCard.tels.isEmpty()) {
      this.vCard.tels.add(new VCard.Tel("", number.getValue()));
    } else {
      this.vCard.tels.set(0, new VCard.Tel("", number.getValue()));
    }
  }

  public String getName() {
    return name.get();
  }

  public void setName(final String value) {
    name.set(value);
  }

  public StringProperty nameProperty() {
    return name;
  }

  public String getNumber() {
    return number.get();
  }

  public void setNumber(final String value) {
    number.set(value);
  }

  public StringProperty numberProperty() {
    return number;
  }

  public RoleState getRoleState() {
    return roleState.get();
  }

  public void setRoleState(final RoleState value) {
    roleState.set(value);
  }

  public javafx.beans.property.ObjectProperty<RoleState> roleStateProperty() {
    return roleState;
  }

  public boolean isSelected() {
    return selected.get();
  }

  public void setSelected(final boolean value) {
    selected.set(value);
  }

  public BooleanProperty selectedProperty() {
    return selected;
  }
}
