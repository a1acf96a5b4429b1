/*
 * Reply wrapper for User_Update holding one optional string result, User_UpdateResult, which is
 * bound straight to the field.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "userUpdateResult"
})
@XmlRootElement(name = "User_UpdateResponse")
public class UserUpdateResponse {

    // Null when the reply carries no result element. Check for null before calling getValue to
    // avoid a NullPointerException.
    @XmlElementRef(name = "User_UpdateResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userUpdateResult;

    public JAXBElement<String> getUserUpdateResult() {
        return userUpdateResult;
    }

    public void setUserUpdateResult(JAXBElement<String> value) {
        this.userUpdateResult = value;
    }

}
