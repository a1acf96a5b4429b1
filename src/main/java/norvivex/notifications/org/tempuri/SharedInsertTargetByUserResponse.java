/*
 * Maps the Shared_InsertTargetByUserResponse element, whose one optional child
 * Shared_InsertTargetByUserResult carries a string. A null field means that child was absent from
 * the parsed XML.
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
    "sharedInsertTargetByUserResult"
})
@XmlRootElement(name = "Shared_InsertTargetByUserResponse")
public class SharedInsertTargetByUserResponse {

    @XmlElementRef(name = "Shared_InsertTargetByUserResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> sharedInsertTargetByUserResult;

    // The wrapper returned here may be null or nil, so callers must check it before calling
    // getValue.
    public JAXBElement<String> getSharedInsertTargetByUserResult() {
        return sharedInsertTargetByUserResult;
    }

    public void setSharedInsertTargetByUserResult(JAXBElement<String> value) {
        this.sharedInsertTargetByUserResult = value;
    }

}
