package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUser;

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
 *         &lt;element name="_user" type="{http://schemas.datacontract.org/2004/07/IntellqWS}ObjectUser" minOccurs="0"/>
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
    "user"
})
@XmlRootElement(name = "UserTemp_DropTargetTemp")
public class UserTempDropTargetTemp {

    // The element is "_user" in the tempuri namespace; renaming it breaks matching with the
    // service message.
    @XmlElementRef(name = "_user", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectUser> user;

    /**
     * Gets the value of the user property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ObjectUser }{@code >}
     *     
     */
    public JAXBElement<ObjectUser> getUser() {
        // Returns null when the optional "_user" element was not present.
        return user;
    }

    /**
     * Sets the value of the user property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ObjectUser }{@code >}
     *     
     */
    public void setUser(JAXBElement<ObjectUser> value) {
        // The wrapper's name must be "_user" in the tempuri namespace, or the element is written
        // under a different name.
        this.user = value;
    }

}
