package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 *             işlem sonucu döndürülür.
 *
 *
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://tempuri.org/}DataManagementItem_UpdateResult" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 *
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dataManagementItemUpdateResult" })
@XmlRootElement(name = "DataManagementItem_UpdateResponse")
public class DataManagementItemUpdateResponse {

    // Result string for the plain item update. It is optional, so null is a valid state.
    @XmlElementRef(name = "DataManagementItem_UpdateResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dataManagementItemUpdateResult;

    /**
     * Gets the value of the dataManagementItemUpdateResult property.
     *
     * @return possible object is
     *         {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public JAXBElement<String> getDataManagementItemUpdateResult() {
        // Null when absent. Callers must check it before calling getValue.
        return dataManagementItemUpdateResult;
    }

    /**
     * Sets the value of the dataManagementItemUpdateResult property.
     *
     * @param value
     *            allowed object is
     *            {@link JAXBElement }{@code <}{@link String }{@code >}
     *
     */
    public void setDataManagementItemUpdateResult(JAXBElement<String> value) {
        // Assigned by reference, with no validation.
        this.dataManagementItemUpdateResult = value;
    }

}
