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
 *         &lt;element ref="{http://tempuri.org/}TargetManagement_UpdateSetupResult" minOccurs="0"/>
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
    "targetManagementUpdateSetupResult"
})
@XmlRootElement(name = "TargetManagement_UpdateSetupResponse")
public class TargetManagementUpdateSetupResponse {

    // String result of the setup update, wrapped so that nil and missing remain different. Element
    // name and namespace must match TargetManagement_UpdateSetupResult exactly for binding.
    @XmlElementRef(name = "TargetManagement_UpdateSetupResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> targetManagementUpdateSetupResult;

    /**
     * Gets the value of the targetManagementUpdateSetupResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTargetManagementUpdateSetupResult() {
        // Null when the response held no result element.
        return targetManagementUpdateSetupResult;
    }

    /**
     * Sets the value of the targetManagementUpdateSetupResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTargetManagementUpdateSetupResult(JAXBElement<String> value) {
        // Null omits the result element on marshalling.
        this.targetManagementUpdateSetupResult = value;
    }

}
