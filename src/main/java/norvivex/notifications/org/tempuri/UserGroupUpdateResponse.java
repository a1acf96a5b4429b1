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
 *         &lt;element name="UserGroup_UpdateResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "userGroupUpdateResult"
})
@XmlRootElement(name = "UserGroup_UpdateResponse")
public class UserGroupUpdateResponse {

    // The result is a plain string wrapped in JAXBElement, so an absent element (null field) stays
    // distinct from a nil element and from an empty string.
    @XmlElementRef(name = "UserGroup_UpdateResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userGroupUpdateResult;

    /**
     * Gets the value of the userGroupUpdateResult property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getUserGroupUpdateResult() {
        // Null means the response held no result element; a nil element yields a wrapper whose
        // getValue() may be null.
        return userGroupUpdateResult;
    }

    /**
     * Sets the value of the userGroupUpdateResult property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setUserGroupUpdateResult(JAXBElement<String> value) {
        // Setting null omits the result element when marshalling instead of writing it empty.
        this.userGroupUpdateResult = value;
    }

}
