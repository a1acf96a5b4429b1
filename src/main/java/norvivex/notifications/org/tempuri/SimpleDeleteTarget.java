/*
 * Binds the root element Simple_DeleteTarget, which holds one optional _item child of type
 * SimpleObjectTarget.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.SimpleObjectTarget;

/**
 * JAXB binds the field directly, so the accessors do not affect the XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "item"
})
@XmlRootElement(name = "Simple_DeleteTarget")
public class SimpleDeleteTarget
{
  // Null leaves the _item element out of the marshalled request.
  @XmlElementRef(name = "_item", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
  protected JAXBElement<SimpleObjectTarget> item;

  public JAXBElement<SimpleObjectTarget> getItem()
  {
    return this.item;
  }

  public void setItem(JAXBElement<SimpleObjectTarget> value)
  {
    this.item = value;
  }
}
