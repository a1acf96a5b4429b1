package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 *             Databank için yeni SQL filtrelerini doldur
 *
 *
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://tempuri.org/}_sql" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "sql" })
@XmlRootElement(name = "DataManagementItemTemplate_Select")
public class DataManagementItemTemplateSelect {

    // The _sql element uses the tempuri namespace. Because it is wrapped in a JAXBElement, null
    // means the element is absent, which is a different case from an element whose value is nil.
    @XmlElementRef(name = "_sql", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> sql;

    /**
     * Gets the value of the sql property.
     *
     * @return possible object is
     *         {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getSql() {
        // May return null if the request was unmarshalled without _sql. Callers should check it
        // before calling getValue.
        return sql;
    }

    /**
     * Sets the value of the sql property.
     *
     * @param value
     *            allowed object is
     *            {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setSql(JAXBElement<String> value) {
        // Stored by reference with no copy and no check. A null argument drops _sql from the
        // output.
        this.sql = value;
    }

}
