/*
 * Root element DataManagementItemConfig_InsertResponse, carrying one optional string result under
 * DataManagementItemConfig_InsertResult in the tempuri namespace.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
* Данные для типа сообщения "DataManagementItemConfig_InsertResponse".

*/

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "dataManagementItemConfigInsertResult"
})
@XmlRootElement(name = "DataManagementItemConfig_InsertResponse")
public class DataManagementItemConfigInsertResponse {

    // Element order is fixed by propOrder with this single entry, so renaming the field without
    // updating propOrder makes JAXBContext creation fail.
    @XmlElementRef(name = "DataManagementItemConfig_InsertResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dataManagementItemConfigInsertResult;

    // Null means the reply had no result element. A nil element yields a wrapper whose getValue()
    // is null.
    public JAXBElement<String> getDataManagementItemConfigInsertResult() {
        return dataManagementItemConfigInsertResult;
    }

    public void setDataManagementItemConfigInsertResult(JAXBElement<String> value) {
        this.dataManagementItemConfigInsertResult = value;
    }

}
