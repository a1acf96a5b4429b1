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
 *         &lt;element name="Server_PrepareMediaSetResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "serverPrepareMediaSetResult"
})
@XmlRootElement(name = "Server_PrepareMediaSetResponse")
public class ServerPrepareMediaSetResponse {

    // This response answers a request that has no fields. It carries only this optional string
    // result.
    @XmlElementRef(name = "Server_PrepareMediaSetResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> serverPrepareMediaSetResult;

    /**
     * Gets the value of the serverPrepareMediaSetResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getServerPrepareMediaSetResult() {
        // Null means the result element was absent. getValue may be null if the element was nil.
        return serverPrepareMediaSetResult;
    }

    /**
     * Sets the value of the serverPrepareMediaSetResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setServerPrepareMediaSetResult(JAXBElement<String> value) {
        // The reference is stored as passed. This is normally set by the unmarshaller.
        this.serverPrepareMediaSetResult = value;
    }

}
