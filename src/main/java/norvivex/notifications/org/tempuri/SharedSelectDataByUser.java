/*
 * Maps Shared_SelectDataByUser to a JAXB object with a single optional ObjectShared child named
 * _item. The field is bound directly, and the accessors only pass it through.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectShared;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "item"
})
@XmlRootElement(name = "Shared_SelectDataByUser")
public class SharedSelectDataByUser {

    // Null omits _item on marshalling; required = false accepts input without it.
    @XmlElementRef(name = "_item", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectShared> item;

    public JAXBElement<ObjectShared> getItem() {
        return item;
    }

    public void setItem(JAXBElement<ObjectShared> value) {
        this.item = value;
    }

}
