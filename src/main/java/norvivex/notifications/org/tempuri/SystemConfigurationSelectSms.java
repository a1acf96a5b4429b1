/*
 * Declares the JAXB root element SystemConfiguration_SelectSms with no bound fields, so
 * marshalling yields an empty element that sends no parameters.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "SystemConfiguration_SelectSms")
public class SystemConfigurationSelectSms {

}
