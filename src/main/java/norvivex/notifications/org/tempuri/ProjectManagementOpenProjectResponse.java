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
 *         &lt;element name="ProjectManagement_OpenProjectResult" type="{http://www.w3.org/2001/XMLSchema}string" minOccurs="0"/>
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
    "projectManagementOpenProjectResult"
})
@XmlRootElement(name = "ProjectManagement_OpenProjectResponse")
public class ProjectManagementOpenProjectResponse {

    // The result element is optional, and its value is a plain string. Whatever the string means
    // is decided by the service, not by this class.
    @XmlElementRef(name = "ProjectManagement_OpenProjectResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> projectManagementOpenProjectResult;

    /**
     * Gets the value of the projectManagementOpenProjectResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public JAXBElement<String> getProjectManagementOpenProjectResult() {
        // Null means the response carried no result element. Otherwise, call getValue to read the
        // string, which may itself be null if the element was nil.
        return projectManagementOpenProjectResult;
    }

    /**
     * Sets the value of the projectManagementOpenProjectResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link String }{@code >}
     *     
     */
    public void setProjectManagementOpenProjectResult(JAXBElement<String> value) {
        // This setter is mainly used by the unmarshaller when it fills in a received response.
        // Setting it by hand only matters when building a response, for example in a test.
        this.projectManagementOpenProjectResult = value;
    }

}
