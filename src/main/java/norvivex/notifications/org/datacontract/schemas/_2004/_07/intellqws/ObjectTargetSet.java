package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ObjectTargetSet complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained
 * within this class.
 * <p>
 * <pre>
 * &lt;complexType name="ObjectTargetSet">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="BackgroundColor" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="DateCreated" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ForegroundColor" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="GuidTargetSet" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="IsChecked" type="{http://www.w3.org/2001/XMLSchema}boolean" minOccurs="0"/>
 *         &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="OrderBy" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="OrderDirection" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Total" type="{http://www.w3.org/2001/XMLSchema}int" minOccurs="0"/>
 *         &lt;element name="UserCreatedGuid" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="UserCreatedUsername" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectTargetSet", propOrder = {
        "backgroundColor",
        "dateCreated",
        "description",
        "foregroundColor",
        "guidTargetSet",
        "isChecked",
        "name",
        "orderBy",
        "orderDirection",
        "total",
        "userCreatedGuid",
        "userCreatedUsername"
})
public class ObjectTargetSet {

    // String fields keep the JAXBElement wrapper so an absent element and a nil one stay
    // distinguishable.
    @XmlElementRef(name = "BackgroundColor", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> backgroundColor;
    @XmlElementRef(name = "DateCreated", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dateCreated;
    @XmlElementRef(name = "Description", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> description;
    @XmlElementRef(name = "ForegroundColor", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> foregroundColor;
    @XmlElementRef(name = "GuidTargetSet", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidTargetSet;
    // Unlike the string fields, IsChecked is a plain Boolean under XmlElement with no wrapper.
    // Null here can only mean "absent", so a nil element cannot be told apart from a missing one.
    @XmlElement(name = "IsChecked")
    protected Boolean isChecked;
    @XmlElementRef(name = "Name", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> name;
    // OrderBy and OrderDirection are free text, and no allowed values are enforced here.
    @XmlElementRef(name = "OrderBy", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> orderBy;
    @XmlElementRef(name = "OrderDirection", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> orderDirection;
    // Total is an Integer, not an int, so a missing element reads as null rather than 0. Unboxing
    // it without a null check throws.
    @XmlElement(name = "Total")
    protected Integer total;
    @XmlElementRef(name = "UserCreatedGuid", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userCreatedGuid;
    @XmlElementRef(name = "UserCreatedUsername", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userCreatedUsername;

    /**
     * Gets the value of the backgroundColor property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getBackgroundColor() {
        // Returns the live wrapper. Null means BackgroundColor was not present.
        return this.backgroundColor;
    }

    /**
     * Sets the value of the backgroundColor property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setBackgroundColor(final JAXBElement<String> value) {
        this.backgroundColor = value;
    }

    /**
     * Gets the value of the dateCreated property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getDateCreated() {
        return this.dateCreated;
    }

    /**
     * Sets the value of the dateCreated property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setDateCreated(final JAXBElement<String> value) {
        this.dateCreated = value;
    }

    /**
     * Gets the value of the description property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getDescription() {
        return this.description;
    }

    /**
     * Sets the value of the description property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setDescription(final JAXBElement<String> value) {
        this.description = value;
    }

    /**
     * Gets the value of the foregroundColor property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getForegroundColor() {
        return this.foregroundColor;
    }

    /**
     * Sets the value of the foregroundColor property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setForegroundColor(final JAXBElement<String> value) {
        this.foregroundColor = value;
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
     * Gets the value of the isChecked property.
     *
     * @return possible object is
     *         {@link Boolean }
     */
    public Boolean isIsChecked() {
        // The getter is named isIsChecked because JAXB's boolean getter pattern prefixes "is" to
        // the property name "isChecked". It may return null, so unboxing it directly can throw.
        return this.isChecked;
    }

    /**
     * Sets the value of the isChecked property.
     *
     * @param value allowed object is
     *              {@link Boolean }
     */
    public void setIsChecked(final Boolean value) {
        // Null leaves IsChecked out of the output.
        this.isChecked = value;
    }

    /**
     * Gets the value of the name property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getName() {
        return this.name;
    }

    /**
     * Sets the value of the name property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setName(final JAXBElement<String> value) {
        this.name = value;
    }

    /**
     * Gets the value of the orderBy property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getOrderBy() {
        return this.orderBy;
    }

    /**
     * Sets the value of the orderBy property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setOrderBy(final JAXBElement<String> value) {
        this.orderBy = value;
    }

    /**
     * Gets the value of the orderDirection property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getOrderDirection() {
        return this.orderDirection;
    }

    /**
     * Sets the value of the orderDirection property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setOrderDirection(final JAXBElement<String> value) {
        this.orderDirection = value;
    }

    /**
     * Gets the value of the total property.
     *
     * @return possible object is
     *         {@link Integer }
     */
    public Integer getTotal() {
        // May return null when Total was absent, so check before using it as a number.
        return this.total;
    }

    /**
     * Sets the value of the total property.
     *
     * @param value allowed object is
     *              {@link Integer }
     */
    public void setTotal(final Integer value) {
        // Null omits Total on marshal. Any int value, including 0 and negatives, is written as
        // given.
        this.total = value;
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
