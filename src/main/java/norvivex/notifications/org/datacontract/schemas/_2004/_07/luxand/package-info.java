/**
 * Assigns this package's types to the Luxand data-contract namespace for JAXB.
 */
@XmlSchema(namespace = "http://schemas.datacontract.org/2004/07/Luxand")
package norvivex.notifications.org.datacontract.schemas._2004._07.luxand;

import javax.xml.bind.annotation.XmlSchema;
