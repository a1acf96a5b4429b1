package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.SimpleObjectFrame;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.SimpleObjectTarget;

/**
 * JAXB binds the fields directly, so the getters and setters below are not used when marshalling.
 * The propOrder fixes the order of the two child elements: item must be written before frame, and
 * renaming either field means updating this list too.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "item",
    "frame"
})
@XmlRootElement(name = "Simple_TargetEnroll")
public class SimpleTargetEnroll {

    // This is wrapped in a JAXBElement so that an element that is absent can be told apart from
    // one sent as nil. When the element is absent, this field stays null.
    @XmlElementRef(name = "_item", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<SimpleObjectTarget> item;
    // This is optional in the same way as item. It may be null on its own, even while item is set.
    @XmlElementRef(name = "_frame", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<SimpleObjectFrame> frame;

    /**
     * Gets the value of the item property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link SimpleObjectTarget }{@code >}
     *     
     */
    public JAXBElement<SimpleObjectTarget> getItem() {
        // This returns null when the element was absent. Check for that before calling getValue().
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
        // The wrapper is stored as given, with no copy, and null is accepted.
        this.item = value;
    }

    /**
     * Gets the value of the frame property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link SimpleObjectFrame }{@code >}
     *     
     */
    public JAXBElement<SimpleObjectFrame> getFrame() {
        // This returns null when no frame element was present.
        return frame;
    }

    /**
     * Sets the value of the frame property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link SimpleObjectFrame }{@code >}
     *     
     */
    public void setFrame(JAXBElement<SimpleObjectFrame> value) {
        // Passing null leaves out the frame element when this object is marshalled.
        this.frame = value;
    }

}
