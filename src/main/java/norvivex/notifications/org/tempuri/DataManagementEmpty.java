/*
 * Root element DataManagement_Empty, carrying one optional ObjectDataSet as _item in the tempuri
 * namespace, with the same shape as the delete and insert requests.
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
* Данные для типа сообщения "DataManagement_Empty".

*/

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "item"
})
@XmlRootElement(name = "DataManagement_Empty")
public class DataManagementEmpty {

    // The element name has a leading underscore, so the XML must use _item exactly. A null wrapper
    // leaves the element out.
    @XmlElementRef(name = "_item", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectDataSet> item;

    public JAXBElement<ObjectDataSet> getItem() {
        return item;
    }

    public void setItem(JAXBElement<ObjectDataSet> value) {
        this.item = value;
    }

}
