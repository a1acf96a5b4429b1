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
 *         &lt;element ref="{http://tempuri.org/}Web_GetEnrollmentsResult" minOccurs="0"/>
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
    "webGetEnrollmentsResult"
})
@XmlRootElement(name = "Web_GetEnrollmentsResponse")
public class WebGetEnrollmentsResponse {

    // Optional result element. Null means it was absent from the response rather than empty.
    @XmlElementRef(name = "Web_GetEnrollmentsResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> webGetEnrollmentsResult;

    /**
     * Gets the value of the webGetEnrollmentsResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getWebGetEnrollmentsResult() {
        // Callers must null-check the wrapper before reading the string.
        return webGetEnrollmentsResult;
    }

    /**
     * Sets the value of the webGetEnrollmentsResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setWebGetEnrollmentsResult(JAXBElement<String> value) {
        // Assigning null drops the element when marshalling.
        this.webGetEnrollmentsResult = value;
    }

}
