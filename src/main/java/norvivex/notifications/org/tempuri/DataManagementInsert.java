/*
 * Root element DataManagement_Insert, sending one optional ObjectDataSet as _item in the tempuri
 * namespace. JAXB binds the field directly and bypasses the accessors.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectDataSet;

/**
* Данные для типа сообщения "DataManagement_Insert".

*/

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "item"
})
@XmlRootElement(name = "DataManagement_Insert")
public class DataManagementInsert {

    // Resolved through an @XmlElementDecl for _item in the tempuri namespace, which must be known
    // to the JAXBContext before marshalling.
    @XmlElementRef(name = "_item", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectDataSet> item;

    public JAXBElement<ObjectDataSet> getItem() {
        return item;
    }

    public void setItem(JAXBElement<ObjectDataSet> value) {
        this.item = value;
    }

}
