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
 *         &lt;element ref="{http://tempuri.org/}TargetManagement_SelectResult" minOccurs="0"/>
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
    "targetManagementSelectResult"
})
@XmlRootElement(name = "TargetManagement_SelectResponse")
public class TargetManagementSelectResponse {

    // The selected rows come back wrapped in one array element. A JAXBElement is used so that an
    // explicit nil array and a missing element stay distinguishable. Name and namespace must match
    // TargetManagement_SelectResult in tempuri.org exactly.
    @XmlElementRef(name = "TargetManagement_SelectResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<ArrayOfObjectTargetSet> targetManagementSelectResult;

    /**
     * Gets the value of the targetManagementSelectResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfObjectTargetSet }{@code >}
     *     
     */
    public JAXBElement<ArrayOfObjectTargetSet> getTargetManagementSelectResult() {
        // Returns null when the response had no result element; an empty array and a missing one
        // are different cases for callers.
        return targetManagementSelectResult;
    }

    /**
     * Sets the value of the targetManagementSelectResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link ArrayOfObjectTargetSet }{@code >}
     *     
     */
    public void setTargetManagementSelectResult(JAXBElement<ArrayOfObjectTargetSet> value) {
        // Null omits the result element when this response is marshalled.
        this.targetManagementSelectResult = value;
    }

}
