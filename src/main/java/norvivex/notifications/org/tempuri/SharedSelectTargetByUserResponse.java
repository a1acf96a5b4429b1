/*
 * Maps the root element Shared_SelectTargetByUserResponse to a holder for one optional result
 * element carrying an ArrayOfObjectShared.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectShared;

/**
 * JAXB sets the protected field directly because the access type is FIELD.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sharedSelectTargetByUserResult"
})
@XmlRootElement(name = "Shared_SelectTargetByUserResponse")
public class SharedSelectTargetByUserResponse
{
  // Null when the result element is absent from the reply; a present but nil element yields a
  // JAXBElement with a null value, so both cases need handling.
  @XmlElementRef(name = "Shared_SelectTargetByUserResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
  protected JAXBElement<ArrayOfObjectShared> sharedSelectTargetByUserResult;

  public JAXBElement<ArrayOfObjectShared> getSharedSelectTargetByUserResult()
  {
    return this.sharedSelectTargetByUserResult;
  }

  public void setSharedSelectTargetByUserResult(JAXBElement<ArrayOfObjectShared> value)
  {
    this.sharedSelectTargetByUserResult = value;
  }
}
