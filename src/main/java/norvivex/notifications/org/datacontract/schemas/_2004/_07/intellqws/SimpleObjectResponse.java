/*
 * Holds the two optional string elements, Message then Status, that JAXB reads from and writes to
 * the SimpleObjectResponse XML type. JAXB binds the fields directly, so the getters and setters
 * serve only Java callers.
 */
package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
* Данные для типа сообщения "SimpleObjectResponse".

*/

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SimpleObjectResponse", propOrder = {
    "message",
    "status"
})
public class SimpleObjectResponse {

    // A null field makes the marshaller leave the element out entirely, while a JAXBElement marked
    // nil writes an explicit xsi:nil element instead.
    @XmlElementRef(name = "Message", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> message;
    @XmlElementRef(name = "Status", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> status;

    public JAXBElement<String> getMessage() {
        return message;
    }

    public void setMessage(JAXBElement<String> value) {
        this.message = value;
    }

    public JAXBElement<String> getStatus() {
        return status;
    }

    public void setStatus(JAXBElement<String> value) {
        this.status = value;
    }

}
