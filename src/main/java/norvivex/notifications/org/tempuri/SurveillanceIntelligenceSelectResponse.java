package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectSurveillanceIntelligence;

/**
 * The result is a single array wrapper type, not a Java list. The root name must match exactly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "surveillanceIntelligenceSelectResult"
})
@XmlRootElement(name = "SurveillanceIntelligence_SelectResponse")
public class SurveillanceIntelligenceSelectResponse {

    // This field stays null when the result element is absent. A nil element becomes a wrapper
    // with a null value, which is separate from an empty array.
    @XmlElementRef(name = "SurveillanceIntelligence_SelectResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfObjectSurveillanceIntelligence> surveillanceIntelligenceSelectResult;

    /**
     * Gets the value of the surveillanceIntelligenceSelectResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfObjectSurveillanceIntelligence }{@code >}
     *     
     */
    public JAXBElement<ArrayOfObjectSurveillanceIntelligence> getSurveillanceIntelligenceSelectResult() {
        // Check for a null wrapper and a null value before reading any entries.
        return surveillanceIntelligenceSelectResult;
    }

    /**
     * Sets the value of the surveillanceIntelligenceSelectResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfObjectSurveillanceIntelligence }{@code >}
     *     
     */
    public void setSurveillanceIntelligenceSelectResult(JAXBElement<ArrayOfObjectSurveillanceIntelligence> value) {
        // The value is stored as given. Passing null leaves out the result element.
        this.surveillanceIntelligenceSelectResult = value;
    }

}
