/*
 * Maps the Shared_SelectDataByGroupResponse element. Its single optional child holds an
 * ArrayOfObjectShared rather than a string, so callers receive the list object itself. JAXB fills
 * the field directly, leaving it null when the result element is missing.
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
    "sharedSelectDataByGroupResult"
})
@XmlRootElement(name = "Shared_SelectDataByGroupResponse")
public class SharedSelectDataByGroupResponse {

    @XmlElementRef(name = "Shared_SelectDataByGroupResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfObjectShared> sharedSelectDataByGroupResult;

    // Check for null and isNil before calling getValue on the list wrapper.
    public JAXBElement<ArrayOfObjectShared> getSharedSelectDataByGroupResult() {
        return sharedSelectDataByGroupResult;
    }

    public void setSharedSelectDataByGroupResult(JAXBElement<ArrayOfObjectShared> value) {
        this.sharedSelectDataByGroupResult = value;
    }

}
