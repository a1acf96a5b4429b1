package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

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
 *         &lt;element name="_targetMemoryType" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "targetMemoryType"
})
@XmlRootElement(name = "Server_PrepareTargetSet")
public class ServerPrepareTargetSet {

    // The wire name is "_targetMemoryType" with its underscore, and its value is a plain string.
    // The class imposes no allowed set of values.
    @XmlElementRef(name = "_targetMemoryType", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> targetMemoryType;

    /**
     * Gets the value of the targetMemoryType property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getTargetMemoryType() {
        // Returns null if the element is absent. A nil element arrives as a wrapper whose value is
        // null.
        return targetMemoryType;
    }

    /**
     * Sets the value of the targetMemoryType property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setTargetMemoryType(JAXBElement<String> value) {
        // Passing null omits the element from the request. The string is sent unchanged.
        this.targetMemoryType = value;
    }

}
