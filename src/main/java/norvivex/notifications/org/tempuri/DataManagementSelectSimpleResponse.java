package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectDataSet;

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
 *         &lt;element name="DataManagement_SelectSimpleResult" type="{http://schemas.datacontract.org/2004/07/IntellqWS}ArrayOfobjectDataSet" minOccurs="0"/>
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
    "dataManagementSelectSimpleResult"
})
@XmlRootElement(name = "DataManagement_SelectSimpleResponse")
public class DataManagementSelectSimpleResponse {

    // The result element lives in the tempuri namespace, even though its type comes from the
    // datacontract schema. Changing the namespace here would stop the unmarshaller from matching
    // the element, and the field would stay null.
    @XmlElementRef(name = "DataManagement_SelectSimpleResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfObjectDataSet> dataManagementSelectSimpleResult;

    /**
     * Gets the value of the dataManagementSelectSimpleResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfObjectDataSet }{@code >}
     *     
     */
    public JAXBElement<ArrayOfObjectDataSet> getDataManagementSelectSimpleResult() {
        // Null means the response carried no result element. A non-null wrapper may still be nil
        // or hold an empty array, so all three cases need handling.
        return dataManagementSelectSimpleResult;
    }

    /**
     * Sets the value of the dataManagementSelectSimpleResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfObjectDataSet }{@code >}
     *     
     */
    public void setDataManagementSelectSimpleResult(JAXBElement<ArrayOfObjectDataSet> value) {
        // The value is stored as given, without a copy.
        this.dataManagementSelectSimpleResult = value;
    }

}
