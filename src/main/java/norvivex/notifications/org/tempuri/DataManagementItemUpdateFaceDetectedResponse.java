package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 *
 * 				işlem sonucu döndürülür.
 * 
 * 
 * <p>
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element ref="{http://tempuri.org/}DataManagementItem_UpdateFaceDetectedResult" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "dataManagementItemUpdateFaceDetectedResult" })
@XmlRootElement(name = "DataManagementItem_UpdateFaceDetectedResponse")
public class DataManagementItemUpdateFaceDetectedResponse {

    // Result string for the face-detected update. minOccurs is 0, so null is a valid state.
    @XmlElementRef(name = "DataManagementItem_UpdateFaceDetectedResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<String> dataManagementItemUpdateFaceDetectedResult;

    /**
     * Gets the value of the dataManagementItemUpdateFaceDetectedResult
     * property.
     * 
     * @return possible object is
     *         {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public JAXBElement<String> getDataManagementItemUpdateFaceDetectedResult() {
        // Null means the element is absent. A nil element gives a wrapper whose value is null.
        return dataManagementItemUpdateFaceDetectedResult;
    }

    /**
     * Sets the value of the dataManagementItemUpdateFaceDetectedResult
     * property.
     * 
     * @param value
     *            allowed object is
     *            {@link JAXBElement }{@code <}{@link String }{@code >}
     * 
     */
    public void setDataManagementItemUpdateFaceDetectedResult(JAXBElement<String> value) {
        // Assigned without a copy or any check.
        this.dataManagementItemUpdateFaceDetectedResult = value;
    }

}
