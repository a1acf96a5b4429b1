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
 *         &lt;element name="UserTemp_CreateTargetTempResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "userTempCreateTargetTempResult"
})
@XmlRootElement(name = "UserTemp_CreateTargetTempResponse")
public class UserTempCreateTargetTempResponse {

    // The wrapper keeps a missing result (null field) apart from a nil element and from an empty
    // string.
    @XmlElementRef(name = "UserTemp_CreateTargetTempResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userTempCreateTargetTempResult;

    /**
     * Gets the value of the userTempCreateTargetTempResult property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getUserTempCreateTargetTempResult() {
        // Null means the response had no result element; check it before reading the wrapped
        // string.
        return userTempCreateTargetTempResult;
    }

    /**
     * Sets the value of the userTempCreateTargetTempResult property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setUserTempCreateTargetTempResult(JAXBElement<String> value) {
        // Setting null leaves the element out when marshalling.
        this.userTempCreateTargetTempResult = value;
    }

}
