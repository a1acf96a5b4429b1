package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 *             Element set işlemi için ihtiyaç duyulan verileri gönder
 *
 *
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://tempuri.org/}_hash_id" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "hashId" })
@XmlRootElement(name = "DataManagementItem_Thumbnail")
public class DataManagementItemThumbnail {

    // The Java name hashId maps to the wire name _hash_id. Renaming the field does not change the
    // XML, because the annotation fixes the name.
    @XmlElementRef(name = "_hash_id", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> hashId;

    /**
     * Gets the value of the hashId property.
     *
     * @return possible object is
     *         {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getHashId() {
        // Null when the request has no _hash_id element.
        return hashId;
    }

    /**
     * Sets the value of the hashId property.
     *
     * @param value
     *            allowed object is
     *            {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setHashId(JAXBElement<String> value) {
        // The element is stored by reference.
        this.hashId = value;
    }

}
