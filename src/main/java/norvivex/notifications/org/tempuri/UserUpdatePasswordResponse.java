/*
 * Reply wrapper for User_UpdatePassword whose only content is an optional string,
 * User_UpdatePasswordResult. JAXB fills the field directly when unmarshalling.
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
    "userUpdatePasswordResult"
})
@XmlRootElement(name = "User_UpdatePasswordResponse")
public class UserUpdatePasswordResponse {

    // Null means the element was absent from the reply. A nil element instead yields a JAXBElement
    // with isNil true and a null value.
    @XmlElementRef(name = "User_UpdatePasswordResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userUpdatePasswordResult;

    public JAXBElement<String> getUserUpdatePasswordResult() {
        return userUpdatePasswordResult;
    }

    public void setUserUpdatePasswordResult(JAXBElement<String> value) {
        this.userUpdatePasswordResult = value;
    }

}
