/*
 * Binds the root element Simple_GetTargetEnrollmentsResponse to a holder for an optional result
 * element of type ArrayOfSimpleObjectFace.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfSimpleObjectFace;

/**
 * JAXB writes the field directly during unmarshalling because the access type is FIELD.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "simpleGetTargetEnrollmentsResult"
})
@XmlRootElement(name = "Simple_GetTargetEnrollmentsResponse")
public class SimpleGetTargetEnrollmentsResponse
{
  // Null means no Simple_GetTargetEnrollmentsResult element arrived; a nil element gives a wrapper
  // whose getValue() is null, so a caller must test both before reading the array.
  @XmlElementRef(name = "Simple_GetTargetEnrollmentsResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
  protected JAXBElement<ArrayOfSimpleObjectFace> simpleGetTargetEnrollmentsResult;

  public JAXBElement<ArrayOfSimpleObjectFace> getSimpleGetTargetEnrollmentsResult()
  {
    return this.simpleGetTargetEnrollmentsResult;
  }

  public void setSimpleGetTargetEnrollmentsResult(JAXBElement<ArrayOfSimpleObjectFace> value)
  {
    this.simpleGetTargetEnrollmentsResult = value;
  }
}
