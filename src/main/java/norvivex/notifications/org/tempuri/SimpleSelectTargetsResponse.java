/*
 * Binds the root element Simple_SelectTargetsResponse to a holder for an optional result element
 * of type ArrayOfSimpleObjectTarget.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfSimpleObjectTarget;

/**
 * With FIELD access JAXB fills the field during unmarshalling without going through the setter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "simpleSelectTargetsResult"
})
@XmlRootElement(name = "Simple_SelectTargetsResponse")
public class SimpleSelectTargetsResponse
{
  // Stays null when the reply lacks Simple_SelectTargetsResult; a nil element gives a wrapper
  // whose getValue() is null.
  @XmlElementRef(name = "Simple_SelectTargetsResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
  protected JAXBElement<ArrayOfSimpleObjectTarget> simpleSelectTargetsResult;

  public JAXBElement<ArrayOfSimpleObjectTarget> getSimpleSelectTargetsResult()
  {
    return this.simpleSelectTargetsResult;
  }

  public void setSimpleSelectTargetsResult(JAXBElement<ArrayOfSimpleObjectTarget> value)
  {
    this.simpleSelectTargetsResult = value;
  }
}
