package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectProjectSet;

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
 *         &lt;element name="_item" type="{http://schemas.datacontract.org/2004/07/IntellQWS}ObjectProjectSet" minOccurs="0"/>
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
    "item"
})
@XmlRootElement(name = "ProjectManagement_OpenProject")
public class ProjectManagementOpenProject {

    // The wire name keeps its leading underscore and the tempuri namespace; the Java name differs,
    // so renaming the field is fine but changing either annotation value breaks the match with the
    // service. Because minOccurs is 0, the element may be absent.
    @XmlElementRef(name = "_item", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectProjectSet> item;

    /**
     * Gets the value of the item property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ObjectProjectSet }{@code >}
     *     
     */
    public JAXBElement<ObjectProjectSet> getItem() {
        // Returns null when the element was absent. A present element whose wrapper holds a nil
        // value is a different case from null, so callers should check both.
        return item;
    }

    /**
     * Sets the value of the item property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ObjectProjectSet }{@code >}
     *     
     */
    public void setItem(JAXBElement<ObjectProjectSet> value) {
        // Passing null omits the element from the request entirely. To send an explicit nil
        // element instead, pass a JAXBElement with a null value.
        this.item = value;
    }

}
