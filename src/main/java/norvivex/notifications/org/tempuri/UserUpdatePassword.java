/*
 * Request wrapper for User_UpdatePassword. It has the same single optional ObjectUser under _item
 * as User_Update, but is sent as a different root element.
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
@XmlRootElement(name = "User_UpdatePassword")
public class UserUpdatePassword {

    // Left null, the _item element is omitted. Whatever ObjectUser is wrapped here is written in
    // full, with all of its bound fields.
    @XmlElementRef(name = "_item", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectUser> item;

    public JAXBElement<ObjectUser> getItem() {
        return item;
    }

    public void setItem(JAXBElement<ObjectUser> value) {
        this.item = value;
    }

}
