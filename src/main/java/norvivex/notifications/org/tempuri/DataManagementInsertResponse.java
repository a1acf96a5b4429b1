/*
 * Root element DataManagement_InsertResponse, carrying one optional string result under
 * DataManagement_InsertResult in the tempuri namespace.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
* Данные для типа сообщения "DataManagement_InsertResponse".

*/

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "dataManagementInsertResult"
})
@XmlRootElement(name = "DataManagement_InsertResponse")
public class DataManagementInsertResponse {

    // Nothing here parses the result text. Null means the element was absent, and a nil wrapper
    // holds a null value.
    @XmlElementRef(name = "DataManagement_InsertResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dataManagementInsertResult;

    public JAXBElement<String> getDataManagementInsertResult() {
        return dataManagementInsertResult;
    }

    // Passing null removes the element from the next marshalled message.
    public void setDataManagementInsertResult(JAXBElement<String> value) {
        this.dataManagementInsertResult = value;
    }

}
