package norvivex.plugins.chat2.contact;

import java.util.Objects;

import javafx.beans.property.IntegerProperty;
import javafx.beans.property.SimpleIntegerProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

/**
 * A user or channel that messages can be sent to. Two contacts are equal when their type and id
 * are, so a contact built elsewhere (for example from a notification) finds the managed one.
 */
public class Contact {

    private int id;

    private ContactType type;

    private final StringProperty name = new SimpleStringProperty("");

    /**
     * Users in the channel; only channel contacts keep it up to date.
     */
    private final IntegerProperty membersCount = new SimpleIntegerProperty();

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public ContactType getType() {
        return type;
    }

    public void setType(ContactType type) {
        this.type = type;
    }

    public String getName() {
        return name.get();
    }

    public void setName(String name) {
        this.name.set(name);
    }

    public StringProperty nameProperty() {
        return name;
    }

    public void setMembersCount(int membersCount) {
        this.membersCount.set(membersCount);
    }

    public IntegerProperty membersCountProperty() {
        return membersCount;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        Contact contact = (Contact) object;
        return id == contact.id && type == contact.type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, type);
    }
}
