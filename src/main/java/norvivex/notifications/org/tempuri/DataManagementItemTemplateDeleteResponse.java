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
 *         &lt;element ref="{http://tempuri.org/}DataManagementItemTemplate_DeleteResult" minOccurs="0"/&gt;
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
    "dataManagementItemTemplateDeleteResult"
})
@XmlRootElement(name = "DataManagementItemTemplate_DeleteResponse")
public class DataManagementItemTemplateDeleteResponse {

    // Optional string result; null field means the element was absent, unlike an empty or nil
    // value.
    @XmlElementRef(name = "DataManagementItemTemplate_DeleteResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dataManagementItemTemplateDeleteResult;

    /**
     * Gets the value of the dataManagementItemTemplateDeleteResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getDataManagementItemTemplateDeleteResult() {
        // Check for null before unwrapping the result text.
        return dataManagementItemTemplateDeleteResult;
    }

    /**
     * Sets the value of the dataManagementItemTemplateDeleteResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setDataManagementItemTemplateDeleteResult(JAXBElement<String> value) {
        // Wrapper name must match DataManagementItemTemplate_DeleteResult in the tempuri
        // namespace.
        this.dataManagementItemTemplateDeleteResult = value;
    }

}
