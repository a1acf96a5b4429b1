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
 *         &lt;element ref="{http://tempuri.org/}Web_CheckImageResult" minOccurs="0"/>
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
    "webCheckImageResult"
})
@XmlRootElement(name = "Web_CheckImageResponse")
public class WebCheckImageResponse {

    // Held as a JAXBElement rather than a plain String so that an absent element (null field) can
    // be told apart from one that is present with an empty or nil value. Because required is
    // false, the response may omit it, and callers must check for null before calling getValue.
    @XmlElementRef(name = "Web_CheckImageResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> webCheckImageResult;

    /**
     * Gets the value of the webCheckImageResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getWebCheckImageResult() {
        // Returns the live wrapper, so a caller reading the value must handle both a null wrapper
        // and a wrapper whose value is null.
        return webCheckImageResult;
    }

    /**
     * Sets the value of the webCheckImageResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setWebCheckImageResult(JAXBElement<String> value) {
        // Stores the reference as given. Passing null drops the element from the marshalled XML
        // entirely.
        this.webCheckImageResult = value;
    }

}
