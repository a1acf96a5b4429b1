/*
 * Binds the root element Shared_SelectProjectByUserResponse to a holder for one optional result
 * element of type ArrayOfObjectShared.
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
 * FIELD access lets JAXB set the protected field straight from the parsed XML.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sharedSelectProjectByUserResult"
})
@XmlRootElement(name = "Shared_SelectProjectByUserResponse")
public class SharedSelectProjectByUserResponse
{
  // Null means the reply had no Shared_SelectProjectByUserResult element; call getValue() only
  // after checking for that, since a nil element also gives a null value.
  @XmlElementRef(name = "Shared_SelectProjectByUserResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
  protected JAXBElement<ArrayOfObjectShared> sharedSelectProjectByUserResult;

  public JAXBElement<ArrayOfObjectShared> getSharedSelectProjectByUserResult()
  {
    return this.sharedSelectProjectByUserResult;
  }

  public void setSharedSelectProjectByUserResult(JAXBElement<ArrayOfObjectShared> value)
  {
    this.sharedSelectProjectByUserResult = value;
  }
}
