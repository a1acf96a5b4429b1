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
 *         &lt;element ref="{http://tempuri.org/}DataManagementItem_DeleteResult" minOccurs="0"/&gt;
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
    "dataManagementItemDeleteResult"
})
@XmlRootElement(name = "DataManagementItem_DeleteResponse")
public class DataManagementItemDeleteResponse {

    // The result is a string wrapped in JAXBElement so that an absent element (field null) can be
    // told apart from an element sent as nil or empty.
    @XmlElementRef(name = "DataManagementItem_DeleteResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dataManagementItemDeleteResult;

    /**
     * Gets the value of the dataManagementItemDeleteResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getDataManagementItemDeleteResult() {
        // Null here means the response had no DataManagementItem_DeleteResult element, not an
        // empty result string.
        return dataManagementItemDeleteResult;
    }

    /**
     * Sets the value of the dataManagementItemDeleteResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setDataManagementItemDeleteResult(JAXBElement<String> value) {
        // The JAXBElement name must be DataManagementItem_DeleteResult in the tempuri namespace,
        // or marshalling writes an element the service does not expect.
        this.dataManagementItemDeleteResult = value;
    }

}
