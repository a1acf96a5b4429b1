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
 *         &lt;element ref="{http://tempuri.org/}DataManagementItem_InsertResult" minOccurs="0"/&gt;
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
    "dataManagementItemInsertResult"
})
@XmlRootElement(name = "DataManagementItem_InsertResponse")
public class DataManagementItemInsertResponse {

    // Optional string result; null field means the element was absent, which differs from an empty
    // or nil value.
    @XmlElementRef(name = "DataManagementItem_InsertResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dataManagementItemInsertResult;

    /**
     * Gets the value of the dataManagementItemInsertResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getDataManagementItemInsertResult() {
        // Check for null before unwrapping, since the schema allows the result element to be
        // missing.
        return dataManagementItemInsertResult;
    }

    /**
     * Sets the value of the dataManagementItemInsertResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setDataManagementItemInsertResult(JAXBElement<String> value) {
        // The element name must match DataManagementItem_InsertResult in the tempuri namespace for
        // correct marshalling.
        this.dataManagementItemInsertResult = value;
    }

}
