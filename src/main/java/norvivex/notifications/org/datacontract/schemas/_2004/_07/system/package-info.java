/**
 * Assigns this package's types to the System.Drawing data-contract namespace for JAXB.
 */
@XmlSchema(namespace = "http://schemas.datacontract.org/2004/07/System.Drawing")
package norvivex.notifications.org.datacontract.schemas._2004._07.system;

import javax.xml.bind.annotation.XmlSchema;
