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
 *         &lt;element name="DataManagement_UpdateResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "dataManagementUpdateResult"
})
@XmlRootElement(name = "DataManagement_UpdateResponse")
public class DataManagementUpdateResponse {

    // The result is a string wrapped in a JAXBElement, so an empty string and a missing or nil
    // element stay distinguishable. Treat a null wrapper and a nil wrapper as separate cases.
    @XmlElementRef(name = "DataManagement_UpdateResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dataManagementUpdateResult;

    /**
     * Gets the value of the dataManagementUpdateResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getDataManagementUpdateResult() {
        // Returns null when the response had no result element at all.
        return dataManagementUpdateResult;
    }

    /**
     * Sets the value of the dataManagementUpdateResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setDataManagementUpdateResult(JAXBElement<String> value) {
        // The value is stored as given, without a copy.
        this.dataManagementUpdateResult = value;
    }

}
