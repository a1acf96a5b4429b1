/*
 * Reply wrapper for UserType_Update that holds one optional string result, UserType_UpdateResult.
 * Field access means JAXB sets the field without going through the setter.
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
    "userTypeUpdateResult"
})
@XmlRootElement(name = "UserType_UpdateResponse")
public class UserTypeUpdateResponse {

    // Null when the reply lacks the result element. Callers should check it before reading the
    // string with getValue.
    @XmlElementRef(name = "UserType_UpdateResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userTypeUpdateResult;

    public JAXBElement<String> getUserTypeUpdateResult() {
        return userTypeUpdateResult;
    }

    public void setUserTypeUpdateResult(JAXBElement<String> value) {
        this.userTypeUpdateResult = value;
    }

}
