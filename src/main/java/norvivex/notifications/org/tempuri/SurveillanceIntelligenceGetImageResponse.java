package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSurveillanceIntelligence;

/**
 * The result uses the same object type as the request's item. The root name must match exactly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "surveillanceIntelligenceGetImageResult"
})
@XmlRootElement(name = "SurveillanceIntelligence_GetImageResponse")
public class SurveillanceIntelligenceGetImageResponse {

    // This field stays null when the result element is absent. A nil element becomes a wrapper
    // whose value is null.
    @XmlElementRef(name = "SurveillanceIntelligence_GetImageResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectSurveillanceIntelligence> surveillanceIntelligenceGetImageResult;

    /**
     * Gets the value of the surveillanceIntelligenceGetImageResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ObjectSurveillanceIntelligence }{@code >}
     *     
     */
    public JAXBElement<ObjectSurveillanceIntelligence> getSurveillanceIntelligenceGetImageResult() {
        // Both a null wrapper and a null value inside it are possible here, so check each before
        // using the object.
        return surveillanceIntelligenceGetImageResult;
    }

    /**
     * Sets the value of the surveillanceIntelligenceGetImageResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ObjectSurveillanceIntelligence }{@code >}
     *     
     */
    public void setSurveillanceIntelligenceGetImageResult(JAXBElement<ObjectSurveillanceIntelligence> value) {
        // The value is stored as given. Passing null leaves out the result element.
        this.surveillanceIntelligenceGetImageResult = value;
    }

}
