/*
 * Maps the Shared_InsertProjectByUserResponse element, which holds a single optional string child
 * named Shared_InsertProjectByUserResult. When that element is absent, JAXB leaves the field null,
 * since it writes fields directly.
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
    "sharedInsertProjectByUserResult"
})
@XmlRootElement(name = "Shared_InsertProjectByUserResponse")
public class SharedInsertProjectByUserResponse {

    @XmlElementRef(name = "Shared_InsertProjectByUserResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> sharedInsertProjectByUserResult;

    // The returned wrapper may be null or nil, so both cases must be handled before getValue is
    // read.
    public JAXBElement<String> getSharedInsertProjectByUserResult() {
        return sharedInsertProjectByUserResult;
    }

    public void setSharedInsertProjectByUserResult(JAXBElement<String> value) {
        this.sharedInsertProjectByUserResult = value;
    }

}
