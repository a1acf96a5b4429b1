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
 *         &lt;element ref="{http://tempuri.org/}TargetManagementProfile_UpdateResult" minOccurs="0"/>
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
    "targetManagementProfileUpdateResult"
})
@XmlRootElement(name = "TargetManagementProfile_UpdateResponse")
public class TargetManagementProfileUpdateResponse {

    // The result arrives as a plain string wrapped in a JAXBElement; the wrapper lets a nil result
    // be told apart from an absent one. The element name must stay exactly
    // TargetManagementProfile_UpdateResult in the tempuri.org namespace for unmarshalling to fill
    // this field.
    @XmlElementRef(name = "TargetManagementProfile_UpdateResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> targetManagementProfileUpdateResult;

    /**
     * Gets the value of the targetManagementProfileUpdateResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTargetManagementProfileUpdateResult() {
        // Null means the response had no result element; check for it before calling getValue.
        return targetManagementProfileUpdateResult;
    }

    /**
     * Sets the value of the targetManagementProfileUpdateResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTargetManagementProfileUpdateResult(JAXBElement<String> value) {
        // Null omits the result element when this object is marshalled.
        this.targetManagementProfileUpdateResult = value;
    }

}
