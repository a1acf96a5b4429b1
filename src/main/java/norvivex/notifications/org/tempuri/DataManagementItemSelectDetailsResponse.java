package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFrame;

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
 *         &lt;element ref="{http://tempuri.org/}DataManagementItem_SelectDetailsResult" minOccurs="0"/&gt;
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
    "dataManagementItemSelectDetailsResult"
})
@XmlRootElement(name = "DataManagementItem_SelectDetailsResponse")
public class DataManagementItemSelectDetailsResponse {

    // Returns a single frame, unlike the select operations that return arrays; null means the
    // element was absent.
    @XmlElementRef(name = "DataManagementItem_SelectDetailsResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectFrame> dataManagementItemSelectDetailsResult;

    /**
     * Gets the value of the dataManagementItemSelectDetailsResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ObjectFrame }{@code >}
     *     
     */
    public JAXBElement<ObjectFrame> getDataManagementItemSelectDetailsResult() {
        // Check for null and a nil wrapper before using the frame.
        return dataManagementItemSelectDetailsResult;
    }

    /**
     * Sets the value of the dataManagementItemSelectDetailsResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ObjectFrame }{@code >}
     *     
     */
    public void setDataManagementItemSelectDetailsResult(JAXBElement<ObjectFrame> value) {
        // Wrapper name must match DataManagementItem_SelectDetailsResult in the tempuri namespace.
        this.dataManagementItemSelectDetailsResult = value;
    }

}
