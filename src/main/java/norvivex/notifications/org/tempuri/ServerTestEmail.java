package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectEmail;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSystemConfiguration;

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
 *         &lt;element name="_config" type="{http://schemas.datacontract.org/2004/07/IntellQWS}ObjectSystemConfiguration" minOccurs="0"/>
 *         &lt;element name="_item" type="{http://schemas.datacontract.org/2004/07/IntellQWS}ObjectEmail" minOccurs="0"/>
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
    "config",
    "item"
})
@XmlRootElement(name = "Server_TestEmail")
public class ServerTestEmail {

    // propOrder fixes "_config" before "_item" on the wire, so reordering the fields or the
    // propOrder list changes the element sequence the service expects. Either element may be
    // absent.
    @XmlElementRef(name = "_config", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectSystemConfiguration> config;
    // This is the same "_item" e-mail element used by the send-e-mail request, and it is written
    // after "_config".
    @XmlElementRef(name = "_item", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectEmail> item;

    /**
     * Gets the value of the config property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ObjectSystemConfiguration }{@code >}
     *     
     */
    public JAXBElement<ObjectSystemConfiguration> getConfig() {
        // Returns null when "_config" is absent. A nil element arrives as a wrapper whose value is
        // null.
        return config;
    }

    /**
     * Sets the value of the config property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ObjectSystemConfiguration }{@code >}
     *     
     */
    public void setConfig(JAXBElement<ObjectSystemConfiguration> value) {
        // Passing null omits "_config" from the request, but "_item" is still sent if it is set.
        this.config = value;
    }

    /**
     * Gets the value of the item property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ObjectEmail }{@code >}
     *     
     */
    public JAXBElement<ObjectEmail> getItem() {
        // Returns null when "_item" is absent. A nil element arrives as a wrapper whose value is
        // null.
        return item;
    }

    /**
     * Sets the value of the item property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ObjectEmail }{@code >}
     *     
     */
    public void setItem(JAXBElement<ObjectEmail> value) {
        // Passing null omits "_item" from the request. The two fields are set independently, and
        // this class does not require both.
        this.item = value;
    }

}
