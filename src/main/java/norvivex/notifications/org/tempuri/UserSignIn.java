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
 *         &lt;element name="_item" type="{http://schemas.datacontract.org/2004/07/IntellqWS}ObjectUser" minOccurs="0"/>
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
    "item"
})
@XmlRootElement(name = "User_SignIn")
public class UserSignIn {

    // The request element is "_item" in the tempuri namespace, the same name the insert request
    // uses, and it must match the schema exactly.
    @XmlElementRef(name = "_item", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectUser> item;

    /**
     * Gets the value of the item property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ObjectUser }{@code >}
     *     
     */
    public JAXBElement<ObjectUser> getItem() {
        // Returns null when no item element was supplied, which the optional schema element
        // allows.
        return item;
    }

    /**
     * Sets the value of the item property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ObjectUser }{@code >}
     *     
     */
    public void setItem(JAXBElement<ObjectUser> value) {
        // The wrapper must carry the "_item" name in the tempuri namespace, or the marshaller
        // writes a different element.
        this.item = value;
    }

}
