/*
 * Maps the Shared_InsertDataByGroupResponse element, holding one optional string child named
 * Shared_InsertDataByGroupResult. JAXB sets the field directly on unmarshalling, so the getter
 * returns null when the element was absent, and otherwise a JAXBElement that may be nil.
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
    "sharedInsertDataByGroupResult"
})
@XmlRootElement(name = "Shared_InsertDataByGroupResponse")
public class SharedInsertDataByGroupResponse {

    @XmlElementRef(name = "Shared_InsertDataByGroupResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> sharedInsertDataByGroupResult;

    // Reading the string requires checking for null first, and then isNil, before calling
    // getValue.
    public JAXBElement<String> getSharedInsertDataByGroupResult() {
        return sharedInsertDataByGroupResult;
    }

    public void setSharedInsertDataByGroupResult(JAXBElement<String> value) {
        this.sharedInsertDataByGroupResult = value;
    }

}
