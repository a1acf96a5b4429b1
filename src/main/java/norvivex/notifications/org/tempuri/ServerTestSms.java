/*
 * Maps the Server_TestSms XML element to a Java object through JAXB. It carries a system
 * configuration and an SMS object as two optional child elements. JAXB reads and writes the two
 * fields directly, so the accessors are only for callers and hold no logic.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSms;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSystemConfiguration;

/**
 * Field access binds the protected fields themselves, and propOrder makes marshalling write config
 * before item.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "config",
    "item"
})
@XmlRootElement(name = "Server_TestSms")
public class ServerTestSms {

    // A null field leaves the _config element out entirely, while a JAXBElement marked nil writes
    // it as a nil element.
    @XmlElementRef(name = "_config", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectSystemConfiguration> config;
    @XmlElementRef(name = "_item", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectSms> item;

    public JAXBElement<ObjectSystemConfiguration> getConfig() {
        return config;
    }

    public void setConfig(JAXBElement<ObjectSystemConfiguration> value) {
        this.config = value;
    }

    public JAXBElement<ObjectSms> getItem() {
        return item;
    }

    public void setItem(JAXBElement<ObjectSms> value) {
        this.item = value;
    }

}
