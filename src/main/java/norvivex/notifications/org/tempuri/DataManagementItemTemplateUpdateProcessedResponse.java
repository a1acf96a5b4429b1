package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 *             işlem sonucu döndürülür.
 *
 *
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://tempuri.org/}DataManagementItemTemplate_UpdateProcessedResult" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dataManagementItemTemplateUpdateProcessedResult" })
@XmlRootElement(name = "DataManagementItemTemplate_UpdateProcessedResponse")
public class DataManagementItemTemplateUpdateProcessedResponse {

    // Result string of DataManagementItemTemplate_UpdateProcessed. Only the JAXBElement wrapper
    // distinguishes an absent result from a nil one.
    @XmlElementRef(name = "DataManagementItemTemplate_UpdateProcessedResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dataManagementItemTemplateUpdateProcessedResult;

    /**
     * Gets the value of the dataManagementItemTemplateUpdateProcessedResult
     * property.
     *
     * @return possible object is
     *         {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getDataManagementItemTemplateUpdateProcessedResult() {
        // Two checks are needed: null for an absent element, and getValue returning null for a nil
        // one.
        return dataManagementItemTemplateUpdateProcessedResult;
    }

    /**
     * Sets the value of the dataManagementItemTemplateUpdateProcessedResult
     * property.
     *
     * @param value
     *            allowed object is
     *            {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setDataManagementItemTemplateUpdateProcessedResult(JAXBElement<String> value) {
        // Assigned as given, with no validation. Null means the element is left out.
        this.dataManagementItemTemplateUpdateProcessedResult = value;
    }

}
