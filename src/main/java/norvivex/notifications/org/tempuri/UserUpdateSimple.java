/*
 * Request wrapper for User_UpdateSimple. It sends one optional ObjectUser under _item, with the
 * same layout as User_Update but a different root element name.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUser;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "item"
})
@XmlRootElement(name = "User_UpdateSimple")
public class UserUpdateSimple {

    // A null value omits _item from the request. The setter stores the reference as given and does
    // no validation.
    @XmlElementRef(name = "_item", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectUser> item;

    public JAXBElement<ObjectUser> getItem() {
        return item;
    }

    public void setItem(JAXBElement<ObjectUser> value) {
        this.item = value;
    }

}
