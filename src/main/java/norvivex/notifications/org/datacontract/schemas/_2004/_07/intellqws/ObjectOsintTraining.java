package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ObjectOsintTraining complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectOsintTraining", propOrder = {
    "categoryLabel",
    "code",
    "dateCreated",
    "dateModified",
    "guidLanguage",
    "guidLetter",
    "guidSentiment",
    "guidSubCategory",
    "guidTag",
    "languageLabel",
    "letterLabel",
    "sentimentLabel",
    "subCategoryLabel",
    "tagLabel",
    "userCreated",
    "userModified"
})
public class ObjectOsintTraining {

    // A JAXBElement wrapper lets a field tell apart an absent element (null field) from one sent
    // with xsi:nil (wrapper whose isNil() is true); a plain String could not.
    @XmlElementRef(name = "CategoryLabel", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> categoryLabel;
    // Field order in the XML is fixed by propOrder, not by field declaration order; renaming a
    // field without updating propOrder breaks the binding.
    @XmlElementRef(name = "Code", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> code;
    // Dates travel as plain strings; no parsing or format check happens in this class.
    @XmlElementRef(name = "DateCreated", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dateCreated;
    // Like dateCreated, this is an unparsed string; compare or sort it only after converting it.
    @XmlElementRef(name = "DateModified", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dateModified;
    // The Guid* fields are strings too, so identifier format is never checked here.
    @XmlElementRef(name = "GuidLanguage", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidLanguage;
    @XmlElementRef(name = "GuidLetter", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidLetter;
    @XmlElementRef(name = "GuidSentiment", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidSentiment;
    @XmlElementRef(name = "GuidSubCategory", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidSubCategory;
    @XmlElementRef(name = "GuidTag", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidTag;
    // Label fields sit beside their Guid* counterparts; setting one does not update the other.
    @XmlElementRef(name = "LanguageLabel", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> languageLabel;
    @XmlElementRef(name = "LetterLabel", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> letterLabel;
    @XmlElementRef(name = "SentimentLabel", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> sentimentLabel;
    @XmlElementRef(name = "SubCategoryLabel", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> subCategoryLabel;
    @XmlElementRef(name = "TagLabel", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> tagLabel;
    // The namespace must match the service contract exactly, or unmarshalling leaves the field
    // null.
    @XmlElementRef(name = "UserCreated", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userCreated;
    @XmlElementRef(name = "UserModified", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userModified;

    /**
     * Gets the value of the categoryLabel property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getCategoryLabel() {
        // Returns the stored wrapper itself, so changes made through it show in this object. Null
        // means the element was absent.
        return categoryLabel;
    }

    /**
     * Sets the value of the categoryLabel property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setCategoryLabel(JAXBElement<String> value) {
        // Passing null drops the element from the output; pass a nil JAXBElement to send an
        // explicit nil instead.
        this.categoryLabel = value;
    }

    /**
     * Gets the value of the code property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getCode() {
        // Null when the Code element was absent; check for null before calling getValue().
        return code;
    }

    /**
     * Sets the value of the code property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setCode(JAXBElement<String> value) {
        // Stores the reference given, with no copy and no validation.
        this.code = value;
    }

    /**
     * Gets the value of the dateCreated property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getDateCreated() {
        // Null when absent; a non-null wrapper may still hold a nil value.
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
        // The string goes out unchanged, so callers must supply the format the service expects.
        this.dateCreated = value;
    }

    /**
     * Gets the value of the dateModified property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getDateModified() {
        return dateModified;
    }

    /**
     * Sets the value of the dateModified property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setDateModified(JAXBElement<String> value) {
        this.dateModified = value;
    }

    /**
     * Gets the value of the guidLanguage property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getGuidLanguage() {
        // Null when absent; otherwise the wrapper holds the identifier as a string.
        return guidLanguage;
    }

    /**
     * Sets the value of the guidLanguage property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setGuidLanguage(JAXBElement<String> value) {
        // Replaces any earlier wrapper; the matching label field is left unchanged.
        this.guidLanguage = value;
    }

    /**
     * Gets the value of the guidLetter property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getGuidLetter() {
        return guidLetter;
    }

    /**
     * Sets the value of the guidLetter property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setGuidLetter(JAXBElement<String> value) {
        this.guidLetter = value;
    }

    /**
     * Gets the value of the guidSentiment property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getGuidSentiment() {
        return guidSentiment;
    }

    /**
     * Sets the value of the guidSentiment property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setGuidSentiment(JAXBElement<String> value) {
        this.guidSentiment = value;
    }

    /**
     * Gets the value of the guidSubCategory property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getGuidSubCategory() {
        return guidSubCategory;
    }

    /**
     * Sets the value of the guidSubCategory property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setGuidSubCategory(JAXBElement<String> value) {
        this.guidSubCategory = value;
    }

    /**
     * Gets the value of the guidTag property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getGuidTag() {
        return guidTag;
    }

    /**
     * Sets the value of the guidTag property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setGuidTag(JAXBElement<String> value) {
        this.guidTag = value;
    }

    /**
     * Gets the value of the languageLabel property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getLanguageLabel() {
        return languageLabel;
    }

    /**
     * Sets the value of the languageLabel property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setLanguageLabel(JAXBElement<String> value) {
        this.languageLabel = value;
    }

    /**
     * Gets the value of the letterLabel property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getLetterLabel() {
        return letterLabel;
    }

    /**
     * Sets the value of the letterLabel property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setLetterLabel(JAXBElement<String> value) {
        this.letterLabel = value;
    }

    /**
     * Gets the value of the sentimentLabel property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getSentimentLabel() {
        return sentimentLabel;
    }

    /**
     * Sets the value of the sentimentLabel property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setSentimentLabel(JAXBElement<String> value) {
        this.sentimentLabel = value;
    }

    /**
     * Gets the value of the subCategoryLabel property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getSubCategoryLabel() {
        return subCategoryLabel;
    }

    /**
     * Sets the value of the subCategoryLabel property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setSubCategoryLabel(JAXBElement<String> value) {
        this.subCategoryLabel = value;
    }

    /**
     * Gets the value of the tagLabel property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTagLabel() {
        return tagLabel;
    }

    /**
     * Sets the value of the tagLabel property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTagLabel(JAXBElement<String> value) {
        this.tagLabel = value;
    }

    /**
     * Gets the value of the userCreated property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getUserCreated() {
        // Null when absent; the value is a string, not a user object.
        return userCreated;
    }

    /**
     * Sets the value of the userCreated property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setUserCreated(JAXBElement<String> value) {
        this.userCreated = value;
    }

    /**
     * Gets the value of the userModified property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getUserModified() {
        return userModified;
    }

    /**
     * Sets the value of the userModified property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setUserModified(JAXBElement<String> value) {
        // Null removes the element from marshalled output.
        this.userModified = value;
    }

}
