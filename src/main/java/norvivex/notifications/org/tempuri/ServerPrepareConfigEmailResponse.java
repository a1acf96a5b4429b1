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
 *         &lt;element name="Server_PrepareConfigEmailResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "serverPrepareConfigEmailResult"
})
@XmlRootElement(name = "Server_PrepareConfigEmailResponse")
public class ServerPrepareConfigEmailResponse {

    // The result is an optional string element whose name matches this operation. The service
    // decides what it contains.
    @XmlElementRef(name = "Server_PrepareConfigEmailResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> serverPrepareConfigEmailResult;

    /**
     * Gets the value of the serverPrepareConfigEmailResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getServerPrepareConfigEmailResult() {
        // Null means the response had no result element. getValue may still return null if the
        // element was nil.
        return serverPrepareConfigEmailResult;
    }

    /**
     * Sets the value of the serverPrepareConfigEmailResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setServerPrepareConfigEmailResult(JAXBElement<String> value) {
        // The wrapper is stored as given. This is normally called by the unmarshaller.
        this.serverPrepareConfigEmailResult = value;
    }

}
