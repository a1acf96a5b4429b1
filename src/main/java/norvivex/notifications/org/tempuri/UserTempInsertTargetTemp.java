package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectTargetTemplate;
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
 *         &lt;element name="_template" type="{http://schemas.datacontract.org/2004/07/IntellqWS}ObjectTargetTemplate" minOccurs="0"/>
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
@XmlRootElement(name = "UserTemp_InsertTargetTemp")
public class UserTempInsertTargetTemp {

    // The propOrder writes "_user" before "_template" to follow the schema sequence; changing the
    // field order alone does not change the output.
    @XmlElementRef(name = "_user", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectUser> user;
    // This template is a target template, unlike the data template in the media variant, though
    // the element name "_template" is the same.
    @XmlElementRef(name = "_template", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectTargetTemplate> template;

    /**
     * Gets the value of the user property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ObjectUser }{@code >}
     *     
     */
    public JAXBElement<ObjectUser> getUser() {
        // Returns null when the "_user" element is absent, independent of the template.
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
        // The wrapper must be named "_user" in the tempuri namespace, or it marshals as a
        // different element.
        this.user = value;
    }

    /**
     * Gets the value of the template property.
     *
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ObjectTargetTemplate }{@code >}
     *     
     */
    public JAXBElement<ObjectTargetTemplate> getTemplate() {
        // Returns null when the optional "_template" element was not supplied.
        return template;
    }

    /**
     * Sets the value of the template property.
     *
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ObjectTargetTemplate }{@code >}
     *     
     */
    public void setTemplate(JAXBElement<ObjectTargetTemplate> value) {
        // The wrapper must be named "_template" in the tempuri namespace and hold a target
        // template; null omits the element.
        this.template = value;
    }

}
