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
 *         &lt;element ref="{http://tempuri.org/}UserGroup_InsertUserResult" minOccurs="0"/>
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
    "userGroupInsertUserResult"
})
@XmlRootElement(name = "UserGroup_InsertUserResponse")
public class UserGroupInsertUserResponse {

    // Result of the insert as a string in a JAXBElement so nil and absent differ. Name must stay
    // UserGroup_InsertUserResult in tempuri.org for binding.
    @XmlElementRef(name = "UserGroup_InsertUserResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userGroupInsertUserResult;

    /**
     * Gets the value of the userGroupInsertUserResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getUserGroupInsertUserResult() {
        // Null when the response had no result element.
        return userGroupInsertUserResult;
    }

    /**
     * Sets the value of the userGroupInsertUserResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setUserGroupInsertUserResult(JAXBElement<String> value) {
        // Null leaves the result element out on marshalling.
        this.userGroupInsertUserResult = value;
    }

}
