/*
 * Root element DataManagement_EmptyResponse, returning one optional string under
 * DataManagement_EmptyResult in the tempuri namespace.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
* Данные для типа сообщения "DataManagement_EmptyResponse".

*/

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "dataManagementEmptyResult"
})
@XmlRootElement(name = "DataManagement_EmptyResponse")
public class DataManagementEmptyResponse {

    // Check for null before calling getValue() on this wrapper, since a response without the
    // result element leaves the field null.
    @XmlElementRef(name = "DataManagement_EmptyResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dataManagementEmptyResult;

    // Returns the wrapper as stored, not a copy.
    public JAXBElement<String> getDataManagementEmptyResult() {
        return dataManagementEmptyResult;
    }

    public void setDataManagementEmptyResult(JAXBElement<String> value) {
        this.dataManagementEmptyResult = value;
    }

}
