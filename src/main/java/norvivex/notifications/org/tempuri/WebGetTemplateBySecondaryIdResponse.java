package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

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
 *         &lt;element ref="{http://tempuri.org/}Web_GetTemplateBySecondaryIdResult" minOccurs="0"/>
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
    "webGetTemplateBySecondaryIdResult"
})
@XmlRootElement(name = "Web_GetTemplateBySecondaryIdResponse")
public class WebGetTemplateBySecondaryIdResponse {

    // Optional result element. A null field means the response did not contain it, which differs
    // from a present but empty value.
    @XmlElementRef(name = "Web_GetTemplateBySecondaryIdResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> webGetTemplateBySecondaryIdResult;

    /**
     * Gets the value of the webGetTemplateBySecondaryIdResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getWebGetTemplateBySecondaryIdResult() {
        // Both the wrapper and its value may be null, so check each before use.
        return webGetTemplateBySecondaryIdResult;
    }

    /**
     * Sets the value of the webGetTemplateBySecondaryIdResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setWebGetTemplateBySecondaryIdResult(JAXBElement<String> value) {
        // Assigning null removes the element from marshalled output.
        this.webGetTemplateBySecondaryIdResult = value;
    }

}
