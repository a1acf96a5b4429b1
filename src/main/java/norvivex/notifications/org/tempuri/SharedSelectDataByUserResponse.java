/*
 * Maps the Shared_SelectDataByUserResponse element, whose one optional child carries an
 * ArrayOfObjectShared. When that child is absent, JAXB leaves the field null, since it sets fields
 * directly rather than calling the setter.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectShared;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sharedSelectDataByUserResult"
})
@XmlRootElement(name = "Shared_SelectDataByUserResponse")
public class SharedSelectDataByUserResponse {

    @XmlElementRef(name = "Shared_SelectDataByUserResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfObjectShared> sharedSelectDataByUserResult;

    // The wrapper may be null or nil, and both must be ruled out before the list is read through
    // getValue.
    public JAXBElement<ArrayOfObjectShared> getSharedSelectDataByUserResult() {
        return sharedSelectDataByUserResult;
    }

    public void setSharedSelectDataByUserResult(JAXBElement<ArrayOfObjectShared> value) {
        this.sharedSelectDataByUserResult = value;
    }

}
