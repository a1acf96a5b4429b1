package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectDocument;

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
 *         &lt;element name="FR_ProcessImageResult" type="{http://schemas.datacontract.org/2004/07/IntellqWS}objectDocument" minOccurs="0"/>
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
    "frProcessImageResult"
})
@XmlRootElement(name = "FR_ProcessImageResponse")
public class FRProcessImageResponse {

    // A single optional document result wrapped in a JAXBElement. A nil wrapper and a missing
    // element are reported differently.
    @XmlElementRef(name = "FR_ProcessImageResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectDocument> frProcessImageResult;

    /**
     * Gets the value of the frProcessImageResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ObjectDocument }{@code >}
     *     
     */
    public JAXBElement<ObjectDocument> getFRProcessImageResult() {
        // Null means the response carried no result element.
        return frProcessImageResult;
    }

    /**
     * Sets the value of the frProcessImageResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ObjectDocument }{@code >}
     *     
     */
    public void setFRProcessImageResult(JAXBElement<ObjectDocument> value) {
        // The value is stored as given, without a copy.
        this.frProcessImageResult = value;
    }

}
