/*
 * Root element DataManagementItemConfig_SelectResponse, returning one optional
 * ObjectDataItemConfig under DataManagementItemConfig_SelectResult. A select result therefore
 * comes back as a structured object rather than the plain strings the other responses hold.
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
* Данные для типа сообщения "DataManagementItemConfig_SelectResponse".

*/

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "dataManagementItemConfigSelectResult"
})
@XmlRootElement(name = "DataManagementItemConfig_SelectResponse")
public class DataManagementItemConfigSelectResponse {

    // Null after unmarshalling means the result element was missing, and a nil element gives a
    // wrapper whose value is null, so check both before using the object.
    @XmlElementRef(name = "DataManagementItemConfig_SelectResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectDataItemConfig> dataManagementItemConfigSelectResult;

    public JAXBElement<ObjectDataItemConfig> getDataManagementItemConfigSelectResult() {
        return dataManagementItemConfigSelectResult;
    }

    public void setDataManagementItemConfigSelectResult(JAXBElement<ObjectDataItemConfig> value) {
        this.dataManagementItemConfigSelectResult = value;
    }

}
