package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The result is carried as a wrapped string, and the root name must match exactly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "surveillanceIntelligenceEmptyResult"
})
@XmlRootElement(name = "SurveillanceIntelligence_EmptyResponse")
public class SurveillanceIntelligenceEmptyResponse {

    // This field stays null when the result element is absent. A nil element becomes a wrapper
    // with a null value.
    @XmlElementRef(name = "SurveillanceIntelligence_EmptyResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> surveillanceIntelligenceEmptyResult;

    /**
     * Gets the value of the surveillanceIntelligenceEmptyResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getSurveillanceIntelligenceEmptyResult() {
        // Check for a null wrapper before calling getValue().
        return surveillanceIntelligenceEmptyResult;
    }

    /**
     * Sets the value of the surveillanceIntelligenceEmptyResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setSurveillanceIntelligenceEmptyResult(JAXBElement<String> value) {
        // The value is stored as given. Passing null leaves out the element.
        this.surveillanceIntelligenceEmptyResult = value;
    }

}
