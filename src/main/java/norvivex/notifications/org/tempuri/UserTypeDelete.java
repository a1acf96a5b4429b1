/*
 * Request wrapper for the UserType_Delete call. JAXB reads and writes the field directly, which
 * holds a single optional ObjectUserType under the _item element. The reply comes back as a
 * UserTypeDeleteResponse.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUserType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "item"
})
@XmlRootElement(name = "UserType_Delete")
public class UserTypeDelete {

    // A null value leaves _item out when marshalling. Wrapping the value in a JAXBElement also
    // lets a nil element be told apart from an absent one.
    @XmlElementRef(name = "_item", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectUserType> item;

    public JAXBElement<ObjectUserType> getItem() {
        return item;
    }

    public void setItem(JAXBElement<ObjectUserType> value) {
        this.item = value;
    }

}
