/*
 * Root element DataManagementItemConfig_Select, carrying one optional string under _sql in the
 * tempuri namespace. The text is sent as given, with no checks here beyond JAXB's XML escaping.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
* Данные для типа сообщения "DataManagementItemConfig_Select".

*/

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sql"
})
@XmlRootElement(name = "DataManagementItemConfig_Select")
public class DataManagementItemConfigSelect {

    // Null omits the _sql element, while an empty string sends an empty element instead.
    @XmlElementRef(name = "_sql", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> sql;

    public JAXBElement<String> getSql() {
        return sql;
    }

    public void setSql(JAXBElement<String> value) {
        this.sql = value;
    }

}
