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
 *         &lt;element ref="{http://tempuri.org/}DataManagementItem_UpdateMediaResult" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dataManagementItemUpdateMediaResult" })
@XmlRootElement(name = "DataManagementItem_UpdateMediaResponse")
public class DataManagementItemUpdateMediaResponse {

    // Result of DataManagementItem_UpdateMedia. The name and namespace must match the response
    // exactly for the field to be filled.
    @XmlElementRef(name = "DataManagementItem_UpdateMediaResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dataManagementItemUpdateMediaResult;

    /**
     * Gets the value of the dataManagementItemUpdateMediaResult property.
     *
     * @return possible object is
     *         {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getDataManagementItemUpdateMediaResult() {
        // May return null if the service omitted the result element.
        return dataManagementItemUpdateMediaResult;
    }

    /**
     * Sets the value of the dataManagementItemUpdateMediaResult property.
     *
     * @param value
     *            allowed object is
     *            {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setDataManagementItemUpdateMediaResult(JAXBElement<String> value) {
        // Stored as given. Null drops the element from the marshalled response.
        this.dataManagementItemUpdateMediaResult = value;
    }

}
