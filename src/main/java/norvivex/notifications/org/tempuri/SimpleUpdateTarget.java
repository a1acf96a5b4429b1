package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.SimpleObjectTarget;

/**
 * The XML root name, with its underscore, must match the operation name exactly. The field is
 * bound directly, not through the accessors.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "item"
})
@XmlRootElement(name = "Simple_UpdateTarget")
public class SimpleUpdateTarget {

    // The item is optional. The JAXBElement keeps an absent element distinct from one marked nil.
    @XmlElementRef(name = "_item", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<SimpleObjectTarget> item;

    /**
     * Gets the value of the item property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link SimpleObjectTarget }{@code >}
     *     
     */
    public JAXBElement<SimpleObjectTarget> getItem() {
        // This returns null when the request had no item element.
        return item;
    }

    /**
     * Sets the value of the item property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link SimpleObjectTarget }{@code >}
     *     
     */
    public void setItem(JAXBElement<SimpleObjectTarget> value) {
        // The value is stored as given, and null leaves the element out.
        this.item = value;
    }

}
