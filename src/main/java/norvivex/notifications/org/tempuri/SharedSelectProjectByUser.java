/*
 * Binds the root element Shared_SelectProjectByUser, which carries one optional _item child
 * holding an ObjectShared.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectShared;

/**
 * Fields are bound directly, so the accessors below play no part in marshalling.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "item"
})
@XmlRootElement(name = "Shared_SelectProjectByUser")
public class SharedSelectProjectByUser
{
  // A null value leaves the _item element out of the marshalled request entirely.
  @XmlElementRef(name = "_item", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
  protected JAXBElement<ObjectShared> item;

  public JAXBElement<ObjectShared> getItem()
  {
    return this.item;
  }

  public void setItem(JAXBElement<ObjectShared> value)
  {
    this.item = value;
  }
}
