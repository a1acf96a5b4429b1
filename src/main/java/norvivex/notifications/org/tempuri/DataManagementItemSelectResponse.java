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
 *         &lt;element ref="{http://tempuri.org/}DataManagementItem_SelectResult" minOccurs="0"/&gt;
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
    "dataManagementItemSelectResult"
})
@XmlRootElement(name = "DataManagementItem_SelectResponse")
public class DataManagementItemSelectResponse {

    // Array of frames in one optional element; null field means the element was absent.
    @XmlElementRef(name = "DataManagementItem_SelectResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfObjectFrame> dataManagementItemSelectResult;

    /**
     * Gets the value of the dataManagementItemSelectResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfObjectFrame }{@code >}
     *     
     */
    public JAXBElement<ArrayOfObjectFrame> getDataManagementItemSelectResult() {
        // Check for null and nil before iterating the returned frames.
        return dataManagementItemSelectResult;
    }

    /**
     * Sets the value of the dataManagementItemSelectResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfObjectFrame }{@code >}
     *     
     */
    public void setDataManagementItemSelectResult(JAXBElement<ArrayOfObjectFrame> value) {
        // Wrapper name must match DataManagementItem_SelectResult in the tempuri namespace.
        this.dataManagementItemSelectResult = value;
    }

}
