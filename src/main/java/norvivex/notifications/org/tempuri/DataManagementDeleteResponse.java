/*
 * Root element DataManagement_DeleteResponse, holding the operation's result as one optional
 * string under DataManagement_DeleteResult in the tempuri namespace.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
* Данные для типа сообщения "DataManagement_DeleteResponse".

*/

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "dataManagementDeleteResult"
})
@XmlRootElement(name = "DataManagement_DeleteResponse")
public class DataManagementDeleteResponse {

    // The result is plain text. A null field after unmarshalling means the reply had no result
    // element, which differs from an empty or nil one.
    @XmlElementRef(name = "DataManagement_DeleteResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dataManagementDeleteResult;

    public JAXBElement<String> getDataManagementDeleteResult() {
        return dataManagementDeleteResult;
    }

    public void setDataManagementDeleteResult(JAXBElement<String> value) {
        this.dataManagementDeleteResult = value;
    }

}
