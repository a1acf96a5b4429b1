/*
 * Maps Shared_SelectDataByGroup to a JAXB object carrying an ObjectUser and a user group item as
 * optional child elements. Unlike the insert classes, it has no list. JAXB binds both fields
 * directly, and propOrder writes user before item.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUser;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUserGroup;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "user",
    "item"
})
@XmlRootElement(name = "Shared_SelectDataByGroup")
public class SharedSelectDataByGroup {

    // A null value omits the _user element; a nil wrapper still writes it as a nil element.
    @XmlElementRef(name = "_user", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectUser> user;
    // Treated the same way as user: null means the _item element is absent.
    @XmlElementRef(name = "_item", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectUserGroup> item;

    public JAXBElement<ObjectUser> getUser() {
        return user;
    }

    public void setUser(JAXBElement<ObjectUser> value) {
        this.user = value;
    }

    public JAXBElement<ObjectUserGroup> getItem() {
        return item;
    }

    public void setItem(JAXBElement<ObjectUserGroup> value) {
        this.item = value;
    }

}
