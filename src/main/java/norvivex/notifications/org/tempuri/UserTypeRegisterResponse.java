/*
 * Reply wrapper for UserType_Register. Its result is a structured ObjectUserType rather than a
 * string, so the caller reads typed data through getValue on the JAXBElement.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUserType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "userTypeRegisterResult"
})
@XmlRootElement(name = "UserType_RegisterResponse")
public class UserTypeRegisterResponse {

    // Null when UserType_RegisterResult is missing from the reply. getValue can also return null
    // for a nil element, so callers need to check both.
    @XmlElementRef(name = "UserType_RegisterResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectUserType> userTypeRegisterResult;

    public JAXBElement<ObjectUserType> getUserTypeRegisterResult() {
        return userTypeRegisterResult;
    }

    public void setUserTypeRegisterResult(JAXBElement<ObjectUserType> value) {
        this.userTypeRegisterResult = value;
    }

}
