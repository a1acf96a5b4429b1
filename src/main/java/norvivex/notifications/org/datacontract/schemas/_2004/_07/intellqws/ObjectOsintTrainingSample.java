package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ObjectOsintTrainingSample complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectOsintTrainingSample", propOrder = {
    "code",
    "sentence"
})
public class ObjectOsintTrainingSample {

    // The Code element name is shared with ObjectOsintTraining in the same namespace; the declared
    // type of the field decides which class it binds to.
    @XmlElementRef(name = "Code", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> code;
    // Null means the Sentence element was absent; a nil wrapper means it was sent empty by
    // xsi:nil.
    @XmlElementRef(name = "Sentence", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> sentence;

    /**
     * Gets the value of the code property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getCode() {
        return code;
    }

    /**
     * Sets the value of the code property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setCode(JAXBElement<String> value) {
        this.code = value;
    }

    /**
     * Gets the value of the sentence property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getSentence() {
        // Returns the live wrapper, so edits through it change this sample.
        return sentence;
    }

    /**
     * Sets the value of the sentence property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setSentence(JAXBElement<String> value) {
        // Null omits the element when marshalling.
        this.sentence = value;
    }

}
