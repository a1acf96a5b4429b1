/*
 * Binds the root element Simple_RecognitionResponse to a holder for one optional
 * ArrayOfSimpleObjectFace result.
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
 * FIELD access has JAXB set the field straight from the parsed reply.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "simpleRecognitionResult"
})
@XmlRootElement(name = "Simple_RecognitionResponse")
public class SimpleRecognitionResponse
{
  // Null if Simple_RecognitionResult is missing; a nil element yields a wrapper whose getValue()
  // is null.
  @XmlElementRef(name = "Simple_RecognitionResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
  protected JAXBElement<ArrayOfSimpleObjectFace> simpleRecognitionResult;

  // Returns the wrapper as stored, which may be null.
  public JAXBElement<ArrayOfSimpleObjectFace> getSimpleRecognitionResult()
  {
    return this.simpleRecognitionResult;
  }

  public void setSimpleRecognitionResult(JAXBElement<ArrayOfSimpleObjectFace> value)
  {
    this.simpleRecognitionResult = value;
  }
}
