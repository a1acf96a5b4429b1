/*
 * Maps the Shared_InsertDataByGroup element to a JAXB object holding a user group item and an
 * ArrayOfObjectShared list, each an optional child element. JAXB binds the two fields directly and
 * writes item before list, as propOrder sets. The getters and setters only pass the wrappers
 * through unchanged.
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
@XmlRootElement(name = "Shared_InsertDataByGroup")
public class SharedInsertDataByGroup {

    // Left null, no _item element is written; for a present wrapper, its own element name and nil
    // flag decide how it appears.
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
