package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectDataTemplate;
import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectUser;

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
 *         &lt;element name="_user" type="{http://schemas.datacontract.org/2004/07/IntellqWS}ObjectUser" minOccurs="0"/>
 *         &lt;element name="_template" type="{http://schemas.datacontract.org/2004/07/IntellqWS}ObjectDataTemplate" minOccurs="0"/>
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
    "user",
    "template"
})
@XmlRootElement(name = "UserTemp_InsertMediaTemp")
public class UserTempInsertMediaTemp {

    // The propOrder fixes "_user" before "_template" when marshalling, matching the schema
    // sequence; reordering the fields alone does not change that.
    @XmlElementRef(name = "_user", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectUser> user;
    // Both elements are optional and independent, so either may be null while the other is set.
    @XmlElementRef(name = "_template", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectDataTemplate> template;

    /**
     * Gets the value of the user property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ObjectUser }{@code >}
     *     
     */
    public JAXBElement<ObjectUser> getUser() {
        // Returns null when the "_user" element is absent, even if a template is present.
        return user;
    }

    /**
     * Sets the value of the user property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ObjectUser }{@code >}
     *     
     */
    public void setUser(JAXBElement<ObjectUser> value) {
        // The wrapper must be named "_user" in the tempuri namespace; a wrong name would marshal
        // it as a different element.
        this.user = value;
    }

    /**
     * Gets the value of the template property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ObjectDataTemplate }{@code >}
     *     
     */
    public JAXBElement<ObjectDataTemplate> getTemplate() {
        // Returns null when no "_template" element was supplied; the user field is unaffected.
        return template;
    }

    /**
     * Sets the value of the template property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ObjectDataTemplate }{@code >}
     *     
     */
    public void setTemplate(JAXBElement<ObjectDataTemplate> value) {
        // The wrapper must be named "_template" in the tempuri namespace and hold a data template;
        // null omits the element.
        this.template = value;
    }

}
