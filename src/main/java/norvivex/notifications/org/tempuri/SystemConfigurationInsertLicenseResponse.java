package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * The result is carried as a wrapped string, and the root name must match exactly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "systemConfigurationInsertLicenseResult"
})
@XmlRootElement(name = "SystemConfiguration_InsertLicenseResponse")
public class SystemConfigurationInsertLicenseResponse {

    // This field stays null when the result element is absent. A nil element becomes a wrapper
    // with a null value.
    @XmlElementRef(name = "SystemConfiguration_InsertLicenseResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> systemConfigurationInsertLicenseResult;

    /**
     * Gets the value of the systemConfigurationInsertLicenseResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getSystemConfigurationInsertLicenseResult() {
        // Check for a null wrapper before calling getValue().
        return systemConfigurationInsertLicenseResult;
    }

    /**
     * Sets the value of the systemConfigurationInsertLicenseResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setSystemConfigurationInsertLicenseResult(JAXBElement<String> value) {
        // The value is stored as given. Passing null leaves out the element.
        this.systemConfigurationInsertLicenseResult = value;
    }

}
