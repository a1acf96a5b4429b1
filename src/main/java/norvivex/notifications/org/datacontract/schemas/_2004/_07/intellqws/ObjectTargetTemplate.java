package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ObjectTargetTemplate complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectTargetTemplate", propOrder = {
    "dateCreated",
    "dateCreatedLabel",
    "guidTargetItem",
    "guidTargetProfile",
    "guidTargetSet",
    "guidTargetTemplate",
    "id",
    "image",
    "name",
    "objectTargetProfileAlert",
    "targetAge",
    "targetDescription",
    "targetGender",
    "targetName",
    "targetPriorityLabel",
    "targetTypeLabel",
    "template",
    "userCreatedGuid",
    "userCreatedUsername"
})
public class ObjectTargetTemplate {

    // Fields marshal in the propOrder listed on the class, not in declaration order. A field added
    // or renamed here must also be added or renamed in propOrder, or JAXB context creation fails.
    @XmlElementRef(name = "DateCreated", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dateCreated;
    @XmlElementRef(name = "DateCreatedLabel", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dateCreatedLabel;
    @XmlElementRef(name = "GuidTargetItem", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidTargetItem;
    @XmlElementRef(name = "GuidTargetProfile", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidTargetProfile;
    @XmlElementRef(name = "GuidTargetSet", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidTargetSet;
    @XmlElementRef(name = "GuidTargetTemplate", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidTargetTemplate;
    // Id is a string, separate from the GUID fields. Nothing in this class enforces that it is
    // unique or present.
    @XmlElementRef(name = "Id", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> id;
    // Binary fields map to base64 text in the XML, which JAXB encodes and decodes automatically.
    // The byte array in the element is held by reference, so changes to it after setting show up
    // in the next marshal.
    @XmlElementRef(name = "Image", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<byte[]> image;
    @XmlElementRef(name = "Name", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> name;
    // This is a nested complex type wrapped the same way as the strings. A null field omits the
    // whole sub-tree, while a nil element sends an empty, nil-marked one.
    @XmlElementRef(name = "ObjectTargetProfileAlert", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectTargetProfileAlert> objectTargetProfileAlert;
    // Age is carried as text. Numeric use needs parsing by the caller, and an empty or non-numeric
    // value is accepted here.
    @XmlElementRef(name = "TargetAge", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> targetAge;
    @XmlElementRef(name = "TargetDescription", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> targetDescription;
    @XmlElementRef(name = "TargetGender", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> targetGender;
    @XmlElementRef(name = "TargetName", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> targetName;
    @XmlElementRef(name = "TargetPriorityLabel", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> targetPriorityLabel;
    @XmlElementRef(name = "TargetTypeLabel", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> targetTypeLabel;
    // The template bytes are opaque to this class. They are neither validated nor copied.
    @XmlElementRef(name = "Template", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<byte[]> template;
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
        // Creation dates are strings, not XML date types. Any parsing or time-zone handling is
        // left to callers.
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
     * Gets the value of the dateCreatedLabel property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getDateCreatedLabel() {
        return dateCreatedLabel;
    }

    /**
     * Sets the value of the dateCreatedLabel property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setDateCreatedLabel(JAXBElement<String> value) {
        this.dateCreatedLabel = value;
    }

    /**
     * Gets the value of the guidTargetItem property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getGuidTargetItem() {
        return guidTargetItem;
    }

    /**
     * Sets the value of the guidTargetItem property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setGuidTargetItem(JAXBElement<String> value) {
        this.guidTargetItem = value;
    }

    /**
     * Gets the value of the guidTargetProfile property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getGuidTargetProfile() {
        return guidTargetProfile;
    }

    /**
     * Sets the value of the guidTargetProfile property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setGuidTargetProfile(JAXBElement<String> value) {
        this.guidTargetProfile = value;
    }

    /**
     * Gets the value of the guidTargetSet property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getGuidTargetSet() {
        return guidTargetSet;
    }

    /**
     * Sets the value of the guidTargetSet property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setGuidTargetSet(JAXBElement<String> value) {
        this.guidTargetSet = value;
    }

    /**
     * Gets the value of the guidTargetTemplate property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getGuidTargetTemplate() {
        return guidTargetTemplate;
    }

    /**
     * Sets the value of the guidTargetTemplate property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setGuidTargetTemplate(JAXBElement<String> value) {
        this.guidTargetTemplate = value;
    }

    /**
     * Gets the value of the id property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getId() {
        return id;
    }

    /**
     * Sets the value of the id property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setId(JAXBElement<String> value) {
        this.id = value;
    }

    /**
     * Gets the value of the image property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public JAXBElement<byte[]> getImage() {
        // The returned element shares its byte array with this object. Changes to it alter what is
        // marshalled later.
        return image;
    }

    /**
     * Sets the value of the image property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public void setImage(JAXBElement<byte[]> value) {
        this.image = value;
    }

    /**
     * Gets the value of the name property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getName() {
        return name;
    }

    /**
     * Sets the value of the name property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setName(JAXBElement<String> value) {
        this.name = value;
    }

    /**
     * Gets the value of the objectTargetProfileAlert property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ObjectTargetProfileAlert }{@code >}
     *     
     */
    public JAXBElement<ObjectTargetProfileAlert> getObjectTargetProfileAlert() {
        // Returns the wrapper, not the nested object. Unwrap with getValue(), which may be null if
        // the element was nil.
        return objectTargetProfileAlert;
    }

    /**
     * Sets the value of the objectTargetProfileAlert property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ObjectTargetProfileAlert }{@code >}
     *     
     */
    public void setObjectTargetProfileAlert(JAXBElement<ObjectTargetProfileAlert> value) {
        // Replacing the wrapper swaps the entire nested alert. No fields are merged from the
        // previous value.
        this.objectTargetProfileAlert = value;
    }

    /**
     * Gets the value of the targetAge property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTargetAge() {
        return targetAge;
    }

    /**
     * Sets the value of the targetAge property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTargetAge(JAXBElement<String> value) {
        this.targetAge = value;
    }

    /**
     * Gets the value of the targetDescription property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTargetDescription() {
        return targetDescription;
    }

    /**
     * Sets the value of the targetDescription property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTargetDescription(JAXBElement<String> value) {
        this.targetDescription = value;
    }

    /**
     * Gets the value of the targetGender property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTargetGender() {
        return targetGender;
    }

    /**
     * Sets the value of the targetGender property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTargetGender(JAXBElement<String> value) {
        this.targetGender = value;
    }

    /**
     * Gets the value of the targetName property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTargetName() {
        return targetName;
    }

    /**
     * Sets the value of the targetName property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTargetName(JAXBElement<String> value) {
        this.targetName = value;
    }

    /**
     * Gets the value of the targetPriorityLabel property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTargetPriorityLabel() {
        return targetPriorityLabel;
    }

    /**
     * Sets the value of the targetPriorityLabel property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTargetPriorityLabel(JAXBElement<String> value) {
        this.targetPriorityLabel = value;
    }

    /**
     * Gets the value of the targetTypeLabel property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTargetTypeLabel() {
        return targetTypeLabel;
    }

    /**
     * Sets the value of the targetTypeLabel property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTargetTypeLabel(JAXBElement<String> value) {
        this.targetTypeLabel = value;
    }

    /**
     * Gets the value of the template property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public JAXBElement<byte[]> getTemplate() {
        return template;
    }

    /**
     * Sets the value of the template property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public void setTemplate(JAXBElement<byte[]> value) {
        // No size limit applies. A large template is held entirely in memory and base64-expanded
        // on marshal.
        this.template = value;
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
        this.userCreatedUsername = value;
    }

}
