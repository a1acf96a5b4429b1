package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ObjectSurveillanceIntelligence complex type.</p>
 * <p>
 * <p>The following schema fragment specifies the expected content contained within this class.</p>
 * <p>
 * <pre>
 * &lt;complexType name="ObjectSurveillanceIntelligence">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="DateCreated" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="DateCreatedLabel" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="FileLocationCoordinates" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="FileLocationDescription" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Guid" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="GuidDataItem" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="GuidDataSet" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="GuidProjectSet" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="GuidTargetProfile" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="GuidTargetSet" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="GuidTargetTemplate" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Image" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *         &lt;element name="IsRecognized" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="IsUnknown" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="ProjectName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Similarity" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="TargetName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="Template" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *         &lt;element name="UserCreatedGuid" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *         &lt;element name="UserCreatedUsername" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectSurveillanceIntelligence", propOrder = {"dateCreated", "dateCreatedLabel", "fileLocationCoordinates", "fileLocationDescription", "guid", "guidDataItem", "guidDataSet", "guidProjectSet", "guidTargetProfile", "guidTargetSet", "guidTargetTemplate", "image", "isRecognized", "isUnknown", "projectName", "similarity", "targetName", "template", "userCreatedGuid", "userCreatedUsername"})
public class ObjectSurveillanceIntelligence {

    // DateCreated is typed as a string, not a date, so its text is kept exactly as sent and no
    // date parsing or format check happens here.
    @XmlElementRef(name = "DateCreated", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dateCreated;
    @XmlElementRef(name = "DateCreatedLabel", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dateCreatedLabel;
    @XmlElementRef(name = "FileLocationCoordinates", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileLocationCoordinates;
    @XmlElementRef(name = "FileLocationDescription", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileLocationDescription;
    // Guid comes before GuidDataItem because the schema sequence sorts names as strings, and
    // propOrder must keep the same order.
    @XmlElementRef(name = "Guid", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guid;
    @XmlElementRef(name = "GuidDataItem", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidDataItem;
    @XmlElementRef(name = "GuidDataSet", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidDataSet;
    @XmlElementRef(name = "GuidProjectSet", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidProjectSet;
    @XmlElementRef(name = "GuidTargetProfile", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidTargetProfile;
    @XmlElementRef(name = "GuidTargetSet", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidTargetSet;
    @XmlElementRef(name = "GuidTargetTemplate", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidTargetTemplate;
    // Image is base64Binary in the schema, so JAXB encodes and decodes it as base64 and the Java
    // side holds raw bytes.
    @XmlElementRef(name = "Image", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<byte[]> image;
    // IsRecognized and IsUnknown are strings in the schema, not booleans, so any text is accepted
    // and no boolean conversion is done.
    @XmlElementRef(name = "IsRecognized", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> isRecognized;
    @XmlElementRef(name = "IsUnknown", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> isUnknown;
    @XmlElementRef(name = "ProjectName", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> projectName;
    // Similarity is also a string, so any numeric meaning has to be parsed by the caller.
    @XmlElementRef(name = "Similarity", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> similarity;
    @XmlElementRef(name = "TargetName", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> targetName;
    // Template is base64Binary like Image and is held as raw bytes.
    @XmlElementRef(name = "Template", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<byte[]> template;
    @XmlElementRef(name = "UserCreatedGuid", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userCreatedGuid;
    @XmlElementRef(name = "UserCreatedUsername", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userCreatedUsername;

    /**
     * Gets the value of the dateCreated property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getDateCreated() {
        return dateCreated;
    }

    /**
     * Sets the value of the dateCreated property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setDateCreated(JAXBElement<String> value) {
        this.dateCreated = value;
    }

    /**
     * Gets the value of the dateCreatedLabel property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getDateCreatedLabel() {
        return dateCreatedLabel;
    }

    /**
     * Sets the value of the dateCreatedLabel property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setDateCreatedLabel(JAXBElement<String> value) {
        this.dateCreatedLabel = value;
    }

    /**
     * Gets the value of the fileLocationCoordinates property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileLocationCoordinates() {
        return fileLocationCoordinates;
    }

    /**
     * Sets the value of the fileLocationCoordinates property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileLocationCoordinates(JAXBElement<String> value) {
        this.fileLocationCoordinates = value;
    }

    /**
     * Gets the value of the fileLocationDescription property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getFileLocationDescription() {
        return fileLocationDescription;
    }

    /**
     * Sets the value of the fileLocationDescription property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setFileLocationDescription(JAXBElement<String> value) {
        this.fileLocationDescription = value;
    }

    /**
     * Gets the value of the guid property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getGuid() {
        return guid;
    }

    /**
     * Sets the value of the guid property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setGuid(JAXBElement<String> value) {
        this.guid = value;
    }

    /**
     * Gets the value of the guidDataItem property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getGuidDataItem() {
        return guidDataItem;
    }

    /**
     * Sets the value of the guidDataItem property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setGuidDataItem(JAXBElement<String> value) {
        this.guidDataItem = value;
    }

    /**
     * Gets the value of the guidDataSet property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getGuidDataSet() {
        return guidDataSet;
    }

    /**
     * Sets the value of the guidDataSet property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setGuidDataSet(JAXBElement<String> value) {
        this.guidDataSet = value;
    }

    /**
     * Gets the value of the guidProjectSet property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getGuidProjectSet() {
        return guidProjectSet;
    }

    /**
     * Sets the value of the guidProjectSet property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setGuidProjectSet(JAXBElement<String> value) {
        this.guidProjectSet = value;
    }

    /**
     * Gets the value of the guidTargetProfile property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getGuidTargetProfile() {
        return guidTargetProfile;
    }

    /**
     * Sets the value of the guidTargetProfile property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setGuidTargetProfile(JAXBElement<String> value) {
        this.guidTargetProfile = value;
    }

    /**
     * Gets the value of the guidTargetSet property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getGuidTargetSet() {
        return guidTargetSet;
    }

    /**
     * Sets the value of the guidTargetSet property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setGuidTargetSet(JAXBElement<String> value) {
        this.guidTargetSet = value;
    }

    /**
     * Gets the value of the guidTargetTemplate property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getGuidTargetTemplate() {
        return guidTargetTemplate;
    }

    /**
     * Sets the value of the guidTargetTemplate property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setGuidTargetTemplate(JAXBElement<String> value) {
        this.guidTargetTemplate = value;
    }

    /**
     * Gets the value of the image property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@code byte[]}{@code >}
     */
    public JAXBElement<byte[]> getImage() {
        // The byte array inside the wrapper is returned without a copy, so changing it changes
        // what this object will marshal.
        return image;
    }

    /**
     * Sets the value of the image property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@code byte[]}{@code >}
     */
    public void setImage(JAXBElement<byte[]> value) {
        // The array given here is stored by reference, so later changes to it by the caller show
        // up in this object.
        this.image = value;
    }

    /**
     * Gets the value of the isRecognized property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getIsRecognized() {
        // The value is raw text; compare it as a string rather than assuming it is true or false.
        return isRecognized;
    }

    /**
     * Sets the value of the isRecognized property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setIsRecognized(JAXBElement<String> value) {
        this.isRecognized = value;
    }

    /**
     * Gets the value of the isUnknown property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getIsUnknown() {
        return isUnknown;
    }

    /**
     * Sets the value of the isUnknown property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setIsUnknown(JAXBElement<String> value) {
        this.isUnknown = value;
    }

    /**
     * Gets the value of the projectName property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getProjectName() {
        return projectName;
    }

    /**
     * Sets the value of the projectName property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setProjectName(JAXBElement<String> value) {
        this.projectName = value;
    }

    /**
     * Gets the value of the similarity property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getSimilarity() {
        return similarity;
    }

    /**
     * Sets the value of the similarity property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setSimilarity(JAXBElement<String> value) {
        this.similarity = value;
    }

    /**
     * Gets the value of the targetName property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getTargetName() {
        return targetName;
    }

    /**
     * Sets the value of the targetName property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setTargetName(JAXBElement<String> value) {
        this.targetName = value;
    }

    /**
     * Gets the value of the template property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@code byte[]}{@code >}
     */
    public JAXBElement<byte[]> getTemplate() {
        // Check for null at both levels: the wrapper is null when the element is absent, and the
        // array can be null when the element is nil.
        return template;
    }

    /**
     * Sets the value of the template property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@code byte[]}{@code >}
     */
    public void setTemplate(JAXBElement<byte[]> value) {
        this.template = value;
    }

    /**
     * Gets the value of the userCreatedGuid property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getUserCreatedGuid() {
        return userCreatedGuid;
    }

    /**
     * Sets the value of the userCreatedGuid property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setUserCreatedGuid(JAXBElement<String> value) {
        this.userCreatedGuid = value;
    }

    /**
     * Gets the value of the userCreatedUsername property.
     *
     * @return possible object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public JAXBElement<String> getUserCreatedUsername() {
        return userCreatedUsername;
    }

    /**
     * Sets the value of the userCreatedUsername property.
     *
     * @param value allowed object is {@link JAXBElement }{@code <}{@link String }{@code >}
     */
    public void setUserCreatedUsername(JAXBElement<String> value) {
        this.userCreatedUsername = value;
    }

}
