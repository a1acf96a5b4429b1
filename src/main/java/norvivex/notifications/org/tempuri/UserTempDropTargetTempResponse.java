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
 *         &lt;element name="UserTemp_DropTargetTempResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "userTempDropTargetTempResult"
})
@XmlRootElement(name = "UserTemp_DropTargetTempResponse")
public class UserTempDropTargetTempResponse {

    // The string result stays wrapped so a missing element (null field) is kept apart from a nil
    // or empty result.
    @XmlElementRef(name = "UserTemp_DropTargetTempResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userTempDropTargetTempResult;

    /**
     * Gets the value of the userTempDropTargetTempResult property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getUserTempDropTargetTempResult() {
        // Null means the response held no result element; check it before reading the wrapped
        // value.
        return userTempDropTargetTempResult;
    }

    /**
     * Sets the value of the userTempDropTargetTempResult property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setUserTempDropTargetTempResult(JAXBElement<String> value) {
        // Setting null drops the element from the output.
        this.userTempDropTargetTempResult = value;
    }

}
