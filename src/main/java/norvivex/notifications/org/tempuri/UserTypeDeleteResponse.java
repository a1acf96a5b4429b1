/*
 * Reply wrapper for UserType_Delete. Unmarshalling fills the field with one optional string
 * element, UserType_DeleteResult, and the getter returns that JAXBElement unchanged.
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
    "userTypeDeleteResult"
})
@XmlRootElement(name = "UserType_DeleteResponse")
public class UserTypeDeleteResponse {

    // Stays null when the reply has no result element, so callers must check for null before
    // calling getValue.
    @XmlElementRef(name = "UserType_DeleteResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userTypeDeleteResult;

    public JAXBElement<String> getUserTypeDeleteResult() {
        return userTypeDeleteResult;
    }

    public void setUserTypeDeleteResult(JAXBElement<String> value) {
        this.userTypeDeleteResult = value;
    }

}
