/*
 * Maps Shared_InsertDataByUser to a JAXB object with an ObjectShared item and an
 * ArrayOfObjectShared list as optional child elements. Unlike SharedInsertDataByGroup, item here
 * is a single ObjectShared rather than a user group. Fields are bound directly, item is written
 * before list, and the accessors do no checking.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectShared;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectShared;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "item",
    "list"
})
@XmlRootElement(name = "Shared_InsertDataByUser")
public class SharedInsertDataByUser {

    // A null value omits _item on marshalling, and required = false lets unmarshalling accept
    // input without it.
    @XmlElementRef(name = "_item", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectShared> item;
    @XmlElementRef(name = "_list", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfObjectShared> list;

    public JAXBElement<ObjectShared> getItem() {
        return item;
    }

    public void setItem(JAXBElement<ObjectShared> value) {
        this.item = value;
    }

    public JAXBElement<ArrayOfObjectShared> getList() {
        return list;
    }

    public void setList(JAXBElement<ArrayOfObjectShared> value) {
        this.list = value;
    }

}
