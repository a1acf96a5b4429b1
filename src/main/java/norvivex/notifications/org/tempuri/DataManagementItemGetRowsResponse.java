package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectDataItem;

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
 *         &lt;element ref="{http://tempuri.org/}DataManagementItem_GetRowsResult" minOccurs="0"/&gt;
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
    "dataManagementItemGetRowsResult"
})
@XmlRootElement(name = "DataManagementItem_GetRowsResponse")
public class DataManagementItemGetRowsResponse {

    // The rows come back as one optional result element; a null field means the element was
    // missing, while a wrapped value marked nil means the service sent it as nil.
    @XmlElementRef(name = "DataManagementItem_GetRowsResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfObjectDataItem> dataManagementItemGetRowsResult;

    /**
     * Gets the value of the dataManagementItemGetRowsResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfObjectDataItem }{@code >}
     *     
     */
    public JAXBElement<ArrayOfObjectDataItem> getDataManagementItemGetRowsResult() {
        // Callers must check both for null and for a nil JAXBElement before reading the row array.
        return dataManagementItemGetRowsResult;
    }

    /**
     * Sets the value of the dataManagementItemGetRowsResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfObjectDataItem }{@code >}
     *     
     */
    public void setDataManagementItemGetRowsResult(JAXBElement<ArrayOfObjectDataItem> value) {
        // The wrapper's element name must stay DataManagementItem_GetRowsResult in the tempuri
        // namespace to match the schema reference.
        this.dataManagementItemGetRowsResult = value;
    }

}
