/*
 * Binds the root element Simple_CreateTargetResponse to a holder for an optional
 * SimpleObjectResponse result.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.SimpleObjectResponse;

/**
 * FIELD access means unmarshalling writes the field directly, without calling the setter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "simpleCreateTargetResult"
})
@XmlRootElement(name = "Simple_CreateTargetResponse")
public class SimpleCreateTargetResponse
{
  // Stays null if the reply lacks Simple_CreateTargetResult; a nil element gives a JAXBElement
  // whose getValue() returns null.
  @XmlElementRef(name = "Simple_CreateTargetResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
  protected JAXBElement<SimpleObjectResponse> simpleCreateTargetResult;

  // Returns the stored wrapper, which may be null.
  public JAXBElement<SimpleObjectResponse> getSimpleCreateTargetResult()
  {
    return this.simpleCreateTargetResult;
  }

  public void setSimpleCreateTargetResult(JAXBElement<SimpleObjectResponse> value)
  {
    this.simpleCreateTargetResult = value;
  }
}
