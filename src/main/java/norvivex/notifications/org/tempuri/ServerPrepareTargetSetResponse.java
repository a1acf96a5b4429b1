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
 *         &lt;element name="Server_PrepareTargetSetResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "serverPrepareTargetSetResult"
})
@XmlRootElement(name = "Server_PrepareTargetSetResponse")
public class ServerPrepareTargetSetResponse {

    // The result element is optional and its value is a string. The service decides what it means.
    @XmlElementRef(name = "Server_PrepareTargetSetResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> serverPrepareTargetSetResult;

    /**
     * Gets the value of the serverPrepareTargetSetResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getServerPrepareTargetSetResult() {
        // Null means no result element came back. getValue may return null for a nil element.
        return serverPrepareTargetSetResult;
    }

    /**
     * Sets the value of the serverPrepareTargetSetResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setServerPrepareTargetSetResult(JAXBElement<String> value) {
        // The wrapper is stored as given. This is normally called during unmarshalling.
        this.serverPrepareTargetSetResult = value;
    }

}
