package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectDataSet;

/**
 *
 *             Element set bilgileri döndürülür.
 *
 *
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://tempuri.org/}DataManagement_SelectResult" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dataManagementSelectResult" })
@XmlRootElement(name = "DataManagement_SelectResponse")
public class DataManagementSelectResponse {

    // Unlike the template selects, this holds an ArrayOfObjectDataSet. A wrapper with no entries
    // and a null field are distinct states.
    @XmlElementRef(name = "DataManagement_SelectResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfObjectDataSet> dataManagementSelectResult;

    /**
     * Gets the value of the dataManagementSelectResult property.
     *
     * @return possible object is
     *         {@link JAXBElement }{@code <}{@link ArrayOfObjectDataSet }{@code >}
     *
     */
    public JAXBElement<ArrayOfObjectDataSet> getDataManagementSelectResult() {
        // Check for null first. A non-null wrapper may still hold a null or empty array.
        return dataManagementSelectResult;
    }

    /**
     * Sets the value of the dataManagementSelectResult property.
     *
     * @param value
     *            allowed object is
     *            {@link JAXBElement }{@code <}{@link ArrayOfObjectDataSet }{@code >}
     *
     */
    public void setDataManagementSelectResult(JAXBElement<ArrayOfObjectDataSet> value) {
        // Stored by reference, without a copy.
        this.dataManagementSelectResult = value;
    }

}
