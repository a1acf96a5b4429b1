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
 *         &lt;element ref="{http://tempuri.org/}UserGroup_DeleteResult" minOccurs="0"/>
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
    "userGroupDeleteResult"
})
@XmlRootElement(name = "UserGroup_DeleteResponse")
public class UserGroupDeleteResponse {

    // Delete outcome for the group, a string wrapped in JAXBElement so nil and missing are
    // distinguishable. Name must match UserGroup_DeleteResult in tempuri.org.
    @XmlElementRef(name = "UserGroup_DeleteResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userGroupDeleteResult;

    /**
     * Gets the value of the userGroupDeleteResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getUserGroupDeleteResult() {
        // Null when the response had no result element.
        return userGroupDeleteResult;
    }

    /**
     * Sets the value of the userGroupDeleteResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setUserGroupDeleteResult(JAXBElement<String> value) {
        // Null omits the result element on marshalling.
        this.userGroupDeleteResult = value;
    }

}
