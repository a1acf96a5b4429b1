/*
 * Request wrapper for UserType_Register. Unlike the other UserType requests, its optional _item
 * element carries an ObjectUser rather than an ObjectUserType.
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
@XmlRootElement(name = "UserType_Register")
public class UserTypeRegister {

    // Setting null drops _item from the marshalled request. The setter does no check on the value
    // passed in.
    @XmlElementRef(name = "_item", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectUser> item;

    public JAXBElement<ObjectUser> getItem() {
        return item;
    }

    public void setItem(JAXBElement<ObjectUser> value) {
        this.item = value;
    }

}
