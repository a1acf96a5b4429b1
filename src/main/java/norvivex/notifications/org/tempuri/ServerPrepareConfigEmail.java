package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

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
    "config"
})
@XmlRootElement(name = "Server_PrepareConfigEmail")
public class ServerPrepareConfigEmail {

    // The wire name "_config" keeps its underscore, and the element type comes from the
    // datacontract namespace. Because minOccurs is 0, the element may be left out.
    @XmlElementRef(name = "_config", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectSystemConfiguration> config;

    /**
     * Gets the value of the config property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ObjectSystemConfiguration }{@code >}
     *     
     */
    public JAXBElement<ObjectSystemConfiguration> getConfig() {
        // Returns null when the configuration element is absent. A nil element arrives as a
        // wrapper whose value is null.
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
        // Passing null omits the configuration element from the request. A wrapper holding null
        // sends a nil element.
        this.config = value;
    }

}
