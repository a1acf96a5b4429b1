/*
 * Maps the Server_TestSmsResponse element, whose one optional child holds a string result named
 * Server_TestSmsResult. The wrapper lets a caller tell an absent result (a null field) from a nil
 * or present one.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "serverTestSmsResult"
})
@XmlRootElement(name = "Server_TestSmsResponse")
public class ServerTestSmsResponse {

    // Because of field access, JAXB fills this field directly when unmarshalling and the setter is
    // not involved.
    @XmlElementRef(name = "Server_TestSmsResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> serverTestSmsResult;

    public JAXBElement<String> getServerTestSmsResult() {
        return serverTestSmsResult;
    }

    public void setServerTestSmsResult(JAXBElement<String> value) {
        this.serverTestSmsResult = value;
    }

}
