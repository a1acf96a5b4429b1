/*
 * Root element DataManagementItemConfig_Insert, sending one optional ObjectDataItemConfig as _item
 * in the tempuri namespace.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectDataItemConfig;

/**
* Данные для типа сообщения "DataManagementItemConfig_Insert".

*/

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "item"
})
@XmlRootElement(name = "DataManagementItemConfig_Insert")
public class DataManagementItemConfigInsert {

    // Shares the _item element name with the other request classes, yet wraps an
    // ObjectDataItemConfig rather than an ObjectDataSet. A null wrapper omits the element.
    @XmlElementRef(name = "_item", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectDataItemConfig> item;

    // Returns the stored wrapper, or null when the element was absent.
    public JAXBElement<ObjectDataItemConfig> getItem() {
        return item;
    }

    public void setItem(JAXBElement<ObjectDataItemConfig> value) {
        this.item = value;
    }

}
