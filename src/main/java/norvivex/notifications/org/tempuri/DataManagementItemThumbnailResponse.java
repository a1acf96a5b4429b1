package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 *             işlem sonucu döndürülür.
 *
 *
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://tempuri.org/}DataManagementItem_ThumbnailResult" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dataManagementItemThumbnailResult" })
@XmlRootElement(name = "DataManagementItem_ThumbnailResponse")
public class DataManagementItemThumbnailResponse {

    // Thumbnail result delivered as one string element. It is optional, so the field stays null
    // when the response leaves it out.
    @XmlElementRef(name = "DataManagementItem_ThumbnailResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dataManagementItemThumbnailResult;

    /**
     * Gets the value of the dataManagementItemThumbnailResult property.
     *
     * @return possible object is
     *         {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getDataManagementItemThumbnailResult() {
        // May be null. Callers must check it before reading the value.
        return dataManagementItemThumbnailResult;
    }

    /**
     * Sets the value of the dataManagementItemThumbnailResult property.
     *
     * @param value
     *            allowed object is
     *            {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setDataManagementItemThumbnailResult(JAXBElement<String> value) {
        // Stored directly. A null value removes the result element when marshalling.
        this.dataManagementItemThumbnailResult = value;
    }

}
