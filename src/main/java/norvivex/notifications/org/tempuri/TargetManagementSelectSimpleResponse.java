package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.ArrayOfObjectTargetSet;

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
 *         &lt;element ref="{http://tempuri.org/}TargetManagement_SelectSimpleResult" minOccurs="0"/>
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
    "targetManagementSelectSimpleResult"
})
@XmlRootElement(name = "TargetManagement_SelectSimpleResponse")
public class TargetManagementSelectSimpleResponse {

    // Result array for the simple select, returned in the same array type as the full select. The
    // element name must stay TargetManagement_SelectSimpleResult in the tempuri.org namespace or
    // the field stays null after unmarshalling.
    @XmlElementRef(name = "TargetManagement_SelectSimpleResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfObjectTargetSet> targetManagementSelectSimpleResult;

    /**
     * Gets the value of the targetManagementSelectSimpleResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfObjectTargetSet }{@code >}
     *     
     */
    public JAXBElement<ArrayOfObjectTargetSet> getTargetManagementSelectSimpleResult() {
        // Null means the response contained no result element; test it before reading getValue.
        return targetManagementSelectSimpleResult;
    }

    /**
     * Sets the value of the targetManagementSelectSimpleResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfObjectTargetSet }{@code >}
     *     
     */
    public void setTargetManagementSelectSimpleResult(JAXBElement<ArrayOfObjectTargetSet> value) {
        // Null leaves the result element out of the marshalled response.
        this.targetManagementSelectSimpleResult = value;
    }

}
