/*
 * Reply wrapper for UserType_Insert that holds one optional string result, UserType_InsertResult.
 * The single-entry propOrder makes it the only child element.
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
    "userTypeInsertResult"
})
@XmlRootElement(name = "UserType_InsertResponse")
public class UserTypeInsertResponse {

    // Null after unmarshalling means the element was absent. A present but nil element gives a
    // JAXBElement whose isNil returns true.
    @XmlElementRef(name = "UserType_InsertResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> userTypeInsertResult;

    public JAXBElement<String> getUserTypeInsertResult() {
        return userTypeInsertResult;
    }

    public void setUserTypeInsertResult(JAXBElement<String> value) {
        this.userTypeInsertResult = value;
    }

}
