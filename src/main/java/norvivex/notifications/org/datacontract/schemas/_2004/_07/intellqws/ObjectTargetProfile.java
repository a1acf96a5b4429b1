package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ObjectTargetProfile complex type.
 * <p>
 * <p>The following schema fragment specifies the expected content contained
 * within this class.
 * <p>
 * <pre>
 * &lt;complexType name="ObjectTargetProfile">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="Age" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="BirthCity" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="BirthCountry" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="BirthDate" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="DateCreated" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="DateCreatedLabel" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Description" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="FileSecondaryId" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Gender" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="GuidTargetProfile" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="GuidTargetSet" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="IsProcessed" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Name" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Priority" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="PriorityLabel" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Surname" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Type" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="TypeLabel" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="UserCreatedGuid" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="UserCreatedUsername" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectTargetProfile", propOrder = {
        "age",
        "birthCity",
        "birthCountry",
        "birthDate",
        "dateCreated",
        "dateCreatedLabel",
        "description",
        "fileSecondaryId",
        "gender",
        "guidTargetProfile",
        "guidTargetSet",
        "isProcessed",
        "name",
        "priority",
        "priorityLabel",
        "surname",
        "type",
        "typeLabel",
        "userCreatedGuid",
        "userCreatedUsername"
})
public class ObjectTargetProfile {

    // Every element here is wrapped in JAXBElement rather than a plain String. The wrapper lets a
    // missing element (null field) be told apart from one present but marked nil (wrapper with nil
    // set). Keep the wrapper type so that difference survives a round trip.
    @XmlElementRef(name = "Age", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> age;
    // The namespace string must match the service's data contract exactly, or unmarshalling will
    // silently leave the field null instead of failing.
    @XmlElementRef(name = "BirthCity", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> birthCity;
    @XmlElementRef(name = "BirthCountry", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> birthCountry;
    // BirthDate is carried as raw text with no date parsing here, so any format the service sends
    // passes through unchecked.
    @XmlElementRef(name = "BirthDate", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> birthDate;
    // DateCreated and DateCreatedLabel are both plain strings, so nothing here keeps them
    // consistent with each other.
    @XmlElementRef(name = "DateCreated", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dateCreated;
    @XmlElementRef(name = "DateCreatedLabel", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dateCreatedLabel;
    @XmlElementRef(name = "Description", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> description;
    @XmlElementRef(name = "FileSecondaryId", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileSecondaryId;
    @XmlElementRef(name = "Gender", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> gender;
    @XmlElementRef(name = "GuidTargetProfile", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidTargetProfile;
    @XmlElementRef(name = "GuidTargetSet", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidTargetSet;
    // IsProcessed is a string in this contract, not a boolean, so callers must compare text values
    // themselves.
    @XmlElementRef(name = "IsProcessed", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> isProcessed;
    @XmlElementRef(name = "Name", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> name;
    // Priority is text, so sorting by it is lexical: "10" sorts before "9".
    @XmlElementRef(name = "Priority", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> priority;
    @XmlElementRef(name = "PriorityLabel", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> priorityLabel;
    @XmlElementRef(name = "Surname", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> surname;
    @XmlElementRef(name = "Type", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> type;
    @XmlElementRef(name = "TypeLabel", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> typeLabel;
    @XmlElementRef(name = "UserCreatedGuid", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userCreatedGuid;
    // Field names must stay in step with the propOrder list above. Renaming a field without
    // updating propOrder makes the JAXB context fail to build.
    @XmlElementRef(name = "UserCreatedUsername", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userCreatedUsername;

    /**
     * Gets the value of the age property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getAge() {
        // Returns the stored wrapper itself, so changes made through it are visible in this
        // object. Null means the element was absent.
        return this.age;
    }

    /**
     * Sets the value of the age property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setAge(final JAXBElement<String> value) {
        // Passing null drops the element from marshalled output. To send an explicit nil instead,
        // pass a wrapper marked nil.
        this.age = value;
    }

    /**
     * Gets the value of the birthCity property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getBirthCity() {
        return this.birthCity;
    }

    /**
     * Sets the value of the birthCity property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setBirthCity(final JAXBElement<String> value) {
        this.birthCity = value;
    }

    /**
     * Gets the value of the birthCountry property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getBirthCountry() {
        return this.birthCountry;
    }

    /**
     * Sets the value of the birthCountry property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setBirthCountry(final JAXBElement<String> value) {
        this.birthCountry = value;
    }

    /**
     * Gets the value of the birthDate property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getBirthDate() {
        return this.birthDate;
    }

    /**
     * Sets the value of the birthDate property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setBirthDate(final JAXBElement<String> value) {
        this.birthDate = value;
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
     * Gets the value of the fileSecondaryId property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileSecondaryId() {
        return this.fileSecondaryId;
    }

    /**
     * Sets the value of the fileSecondaryId property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileSecondaryId(final JAXBElement<String> value) {
        this.fileSecondaryId = value;
    }

    /**
     * Gets the value of the gender property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getGender() {
        return this.gender;
    }

    /**
     * Sets the value of the gender property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setGender(final JAXBElement<String> value) {
        this.gender = value;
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
     * Gets the value of the isProcessed property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getIsProcessed() {
        return this.isProcessed;
    }

    /**
     * Sets the value of the isProcessed property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setIsProcessed(final JAXBElement<String> value) {
        this.isProcessed = value;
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
     * Gets the value of the priority property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getPriority() {
        return this.priority;
    }

    /**
     * Sets the value of the priority property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setPriority(final JAXBElement<String> value) {
        this.priority = value;
    }

    /**
     * Gets the value of the priorityLabel property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getPriorityLabel() {
        return this.priorityLabel;
    }

    /**
     * Sets the value of the priorityLabel property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setPriorityLabel(final JAXBElement<String> value) {
        this.priorityLabel = value;
    }

    /**
     * Gets the value of the surname property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getSurname() {
        return this.surname;
    }

    /**
     * Sets the value of the surname property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setSurname(final JAXBElement<String> value) {
        this.surname = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getType() {
        return this.type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setType(final JAXBElement<String> value) {
        this.type = value;
    }

    /**
     * Gets the value of the typeLabel property.
     *
     * @return possible object is
     * {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getTypeLabel() {
        return this.typeLabel;
    }

    /**
     * Sets the value of the typeLabel property.
     *
     * @param value allowed object is
     *              {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setTypeLabel(final JAXBElement<String> value) {
        this.typeLabel = value;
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
