package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectUserGroupUser;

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
 *         &lt;element name="UserGroup_SelectUserResult" type="{http://schemas.datacontract.org/2004/07/IntellqWS}ArrayOfObjectUserGroupUser" minOccurs="0"/>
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
    "userGroupSelectUserResult"
})
@XmlRootElement(name = "UserGroup_SelectUserResponse")
public class UserGroupSelectUserResponse {

    // The wrapper stays null when the result element is absent; a present element marked xsi:nil
    // gives a wrapper whose isNil() is true. Keep JAXBElement rather than the bare list type so
    // those two cases stay distinct.
    @XmlElementRef(name = "UserGroup_SelectUserResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfObjectUserGroupUser> userGroupSelectUserResult;

    /**
     * Gets the value of the userGroupSelectUserResult property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfObjectUserGroupUser }{@code >}
     *     
     */
    public JAXBElement<ArrayOfObjectUserGroupUser> getUserGroupSelectUserResult() {
        // May return null when the response carried no result element, so callers must check
        // before calling getValue().
        return userGroupSelectUserResult;
    }

    /**
     * Sets the value of the userGroupSelectUserResult property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfObjectUserGroupUser }{@code >}
     *     
     */
    public void setUserGroupSelectUserResult(JAXBElement<ArrayOfObjectUserGroupUser> value) {
        // Passing null drops the element from the marshalled output, since the schema allows it to
        // be absent.
        this.userGroupSelectUserResult = value;
    }

}
