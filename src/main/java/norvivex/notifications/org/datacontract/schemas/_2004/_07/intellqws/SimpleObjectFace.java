package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SimpleObjectFace complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="SimpleObjectFace">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="DetectedFaceString" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="RecognizedFaceString" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="RecognizedGuidTarget" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="RecognizedTargetConfidence" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="RecognizedTargetName" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SimpleObjectFace", propOrder = {
    "detectedFaceString",
    "recognizedFaceString",
    "recognizedGuidTarget",
    "recognizedTargetConfidence",
    "recognizedTargetName"
})
public class SimpleObjectFace {

    // Each field is a JAXBElement, so an absent element, which leaves the field null, stays
    // distinct from an element sent as xsi:nil. The schema marks all five elements minOccurs="0"
    // and nillable="true".
    @XmlElementRef(name = "DetectedFaceString", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> detectedFaceString;
    // The *FaceString elements are typed xsd:string and carried as text, and nothing in this class
    // decodes them.
    @XmlElementRef(name = "RecognizedFaceString", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> recognizedFaceString;
    @XmlElementRef(name = "RecognizedGuidTarget", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> recognizedGuidTarget;
    // The confidence value is typed xsd:string, not as a number. A caller must parse it and deal
    // with a null wrapper, a nil wrapper or empty text.
    @XmlElementRef(name = "RecognizedTargetConfidence", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> recognizedTargetConfidence;
    // Field order must match propOrder, which fixes the element order of the schema sequence.
    @XmlElementRef(name = "RecognizedTargetName", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> recognizedTargetName;

    /**
     * Gets the value of the detectedFaceString property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getDetectedFaceString() {
        // Returns the stored wrapper without copying it. A null result means DetectedFaceString
        // was absent.
        return detectedFaceString;
    }

    /**
     * Sets the value of the detectedFaceString property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setDetectedFaceString(JAXBElement<String> value) {
        this.detectedFaceString = value;
    }

    /**
     * Gets the value of the recognizedFaceString property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getRecognizedFaceString() {
        return recognizedFaceString;
    }

    /**
     * Sets the value of the recognizedFaceString property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setRecognizedFaceString(JAXBElement<String> value) {
        this.recognizedFaceString = value;
    }

    /**
     * Gets the value of the recognizedGuidTarget property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getRecognizedGuidTarget() {
        return recognizedGuidTarget;
    }

    /**
     * Sets the value of the recognizedGuidTarget property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setRecognizedGuidTarget(JAXBElement<String> value) {
        this.recognizedGuidTarget = value;
    }

    /**
     * Gets the value of the recognizedTargetConfidence property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getRecognizedTargetConfidence() {
        // The text is returned as sent, and nothing here checks its range or format.
        return recognizedTargetConfidence;
    }

    /**
     * Sets the value of the recognizedTargetConfidence property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setRecognizedTargetConfidence(JAXBElement<String> value) {
        this.recognizedTargetConfidence = value;
    }

    /**
     * Gets the value of the recognizedTargetName property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getRecognizedTargetName() {
        return recognizedTargetName;
    }

    /**
     * Sets the value of the recognizedTargetName property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setRecognizedTargetName(JAXBElement<String> value) {
        this.recognizedTargetName = value;
    }

}
