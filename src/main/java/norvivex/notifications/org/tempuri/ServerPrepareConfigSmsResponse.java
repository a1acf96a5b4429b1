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
 *         &lt;element name="Server_PrepareConfigSmsResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "serverPrepareConfigSmsResult"
})
@XmlRootElement(name = "Server_PrepareConfigSmsResponse")
public class ServerPrepareConfigSmsResponse {

    // The optional string result is named after this operation. Changing the name stops the
    // unmarshaller from matching the element.
    @XmlElementRef(name = "Server_PrepareConfigSmsResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> serverPrepareConfigSmsResult;

    /**
     * Gets the value of the serverPrepareConfigSmsResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getServerPrepareConfigSmsResult() {
        // Null means no result element was present. Otherwise, call getValue, which may be null
        // for a nil element.
        return serverPrepareConfigSmsResult;
    }

    /**
     * Sets the value of the serverPrepareConfigSmsResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setServerPrepareConfigSmsResult(JAXBElement<String> value) {
        // The wrapper is stored as given. This is normally filled in by the unmarshaller.
        this.serverPrepareConfigSmsResult = value;
    }

}
