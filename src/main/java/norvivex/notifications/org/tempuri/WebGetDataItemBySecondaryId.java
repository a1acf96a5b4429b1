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
 *         &lt;element ref="{http://tempuri.org/}_file_secondary_id" minOccurs="0"/>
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
    "fileSecondaryId"
})
@XmlRootElement(name = "Web_GetDataItemBySecondaryId")
public class WebGetDataItemBySecondaryId {

    // Optional key element. The schema name _file_secondary_id maps to fileSecondaryId; a null
    // field sends no key element at all.
    @XmlElementRef(name = "_file_secondary_id", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileSecondaryId;

    /**
     * Gets the value of the fileSecondaryId property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getFileSecondaryId() {
        // Returns null when no key has been set.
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
        // Stores the wrapper as given; null omits the element from the request.
        this.fileSecondaryId = value;
    }

}
