package norvivex.notifications.org.tempuri;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElementRef;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import norvivex.notifications.org.datacontract.schemas._2004._07.intellqws.SimpleObjectResponse;

/**
 * There is one optional result element in the tempuri.org namespace. The root name must match the
 * XML exactly.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "simpleUpdateTargetResult"
})
@XmlRootElement(name = "Simple_UpdateTargetResponse")
public class SimpleUpdateTargetResponse {

    // The field stays null when the response has no result element. A nil element instead arrives
    // as a wrapper with a null value.
    @XmlElementRef(name = "Simple_UpdateTargetResult", namespace = "http://tempuri.org/", type = JAXBElement.class, required = false)
    protected JAXBElement<SimpleObjectResponse> simpleUpdateTargetResult;

    /**
     * Gets the value of the simpleUpdateTargetResult property.
     * 
     * @return
     *     possible object is
     *     {@link JAXBElement }{@code <}{@link SimpleObjectResponse }{@code >}
     *     
     */
    public JAXBElement<SimpleObjectResponse> getSimpleUpdateTargetResult() {
        // Callers must handle both a null wrapper and a wrapper whose value is null.
        return simpleUpdateTargetResult;
    }

    /**
     * Sets the value of the simpleUpdateTargetResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link JAXBElement }{@code <}{@link SimpleObjectResponse }{@code >}
     *     
     */
    public void setSimpleUpdateTargetResult(JAXBElement<SimpleObjectResponse> value) {
        // The value is stored without a copy. Null leaves out the result element.
        this.simpleUpdateTargetResult = value;
    }

}
