/**
 * Puts this package's types in the IntellQWS namespace and namespace-qualifies their local
 * elements when they are marshalled.
 */
@XmlSchema(namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", elementFormDefault = XmlNsForm.QUALIFIED)
package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
