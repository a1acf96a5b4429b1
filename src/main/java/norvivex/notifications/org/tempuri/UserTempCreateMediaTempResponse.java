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
 *         &lt;element name="UserTemp_CreateMediaTempResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "userTempCreateMediaTempResult"
})
@XmlRootElement(name = "UserTemp_CreateMediaTempResponse")
public class UserTempCreateMediaTempResponse {

    // The string result stays wrapped so an absent element (null field) differs from a nil element
    // and from an empty string.
    @XmlElementRef(name = "UserTemp_CreateMediaTempResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userTempCreateMediaTempResult;

    /**
     * Gets the value of the userTempCreateMediaTempResult property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getUserTempCreateMediaTempResult() {
        // Null means the response carried no result element; a nil element gives a wrapper whose
        // value may be null.
        return userTempCreateMediaTempResult;
    }

    /**
     * Sets the value of the userTempCreateMediaTempResult property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setUserTempCreateMediaTempResult(JAXBElement<String> value) {
        // Passing null omits the result element from the output.
        this.userTempCreateMediaTempResult = value;
    }

}
