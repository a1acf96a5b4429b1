/*
 * Groups a result document made of two face lists and a frame, each an optional JAXB element in
 * the IntellQWS namespace. Both list fields use the same ArrayOfObjectFace type and differ only in
 * their XML element names, so the element a list arrives under decides which field receives it.
 */
package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectDocument", propOrder = {
    "dictionaryRecognizedFaces",
    "dictionaryUnknownFaces",
    "objectFrame"
})
public class ObjectDocument {

    @XmlElementRef(name = "DictionaryRecognizedFaces", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfObjectFace> dictionaryRecognizedFaces;
    @XmlElementRef(name = "DictionaryUnknownFaces", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfObjectFace> dictionaryUnknownFaces;
    // The element name objectFrame starts lowercase, unlike the others; matching is
    // case-sensitive, so changing its case here makes an incoming frame go unrecognised and leaves
    // this field null.
    @XmlElementRef(name = "objectFrame", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectFrame> objectFrame;

    public JAXBElement<ArrayOfObjectFace> getDictionaryRecognizedFaces() {
        return dictionaryRecognizedFaces;
    }

    public void setDictionaryRecognizedFaces(JAXBElement<ArrayOfObjectFace> value) {
        this.dictionaryRecognizedFaces = value;
    }

    public JAXBElement<ArrayOfObjectFace> getDictionaryUnknownFaces() {
        return dictionaryUnknownFaces;
    }

    public void setDictionaryUnknownFaces(JAXBElement<ArrayOfObjectFace> value) {
        this.dictionaryUnknownFaces = value;
    }

    public JAXBElement<ObjectFrame> getObjectFrame() {
        return objectFrame;
    }

    public void setObjectFrame(JAXBElement<ObjectFrame> value) {
        this.objectFrame = value;
    }
}
