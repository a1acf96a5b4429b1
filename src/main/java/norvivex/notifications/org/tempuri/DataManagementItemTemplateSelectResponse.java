package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectDataTemplate;

/**
 * Element set bilgileri döndürülür.
 * 
 * 
 * <p>
 * Java class for anonymous complex type.
 * 
 * <p>
 * The following schema fragment specifies the expected content contained
 * within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://tempuri.org/}DataManagementItemTemplate_SelectResult" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dataManagementItemTemplateSelectResult" })
@XmlRootElement(name = "DataManagementItemTemplate_SelectResponse")
public class DataManagementItemTemplateSelectResponse {

    // The element name must match DataManagementItemTemplate_SelectResult exactly, including the
    // namespace. The field is nullable because minOccurs is 0.
    @XmlElementRef(name = "DataManagementItemTemplate_SelectResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfObjectDataTemplate> dataManagementItemTemplateSelectResult;

    /**
     * Gets the value of the dataManagementItemTemplateSelectResult property.
     * 
     * @return possible object is
     *         {@link JAXBElement }{@code <}{@link ArrayOfObjectDataTemplate }{@code >}
     * 
     */
    public JAXBElement<ArrayOfObjectDataTemplate> getDataManagementItemTemplateSelectResult() {
        // Returns null when the service sent no result. The array inside may still be empty even
        // when this is non-null.
        return dataManagementItemTemplateSelectResult;
    }

    /**
     * Sets the value of the dataManagementItemTemplateSelectResult property.
     * 
     * @param value
     *            allowed object is
     *            {@link JAXBElement }{@code <}{@link ArrayOfObjectDataTemplate }{@code >}
     * 
     */
    public void setDataManagementItemTemplateSelectResult(JAXBElement<ArrayOfObjectDataTemplate> value) {
        // Stored by reference. Null removes the result element from the marshalled response.
        this.dataManagementItemTemplateSelectResult = value;
    }

}
