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
 *         &lt;element ref="{http://tempuri.org/}UserGroup_InsertResult" minOccurs="0"/>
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
    "userGroupInsertResult"
})
@XmlRootElement(name = "UserGroup_InsertResponse")
public class UserGroupInsertResponse {

    // Insert outcome arrives as a string inside a JAXBElement, keeping a nil result distinct from
    // a missing element. Name must match UserGroup_InsertResult exactly.
    @XmlElementRef(name = "UserGroup_InsertResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userGroupInsertResult;

    /**
     * Gets the value of the userGroupInsertResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getUserGroupInsertResult() {
        // Null when the response contained no result element.
        return userGroupInsertResult;
    }

    /**
     * Sets the value of the userGroupInsertResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setUserGroupInsertResult(JAXBElement<String> value) {
        // Null leaves the result element out on marshalling.
        this.userGroupInsertResult = value;
    }

}
