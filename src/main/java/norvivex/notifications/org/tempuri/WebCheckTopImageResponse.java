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
 *         &lt;element ref="{http://tempuri.org/}Web_CheckTopImageResult" minOccurs="0"/>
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
    "webCheckTopImageResult"
})
@XmlRootElement(name = "Web_CheckTopImageResponse")
public class WebCheckTopImageResponse {

    // Optional result. A null field means the response carried no such element, which is distinct
    // from an element present with empty text.
    @XmlElementRef(name = "Web_CheckTopImageResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> webCheckTopImageResult;

    /**
     * Gets the value of the webCheckTopImageResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getWebCheckTopImageResult() {
        // Callers must null-check the wrapper before reading its value.
        return webCheckTopImageResult;
    }

    /**
     * Sets the value of the webCheckTopImageResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setWebCheckTopImageResult(JAXBElement<String> value) {
        // Assigning null removes the element from any marshalled output.
        this.webCheckTopImageResult = value;
    }

}
