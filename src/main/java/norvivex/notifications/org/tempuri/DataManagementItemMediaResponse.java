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
 * &lt;complexType&gt;
 *   &lt;complexContent&gt;
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType"&gt;
 *       &lt;sequence&gt;
 *         &lt;element ref="{http://tempuri.org/}DataManagementItem_MediaResult" minOccurs="0"/&gt;
 *       &lt;/sequence&gt;
 *     &lt;/restriction&gt;
 *   &lt;/complexContent&gt;
 * &lt;/complexType&gt;
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "dataManagementItemMediaResult"
})
@XmlRootElement(name = "DataManagementItem_MediaResponse")
public class DataManagementItemMediaResponse {

    // Optional string result; a null field means the response had no
    // DataManagementItem_MediaResult element.
    @XmlElementRef(name = "DataManagementItem_MediaResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dataManagementItemMediaResult;

    /**
     * Gets the value of the dataManagementItemMediaResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getDataManagementItemMediaResult() {
        // Check for null and for a nil wrapper before reading the value.
        return dataManagementItemMediaResult;
    }

    /**
     * Sets the value of the dataManagementItemMediaResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setDataManagementItemMediaResult(JAXBElement<String> value) {
        // Element name and namespace of the wrapper must match the schema reference.
        this.dataManagementItemMediaResult = value;
    }

}
