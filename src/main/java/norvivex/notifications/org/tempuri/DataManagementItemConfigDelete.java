/*
 * Root element DataManagementItemConfig_Delete, carrying one optional ObjectDataItemConfig under
 * _item in the tempuri namespace. The DataManagement requests carry an ObjectDataSet instead.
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
* Данные для типа сообщения "DataManagementItemConfig_Delete".

*/

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "item"
})
@XmlRootElement(name = "DataManagementItemConfig_Delete")
public class DataManagementItemConfigDelete {

    // Held by reference, so changing the wrapped ObjectDataItemConfig after setting it changes
    // what is marshalled later.
    @XmlElementRef(name = "_item", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectDataItemConfig> item;

    public JAXBElement<ObjectDataItemConfig> getItem() {
        return item;
    }

    public void setItem(JAXBElement<ObjectDataItemConfig> value) {
        this.item = value;
    }

}
