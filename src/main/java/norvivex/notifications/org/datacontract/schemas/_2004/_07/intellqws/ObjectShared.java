package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ObjectShared complex type.</p>
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 * <p>
 * <pre>
 * &lt;complexType name="ObjectShared">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="GuidShared" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="GuidUser" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="GuidUserGroup" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="GuidUserOwner" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="IsChecked" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectShared", propOrder = {"guidShared", "guidUser", "guidUserGroup", "guidUserOwner", "isChecked", "name"})
public class ObjectShared {

    // The four Guid fields are strings here and are not parsed or checked as identifiers, so any
    // text passes through unchanged.
    @XmlElementRef(name = "GuidShared", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidShared;
    @XmlElementRef(name = "GuidUser", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidUser;
    @XmlElementRef(name = "GuidUserGroup", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidUserGroup;
    @XmlElementRef(name = "GuidUserOwner", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidUserOwner;
    // IsChecked is the only field in this class that is not wrapped in a JAXBElement; null leaves
    // it out of output, and a nil marker cannot be expressed for it.
    @XmlElement(name = "IsChecked")
    protected Boolean isChecked;
    // Name is the last item in the sequence; keep it at the end of propOrder to match the schema.
    @XmlElementRef(name = "Name", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> name;

    /**
     * Gets the value of the guidShared property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getGuidShared() {
        return guidShared;
    }

    /**
     * Sets the value of the guidShared property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setGuidShared(JAXBElement<String> value) {
        this.guidShared = value;
    }

    /**
     * Gets the value of the guidUser property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getGuidUser() {
        return guidUser;
    }

    /**
     * Sets the value of the guidUser property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setGuidUser(JAXBElement<String> value) {
        this.guidUser = value;
    }

    /**
     * Gets the value of the guidUserGroup property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getGuidUserGroup() {
        return guidUserGroup;
    }

    /**
     * Sets the value of the guidUserGroup property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setGuidUserGroup(JAXBElement<String> value) {
        this.guidUserGroup = value;
    }

    /**
     * Gets the value of the guidUserOwner property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getGuidUserOwner() {
        return guidUserOwner;
    }

    /**
     * Sets the value of the guidUserOwner property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setGuidUserOwner(JAXBElement<String> value) {
        this.guidUserOwner = value;
    }

    /**
     * Gets the value of the isChecked property.
     *
     * @return possible object is {@link Boolean }
     */
    public Boolean isIsChecked() {
        // Returns a Boolean object that is null when the element is absent, so unboxing it
        // straight into a boolean throws a NullPointerException.
        return isChecked;
    }

    /**
     * Sets the value of the isChecked property.
     *
     * @param value allowed object is {@link Boolean }
     */
    public void setIsChecked(Boolean value) {
        // Null clears the value so that the element is omitted when marshalled.
        this.isChecked = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setName(JAXBElement<String> value) {
        this.name = value;
    }

}
