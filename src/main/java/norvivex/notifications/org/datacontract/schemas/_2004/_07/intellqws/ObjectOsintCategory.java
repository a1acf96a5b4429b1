/*
 * Represents one category record with creation and modification audit fields, an identifier, a
 * name and a sub-category count. All seven values are optional text elements in the IntellQWS
 * namespace, held as JAXBElements so an absent element (null) can be told from a nil one, and JAXB
 * binds the fields directly, writing them in propOrder order.
 */
package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectOsintCategory", propOrder = {
    "dateCreated",
    "dateModified",
    "guid",
    "name",
    "totalSubCategory",
    "userCreated",
    "userModified"
})
public class ObjectOsintCategory {

    // Creation and modification dates stay as unparsed strings, so ordering records by time needs
    // the caller to parse them first.
    @XmlElementRef(name = "DateCreated", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dateCreated;
    @XmlElementRef(name = "DateModified", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dateModified;
    @XmlElementRef(name = "Guid", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guid;
    @XmlElementRef(name = "Name", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> name;
    // The count arrives as a string, so using it as a number means parsing it and handling a nil,
    // empty or non-numeric value; this class holds no sub-category list for it to be checked
    // against.
    @XmlElementRef(name = "TotalSubCategory", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> totalSubCategory;
    // UserCreated and UserModified are single strings here, unlike the template type, which splits
    // its creator into a guid and a username.
    @XmlElementRef(name = "UserCreated", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userCreated;
    @XmlElementRef(name = "UserModified", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userModified;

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

    public JAXBElement<String> getTotalSubCategory() {
        return totalSubCategory;
    }

    public void setTotalSubCategory(JAXBElement<String> value) {
        this.totalSubCategory = value;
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

    // Stores the element as given; null drops UserModified from the next marshal, whereas a nil
    // JAXBElement writes it with xsi:nil.
    public void setUserModified(JAXBElement<String> value) {
        this.userModified = value;
    }
}
