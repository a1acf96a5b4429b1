package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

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
 *         &lt;element name="ProjectManagement_UpdateResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "projectManagementUpdateResult"
})
@XmlRootElement(name = "ProjectManagement_UpdateResponse")
public class ProjectManagementUpdateResponse {

    // The result element is optional and its value is a string. The service decides what the
    // string means.
    @XmlElementRef(name = "ProjectManagement_UpdateResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> projectManagementUpdateResult;

    /**
     * Gets the value of the projectManagementUpdateResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getProjectManagementUpdateResult() {
        // Null means the result element was absent. Otherwise, read the string with getValue; it
        // may be null if the element was nil.
        return projectManagementUpdateResult;
    }

    /**
     * Sets the value of the projectManagementUpdateResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setProjectManagementUpdateResult(JAXBElement<String> value) {
        // The wrapper is stored as given. This is normally called by the unmarshaller when it
        // reads a response.
        this.projectManagementUpdateResult = value;
    }

}
