package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectFrame;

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
 *         &lt;element ref="{http://tempuri.org/}DataManagementItem_SelectForRevalidationResult" minOccurs="0"/&gt;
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
    "dataManagementItemSelectForRevalidationResult"
})
@XmlRootElement(name = "DataManagementItem_SelectForRevalidationResponse")
public class DataManagementItemSelectForRevalidationResponse {

    // Array of frames in one optional element; null field means absent, a nil wrapper means sent
    // as nil.
    @XmlElementRef(name = "DataManagementItem_SelectForRevalidationResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfObjectFrame> dataManagementItemSelectForRevalidationResult;

    /**
     * Gets the value of the dataManagementItemSelectForRevalidationResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfObjectFrame }{@code >}
     *     
     */
    public JAXBElement<ArrayOfObjectFrame> getDataManagementItemSelectForRevalidationResult() {
        // Check for null and nil before iterating the frames.
        return dataManagementItemSelectForRevalidationResult;
    }

    /**
     * Sets the value of the dataManagementItemSelectForRevalidationResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfObjectFrame }{@code >}
     *     
     */
    public void setDataManagementItemSelectForRevalidationResult(JAXBElement<ArrayOfObjectFrame> value) {
        // Wrapper name must match DataManagementItem_SelectForRevalidationResult in the tempuri
        // namespace.
        this.dataManagementItemSelectForRevalidationResult = value;
    }

}
