/*
 * Root element DataManagement_Delete, wrapping one optional ObjectDataSet under the _item element
 * in the tempuri namespace. An anonymous type with @XmlRootElement lets JAXB marshal it directly
 * as a message body.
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
* Данные для типа сообщения "DataManagement_Delete".

*/

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "item"
})
@XmlRootElement(name = "DataManagement_Delete")
public class DataManagementDelete {

    // When left null, the _item element is omitted rather than sent empty.
    @XmlElementRef(name = "_item", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectDataSet> item;

    public JAXBElement<ObjectDataSet> getItem() {
        return item;
    }

    public void setItem(JAXBElement<ObjectDataSet> value) {
        this.item = value;
    }

}
