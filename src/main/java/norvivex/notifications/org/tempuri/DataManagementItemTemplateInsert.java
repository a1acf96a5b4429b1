/*
 * Holds the request body for the DataManagementItemTemplate_Insert root element, which JAXB
 * marshals from this object's single field into one optional _item child carrying an
 * ObjectDataTemplate.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectDataTemplate;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "item" })
@XmlRootElement(name = "DataManagementItemTemplate_Insert")
public class DataManagementItemTemplateInsert {

    // Using a JAXBElement rather than a bare ObjectDataTemplate lets the element carry its own
    // name and nil flag, and a null field leaves _item out of the XML entirely.
    @XmlElementRef(name = "_item", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectDataTemplate> item;

    public JAXBElement<ObjectDataTemplate> getItem() {
        return item;
    }

    // The value is stored by reference, so later changes to the element show up here.
    public void setItem(JAXBElement<ObjectDataTemplate> value) {
        this.item = value;
    }

}
