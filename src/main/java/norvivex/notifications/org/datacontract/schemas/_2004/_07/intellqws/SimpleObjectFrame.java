package norvivex.notifications.org.datacontract.schemas._2004._07.intellqws;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for SimpleObjectFrame complex type.
 *
 * <p>The following schema fragment specifies the expected content contained within this class.
 *
 * <pre>
 * &lt;complexType name="SimpleObjectFrame">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="FileAuthor" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="Filename" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="FrameMediaString" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="GuidTarget" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0" nillable="true"/>
 *         &lt;element name="ListFaces" type="{http://schemas.datacontract.org/2004/07/IntellQWS}ArrayOfSimpleObjectFace" minOccurs="0" nillable="true"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SimpleObjectFrame", propOrder = {
    "fileAuthor",
    "filename",
    "frameMediaString",
    "guidTarget",
    "listFaces"
})
public class SimpleObjectFrame {

    // Each field is a JAXBElement, so an absent element, which leaves the field null, stays
    // distinct from an element sent as xsi:nil. The schema marks every element minOccurs="0" and
    // nillable="true".
    @XmlElementRef(name = "FileAuthor", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> fileAuthor;
    @XmlElementRef(name = "Filename", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> filename;
    // FrameMediaString is typed xsd:string and carried as text, and nothing in this class decodes
    // it.
    @XmlElementRef(name = "FrameMediaString", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> frameMediaString;
    @XmlElementRef(name = "GuidTarget", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<String> guidTarget;
    // ListFaces wraps the ArrayOfSimpleObjectFace type. There are three cases to tell apart: a
    // null field means the list was absent, a nil wrapper means it was sent as xsi:nil, and a
    // wrapper with a value holds the array type.
    @XmlElementRef(name = "ListFaces", namespace = "http://schemas.datacontract.org/2004/07/IntellQWS", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfSimpleObjectFace> listFaces;

    /**
     * Gets the value of the fileAuthor property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getFileAuthor() {
        return fileAuthor;
    }

    /**
     * Sets the value of the fileAuthor property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setFileAuthor(JAXBElement<String> value) {
        this.fileAuthor = value;
    }

    /**
     * Gets the value of the filename property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getFilename() {
        return filename;
    }

    /**
     * Sets the value of the filename property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setFilename(JAXBElement<String> value) {
        this.filename = value;
    }

    /**
     * Gets the value of the frameMediaString property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getFrameMediaString() {
        return frameMediaString;
    }

    /**
     * Sets the value of the frameMediaString property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setFrameMediaString(JAXBElement<String> value) {
        this.frameMediaString = value;
    }

    /**
     * Gets the value of the guidTarget property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getGuidTarget() {
        return guidTarget;
    }

    /**
     * Sets the value of the guidTarget property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setGuidTarget(JAXBElement<String> value) {
        this.guidTarget = value;
    }

    /**
     * Gets the value of the listFaces property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfSimpleObjectFace }{@code >}
     *     
     */
    public JAXBElement<ArrayOfSimpleObjectFace> getListFaces() {
        // Returns the wrapper itself, not the faces. A caller must check for a null field, then
        // for a nil wrapper, before reading getValue().
        return listFaces;
    }

    /**
     * Sets the value of the listFaces property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfSimpleObjectFace }{@code >}
     *     
     */
    public void setListFaces(JAXBElement<ArrayOfSimpleObjectFace> value) {
        // Setting null leaves ListFaces out of the XML. To send an explicit nil list, pass a
        // wrapper whose nil flag is set.
        this.listFaces = value;
    }

}
