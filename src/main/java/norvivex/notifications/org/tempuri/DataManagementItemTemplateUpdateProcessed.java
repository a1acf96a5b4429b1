package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectDataTemplate;

/**
 *
 *             Element set işlemi için ihtiyaç duyulan verileri gönder
 *
 *
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://tempuri.org/}_item" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "item" })
@XmlRootElement(name = "DataManagementItemTemplate_UpdateProcessed")
public class DataManagementItemTemplateUpdateProcessed {

    // The item element is _item in the tempuri namespace, holding one ObjectDataTemplate. It is
    // optional, so null means no element is sent.
    @XmlElementRef(name = "_item", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectDataTemplate> item;

    /**
     * Gets the value of the item property.
     *
     * @return possible object is
     *         {@link JAXBElement }{@code <}{@link ObjectDataTemplate }{@code >}
     *
     */
    public JAXBElement<ObjectDataTemplate> getItem() {
        // Null if the incoming request had no _item element.
        return item;
    }

    /**
     * Sets the value of the item property.
     *
     * @param value
     *            allowed object is
     *            {@link JAXBElement }{@code <}{@link ObjectDataTemplate }{@code >}
     *
     */
    public void setItem(JAXBElement<ObjectDataTemplate> value) {
        // The template is shared, not copied, so changing it after this call alters what gets
        // marshalled.
        this.item = value;
    }

}
