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
 *         &lt;element name="FR_CheckTopSimilarityResult" type="{http://schemas.datacontract.org/2004/07/IntellqWS}ArrayOfobjectFace" minOccurs="0"/>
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
    "frCheckTopSimilarityResult"
})
@XmlRootElement(name = "FR_CheckTopSimilarityResponse")
public class FRCheckTopSimilarityResponse {

    // The field name starts with a lowercase fr while the accessors use FR. JAXB binds by field
    // here because of FIELD access, so renaming the accessors does not affect the XML.
    @XmlElementRef(name = "FR_CheckTopSimilarityResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfObjectFace> frCheckTopSimilarityResult;

    /**
     * Gets the value of the frCheckTopSimilarityResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfObjectFace }{@code >}
     *     
     */
    public JAXBElement<ArrayOfObjectFace> getFRCheckTopSimilarityResult() {
        // The result may be null, nil or an empty array. Check each before iterating.
        return frCheckTopSimilarityResult;
    }

    /**
     * Sets the value of the frCheckTopSimilarityResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfObjectFace }{@code >}
     *     
     */
    public void setFRCheckTopSimilarityResult(JAXBElement<ArrayOfObjectFace> value) {
        // The value is stored as given, without a copy.
        this.frCheckTopSimilarityResult = value;
    }

}
