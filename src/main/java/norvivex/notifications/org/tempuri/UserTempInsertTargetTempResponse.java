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
 *         &lt;element name="UserTemp_InsertTargetTempResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "userTempInsertTargetTempResult"
})
@XmlRootElement(name = "UserTemp_InsertTargetTempResponse")
public class UserTempInsertTargetTempResponse {

    // The string result stays wrapped so a missing element stays distinct from a nil or empty
    // result.
    @XmlElementRef(name = "UserTemp_InsertTargetTempResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userTempInsertTargetTempResult;

    /**
     * Gets the value of the userTempInsertTargetTempResult property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getUserTempInsertTargetTempResult() {
        // Null means the response had no result element; check it before reading the wrapped
        // string.
        return userTempInsertTargetTempResult;
    }

    /**
     * Sets the value of the userTempInsertTargetTempResult property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setUserTempInsertTargetTempResult(JAXBElement<String> value) {
        // Setting null removes the result element from the marshalled output.
        this.userTempInsertTargetTempResult = value;
    }

}
