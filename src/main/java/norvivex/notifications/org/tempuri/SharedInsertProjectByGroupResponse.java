/*
 * Maps the Shared_InsertProjectByGroupResponse element, which holds one optional string child
 * named Shared_InsertProjectByGroupResult. JAXB fills the field directly, leaving it null when the
 * element is missing from the input.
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
    "sharedInsertProjectByGroupResult"
})
@XmlRootElement(name = "Shared_InsertProjectByGroupResponse")
public class SharedInsertProjectByGroupResponse {

    @XmlElementRef(name = "Shared_InsertProjectByGroupResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> sharedInsertProjectByGroupResult;

    // Callers must check the wrapper for null and isNil before calling getValue.
    public JAXBElement<String> getSharedInsertProjectByGroupResult() {
        return sharedInsertProjectByGroupResult;
    }

    public void setSharedInsertProjectByGroupResult(JAXBElement<String> value) {
        this.sharedInsertProjectByGroupResult = value;
    }

}
