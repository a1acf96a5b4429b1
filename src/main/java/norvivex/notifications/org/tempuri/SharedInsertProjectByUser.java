/*
 * Maps Shared_InsertProjectByUser to a JAXB object holding one ObjectShared item and an
 * ArrayOfObjectShared list as optional child elements. Its shape matches SharedInsertDataByUser,
 * and only the root element name differs. JAXB binds the fields directly and writes item before
 * list, as propOrder sets.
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
@XmlRootElement(name = "Shared_InsertProjectByUser")
public class SharedInsertProjectByUser {

    // Setting this to null drops _item from the output; required = false lets unmarshalling accept
    // XML that lacks it.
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
