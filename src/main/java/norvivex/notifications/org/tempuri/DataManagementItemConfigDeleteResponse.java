/*
 * Root element DataManagementItemConfig_DeleteResponse, returning one optional string under
 * DataManagementItemConfig_DeleteResult in the tempuri namespace.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
* Данные для типа сообщения "DataManagementItemConfig_DeleteResponse".

*/

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "dataManagementItemConfigDeleteResult"
})
@XmlRootElement(name = "DataManagementItemConfig_DeleteResponse")
public class DataManagementItemConfigDeleteResponse {

    // The element name must match the declared one exactly, including the underscore and the
    // Result suffix. Otherwise the reply's value is skipped during unmarshalling and the field
    // stays null.
    @XmlElementRef(name = "DataManagementItemConfig_DeleteResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dataManagementItemConfigDeleteResult;

    // Null means the reply had no result element.
    public JAXBElement<String> getDataManagementItemConfigDeleteResult() {
        return dataManagementItemConfigDeleteResult;
    }

    public void setDataManagementItemConfigDeleteResult(JAXBElement<String> value) {
        this.dataManagementItemConfigDeleteResult = value;
    }

}
