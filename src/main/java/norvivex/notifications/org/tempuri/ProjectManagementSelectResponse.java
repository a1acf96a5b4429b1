package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectProjectSet;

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
 *         &lt;element name="ProjectManagement_SelectResult" type="{http://schemas.datacontract.org/2004/07/IntellQWS}ArrayOfObjectProjectSet" minOccurs="0"/>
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
    "projectManagementSelectResult"
})
@XmlRootElement(name = "ProjectManagement_SelectResponse")
public class ProjectManagementSelectResponse {

    // The result is an array wrapper type from the datacontract namespace, while the element
    // itself is in the tempuri namespace. Mixing up these two namespaces makes the unmarshaller
    // skip the element.
    @XmlElementRef(name = "ProjectManagement_SelectResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfObjectProjectSet> projectManagementSelectResult;

    /**
     * Gets the value of the projectManagementSelectResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfObjectProjectSet }{@code >}
     *     
     */
    public JAXBElement<ArrayOfObjectProjectSet> getProjectManagementSelectResult() {
        // Null means no result element came back. An empty array is different: it is a present
        // wrapper holding no entries, so callers must tell these two apart.
        return projectManagementSelectResult;
    }

    /**
     * Sets the value of the projectManagementSelectResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfObjectProjectSet }{@code >}
     *     
     */
    public void setProjectManagementSelectResult(JAXBElement<ArrayOfObjectProjectSet> value) {
        // This is normally filled in by the unmarshaller. The wrapper is stored as given, not
        // copied.
        this.projectManagementSelectResult = value;
    }

}
