package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ObjectOsintPostItem complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectOsintPostItem", propOrder = {
    "bfr",
    "biCaption",
    "biTotal",
    "bLocation",
    "bTag",
    "iconPathFR",
    "iconPathLocation",
    "iconPathSentiment",
    "iconPathTag",
    "key",
    "listLocation",
    "listTag",
    "paramCategory",
    "paramLocation",
    "paramSentiment",
    "paramSubcategory",
    "postAuthor",
    "postAuthorAddress",
    "postAuthorEmail",
    "postAuthorPhone",
    "postCategory",
    "postCode",
    "postDate",
    "postDateExtracted",
    "postHeader",
    "postObjectMedia",
    "postObjectThumbnail",
    "postPrice",
    "postSource",
    "postSourceLogo",
    "postSourceTypeViewType",
    "postText",
    "postType",
    "postUrl",
    "totalComments",
    "totalImage"
})
public class ObjectOsintPostItem {

    // The propOrder on the class fixes the order in which elements are written. Renaming a field
    // without updating that list breaks the mapping.
    @XmlElementRef(name = "BFR", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> bfr;
    @XmlElementRef(name = "BICaption", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> biCaption;
    @XmlElementRef(name = "BITotal", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> biTotal;
    @XmlElementRef(name = "BLocation", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> bLocation;
    @XmlElementRef(name = "BTag", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> bTag;
    @XmlElementRef(name = "IconPathFR", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> iconPathFR;
    @XmlElementRef(name = "IconPathLocation", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> iconPathLocation;
    @XmlElementRef(name = "IconPathSentiment", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> iconPathSentiment;
    @XmlElementRef(name = "IconPathTag", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> iconPathTag;
    @XmlElementRef(name = "Key", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> key;
    // The locations are nested ObjectOsintLocationShort entries inside their own array wrapper.
    @XmlElementRef(name = "ListLocation", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfObjectOsintLocationShort> listLocation;
    // The tags are nested entries inside their own array wrapper, the same as the locations.
    @XmlElementRef(name = "ListTag", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfObjectOsintTagShort> listTag;
    @XmlElementRef(name = "ParamCategory", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> paramCategory;
    @XmlElementRef(name = "ParamLocation", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> paramLocation;
    @XmlElementRef(name = "ParamSentiment", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> paramSentiment;
    @XmlElementRef(name = "ParamSubcategory", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> paramSubcategory;
    @XmlElementRef(name = "PostAuthor", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> postAuthor;
    @XmlElementRef(name = "PostAuthorAddress", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> postAuthorAddress;
    @XmlElementRef(name = "PostAuthorEmail", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> postAuthorEmail;
    @XmlElementRef(name = "PostAuthorPhone", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> postAuthorPhone;
    @XmlElementRef(name = "PostCategory", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> postCategory;
    @XmlElementRef(name = "PostCode", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> postCode;
    // Dates stay as raw text, so no time zone or format is applied by this class.
    @XmlElementRef(name = "PostDate", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> postDate;
    @XmlElementRef(name = "PostDateExtracted", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> postDateExtracted;
    @XmlElementRef(name = "PostHeader", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> postHeader;
    // Binary content is mapped to byte[], which XML carries as base64 text, so large media can
    // grow a message by about a third.
    @XmlElementRef(name = "PostObjectMedia", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<byte[]> postObjectMedia;
    @XmlElementRef(name = "PostObjectThumbnail", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<byte[]> postObjectThumbnail;
    @XmlElementRef(name = "PostPrice", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> postPrice;
    @XmlElementRef(name = "PostSource", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> postSource;
    @XmlElementRef(name = "PostSourceLogo", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<byte[]> postSourceLogo;
    @XmlElementRef(name = "PostSourceTypeViewType", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> postSourceTypeViewType;
    @XmlElementRef(name = "PostText", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> postText;
    @XmlElementRef(name = "PostType", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> postType;
    @XmlElementRef(name = "PostUrl", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> postUrl;
    // The counts are strings and are never parsed here. A non-numeric value passes through
    // unchanged.
    @XmlElementRef(name = "TotalComments", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> totalComments;
    @XmlElementRef(name = "TotalImage", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> totalImage;

    /**
     * Gets the value of the bfr property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getBFR() {
        // Like every getter here, this may return null when the element was absent, and the value
        // inside may also be null when it was sent as nil.
        return bfr;
    }

    /**
     * Sets the value of the bfr property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setBFR(JAXBElement<String> value) {
        this.bfr = value;
    }

    /**
     * Gets the value of the biCaption property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getBICaption() {
        return biCaption;
    }

    /**
     * Sets the value of the biCaption property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setBICaption(JAXBElement<String> value) {
        this.biCaption = value;
    }

    /**
     * Gets the value of the biTotal property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getBITotal() {
        return biTotal;
    }

    /**
     * Sets the value of the biTotal property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setBITotal(JAXBElement<String> value) {
        this.biTotal = value;
    }

    /**
     * Gets the value of the bLocation property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getBLocation() {
        return bLocation;
    }

    /**
     * Sets the value of the bLocation property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setBLocation(JAXBElement<String> value) {
        this.bLocation = value;
    }

    /**
     * Gets the value of the bTag property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getBTag() {
        return bTag;
    }

    /**
     * Sets the value of the bTag property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setBTag(JAXBElement<String> value) {
        this.bTag = value;
    }

    /**
     * Gets the value of the iconPathFR property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getIconPathFR() {
        return iconPathFR;
    }

    /**
     * Sets the value of the iconPathFR property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setIconPathFR(JAXBElement<String> value) {
        this.iconPathFR = value;
    }

    /**
     * Gets the value of the iconPathLocation property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getIconPathLocation() {
        return iconPathLocation;
    }

    /**
     * Sets the value of the iconPathLocation property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setIconPathLocation(JAXBElement<String> value) {
        this.iconPathLocation = value;
    }

    /**
     * Gets the value of the iconPathSentiment property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getIconPathSentiment() {
        return iconPathSentiment;
    }

    /**
     * Sets the value of the iconPathSentiment property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setIconPathSentiment(JAXBElement<String> value) {
        this.iconPathSentiment = value;
    }

    /**
     * Gets the value of the iconPathTag property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getIconPathTag() {
        return iconPathTag;
    }

    /**
     * Sets the value of the iconPathTag property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setIconPathTag(JAXBElement<String> value) {
        this.iconPathTag = value;
    }

    /**
     * Gets the value of the key property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getKey() {
        return key;
    }

    /**
     * Sets the value of the key property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setKey(JAXBElement<String> value) {
        this.key = value;
    }

    /**
     * Gets the value of the listLocation property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintLocationShort }{@code >}
     *     
     */
    public JAXBElement<ArrayOfObjectOsintLocationShort> getListLocation() {
        // Null means no ListLocation element was present, which is different from an empty array.
        return listLocation;
    }

    /**
     * Sets the value of the listLocation property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintLocationShort }{@code >}
     *     
     */
    public void setListLocation(JAXBElement<ArrayOfObjectOsintLocationShort> value) {
        this.listLocation = value;
    }

    /**
     * Gets the value of the listTag property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintTagShort }{@code >}
     *     
     */
    public JAXBElement<ArrayOfObjectOsintTagShort> getListTag() {
        return listTag;
    }

    /**
     * Sets the value of the listTag property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfObjectOsintTagShort }{@code >}
     *     
     */
    public void setListTag(JAXBElement<ArrayOfObjectOsintTagShort> value) {
        this.listTag = value;
    }

    /**
     * Gets the value of the paramCategory property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getParamCategory() {
        return paramCategory;
    }

    /**
     * Sets the value of the paramCategory property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setParamCategory(JAXBElement<String> value) {
        this.paramCategory = value;
    }

    /**
     * Gets the value of the paramLocation property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getParamLocation() {
        return paramLocation;
    }

    /**
     * Sets the value of the paramLocation property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setParamLocation(JAXBElement<String> value) {
        this.paramLocation = value;
    }

    /**
     * Gets the value of the paramSentiment property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getParamSentiment() {
        return paramSentiment;
    }

    /**
     * Sets the value of the paramSentiment property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setParamSentiment(JAXBElement<String> value) {
        this.paramSentiment = value;
    }

    /**
     * Gets the value of the paramSubcategory property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getParamSubcategory() {
        return paramSubcategory;
    }

    /**
     * Sets the value of the paramSubcategory property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setParamSubcategory(JAXBElement<String> value) {
        this.paramSubcategory = value;
    }

    /**
     * Gets the value of the postAuthor property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getPostAuthor() {
        return postAuthor;
    }

    /**
     * Sets the value of the postAuthor property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setPostAuthor(JAXBElement<String> value) {
        this.postAuthor = value;
    }

    /**
     * Gets the value of the postAuthorAddress property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getPostAuthorAddress() {
        return postAuthorAddress;
    }

    /**
     * Sets the value of the postAuthorAddress property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setPostAuthorAddress(JAXBElement<String> value) {
        this.postAuthorAddress = value;
    }

    /**
     * Gets the value of the postAuthorEmail property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getPostAuthorEmail() {
        return postAuthorEmail;
    }

    /**
     * Sets the value of the postAuthorEmail property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setPostAuthorEmail(JAXBElement<String> value) {
        this.postAuthorEmail = value;
    }

    /**
     * Gets the value of the postAuthorPhone property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getPostAuthorPhone() {
        return postAuthorPhone;
    }

    /**
     * Sets the value of the postAuthorPhone property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setPostAuthorPhone(JAXBElement<String> value) {
        this.postAuthorPhone = value;
    }

    /**
     * Gets the value of the postCategory property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getPostCategory() {
        return postCategory;
    }

    /**
     * Sets the value of the postCategory property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setPostCategory(JAXBElement<String> value) {
        this.postCategory = value;
    }

    /**
     * Gets the value of the postCode property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getPostCode() {
        return postCode;
    }

    /**
     * Sets the value of the postCode property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setPostCode(JAXBElement<String> value) {
        this.postCode = value;
    }

    /**
     * Gets the value of the postDate property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getPostDate() {
        return postDate;
    }

    /**
     * Sets the value of the postDate property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setPostDate(JAXBElement<String> value) {
        this.postDate = value;
    }

    /**
     * Gets the value of the postDateExtracted property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getPostDateExtracted() {
        return postDateExtracted;
    }

    /**
     * Sets the value of the postDateExtracted property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setPostDateExtracted(JAXBElement<String> value) {
        this.postDateExtracted = value;
    }

    /**
     * Gets the value of the postHeader property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getPostHeader() {
        return postHeader;
    }

    /**
     * Sets the value of the postHeader property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setPostHeader(JAXBElement<String> value) {
        this.postHeader = value;
    }

    /**
     * Gets the value of the postObjectMedia property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public JAXBElement<byte[]> getPostObjectMedia() {
        // Returns the element that holds the array itself, so changing the bytes changes this
        // object's content.
        return postObjectMedia;
    }

    /**
     * Sets the value of the postObjectMedia property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public void setPostObjectMedia(JAXBElement<byte[]> value) {
        // Stores the reference as given, so the caller's array stays shared with this object.
        this.postObjectMedia = value;
    }

    /**
     * Gets the value of the postObjectThumbnail property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public JAXBElement<byte[]> getPostObjectThumbnail() {
        return postObjectThumbnail;
    }

    /**
     * Sets the value of the postObjectThumbnail property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public void setPostObjectThumbnail(JAXBElement<byte[]> value) {
        this.postObjectThumbnail = value;
    }

    /**
     * Gets the value of the postPrice property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getPostPrice() {
        return postPrice;
    }

    /**
     * Sets the value of the postPrice property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setPostPrice(JAXBElement<String> value) {
        this.postPrice = value;
    }

    /**
     * Gets the value of the postSource property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getPostSource() {
        return postSource;
    }

    /**
     * Sets the value of the postSource property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setPostSource(JAXBElement<String> value) {
        this.postSource = value;
    }

    /**
     * Gets the value of the postSourceLogo property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public JAXBElement<byte[]> getPostSourceLogo() {
        return postSourceLogo;
    }

    /**
     * Sets the value of the postSourceLogo property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link byte[]}{@code >}
     *     
     */
    public void setPostSourceLogo(JAXBElement<byte[]> value) {
        this.postSourceLogo = value;
    }

    /**
     * Gets the value of the postSourceTypeViewType property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getPostSourceTypeViewType() {
        return postSourceTypeViewType;
    }

    /**
     * Sets the value of the postSourceTypeViewType property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setPostSourceTypeViewType(JAXBElement<String> value) {
        this.postSourceTypeViewType = value;
    }

    /**
     * Gets the value of the postText property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getPostText() {
        return postText;
    }

    /**
     * Sets the value of the postText property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setPostText(JAXBElement<String> value) {
        this.postText = value;
    }

    /**
     * Gets the value of the postType property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getPostType() {
        return postType;
    }

    /**
     * Sets the value of the postType property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setPostType(JAXBElement<String> value) {
        this.postType = value;
    }

    /**
     * Gets the value of the postUrl property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getPostUrl() {
        return postUrl;
    }

    /**
     * Sets the value of the postUrl property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setPostUrl(JAXBElement<String> value) {
        this.postUrl = value;
    }

    /**
     * Gets the value of the totalComments property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTotalComments() {
        return totalComments;
    }

    /**
     * Sets the value of the totalComments property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTotalComments(JAXBElement<String> value) {
        this.totalComments = value;
    }

    /**
     * Gets the value of the totalImage property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTotalImage() {
        return totalImage;
    }

    /**
     * Sets the value of the totalImage property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTotalImage(JAXBElement<String> value) {
        this.totalImage = value;
    }

}
