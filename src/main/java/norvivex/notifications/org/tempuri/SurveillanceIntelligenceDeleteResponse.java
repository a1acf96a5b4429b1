package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The result is carried as a plain string wrapped in a JAXBElement. The root name must match
 * exactly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "surveillanceIntelligenceDeleteResult"
})
@XmlRootElement(name = "SurveillanceIntelligence_DeleteResponse")
public class SurveillanceIntelligenceDeleteResponse {

    // This field stays null when the result element is absent. A nil element arrives as a wrapper
    // with a null value instead.
    @XmlElementRef(name = "SurveillanceIntelligence_DeleteResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> surveillanceIntelligenceDeleteResult;

    /**
     * Gets the value of the surveillanceIntelligenceDeleteResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getSurveillanceIntelligenceDeleteResult() {
        // Check for a null wrapper before calling getValue().
        return surveillanceIntelligenceDeleteResult;
    }

    /**
     * Sets the value of the surveillanceIntelligenceDeleteResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setSurveillanceIntelligenceDeleteResult(JAXBElement<String> value) {
        // The value is stored as given. Passing null leaves out the element.
        this.surveillanceIntelligenceDeleteResult = value;
    }

}
