/*
 * Maps the root element Shared_SelectTargetByGroupResponse to a holder for a single optional
 * ArrayOfObjectShared result.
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
 * JAXB binds the protected field directly through FIELD access.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sharedSelectTargetByGroupResult"
})
@XmlRootElement(name = "Shared_SelectTargetByGroupResponse")
public class SharedSelectTargetByGroupResponse
{
  // Left null when the reply has no Shared_SelectTargetByGroupResult element; a nil element
  // instead gives a non-null JAXBElement whose getValue() is null.
  @XmlElementRef(name = "Shared_SelectTargetByGroupResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
  protected JAXBElement<ArrayOfObjectShared> sharedSelectTargetByGroupResult;

  // Returns the wrapper as stored, so check it for null before calling getValue().
  public JAXBElement<ArrayOfObjectShared> getSharedSelectTargetByGroupResult()
  {
    return this.sharedSelectTargetByGroupResult;
  }

  public void setSharedSelectTargetByGroupResult(JAXBElement<ArrayOfObjectShared> value)
  {
    this.sharedSelectTargetByGroupResult = value;
  }
}
