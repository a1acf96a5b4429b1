/*
 * Binds the XML root element Shared_SelectProjectByGroup to an object with two optional children,
 * a user and a user group, each wrapped in a JAXBElement so a missing element and a nil element
 * stay distinct.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUser;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUserGroup;

/**
 * FIELD access makes JAXB read and write the protected fields directly, and propOrder writes _user
 * before _item when marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "user",
    "item"
})
@XmlRootElement(name = "Shared_SelectProjectByGroup")
public class SharedSelectProjectByGroup
{
  @XmlElementRef(name = "_user", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
  protected JAXBElement<ObjectUser> user;
  @XmlElementRef(name = "_item", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
  protected JAXBElement<ObjectUserGroup> item;

  public JAXBElement<ObjectUser> getUser()
  {
    return this.user;
  }

  // Passing null drops the _user element from the marshalled output.
  public void setUser(JAXBElement<ObjectUser> value)
  {
    this.user = value;
  }

  public JAXBElement<ObjectUserGroup> getItem()
  {
    return this.item;
  }

  public void setItem(JAXBElement<ObjectUserGroup> value)
  {
    this.item = value;
  }
}
