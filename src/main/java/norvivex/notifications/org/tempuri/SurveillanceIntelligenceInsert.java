package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSurveillanceIntelligence;

/**
 * The root name must match the XML exactly. The field is bound directly, not through the
 * accessors.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "item"
})
@XmlRootElement(name = "SurveillanceIntelligence_Insert")
public class SurveillanceIntelligenceInsert {

    // The item is optional. The JAXBElement keeps absent and nil distinct.
    @XmlElementRef(name = "_item", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectSurveillanceIntelligence> item;

    /**
     * Gets the value of the item property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ObjectSurveillanceIntelligence }{@code >}
     *     
     */
    public JAXBElement<ObjectSurveillanceIntelligence> getItem() {
        // This returns null when no item element was present.
        return item;
    }

    /**
     * Sets the value of the item property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ObjectSurveillanceIntelligence }{@code >}
     *     
     */
    public void setItem(JAXBElement<ObjectSurveillanceIntelligence> value) {
        // The value is stored as given. Passing null leaves out the item element.
        this.item = value;
    }

}
