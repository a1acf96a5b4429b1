/*
 * Request wrapper for UserType_Insert, with the same shape as the delete request: one optional
 * ObjectUserType under _item, bound by field access. The accessors only read and write the field.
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
@XmlRootElement(name = "UserType_Insert")
public class UserTypeInsert {

    // A null item is left out of the XML. The element name and namespace must match an element
    // declaration known to the JAXBContext.
    @XmlElementRef(name = "_item", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectUserType> item;

    public JAXBElement<ObjectUserType> getItem() {
        return item;
    }

    public void setItem(JAXBElement<ObjectUserType> value) {
        this.item = value;
    }

}
