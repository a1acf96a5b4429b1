/*
 * Request wrapper for UserType_Update, shaped like insert and delete: an optional ObjectUserType
 * under _item, which JAXB reads and writes straight from the field.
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
@XmlRootElement(name = "UserType_Update")
public class UserTypeUpdate {

    // Left null, the _item element is not written at all. A JAXBElement whose value is nil is
    // written as a nil element instead.
    @XmlElementRef(name = "_item", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectUserType> item;

    public JAXBElement<ObjectUserType> getItem() {
        return item;
    }

    public void setItem(JAXBElement<ObjectUserType> value) {
        this.item = value;
    }

}
