package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectSystemConfiguration;

/**
 * The result is a configuration object. The root name must match the XML exactly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "systemConfigurationSelectEmailResult"
})
@XmlRootElement(name = "SystemConfiguration_SelectEmailResponse")
public class SystemConfigurationSelectEmailResponse {

    // This field stays null when the result element is absent. A nil element becomes a wrapper
    // with a null value.
    @XmlElementRef(name = "SystemConfiguration_SelectEmailResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectSystemConfiguration> systemConfigurationSelectEmailResult;

    /**
     * Gets the value of the systemConfigurationSelectEmailResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ObjectSystemConfiguration }{@code >}
     *     
     */
    public JAXBElement<ObjectSystemConfiguration> getSystemConfigurationSelectEmailResult() {
        // Both a null wrapper and a null value inside it are possible, so check each before use.
        return systemConfigurationSelectEmailResult;
    }

    /**
     * Sets the value of the systemConfigurationSelectEmailResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ObjectSystemConfiguration }{@code >}
     *     
     */
    public void setSystemConfigurationSelectEmailResult(JAXBElement<ObjectSystemConfiguration> value) {
        // The value is stored as given. Passing null leaves out the result element.
        this.systemConfigurationSelectEmailResult = value;
    }

}
