/*
 * Maps Shared_InsertProjectByGroup to a JAXB object with a user group item and an
 * ArrayOfObjectShared list. Its field types and child element names are the same as
 * SharedInsertDataByGroup, so the two are told apart only by their root element name. Fields are
 * bound directly, with item written before list.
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
@XmlRootElement(name = "Shared_InsertProjectByGroup")
public class SharedInsertProjectByGroup {

    // Null omits the _item element; a present wrapper supplies the element name and value that
    // JAXB writes.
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
