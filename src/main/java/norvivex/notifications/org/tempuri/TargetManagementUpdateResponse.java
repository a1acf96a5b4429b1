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
 *         &lt;element ref="{http://tempuri.org/}TargetManagement_UpdateResult" minOccurs="0"/>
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
    "targetManagementUpdateResult"
})
@XmlRootElement(name = "TargetManagement_UpdateResponse")
public class TargetManagementUpdateResponse {

    // The update result comes back as a single string inside a JAXBElement, so a nil result stays
    // distinct from an absent one. The name must match TargetManagement_UpdateResult in
    // tempuri.org.
    @XmlElementRef(name = "TargetManagement_UpdateResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> targetManagementUpdateResult;

    /**
     * Gets the value of the targetManagementUpdateResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTargetManagementUpdateResult() {
        // Null when the response had no result element.
        return targetManagementUpdateResult;
    }

    /**
     * Sets the value of the targetManagementUpdateResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTargetManagementUpdateResult(JAXBElement<String> value) {
        // Null leaves the result element out on marshalling.
        this.targetManagementUpdateResult = value;
    }

}
