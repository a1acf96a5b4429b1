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
 *         &lt;element name="UserTemp_InsertMediaTempResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "userTempInsertMediaTempResult"
})
@XmlRootElement(name = "UserTemp_InsertMediaTempResponse")
public class UserTempInsertMediaTempResponse {

    // The string result stays wrapped so absent, nil and empty-string results can be told apart.
    @XmlElementRef(name = "UserTemp_InsertMediaTempResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userTempInsertMediaTempResult;

    /**
     * Gets the value of the userTempInsertMediaTempResult property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getUserTempInsertMediaTempResult() {
        // Null means the response held no result element; a nil element gives a wrapper whose
        // value may be null.
        return userTempInsertMediaTempResult;
    }

    /**
     * Sets the value of the userTempInsertMediaTempResult property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setUserTempInsertMediaTempResult(JAXBElement<String> value) {
        // Passing null leaves the result element out when marshalling.
        this.userTempInsertMediaTempResult = value;
    }

}
