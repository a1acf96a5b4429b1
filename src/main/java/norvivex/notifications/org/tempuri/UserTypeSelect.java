/*
 * Empty request element for UserType_Select. It has no fields, so it marshals to a bare
 * UserType_Select element with no children.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "")
@XmlRootElement(name = "UserType_Select")
public class UserTypeSelect {
}
