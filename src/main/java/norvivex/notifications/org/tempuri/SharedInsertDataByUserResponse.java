/*
 * Maps the Shared_InsertDataByUserResponse element, whose single optional child
 * Shared_InsertDataByUserResult carries a string. A null field means the element was absent in the
 * parsed XML.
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
    "sharedInsertDataByUserResult"
})
@XmlRootElement(name = "Shared_InsertDataByUserResponse")
public class SharedInsertDataByUserResponse {

    @XmlElementRef(name = "Shared_InsertDataByUserResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> sharedInsertDataByUserResult;

    // The returned wrapper may be null or nil, so callers must check it before reading its value.
    public JAXBElement<String> getSharedInsertDataByUserResult() {
        return sharedInsertDataByUserResult;
    }

    public void setSharedInsertDataByUserResult(JAXBElement<String> value) {
        this.sharedInsertDataByUserResult = value;
    }

}
