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
 *         &lt;element ref="{http://tempuri.org/}DataManagementItemTemplate_SelectByParentResult" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dataManagementItemTemplateSelectByParentResult" })
@XmlRootElement(name = "DataManagementItemTemplate_SelectByParentResponse")
public class DataManagementItemTemplateSelectByParentResponse {

    // Holds the whole ArrayOfObjectDataTemplate wrapper rather than a list. An empty result and a
    // missing result are therefore two different states: a wrapper with no entries, or a null
    // field.
    @XmlElementRef(name = "DataManagementItemTemplate_SelectByParentResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfObjectDataTemplate> dataManagementItemTemplateSelectByParentResult;

    /**
     * Gets the value of the dataManagementItemTemplateSelectByParentResult
     * property.
     * 
     * @return possible object is
     *         {@link JAXBElement }{@code <}{@link ArrayOfObjectDataTemplate }{@code >}
     * 
     */
    public JAXBElement<ArrayOfObjectDataTemplate> getDataManagementItemTemplateSelectByParentResult() {
        // Check for null before unwrapping. A nil element gives a non-null JAXBElement whose
        // getValue returns null.
        return dataManagementItemTemplateSelectByParentResult;
    }

    /**
     * Sets the value of the dataManagementItemTemplateSelectByParentResult
     * property.
     * 
     * @param value
     *            allowed object is
     *            {@link JAXBElement }{@code <}{@link ArrayOfObjectDataTemplate }{@code >}
     * 
     */
    public void setDataManagementItemTemplateSelectByParentResult(JAXBElement<ArrayOfObjectDataTemplate> value) {
        // The reference is kept without a copy.
        this.dataManagementItemTemplateSelectByParentResult = value;
    }

}
