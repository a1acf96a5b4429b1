/*
 * Binds the root element Shared_SelectProjectByGroupResponse, whose single optional child carries
 * an ArrayOfObjectShared result.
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
 * With FIELD access JAXB fills the field itself during unmarshalling and does not call the setter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "sharedSelectProjectByGroupResult"
})
@XmlRootElement(name = "Shared_SelectProjectByGroupResponse")
public class SharedSelectProjectByGroupResponse
{
  // Stays null when the response has no result element; a present but nil element gives a
  // JAXBElement whose value is null, so callers need to check both.
  @XmlElementRef(name = "Shared_SelectProjectByGroupResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
  protected JAXBElement<ArrayOfObjectShared> sharedSelectProjectByGroupResult;

  public JAXBElement<ArrayOfObjectShared> getSharedSelectProjectByGroupResult()
  {
    return this.sharedSelectProjectByGroupResult;
  }

  public void setSharedSelectProjectByGroupResult(JAXBElement<ArrayOfObjectShared> value)
  {
    this.sharedSelectProjectByGroupResult = value;
  }
}
