/*
 * Reply wrapper for UserType_Select that carries the whole result as one ArrayOfObjectUserType
 * under the UserType_SelectResult element.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectUserType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
        "userTypeSelectResult"
})
@XmlRootElement(name = "UserType_SelectResponse")
public class UserTypeSelectResponse {

    // Null when the reply omits the result element. Check it before calling getValue, whose value
    // may itself be null when the element is nil.
    @XmlElementRef(name = "UserType_SelectResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfObjectUserType> userTypeSelectResult;

    public JAXBElement<ArrayOfObjectUserType> getUserTypeSelectResult() {
        return userTypeSelectResult;
    }

    public void setUserTypeSelectResult(JAXBElement<ArrayOfObjectUserType> value) {
        this.userTypeSelectResult = value;
    }

}
