package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ObjectTargetProfileDetail complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained
 * within this class.
 * <p>
 * <pre>
 * &lt;complexType name="ObjectTargetProfileDetail">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="DateCreated" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="DateCreatedLabel" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="DetailDescription" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="DetailType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="DetailValue" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="GuidTargetDetail" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="GuidTargetProfile" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="GuidTargetSet" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="UserCreatedGuid" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="UserCreatedUsername" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectTargetProfileDetail", propOrder = {
        "dateCreated",
        "dateCreatedLabel",
        "detailDescription",
        "detailType",
        "detailValue",
        "guidTargetDetail",
        "guidTargetProfile",
        "guidTargetSet",
        "userCreatedGuid",
        "userCreatedUsername"
})
public class ObjectTargetProfileDetail {

    // Element order on the wire follows propOrder, not the order of the fields. Both must list the
    // same names.
    @XmlElementRef(name = "DateCreated", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dateCreated;
    @XmlElementRef(name = "DateCreatedLabel", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dateCreatedLabel;
    // DetailDescription, DetailType and DetailValue are all free text. Nothing here ties a value
    // to its type.
    @XmlElementRef(name = "DetailDescription", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> detailDescription;
    @XmlElementRef(name = "DetailType", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> detailType;
    @XmlElementRef(name = "DetailValue", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> detailValue;
    // GuidTargetDetail identifies this entry. GuidTargetProfile and GuidTargetSet below refer to
    // its owners, but nothing here enforces that link.
    @XmlElementRef(name = "GuidTargetDetail", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidTargetDetail;
    @XmlElementRef(name = "GuidTargetProfile", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidTargetProfile;
    @XmlElementRef(name = "GuidTargetSet", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidTargetSet;
    @XmlElementRef(name = "UserCreatedGuid", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userCreatedGuid;
    @XmlElementRef(name = "UserCreatedUsername", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userCreatedUsername;

    /**
     * Gets the value of the dateCreated property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getDateCreated() {
        // Returns the stored wrapper. Mutating its value changes this object too.
        return this.dateCreated;
    }

    /**
     * Sets the value of the dateCreated property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setDateCreated(final JAXBElement<String> value) {
        // Null means the element is left out when marshalled, which is not the same as a nil
        // element.
        this.dateCreated = value;
    }

    /**
     * Gets the value of the dateCreatedLabel property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getDateCreatedLabel() {
        return this.dateCreatedLabel;
    }

    /**
     * Sets the value of the dateCreatedLabel property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setDateCreatedLabel(final JAXBElement<String> value) {
        this.dateCreatedLabel = value;
    }

    /**
     * Gets the value of the detailDescription property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getDetailDescription() {
        return this.detailDescription;
    }

    /**
     * Sets the value of the detailDescription property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setDetailDescription(final JAXBElement<String> value) {
        this.detailDescription = value;
    }

    /**
     * Gets the value of the detailType property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getDetailType() {
        return this.detailType;
    }

    /**
     * Sets the value of the detailType property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setDetailType(final JAXBElement<String> value) {
        this.detailType = value;
    }

    /**
     * Gets the value of the detailValue property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getDetailValue() {
        return this.detailValue;
    }

    /**
     * Sets the value of the detailValue property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setDetailValue(final JAXBElement<String> value) {
        this.detailValue = value;
    }

    /**
     * Gets the value of the guidTargetDetail property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getGuidTargetDetail() {
        return this.guidTargetDetail;
    }

    /**
     * Sets the value of the guidTargetDetail property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setGuidTargetDetail(final JAXBElement<String> value) {
        this.guidTargetDetail = value;
    }

    /**
     * Gets the value of the guidTargetProfile property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getGuidTargetProfile() {
        return this.guidTargetProfile;
    }

    /**
     * Sets the value of the guidTargetProfile property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setGuidTargetProfile(final JAXBElement<String> value) {
        this.guidTargetProfile = value;
    }

    /**
     * Gets the value of the guidTargetSet property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getGuidTargetSet() {
        return this.guidTargetSet;
    }

    /**
     * Sets the value of the guidTargetSet property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setGuidTargetSet(final JAXBElement<String> value) {
        this.guidTargetSet = value;
    }

    /**
     * Gets the value of the userCreatedGuid property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getUserCreatedGuid() {
        return this.userCreatedGuid;
    }

    /**
     * Sets the value of the userCreatedGuid property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setUserCreatedGuid(final JAXBElement<String> value) {
        this.userCreatedGuid = value;
    }

    /**
     * Gets the value of the userCreatedUsername property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getUserCreatedUsername() {
        return this.userCreatedUsername;
    }

    /**
     * Sets the value of the userCreatedUsername property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setUserCreatedUsername(final JAXBElement<String> value) {
        this.userCreatedUsername = value;
    }

}
