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
 *         &lt;element name="UserTemp_DropMediaTempResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "userTempDropMediaTempResult"
})
@XmlRootElement(name = "UserTemp_DropMediaTempResponse")
public class UserTempDropMediaTempResponse {

    // The string result stays wrapped so absent, nil and empty-string results remain distinct.
    @XmlElementRef(name = "UserTemp_DropMediaTempResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userTempDropMediaTempResult;

    /**
     * Gets the value of the userTempDropMediaTempResult property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getUserTempDropMediaTempResult() {
        // Null means the response omitted the result; a nil element gives a wrapper whose value
        // may be null.
        return userTempDropMediaTempResult;
    }

    /**
     * Sets the value of the userTempDropMediaTempResult property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setUserTempDropMediaTempResult(JAXBElement<String> value) {
        // Null omits the result element from the marshalled XML.
        this.userTempDropMediaTempResult = value;
    }

}
