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
 *         &lt;element ref="{http://tempuri.org/}_item" minOccurs="0"/>
 *         &lt;element ref="{http://tempuri.org/}_filename" minOccurs="0"/>
 *         &lt;element ref="{http://tempuri.org/}_user" minOccurs="0"/>
 *         &lt;element ref="{http://tempuri.org/}_request" minOccurs="0"/>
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
    "item",
    "filename",
    "user",
    "request"
})
@XmlRootElement(name = "Web_CheckTopImage")
public class WebCheckTopImage {

    // All four parameters are optional wrappers; a null field omits that element from the request.
    // The element names keep their leading underscore because they must match the schema exactly.
    @XmlElementRef(name = "_item", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> item;
    // The sequence order in propOrder (item, filename, user, request) fixes the order of elements
    // on the wire. Reordering these fields alone does not change it, but editing propOrder does.
    @XmlElementRef(name = "_filename", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> filename;
    // Like the other parameters, this is resolved through @XmlElementRef. A matching element
    // factory for this name must therefore be registered with the JAXB context, or marshalling
    // fails.
    @XmlElementRef(name = "_user", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> user;
    // The last element in the sequence. A null wrapper leaves it out rather than sending an empty
    // tag.
    @XmlElementRef(name = "_request", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> request;

    /**
     * Gets the value of the item property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getItem() {
        // May return null when the element was never set or was absent.
        return item;
    }

    /**
     * Sets the value of the item property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setItem(JAXBElement<String> value) {
        // No copy is taken, so later changes to the passed element are seen here.
        this.item = value;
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
        this.filename = value;
    }

    /**
     * Gets the value of the user property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getUser() {
        return user;
    }

    /**
     * Sets the value of the user property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setUser(JAXBElement<String> value) {
        this.user = value;
    }

    /**
     * Gets the value of the request property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getRequest() {
        return request;
    }

    /**
     * Sets the value of the request property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setRequest(JAXBElement<String> value) {
        this.request = value;
    }

}
