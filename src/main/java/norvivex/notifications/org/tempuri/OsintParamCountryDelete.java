package norvivex.notifications.org.tempuri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * Request wrapper element of the Osint_ParamCountryDelete operation, as ObjectFactory creates it. It maps no
 * content: IService1 names org.tempuri.OsintParamCountryDelete as the wrapper class, so the JAX-WS runtime builds
 * its own wrapper bean for this operation.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "Osint_ParamCountryDelete")
public class OsintParamCountryDelete {

}
