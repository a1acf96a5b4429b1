package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://tempuri.org/}_image" minOccurs="0"/>
 *         &lt;element ref="{http://tempuri.org/}_filename" minOccurs="0"/>
 *         &lt;element ref="{http://tempuri.org/}_author" minOccurs="0"/>
 *         &lt;element ref="{http://tempuri.org/}_date_created" minOccurs="0"/>
 *         &lt;element ref="{http://tempuri.org/}_source" minOccurs="0"/>
 *         &lt;element ref="{http://tempuri.org/}_description" minOccurs="0"/>
 *         &lt;element ref="{http://tempuri.org/}_username" minOccurs="0"/>
 *         &lt;element ref="{http://tempuri.org/}_file_secondary_id" minOccurs="0"/>
 *         &lt;element ref="{http://tempuri.org/}_file_type" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "image",
    "filename",
    "author",
    "dateCreated",
    "source",
    "description",
    "username",
    "fileSecondaryId",
    "fileType"
})
@XmlRootElement(name = "Web_UploadImage")
public class WebUploadImage {

    // Every one of the nine parameters is an optional JAXBElement<String>, so each can be omitted
    // by leaving it null. The image content itself is carried as a String, not as bytes. The order
    // of these fields does not matter, but propOrder fixes the wire order to image, filename,
    // author, dateCreated, source, description, username, fileSecondaryId, fileType. Editing
    // propOrder changes that order, and any name listed there must match a field here, or the JAXB
    // context fails to build.
    @XmlElementRef(name = "_image", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> image;
    // Maps to _filename, the same element name used by the check request in this namespace, so
    // both classes rely on a single element declaration for it.
    @XmlElementRef(name = "_filename", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> filename;
    // Optional; a null field sends no _author element.
    @XmlElementRef(name = "_author", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> author;
    // The creation date is typed as a String, so its format is whatever the text holds. No date
    // parsing or validation happens in this class.
    @XmlElementRef(name = "_date_created", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dateCreated;
    // Optional; a null field omits _source.
    @XmlElementRef(name = "_source", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> source;
    // Optional; a null field omits _description.
    @XmlElementRef(name = "_description", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> description;
    // Optional. This field maps to _username, while the check request uses a separate _user
    // element, so the two element names are not interchangeable.
    @XmlElementRef(name = "_username", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> username;
    // Uses the same _file_secondary_id element as the lookup-by-secondary-id request.
    @XmlElementRef(name = "_file_secondary_id", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileSecondaryId;
    // The file type is a free String and is not checked here. It is written last in the sequence.
    @XmlElementRef(name = "_file_type", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileType;

    /**
     * Gets the value of the image property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getImage() {
        // Returns null if no image was set. The returned value is the full image text, so it may
        // be large.
        return image;
    }

    /**
     * Sets the value of the image property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setImage(JAXBElement<String> value) {
        // Stores the reference without copying it, so later changes to the passed element show up
        // here. Null omits the element.
        this.image = value;
    }

    /**
     * Gets the value of the filename property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getFilename() {
        return filename;
    }

    /**
     * Sets the value of the filename property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setFilename(JAXBElement<String> value) {
        // Null omits _filename from the request.
        this.filename = value;
    }

    /**
     * Gets the value of the author property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getAuthor() {
        return author;
    }

    /**
     * Sets the value of the author property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setAuthor(JAXBElement<String> value) {
        // Null omits _author from the request.
        this.author = value;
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
        // No format check is made on the value; null omits the element.
        this.dateCreated = value;
    }

    /**
     * Gets the value of the source property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getSource() {
        return source;
    }

    /**
     * Sets the value of the source property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setSource(JAXBElement<String> value) {
        // Null omits _source from the request.
        this.source = value;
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
        // Null omits _description from the request.
        this.description = value;
    }

    /**
     * Gets the value of the username property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getUsername() {
        return username;
    }

    /**
     * Sets the value of the username property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setUsername(JAXBElement<String> value) {
        // Null omits _username from the request.
        this.username = value;
    }

    /**
     * Gets the value of the fileSecondaryId property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getFileSecondaryId() {
        return fileSecondaryId;
    }

    /**
     * Sets the value of the fileSecondaryId property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setFileSecondaryId(JAXBElement<String> value) {
        // Null omits _file_secondary_id from the request.
        this.fileSecondaryId = value;
    }

    /**
     * Gets the value of the fileType property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getFileType() {
        return fileType;
    }

    /**
     * Sets the value of the fileType property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setFileType(JAXBElement<String> value) {
        // Null omits _file_type from the request.
        this.fileType = value;
    }

}
