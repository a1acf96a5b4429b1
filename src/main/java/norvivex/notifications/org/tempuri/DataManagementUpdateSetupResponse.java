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
 *         &lt;element name="DataManagement_UpdateSetupResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "dataManagementUpdateSetupResult"
})
@XmlRootElement(name = "DataManagement_UpdateSetupResponse")
public class DataManagementUpdateSetupResponse {

    // Optional string result. A null field, a nil wrapper and an empty string are three distinct
    // outcomes of unmarshalling.
    @XmlElementRef(name = "DataManagement_UpdateSetupResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dataManagementUpdateSetupResult;

    /**
     * Gets the value of the dataManagementUpdateSetupResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getDataManagementUpdateSetupResult() {
        // Callers must null-check the wrapper before calling getValue.
        return dataManagementUpdateSetupResult;
    }

    /**
     * Sets the value of the dataManagementUpdateSetupResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setDataManagementUpdateSetupResult(JAXBElement<String> value) {
        // The value is stored as given, without a copy.
        this.dataManagementUpdateSetupResult = value;
    }

}
