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
 *         &lt;element ref="{http://tempuri.org/}DataManagementItem_SelectCountResult" minOccurs="0"/&gt;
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
    "dataManagementItemSelectCountResult"
})
@XmlRootElement(name = "DataManagementItem_SelectCountResponse")
public class DataManagementItemSelectCountResponse {

    // The count comes back as a string, so callers parse it; a null field means the element was
    // absent.
    @XmlElementRef(name = "DataManagementItem_SelectCountResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dataManagementItemSelectCountResult;

    /**
     * Gets the value of the dataManagementItemSelectCountResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getDataManagementItemSelectCountResult() {
        // Check for null and nil before parsing the count text.
        return dataManagementItemSelectCountResult;
    }

    /**
     * Sets the value of the dataManagementItemSelectCountResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setDataManagementItemSelectCountResult(JAXBElement<String> value) {
        // Wrapper name must be DataManagementItem_SelectCountResult in the tempuri namespace.
        this.dataManagementItemSelectCountResult = value;
    }

}
