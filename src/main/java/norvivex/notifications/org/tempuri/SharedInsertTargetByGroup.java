/*
 * Maps Shared_InsertTargetByGroup to a JAXB object with a user group item and an
 * ArrayOfObjectShared list. It has the same fields and child element names as the other ByGroup
 * insert classes, so only the root element name sets it apart. Fields are bound directly, and item
 * is marshalled before list.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectShared;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUserGroup;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "item",
    "list"
})
@XmlRootElement(name = "Shared_InsertTargetByGroup")
public class SharedInsertTargetByGroup {

    // A null field omits _item; a JAXBElement marked nil writes it as a nil element instead.
    @XmlElementRef(name = "_item", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectUserGroup> item;
    @XmlElementRef(name = "_list", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfObjectShared> list;

    public JAXBElement<ObjectUserGroup> getItem() {
        return item;
    }

    public void setItem(JAXBElement<ObjectUserGroup> value) {
        this.item = value;
    }

    public JAXBElement<ArrayOfObjectShared> getList() {
        return list;
    }

    public void setList(JAXBElement<ArrayOfObjectShared> value) {
        this.list = value;
    }

}
