package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFace;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="_objectFace" type="{http://schemas.datacontract.org/2004/07/IntellqWS}objectFace" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "objectFace"
})
@XmlRootElement(name = "FR_CheckTopSimilarity")
public class FRCheckTopSimilarity {

    // The element is named _objectFace in the tempuri namespace, while its content type belongs to
    // the datacontract namespace. Both parts must match the schema for binding to succeed.
    @XmlElementRef(name = "_objectFace", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectFace> objectFace;

    /**
     * Gets the value of the objectFace property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ObjectFace }{@code >}
     *     
     */
    public JAXBElement<ObjectFace> getObjectFace() {
        // Null means the face element was not supplied.
        return objectFace;
    }

    /**
     * Sets the value of the objectFace property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ObjectFace }{@code >}
     *     
     */
    public void setObjectFace(JAXBElement<ObjectFace> value) {
        // A null value leaves the face element out of the request.
        this.objectFace = value;
    }

}
