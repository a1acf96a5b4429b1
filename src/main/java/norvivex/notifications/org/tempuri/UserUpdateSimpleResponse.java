/*
 * Reply wrapper for User_UpdateSimple that holds the optional string User_UpdateSimpleResult.
 * Because of field access, JAXB writes the field without calling the setter.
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
    "userUpdateSimpleResult"
})
@XmlRootElement(name = "User_UpdateSimpleResponse")
public class UserUpdateSimpleResponse {

    // Stays null if the reply has no result element. A present nil element gives a JAXBElement
    // whose getValue returns null.
    @XmlElementRef(name = "User_UpdateSimpleResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userUpdateSimpleResult;

    public JAXBElement<String> getUserUpdateSimpleResult() {
        return userUpdateSimpleResult;
    }

    public void setUserUpdateSimpleResult(JAXBElement<String> value) {
        this.userUpdateSimpleResult = value;
    }

}
