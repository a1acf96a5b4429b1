/*
 * Binds the root element Simple_DeleteTargetResponse to a holder for one optional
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
 * FIELD access lets JAXB fill the field straight from the reply.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "simpleDeleteTargetResult"
})
@XmlRootElement(name = "Simple_DeleteTargetResponse")
public class SimpleDeleteTargetResponse
{
  // Null when the reply has no Simple_DeleteTargetResult element; a nil element still gives a
  // wrapper, but with a null value, so check both before use.
  @XmlElementRef(name = "Simple_DeleteTargetResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
  protected JAXBElement<SimpleObjectResponse> simpleDeleteTargetResult;

  public JAXBElement<SimpleObjectResponse> getSimpleDeleteTargetResult()
  {
    return this.simpleDeleteTargetResult;
  }

  public void setSimpleDeleteTargetResult(JAXBElement<SimpleObjectResponse> value)
  {
    this.simpleDeleteTargetResult = value;
  }
}
