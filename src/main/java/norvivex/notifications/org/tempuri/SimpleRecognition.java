/*
 * Binds the root element Simple_Recognition, whose only content is an optional _frame child of
 * type SimpleObjectFrame.
 */
package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.SimpleObjectFrame;

/**
 * Under FIELD access JAXB reads and writes the field, not the accessors.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "frame"
})
@XmlRootElement(name = "Simple_Recognition")
public class SimpleRecognition
{
  // A null wrapper omits the _frame element from the request.
  @XmlElementRef(name = "_frame", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
  protected JAXBElement<SimpleObjectFrame> frame;

  public JAXBElement<SimpleObjectFrame> getFrame()
  {
    return this.frame;
  }

  public void setFrame(JAXBElement<SimpleObjectFrame> value)
  {
    this.frame = value;
  }
}
