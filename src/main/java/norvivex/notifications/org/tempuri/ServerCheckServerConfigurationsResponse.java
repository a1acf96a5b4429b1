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
 *         &lt;element name="Server_CheckServerConfigurationsResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "serverCheckServerConfigurationsResult"
})
@XmlRootElement(name = "Server_CheckServerConfigurationsResponse")
public class ServerCheckServerConfigurationsResponse {

    // This response is for a request that has no fields. Its only content is an optional string
    // result, and the element may be absent.
    @XmlElementRef(name = "Server_CheckServerConfigurationsResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> serverCheckServerConfigurationsResult;

    /**
     * Gets the value of the serverCheckServerConfigurationsResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getServerCheckServerConfigurationsResult() {
        // Null means the response had no result element. Otherwise, call getValue, which may
        // return null for a nil element.
        return serverCheckServerConfigurationsResult;
    }

    /**
     * Sets the value of the serverCheckServerConfigurationsResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setServerCheckServerConfigurationsResult(JAXBElement<String> value) {
        // This setter is used when building or unmarshalling a response. The reference is stored
        // as passed.
        this.serverCheckServerConfigurationsResult = value;
    }

}
