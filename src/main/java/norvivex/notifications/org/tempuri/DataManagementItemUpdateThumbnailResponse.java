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
 *         &lt;element ref="{http://tempuri.org/}DataManagementItem_UpdateThumbnailResult" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dataManagementItemUpdateThumbnailResult" })
@XmlRootElement(name = "DataManagementItem_UpdateThumbnailResponse")
public class DataManagementItemUpdateThumbnailResponse {

    // Result string of DataManagementItem_UpdateThumbnail. The field stays null when the element
    // is missing from the response.
    @XmlElementRef(name = "DataManagementItem_UpdateThumbnailResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dataManagementItemUpdateThumbnailResult;

    /**
     * Gets the value of the dataManagementItemUpdateThumbnailResult property.
     *
     * @return possible object is
     *         {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getDataManagementItemUpdateThumbnailResult() {
        // May be null. A nil element instead yields a wrapper whose value is null.
        return dataManagementItemUpdateThumbnailResult;
    }

    /**
     * Sets the value of the dataManagementItemUpdateThumbnailResult property.
     *
     * @param value
     *            allowed object is
     *            {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setDataManagementItemUpdateThumbnailResult(JAXBElement<String> value) {
        // Stored directly. Null leaves the element out of the output.
        this.dataManagementItemUpdateThumbnailResult = value;
    }

}
