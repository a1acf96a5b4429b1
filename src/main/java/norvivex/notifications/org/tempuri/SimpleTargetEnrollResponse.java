package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.SimpleObjectResponse;

/**
 * The single result element goes in the tempuri.org namespace. Its name has to match the XML
 * exactly, because binding goes through the element reference.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "simpleTargetEnrollResult"
})
@XmlRootElement(name = "Simple_TargetEnrollResponse")
public class SimpleTargetEnrollResponse {

    // The result is optional. A null field means the response carried no result element.
    @XmlElementRef(name = "Simple_TargetEnrollResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<SimpleObjectResponse> simpleTargetEnrollResult;

    /**
     * Gets the value of the simpleTargetEnrollResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link SimpleObjectResponse }{@code >}
     *     
     */
    public JAXBElement<SimpleObjectResponse> getSimpleTargetEnrollResult() {
        // This may return null. A present wrapper can still hold a nil value.
        return simpleTargetEnrollResult;
    }

    /**
     * Sets the value of the simpleTargetEnrollResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link SimpleObjectResponse }{@code >}
     *     
     */
    public void setSimpleTargetEnrollResult(JAXBElement<SimpleObjectResponse> value) {
        // The reference is stored as given. Passing null leaves out the result element.
        this.simpleTargetEnrollResult = value;
    }

}
