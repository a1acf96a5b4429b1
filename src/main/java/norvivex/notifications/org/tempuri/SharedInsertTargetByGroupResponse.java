/*
 * Maps the Shared_InsertTargetByGroupResponse element, which has one optional string child named
 * Shared_InsertTargetByGroupResult. JAXB sets the field directly during unmarshalling and leaves
 * it null when the child is missing.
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
    "sharedInsertTargetByGroupResult"
})
@XmlRootElement(name = "Shared_InsertTargetByGroupResponse")
public class SharedInsertTargetByGroupResponse {

    @XmlElementRef(name = "Shared_InsertTargetByGroupResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> sharedInsertTargetByGroupResult;

    // Check this for null and then isNil before reading the string through getValue.
    public JAXBElement<String> getSharedInsertTargetByGroupResult() {
        return sharedInsertTargetByGroupResult;
    }

    public void setSharedInsertTargetByGroupResult(JAXBElement<String> value) {
        this.sharedInsertTargetByGroupResult = value;
    }

}
