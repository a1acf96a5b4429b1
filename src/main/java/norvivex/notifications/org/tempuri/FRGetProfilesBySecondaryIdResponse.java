package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectFace;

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
 *         &lt;element name="FR_GetProfilesBySecondaryIdResult" type="{http://schemas.datacontract.org/2004/07/IntellqWS}ArrayOfobjectFace" minOccurs="0"/>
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
    "frGetProfilesBySecondaryIdResult"
})
@XmlRootElement(name = "FR_GetProfilesBySecondaryIdResponse")
public class FRGetProfilesBySecondaryIdResponse {

    @XmlElementRef(name = "FR_GetProfilesBySecondaryIdResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfObjectFace> frGetProfilesBySecondaryIdResult;

    /**
     * Gets the value of the frGetProfilesBySecondaryIdResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfObjectFace }{@code >}
     *     
     */
    public JAXBElement<ArrayOfObjectFace> getFRGetProfilesBySecondaryIdResult() {
        return frGetProfilesBySecondaryIdResult;
    }

    /**
     * Sets the value of the frGetProfilesBySecondaryIdResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfObjectFace }{@code >}
     *     
     */
    public void setFRGetProfilesBySecondaryIdResult(JAXBElement<ArrayOfObjectFace> value) {
        this.frGetProfilesBySecondaryIdResult = value;
    }

}
