/*
 * Represents one country record with the same identifier, name and created/modified audit fields
 * as the category type, minus the sub-category count. Its six values are optional text
 * JAXBElements in the IntellQWS namespace, bound directly by field.
 */
package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * propOrder must name exactly the six bound fields; a field added without an entry here, or an
 * entry left for a removed field, makes JAXB reject the class.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectOsintCountry", propOrder = {
    "dateCreated",
    "dateModified",
    "guid",
    "name",
    "userCreated",
    "userModified"
})
public class ObjectOsintCountry {

    // Dates are raw strings; nothing parses them or checks that DateModified falls after
    // DateCreated.
    @XmlElementRef(name = "DateCreated", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dateCreated;
    @XmlElementRef(name = "DateModified", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dateModified;
    @XmlElementRef(name = "Guid", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guid;
    @XmlElementRef(name = "Name", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> name;
    @XmlElementRef(name = "UserCreated", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userCreated;
    @XmlElementRef(name = "UserModified", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userModified;

    // Returns the field itself; null means DateCreated was absent, while a present but nil element
    // yields a JAXBElement whose getValue() is null.
    public JAXBElement<String> getDateCreated() {
        return dateCreated;
    }

    public void setDateCreated(JAXBElement<String> value) {
        this.dateCreated = value;
    }

    public JAXBElement<String> getDateModified() {
        return dateModified;
    }

    public void setDateModified(JAXBElement<String> value) {
        this.dateModified = value;
    }

    public JAXBElement<String> getGuid() {
        return guid;
    }

    public void setGuid(JAXBElement<String> value) {
        this.guid = value;
    }

    public JAXBElement<String> getName() {
        return name;
    }

    public void setName(JAXBElement<String> value) {
        this.name = value;
    }

    public JAXBElement<String> getUserCreated() {
        return userCreated;
    }

    public void setUserCreated(JAXBElement<String> value) {
        this.userCreated = value;
    }

    public JAXBElement<String> getUserModified() {
        return userModified;
    }

    // Stores the element as given; passing null drops UserModified from the next marshal, whereas
    // a nil JAXBElement writes it with xsi:nil.
    public void setUserModified(JAXBElement<String> value) {
        this.userModified = value;
    }
}
