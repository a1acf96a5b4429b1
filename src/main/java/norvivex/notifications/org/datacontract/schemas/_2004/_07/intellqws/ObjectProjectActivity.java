package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ObjectProjectActivity complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectProjectActivity", propOrder = {
    "dateCreated",
    "description",
    "guid",
    "guidProject",
    "userCreatedGuid",
    "userCreatedUsername"
})
public class ObjectProjectActivity {

    // Every field is optional (required = false), so any getter may return null after
    // unmarshalling.
    @XmlElementRef(name = "DateCreated", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dateCreated;
    @XmlElementRef(name = "Description", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> description;
    // Guid and GuidProject are independent strings; nothing here links an activity to a project
    // object.
    @XmlElementRef(name = "Guid", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guid;
    @XmlElementRef(name = "GuidProject", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidProject;
    // The creator's guid and username are stored separately and can disagree; nothing here keeps
    // them in step.
    @XmlElementRef(name = "UserCreatedGuid", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userCreatedGuid;
    @XmlElementRef(name = "UserCreatedUsername", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userCreatedUsername;

    /**
     * Gets the value of the dateCreated property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getDateCreated() {
        // Null when DateCreated was absent; the value is an unparsed string.
        return dateCreated;
    }

    /**
     * Sets the value of the dateCreated property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setDateCreated(JAXBElement<String> value) {
        this.dateCreated = value;
    }

    /**
     * Gets the value of the description property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getDescription() {
        return description;
    }

    /**
     * Sets the value of the description property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setDescription(JAXBElement<String> value) {
        this.description = value;
    }

    /**
     * Gets the value of the guid property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getGuid() {
        // Null when absent; check for null before calling getValue().
        return guid;
    }

    /**
     * Sets the value of the guid property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setGuid(JAXBElement<String> value) {
        this.guid = value;
    }

    /**
     * Gets the value of the guidProject property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getGuidProject() {
        // Null when absent; the guid string is returned without any format check.
        return guidProject;
    }

    /**
     * Sets the value of the guidProject property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setGuidProject(JAXBElement<String> value) {
        this.guidProject = value;
    }

    /**
     * Gets the value of the userCreatedGuid property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getUserCreatedGuid() {
        return userCreatedGuid;
    }

    /**
     * Sets the value of the userCreatedGuid property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setUserCreatedGuid(JAXBElement<String> value) {
        this.userCreatedGuid = value;
    }

    /**
     * Gets the value of the userCreatedUsername property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getUserCreatedUsername() {
        return userCreatedUsername;
    }

    /**
     * Sets the value of the userCreatedUsername property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setUserCreatedUsername(JAXBElement<String> value) {
        // Null omits the element; use a nil JAXBElement to send an explicit nil.
        this.userCreatedUsername = value;
    }

}
