package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ObjectFrame;

/**
 *
 *             item set işlemi için ihtiyaç duyulan verileri gönder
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
@XmlRootElement(name = "DataManagementItem_Update")
public class DataManagementItemUpdate {

    // Carries an ObjectFrame, not a template, under the same _item name the template requests use.
    // The Java type comes from this field's declaration, not from the element name.
    @XmlElementRef(name = "_item", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ObjectFrame> item;

    /**
     * Gets the value of the item property.
     *
     * @return possible object is
     *         {@link JAXBElement }{@code <}{@link ObjectFrame }{@code >}
     *
     */
    public JAXBElement<ObjectFrame> getItem() {
        // Null when the _item element is absent.
        return item;
    }

    /**
     * Sets the value of the item property.
     *
     * @param value
     *            allowed object is
     *            {@link JAXBElement }{@code <}{@link ObjectFrame }{@code >}
     *
     */
    public void setItem(JAXBElement<ObjectFrame> value) {
        // No copy is made, so later changes to the ObjectFrame are visible through this request.
        this.item = value;
    }

}
